/*
 * Callbacks a reward video ad makes to its host, from load success or failure through play,
 * reward, click and close.
 */
package com.calsator.libs.open;

/**
 * 激励视频广告回调
 */
public interface QYRewardVideoListener {

    /** 视频加载完成，即将播放 */
    void onAdReady();

    /** 广告加载成功 */
    void onAdSuccess();

    void onAdError(int code, String error);

    /** 视频播放完成获得奖励 */
    void onAdReward();

    void onAdClick();

    void onAdClose();

    /** 视频播放到结尾 */
    void onAdVideoCompletion();
}
