// Stand-in of the GDT ad SDK (com.qq.e): callbacks of a template interstitial.
package com.qq.e.ads.interstitial3;

import com.qq.e.comm.util.AdError;

public interface ExpressInterstitialAdListener {
    void onAdLoaded();

    void onExpose();

    void onClick();

    void onClose();

    void onError(AdError error);
}
