/*
 * Wraps a prize-wheel layout. It inflates view_my_lucky_view, fills up to eight prize slots with a
 * logo and a name, and forwards clicks and the wheel's animation end to a single LuckyCallback.
 * The host sets the callback, binds prizes with setData, and then drives the inner LuckyView
 * through startSpin or setLuckClick. A start tap reaches the host only while luckyView.canStart()
 * is true. Every event is dropped while no callback is set.
 */
package com.callevex.leisure.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.od.R;
import com.callevex.leisure.bean.home.LuckyGoodsBean;
import com.callevex.leisure.util.glide.GlideUtil;

import java.util.List;

/**
 * 大转盘view封装
 */
public class MyLuckyView extends ConstraintLayout {
    /**
     * Kept for bindPrize, which hands it to GlideUtil when it loads prize logos.
     */
    public Context context;
    public TextView titleText;
    public TextView ruleText;
    public View backView;

    /**
     * Inner wheel whose end-of-animation event and canStart state this view relays; spins start
     * only through startSpin and setLuckClick.
     */
    public LuckyView luckyView;

    // 8个奖品view
    public ImageView prizeImage1;
    public ImageView prizeImage2;
    public ImageView prizeImage3;
    public ImageView prizeImage4;
    public ImageView prizeImage5;
    public ImageView prizeImage6;
    public ImageView prizeImage7;
    public ImageView prizeImage8;

    /**
     * Each name label pairs with the prizeImage of the same number, and setData always fills an
     * image and its label together.
     */
    public TextView prizeName1;
    public TextView prizeName2;
    public TextView prizeName3;
    public TextView prizeName4;
    public TextView prizeName5;
    public TextView prizeName6;
    public TextView prizeName7;
    public TextView prizeName8;

    public LinearLayout centerLayout;
    public TextView centerText;

    /**
     * Single receiver for all four events; it is null by default, and each handler checks it
     * before calling.
     */
    public LuckyCallback callback;

    public interface LuckyCallback {
        /**
         * 规则
         */
        void onRuleClicked();

        /**
         * 返回按钮
         */
        void onBackClicked();

        /**
         * 开始点击
         */
        void onStartClicked();

        /**
         * 动画结束
         */
        void onLuckFinished();
    }

    public MyLuckyView(Context context) {
        this(context, null);
    }

    public MyLuckyView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyLuckyView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

        // Inflation must run before the findViewById calls below, because every child looked up
        // comes from this layout attached to this view.
        LayoutInflater.from(context).inflate(R.layout.view_my_lucky_view, this, true);

        titleText = findViewById(R.id.tv_title);
        ruleText = findViewById(R.id.tv_rule);
        backView = findViewById(R.id.iv_back);

        prizeImage1 = findViewById(R.id.prize_image1);
        prizeImage2 = findViewById(R.id.prize_image2);
        prizeImage3 = findViewById(R.id.prize_image3);
        prizeImage4 = findViewById(R.id.prize_image4);
        prizeImage5 = findViewById(R.id.prize_image5);
        prizeImage6 = findViewById(R.id.prize_image6);
        prizeImage7 = findViewById(R.id.prize_image7);
        prizeImage8 = findViewById(R.id.prize_image8);

        prizeName1 = findViewById(R.id.prize_name1);
        prizeName2 = findViewById(R.id.prize_name2);
        prizeName3 = findViewById(R.id.prize_name3);
        prizeName4 = findViewById(R.id.prize_name4);
        prizeName5 = findViewById(R.id.prize_name5);
        prizeName6 = findViewById(R.id.prize_name6);
        prizeName7 = findViewById(R.id.prize_name7);
        prizeName8 = findViewById(R.id.prize_name8);

        centerText = findViewById(R.id.tv_turntable);

        centerLayout = findViewById(R.id.turntable_layout);

        luckyView = findViewById(R.id.luck_view);

        // Relays the wheel's end event; onLuckFinished takes no arguments, so the host learns only
        // that the animation ended.
        luckyView.setLuckAnimationEndListener((prizePosition, prizeName) -> {
            onLuckAnimationEnd(prizePosition, prizeName);
        });

        // The center layout acts as the start button; onStartClick applies the canStart gate.
        centerLayout.setOnClickListener(v -> onStartClick(v));

        ruleText.setOnClickListener(v -> onRuleClick(v));

