/*
 * Runs a two-outcome prize wheel. Each tap on the pointer spins for free or, once the free
 * allowance is used up, only after a reward video pays out, up to a daily maximum kept in SpStore.
 * Prize texts, the top prize percentage, the free and maximum counts and the ad slot ids come from
 * the launching Intent, and initViews also loads an interstitial and a banner. startSpin settles
 * the outcome first, notifies AdConfig.dialListener and animates the pointer. When the animation
 * ends it counts the draw and shows a PrizeDialog. The pointer stays unclickable from a tap until
 * a spin finishes or the video path fails.
 */
package com.kc.openset.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.kc.openset.R;

import ad.core.AdListener;
import ad.core.AdSequenceLoader2;
import ad.core.BaseActivity2;
import ad.core.FullScreenCallback;
import ad.core.RewardVideoLoader;
import ad.sdk.core.net.AdConfig;
import app.dialog.PrizeDialog;
import app.dialog.RuleDialog;
import app.ads.util.SpStore;

/**
 * 转大盘的弹窗
 */
public class OSETDialActivity extends AppCompatActivity implements View.OnClickListener{

    //奖项布局，旋转60度
    private LinearLayout awardLayout2;
    //奖项布局，旋转180度
    private LinearLayout awardLayout1;
    //指针图片
    private ImageView indicatorImage;
    //规则说明图片
    private ImageView ruleIcon;
    //返回图片
    private ImageView backIcon;
    //指针父布局
    private RelativeLayout indicatorLayout;
    //大奖显示的文字
    private TextView bigDialText1, bigDialText2;
    //小奖显示的文字
    private TextView smallDialText1, smallDialText2;
    //大奖 的百分比
    private int topPrizeChance;
    //免费的次数
    private int freeCount;
    //最大次数
    private int maxCount;
    //大奖显示的文字
    private String topPrizeText;
    //小奖显示的文字
    private String smallAwardText;
    //广告id
    private String rewardId,insertId,bannerId;
    //banner
    private FrameLayout bannerContainer;
    /**
     * Self reference used by the animation and video callbacks through getActivity().
     */
    private Activity activity;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.oset_activity_dial);
        activity = this;

        // The reward slot id is read under the key reawardId, so launchers must use that exact
        // spelling.
        rewardId = getIntent().getStringExtra("reawardId");
        insertId = getIntent().getStringExtra("insertId");
        bannerId = getIntent().getStringExtra("bannerId");
        topPrizeText = getIntent().getStringExtra("topPrizeStr");
        smallAwardText = getIntent().getStringExtra("smallAwardStr");
        // Missing numeric extras default to 0. A maxCount of 0 refuses every draw, and a
        // topPrizeChance of 0 makes every spin a small prize.
        topPrizeChance = getIntent().getIntExtra("topPrizeChance",0);
        freeCount = getIntent().getIntExtra("freeCount",0);
        maxCount = getIntent().getIntExtra("maxCount",0);

        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the banner and reward loaders used by this screen.
        BaseActivity2.getInstance().release();
        RewardVideoLoader.getInstance().releaseAll();
    }

    /**
     * 初始化
     */
    private void initViews() {
        awardLayout2 = findViewById(R.id.ll_award2);
        awardLayout1 = findViewById(R.id.ll_award1);
        indicatorLayout = findViewById(R.id.rl_indicator);
        indicatorImage = findViewById(R.id.iv_indicator);
        backIcon = findViewById(R.id.oset_iv_back);
        bigDialText1 = findViewById(R.id.tv_big_dial1);
        bigDialText2 = findViewById(R.id.tv_big_dial2);
        smallDialText1 = findViewById(R.id.tv_small_dial1);
        smallDialText2 = findViewById(R.id.tv_small_dial2);
        bannerContainer = findViewById(R.id.fl);
        ruleIcon = findViewById(R.id.iv_rule);

        //设置规则说明点击事件
        ruleIcon.setOnClickListener(this);
        backIcon.setOnClickListener(this);
        indicatorLayout.setOnClickListener(this);


        //奖项布局 旋转60度
        awardLayout2.setRotation(60);
        //奖项布局 旋转180度
        awardLayout1.setRotation(180);
        //设置大奖的文字
        bigDialText1.setText(topPrizeText);
        bigDialText2.setText(topPrizeText);
        //设置小奖的文字
        smallDialText1.setText(smallAwardText);
        smallDialText2.setText(smallAwardText);
        //加载插屏
        AdSequenceLoader2.getInstance().load(activity, insertId, new AdListener() {
            @Override
            public void onStatus(String message, String code) {

            }

            @Override
            public void onError(String msg, String code) {

            }


            @Override
            public void onShow() {

            }

            @Override
            public void onClose() {

            }

            @Override
            public void onClick() {

            }
        });
        //加载banner
        BaseActivity2.getInstance().setAspectRatio(0.15625);
        // The banner goes into the bottom container right after the interstitial request; neither
        // listener reacts to any event.
        BaseActivity2.getInstance().load(activity, bannerId, bannerContainer, new AdListener() {
            @Override
            public void onStatus(String message, String code) {

            }

            @Override
            public void onError(String msg, String code) {

            }


            @Override
            public void onShow() {

            }

            @Override
            public void onClose() {

            }

            @Override
            public void onClick() {

            }
        });
    }

    /**
     * 开始旋转
     */
    private void startSpin(){
        //Math.random()为产生一个0到1之间的随机数

        int roll = (int) (Math.random() * 100 + 1);

        // The outcome is fixed before any animation runs: roll is 1 to 100 and wins the top prize
        // when roll <= topPrizeChance. Example: a topPrizeChance of 30 wins on rolls 1 to 30, a 30
        // percent chance, and 100 always wins.
        String prizeStr;
        ObjectAnimator animator;
        //创建一个动画集合
        AnimatorSet set = new AnimatorSet();
        if (roll <= topPrizeChance) {
            //选为大奖
            prizeStr = topPrizeText;
            //转6圈再转60度
            animator = ObjectAnimator.ofFloat(indicatorImage, "rotation", 0f, 2640 - 60 - 360);
            // The top target is 2640 - 60 - 360 = 2220 degrees, which is six full turns (2160)
            // plus 60, the angle awardLayout2 is rotated by. The listener hears the result at
            // once, before the pointer stops.
            AdConfig.dialListener.onTopPrize();
        } else {
            //选为小奖
            prizeStr = smallAwardText;
            //转6圈再转180度
            animator = ObjectAnimator.ofFloat(indicatorImage, "rotation", 0f, 2520 - 180);
            // The small target is 2520 - 180 = 2340 degrees, six full turns plus 180, the angle
            // awardLayout1 is rotated by. Each spin animates from 0, so the pointer jumps back to
            // 0 before turning.
            AdConfig.dialListener.onSmallPrize();
        }
        // Three second spin; the click lock and the draw count both wait for its end.
        animator.setDuration(3000);
        set.play(animator);

        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                //旋转结束后显示中奖内容的dialog并且次数加一
                getIndicatorLayout().setClickable(true);
                // The daily count grows by one per finished spin, and the tap handler compares it
                // with freeCount and maxCount.
                SpStore.saveTodayDrawCount(getActivity(), SpStore.getTodayDrawCount(getActivity()) + 1);
                // The dialog is skipped once the activity is finishing or destroyed, because no
                // window can be shown for a closed activity.
                if (!getActivity().isFinishing() && !getActivity().isDestroyed()) {
                    new PrizeDialog(getActivity(), prizeStr).show();
                }
            }
        });
        //开始指针的旋转动画
        set.start();
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.oset_iv_back) {
            //结束当前的activity
            finish();
        } else if (id == R.id.iv_rule) {
            //弹出规则说明dialog
            new RuleDialog(this).show();
        } else if (id == R.id.rl_indicator) {
            //设置不可点击
            indicatorLayout.setClickable(false);
            //如果次数达到最大值提示不能抽奖，否则就开始播放动画
            if (SpStore.getTodayDrawCount(activity) >=maxCount) {
                // Example with freeCount 2 and maxCount 5: counts 0 and 1 spin for free, 2 to 4
                // need a video, and 5 or more land here.
                Toast.makeText(activity, "今天已达到最大抽奖次数，请明天再来~", Toast.LENGTH_SHORT).show();
                // Re-enabled at once because no spin starts.
                indicatorLayout.setClickable(true);
            } else {
                // Below freeCount the spin is free; otherwise a reward video must pay out first.
                if(SpStore.getTodayDrawCount(activity)<freeCount){
                    startSpin();
                }else{
                    // The video is shown as soon as it loads; only onReward starts the spin.
                    RewardVideoLoader.getInstance().load(this, rewardId, new FullScreenCallback() {
                        // Set once the reward arrives. From then on the running spin re-enables
                        // the pointer when it ends, so close and playback errors must not make it
                        // clickable during the spin.
                        private boolean rewarded;

                        @Override
                        public void onLoad() {
                            RewardVideoLoader.getInstance().show(getActivity());
                        }

                        @Override
                        public void onError(String msg, String code) {
                            // The toast appears only while the activity is alive, but the pointer
                            // is re-enabled either way so the user can retry.
                            if (getActivity() != null && !getActivity().isFinishing()) {
                                Toast.makeText(getActivity(), "请稍后再试", Toast.LENGTH_SHORT).show();
                            }
                            getIndicatorLayout().setClickable(true);
                        }

                        @Override
                        public void onReward(String message) {
                            rewarded = true;
                            startSpin();
                        }

                        @Override
                        public void onVideoStart() {

                        }

                        @Override
                        public void onShow() {

                        }

                        @Override
                        public void onClose(String message) {
                            if (!rewarded) {
                                getIndicatorLayout().setClickable(true);
                            }
                        }

                        @Override
                        public void onVideoError(String msg, String code) {
                            if (!rewarded) {
                                getIndicatorLayout().setClickable(true);
                            }
                        }

                        @Override
                        public void onVideoEnd(String message) {

                        }

                        @Override
                        public void onClick() {

                        }
                    });
                }
            }
        }

    }

    private Activity getActivity(){
        return activity;
    }
    private RelativeLayout getIndicatorLayout(){
        return indicatorLayout;
    }
}
