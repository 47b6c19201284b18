// Stand-in of the Sigmob ad SDK (com.sigmob.windad): what its interstitial and reward videos share, the shared
// standin.FullScreenAd in this network's placeholder.
package com.sigmob.windad;

public abstract class FullScreenAd extends standin.FullScreenAd {
    protected FullScreenAd() {
        super(StandIn.AD);
    }
}
