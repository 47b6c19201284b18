/*
 * Converts an entered amount at the rate and maximum loaded through XdExchangePresenter.
 * initListeners starts the info load, showXdInfo keeps the result in changeBean, and a transfer
 * tap checks real-name status, non-empty input, loaded info and the maximum before calling
 * exchangeXd. A successful exchange reloads the info and clears the input. onResume restyles the
 * hint and button from the real-name flag each time the screen returns, including after
 * AuthenticationActivity.
 */
package com.callevex.leisure.view.user;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.od.R;
import com.callevex.leisure.base.BaseActivity;
import com.callevex.leisure.bean.EmptyModel;
import com.callevex.leisure.bean.MySelfInfo;
import com.callevex.leisure.bean.user.XDChangeBean;
import com.callevex.leisure.util.AppUtils;
import com.callevex.leisure.util.MyTextWatcher.MyTextWatcher;
import com.callevex.leisure.util.StringUtils;
import com.callevex.leisure.view.user.security.AuthenticationActivity;

import app.dialog2.TwoButtonDialog;
import app.user.XdExchangePresenter;
import app.user.XdExchangeView;

import java.util.Timer;
import java.util.TimerTask;

/**
 * <p> 闲豆转XD <p/>
 */
public class XDChangeActivity extends BaseActivity implements View.OnClickListener, XdExchangeView {

    public EditText amountInput;
    public TextView rateText,maxText,transferButton,authHintText;
    public XdExchangePresenter presenter;
    /**
     * Null until the first showXdInfo, and replaced on each reload after an exchange.
     */
    public XDChangeBean changeBean;

    @Override
    public int getLayoutId() {
        return R.layout.activity_xd_change;
    }

    @Override
    public void initData2() {
        showTitle("闲豆转XD");
        amountInput = findView(R.id.a_xd_change_amount);
        rateText = findView(R.id.a_xd_change_rate);
        maxText = findView(R.id.a_xd_change_max);
        transferButton = findView(R.id.a_xd_transfer);
        authHintText = findView(R.id.a_findthem_auths_hint);

        transferButton.setOnClickListener(this);
        // Shows the keyboard for amountInput after 500 ms, called from the Timer's own thread.
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                AppUtils.ShowKeyboard(amountInput);
            }
        }, 500);
        authHintText.setOnClickListener(this);

        amountInput.addTextChangedListener(new MyTextWatcher(){
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String temp = s.toString();
                // 删除“.”后面超过2位后的数据
                if (temp.contains(".")) {
                    // Example: for "12.3456" the dot is at 2 and index is 5, which is less than 8,
                    // so the text becomes "12.34". For "12.3" index 5 is not less than 4, so the
                    // text is kept.
                    int index = temp.indexOf(".") + 3;
                    if (index < temp.length()) {
                        temp = temp.substring(0, index);
                        // setText fires this watcher again, but the shortened text has length
                        // equal to index, so it is not cut a second time.
                        amountInput.setText(temp);
                        // Puts the cursor back at the end, since setText resets the selection.
                        amountInput.setSelection(temp.length());
                    }
                }
            }
        });
    }

    @Override
    public void initListeners() {
        presenter = new XdExchangePresenter(context,this);
        presenter.loadXdInfo();
    }

    @Override
    public void showXdInfo(XDChangeBean changeBean) {
        this.changeBean = changeBean;
        rateText.setText(changeBean.getChargeRageStr());
        maxText.setText(changeBean.getMaxValStr());
    }

    @Override
    public void showXdInfoError(String error) {
        showShortToast(error);
    }

    @Override
    public void showXdExchangeSuccess(EmptyModel emptyModel) {
        showShortToast("转换成功");
        // Reloads so the rate and maximum reflect the balance after the exchange.
        presenter.loadXdInfo();
        amountInput.setText("");
    }

    @Override
    public void showXdExchangeError(String error) {
        showShortToast(error);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.a_findthem_auths_hint:
                startActivity(new Intent(context, AuthenticationActivity.class));
                break;
            case R.id.a_xd_transfer:
                // Real-name status is checked before the amount; unverified users get a dialog
                // that can open authentication.
                if (!MySelfInfo.getInstance().isRealName()) {
                    TwoButtonDialog dialog = new TwoButtonDialog(context);
                    dialog.setMessage("实名认证后才能使用");
                    dialog.setOnConfirmListener(this::goAuthentication);
                    dialog.show();
                } else {
                    if (TextUtils.isEmpty(amountInput.getText().toString())) {
                        showShortToast("请输入转换数量");
                    } else {
                        // Input that cannot be parsed, such as ".", leaves point at 0.
                        float point = 0;
                        try {
                            point = Float.parseFloat(amountInput.getText().toString());
                        } catch (Exception e) {
                        }
                        // changeBean stays null until showXdInfo runs, so a tap before the info
                        // loads is ignored.
                        if (changeBean == null) {
                            break;
                        }
                        // A float is compared with an integer maximum. Example: with a maximum of
                        // 100, 100 is accepted and 100.5 is rejected.
                        if (point > changeBean.getMaxValInt()) {
                            showShortToast("转换数量大于最大转换额度");
                        } else {
                            presenter.exchangeXd(point);
                        }
                    }
                }
                break;
        }
    }

    /**
     * Takes a View so it fits the dialog's confirm listener.
     */
    private void goAuthentication(View view) {
        startActivity(new Intent(context, AuthenticationActivity.class));
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!MySelfInfo.getInstance().isRealName()) {
            authHintText.setVisibility(View.VISIBLE);
            // Only the "实名认证" part is colored, through HTML font markup.
            StringUtils.setHtml(authHintText,"<font color=\"#FF7E3D\">实名认证</font>后才能使用");
            transferButton.setBackgroundResource(R.drawable.bg_gray6);
        } else {
            authHintText.setVisibility(View.GONE);
            transferButton.setBackgroundResource(R.drawable.bg_gradient_button);
        }
    }
}
