/*
 * Thin wrapper that builds one RewardVideoAdLoader for an activity and an ad position and forwards
 * load and show to it; the listener given to the constructor is the one the load reports to.
 */
package com.calsator.libs.open;

import android.app.Activity;

import ad.loader.RewardVideoAdLoader;

/**
 * 激励视频广告, as an app loads and shows it: the reward video of an ad position, through RewardVideoAdLoader.
 */
public class QYRewardVideoAd {

    public final RewardVideoAdLoader loader;
    public final QYRewardVideoListener listener;

    public QYRewardVideoAd(Activity activity, String posId, QYRewardVideoListener listener) {
        this.loader = new RewardVideoAdLoader(activity, posId, null, null);
        this.listener = listener;
    }

    public void loadAd() {
        loader.load(listener);
    }

    public void showAd() {
        loader.show();
    }
}
