// Stand-in of the OpenDSP ad SDK (com.od): the reward video; its end earns the reward.
package com.od.reward;

import com.od.util.ODVideoListener;

public class ODRewardVideo extends VideoAd {
    private static final ODRewardVideo INSTANCE = new ODRewardVideo();

    public static ODRewardVideo getInstance() {
        return INSTANCE;
    }

    public void showReward(String id, ODVideoListener listener) {
        load(listener);
    }
}
