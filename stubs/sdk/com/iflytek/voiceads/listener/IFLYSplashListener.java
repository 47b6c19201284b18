// Stand-in of the iFLYTEK ad SDK (com.iflytek.voiceads): splash callbacks.
package com.iflytek.voiceads.listener;

import com.iflytek.voiceads.config.AdError;

public interface IFLYSplashListener {
    void onAdFailed(AdError error);

    void onSplashAdLoad();

    void onSplashAdSuccessPresent();

    void onSplashAdClick();

    void onSplashAdClosed();
}
