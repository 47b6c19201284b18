/*
 * Reuses the parent's load-show-close flow for a fixed ad slot but moves the reward through the
 * server. onReward sends the reward token to VideoCallBackPresenter instead of posting at once,
 * and only the presenter's success answer posts IncentiveVideoEvent with flag 1.
 */
package com.callevex.leisure.view.other;

import com.callevex.leisure.bean.EmptyModel;
import com.callevex.leisure.bean.event.IncentiveVideoEvent;
import com.callevex.leisure.util.ToastUtil;
import com.callevex.leisure.util.rxbus.RxBus2;

import app.home.VideoCallBackPresenter;
import app.home.VideoCallBackView;

/**
 * The "more rewards" video (LuckyMoreActivity): the reward video of its own ad slot; once the reward is granted
 * the server is told through VideoCallBackPresenter (flag 1, the task type, the reward token), and when it has
 * credited the reward IncentiveVideoEvent with flag 1 and the type is posted.
 */
public class IncentiveVideoActivity2 extends IncentiveVideoActivity implements VideoCallBackView {

    public static final String POST_ID = "YOUR_MORE_AD_POST_ID";

    @Override
    protected void onCreate(android.os.Bundle savedInstanceState) {
        // The slot is written into the intent before super.onCreate, because the parent reads
        // "post_id" there; it overrides any slot the caller passed.
        getIntent().putExtra("post_id", POST_ID);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onReward(String token) {
        // Replaces the parent's immediate event, so nothing is posted until the server answers.
        new VideoCallBackPresenter(this, this).submitVideoCallBack(1, type, token);
    }

    @Override
    public void showVideoCallBack(EmptyModel emptyModel) {
        RxBus2.getInstance().post(new IncentiveVideoEvent(1, type));
    }

    @Override
    public void showVideoCallBackError(String error) {
        // A failed server call only toasts; no event is posted and the screen still closes with
        // the video.
        ToastUtil.showShortToast(this, error);
    }
}
