/*
 * Shows a seven-day sign-in strip. bindSignData marks day cells as signed up to the signed-day
 * count and gives every cell the same reward text from SignBean. It also fills the amount line and
 * its fixed label. The cells are SignItemView children found in view_sign by id.
 */
package com.callevex.leisure.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.od.R;
import com.callevex.leisure.bean.home.SignBean;

public class SignView extends ConstraintLayout {
    public Context context;

    /**
     * Cells for days 1 to 7; bindSignData passes each one its own day number.
     */
    public SignItemView dayItem1;
    public SignItemView dayItem2;
    public SignItemView dayItem3;
    public SignItemView dayItem4;
    public SignItemView dayItem5;
    public SignItemView dayItem6;
    public SignItemView dayItem7;

    public TextView amountText;
    public TextView saleLabel;

    public SignView(Context context) {
        this(context, null);
    }

    public SignView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SignView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

        LayoutInflater.from(context).inflate(R.layout.view_sign,
                this, true);

        dayItem1 = findViewById(R.id.sign_day_item_1);
        dayItem2 = findViewById(R.id.sign_day_item_2);
        dayItem3 = findViewById(R.id.sign_day_item_3);
        dayItem4 = findViewById(R.id.sign_day_item_4);
        dayItem5 = findViewById(R.id.sign_day_item_5);
        dayItem6 = findViewById(R.id.sign_day_item_6);
        dayItem7 = findViewById(R.id.sign_day_item_7);

        amountText = findViewById(R.id.tv_sign_amount);
        saleLabel = findViewById(R.id.tv_sale_label);

    }

    /**
     * 显示
     *
     * @param signedDays 已签到天数
     * @param signBean   源数据
     */
    public void bindSignData(int signedDays, SignBean signBean) {

        // A null bean returns early, leaving every cell and the amount text as they were.
        if (signBean == null) {
            return;
        }

        // Day n is signed when signedDays >= n, so signedDays 3 marks days 1 to 3 signed and 4 to
        // 7 pending; 0 or less marks none, and 7 or more marks all. Every cell receives the same
        // "+" plus getGxd() text.
        dayItem1.bindState(signedDays >= 1, 1, "+" + signBean.getGxd());
        dayItem2.bindState(signedDays >= 2, 2, "+" + signBean.getGxd());
        dayItem3.bindState(signedDays >= 3, 3, "+" + signBean.getGxd());
        dayItem4.bindState(signedDays >= 4, 4, "+" + signBean.getGxd());
        dayItem5.bindState(signedDays >= 5, 5, "+" + signBean.getGxd());
        dayItem6.bindState(signedDays >= 6, 6, "+" + signBean.getGxd());
        dayItem7.bindState(signedDays >= 7, 7, "+" + signBean.getGxd());

        // The amount gets a leading plus sign, the same way the day cells' rewards do.
        amountText.setText("+" + signBean.getKsed());
        saleLabel.setText("可售额度");
    }
}
