// Stand-in of the Sigmob ad SDK under its older package (com.wind.windad): what its interstitial and reward videos share, the shared
// standin.FullScreenAd in this network's placeholder.
package com.wind.windad;

public abstract class FullScreenAd extends standin.FullScreenAd {
    protected FullScreenAd() {
        super(StandIn.AD);
    }
}
