// Stand-in of the Kuaishou ad SDK (com.kwad.sdk.api): what its interstitial, full-screen and reward videos share, the shared
// standin.FullScreenAd in this network's placeholder.
package com.kwad.sdk.api;

abstract class FullScreenAd extends standin.FullScreenAd {
    FullScreenAd() {
        super(StandIn.AD);
    }
}
