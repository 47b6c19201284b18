/*
 * Loads and shows a reward video for the ad slot named in the intent, reporting the reward to the
 * rest of the app over RxBus2. onCreate starts the load with this activity as the callback, onLoad
 * shows the video as soon as it is ready, and onReward posts the event. The activity finishes when
 * the video closes or fails, whether or not a reward was granted.
 */
package com.callevex.leisure.view.other;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.callevex.leisure.bean.event.IncentiveVideoEvent;
import com.callevex.leisure.util.ToastUtil;
import com.callevex.leisure.util.rxbus.RxBus2;

import ad.core.FullScreenCallback;
import ad.core.RewardVideoLoader;

/**
 * Shows the reward video of the ad slot "post_id" through the ad SDK. Once the reward is granted it posts
 * IncentiveVideoEvent with flag 0 and the "type" extra ("sign" or "lucky"), on which HomeFragment signs in or
 * draws; it closes with the video.
 */
public class IncentiveVideoActivity extends AppCompatActivity implements FullScreenCallback {

    public String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        type = getIntent().getStringExtra("type");
        // The activity is both the context and the FullScreenCallback, so every result of this
        // load comes back to the methods below.
        RewardVideoLoader.getInstance().load(this, getIntent().getStringExtra("post_id"), this);
    }

    @Override
    public void onLoad() {
        // Showing right on load means there is no waiting screen; the video appears the moment the
        // loader has one.
        RewardVideoLoader.getInstance().show(this);
    }

    /** RewardVideoLoader reports each failed network here before it tries the next; only its own "S" codes end the load. */
    @Override
    public void onError(String code, String message) {
        if (code.startsWith("S")) {
            onVideoError(code, message);
        }
    }

    @Override
    public void onReward(String token) {
        // Flag 0 marks a reward granted on the client with no server step; type is whatever the
        // caller put in the "type" extra and is null if it set none.
        RxBus2.getInstance().post(new IncentiveVideoEvent(0, type));
    }

    @Override
    public void onVideoStart() {
    }

    @Override
    public void onShow() {
    }

    @Override
    public void onClose(String token) {
        // Closing always ends the screen, so a user who leaves early gets only what onReward
        // already posted.
        finish();
    }

    @Override
    public void onVideoError(String code, String message) {
        // Failures end the screen as well, after the message is toasted.
        ToastUtil.showShortToast(this, message);
        finish();
    }

    @Override
    public void onVideoEnd(String token) {
    }
}
