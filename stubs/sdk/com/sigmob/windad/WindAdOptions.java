// Stand-in of the Sigmob ad SDK (com.sigmob.windad): the start settings.
package com.sigmob.windad;

public class WindAdOptions {
    final String appId;

    public WindAdOptions(String appId, String appKey, boolean usePersonalized) {
        this.appId = appId;
    }
}
