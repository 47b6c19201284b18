/*
 * Callbacks a splash ad makes: ready, error, click and dismissal.
 */
package com.calsator.libs.open;

/**
 * 开屏广告回调
 */
public interface QYSplashListener {

    void onAdReady();

    void onAdError(int code, String error);

    void onAdClick();

    void onAdDismissed();
}