        backView.setOnClickListener(v -> onBackClick(v));

    }

    /**
     * 返回按钮
     */
    private void onBackClick(View v) {
        if (callback != null) {
            callback.onBackClicked();
        }

    }

    private void onLuckAnimationEnd(int prizePosition, String prizeName) {
        if (callback != null) {
            callback.onLuckFinished();
        }
    }

    /**
     * 开始点击
     */
    private void onStartClick(View v) {
        // 可转态才响应点击
        if (callback != null && luckyView.canStart()) {
            callback.onStartClicked();
        }
    }

    /**
     * 规则点击
     */
    private void onRuleClick(View v) {
        if (callback != null) {
            callback.onRuleClicked();
        }
    }

    /**
     * 显示总标题
     */
    public void setTitle(String title) {
        titleText.setText(title);
    }

    /**
     * 设置奖品数据
     */
    public void setData(List<LuckyGoodsBean> data) {
        // Null or empty data returns without touching the slots, so whatever they showed before
        // stays.
        if (data == null) {
            return;
        }
        int num = data.size();
        if (num == 0) {
            // 0个
            return;
        }

        // Items fill slots in the fixed order 1, 2, 3, 5, 8, 7, 6, 4, and each count binds only
        // the first num positions of that order. For example, with 5 items data[3] goes to slot 5
        // and data[4] to slot 8, while slots 4, 6 and 7 are left as they were. A list longer than
        // eight matches no branch and binds nothing.
        if (num == 1) {
            // 1个
            bindPrize(data.get(0), prizeImage1, prizeName1);
        } else if (num == 2) {
            // 2个
            bindPrize(data.get(0), prizeImage1, prizeName1);
            bindPrize(data.get(1), prizeImage2, prizeName2);
        } else if (num == 3) {
            // 3个
            bindPrize(data.get(0), prizeImage1, prizeName1);
            bindPrize(data.get(1), prizeImage2, prizeName2);
            bindPrize(data.get(2), prizeImage3, prizeName3);
        } else if (num == 4) {
            // 4个
            bindPrize(data.get(0), prizeImage1, prizeName1);
            bindPrize(data.get(1), prizeImage2, prizeName2);
            bindPrize(data.get(2), prizeImage3, prizeName3);
            bindPrize(data.get(3), prizeImage5, prizeName5);
        } else if (num == 5) {
            // 5个
            bindPrize(data.get(0), prizeImage1, prizeName1);
            bindPrize(data.get(1), prizeImage2, prizeName2);
            bindPrize(data.get(2), prizeImage3, prizeName3);
            bindPrize(data.get(3), prizeImage5, prizeName5);
            bindPrize(data.get(4), prizeImage8, prizeName8);
        } else if (num == 6) {
            // 6个
            bindPrize(data.get(0), prizeImage1, prizeName1);
            bindPrize(data.get(1), prizeImage2, prizeName2);
            bindPrize(data.get(2), prizeImage3, prizeName3);
            bindPrize(data.get(3), prizeImage5, prizeName5);
            bindPrize(data.get(4), prizeImage8, prizeName8);
            bindPrize(data.get(5), prizeImage7, prizeName7);
        } else if (num == 7) {
            // 7个
            bindPrize(data.get(0), prizeImage1, prizeName1);
            bindPrize(data.get(1), prizeImage2, prizeName2);
            bindPrize(data.get(2), prizeImage3, prizeName3);
            bindPrize(data.get(3), prizeImage5, prizeName5);
            bindPrize(data.get(4), prizeImage8, prizeName8);
            bindPrize(data.get(5), prizeImage7, prizeName7);
            bindPrize(data.get(6), prizeImage6, prizeName6);
        } else if (num == 8) {
            // 8个
            bindPrize(data.get(0), prizeImage1, prizeName1);
            bindPrize(data.get(1), prizeImage2, prizeName2);
            bindPrize(data.get(2), prizeImage3, prizeName3);
            bindPrize(data.get(3), prizeImage5, prizeName5);
            bindPrize(data.get(4), prizeImage8, prizeName8);
            bindPrize(data.get(5), prizeImage7, prizeName7);
            bindPrize(data.get(6), prizeImage6, prizeName6);
            bindPrize(data.get(7), prizeImage4, prizeName4);
        }
    }

    /**
     * Loads the logo as a circle into image through GlideUtil with the stored context, then sets
     * the name text; prize must be non-null because its getters are called directly.
     */
    public final void bindPrize(LuckyGoodsBean prize, ImageView image, TextView name) {
        GlideUtil.loadCircleImage(context, prize.getPrizeLogo(), image);
        name.setText(prize.getPrizeName());
    }

    /**
     * 开始抽奖
     *
     * @param idx 中奖位置
     */
    public void startSpin(boolean shouldStart, int idx) {
        // The flag is set before spinTo(idx) is called, so the wheel already holds it when asked
        // to spin toward idx.
        luckyView.setShouldStartNextTurn(shouldStart);
        luckyView.spinTo(idx);
    }

    /**
     * Uses the same flag-then-spin order as startSpin, but calls spin() with no target index.
     */
    public void setLuckClick(boolean canClick) {
        luckyView.setShouldStartNextTurn(canClick);
        luckyView.spin();

    }

    public void setCenterViewStr(String str) {
        centerText.setText(str);
    }

    /**
     * res is a resource id that replaces the whole background of the start-button layout, not its
     * text.
     */
    public void setCenterViewImg(int res) {
        centerLayout.setBackgroundResource(res);
    }


    /**
     * Replaces any earlier callback; passing null silences all four events.
     */
    public void setCallback(LuckyCallback callback) {
        this.callback = callback;
    }
}
