/*
 * Receives a native feed ad's events; beyond load, show, click and close, it reports rendering,
 * handing over the ad view on success.
 */
package com.calsator.libs.open;

import android.view.View;

/**
 * 信息流广告回调: onAdSuccess and onRenderSuccess when the ad is loaded and its view made, onAdReady
 * when it is shown.
 */
public interface QYNativeListener {

    void onAdReady();

    void onAdSuccess();

    void onAdError(int code, String error);

    /**
     * Delivers the rendered ad view; a failed render arrives at onRenderFail with a code and a
     * message instead.
     */
    void onRenderSuccess(View view);

    void onRenderFail(int code, String error);

    void onAdClick();

    void onAdClose();
}
