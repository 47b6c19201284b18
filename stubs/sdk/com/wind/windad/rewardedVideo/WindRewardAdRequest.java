// Stand-in of the Sigmob ad SDK under its older package (com.wind.windad): a reward video request.
package com.wind.windad.rewardedVideo;

import java.util.Map;

public class WindRewardAdRequest {
    final String placementId;

    public WindRewardAdRequest(String placementId, String userId, Map<String, Object> options) {
        this.placementId = placementId;
    }
}
