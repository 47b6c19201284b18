// Stand-in of the Sigmob ad SDK under its older package (com.wind.windad): whether the reward video was watched to the end.
package com.wind.windad.rewardedVideo;

public class WindRewardInfo {
    private final boolean complete;

    public WindRewardInfo(boolean complete) {
        this.complete = complete;
    }

    public boolean isComplete() {
        return complete;
    }
}
