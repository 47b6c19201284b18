// Stand-in of the GDT ad SDK (com.qq.e): playback callbacks of a full-screen interstitial video.
package com.qq.e.ads.interstitial2;

public interface UnifiedInterstitialMediaListener {
    void onVideoStart();

    void onVideoComplete();
}
