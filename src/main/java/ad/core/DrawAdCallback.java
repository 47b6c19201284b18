/*
 * Implementers must supply every method except onClick, which does nothing by default; onReward
 * carries a code and message like onError.
 */
package ad.core;

import android.view.View;

import java.util.List;

/**
 * Results of a draw video feed load: the ad views, then their render, exposure and playback.
 */
public interface DrawAdCallback {
    void onError(String code, String message);

    void loadSuccess(List<View> views);

    void onReward(String code, String message);

    void onAdExposed(View view);

    void onAdRendered(View view);

    void onVideoAdStartPlay();

    void onVideoAdPaused();

    void onVideoAdContinuePlay();

    void onVideoAdComplete();

    default void onClick(View view) {
    }
}
