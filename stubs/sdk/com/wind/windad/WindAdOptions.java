// Stand-in of the Sigmob ad SDK under its older package (com.wind.windad): the start settings.
package com.wind.windad;

public class WindAdOptions {
    final String appId;

    public WindAdOptions(String appId, String appKey, boolean usePersonalized) {
        this.appId = appId;
    }
}
