/*
 * Receives an interstitial ad's events; errors carry a numeric code and a message.
 */
package com.calsator.libs.open;

/**
 * 插屏广告回调: onAdSuccess when the ad is loaded, onAdReady when it is shown.
 */
public interface QYInterstitialListener {

    void onAdReady();

    void onAdSuccess();

    void onAdError(int code, String error);

    void onAdClick();

    void onAdClose();
}
