// Stand-in of the Pangle ad SDK (com.bytedance.sdk.openadsdk): what its full-screen and reward videos share, the shared
// standin.FullScreenAd in this network's placeholder.
package com.bytedance.sdk.openadsdk;

abstract class FullScreenAd extends standin.FullScreenAd {
    FullScreenAd() {
        super(StandIn.AD);
    }
}
