/*
 * Sets the account's capital password in two steps: the user asks for a verification code sent to
 * the stored mobile number, then submits the code with a new password typed twice. One onClick
 * handles both buttons, telling them apart by view id. The presenter is created in initListeners
 * and used only on clicks, and its four callbacks just toast the outcome, closing the screen only
 * when the password was saved.
 */
package com.callevex.leisure.view.user.security;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.callevex.leisure.R;
import com.callevex.leisure.base.BaseActivity;
import com.callevex.leisure.bean.EmptyModel;
import com.callevex.leisure.bean.MySelfInfo;
import com.callevex.leisure.util.LoginUtil;

import app.account.CapitalPasswordPresenter;
import app.account.CapitalPasswordView;

/**
 * 设置资金密码: 验证码发到当前账号的手机号
 */
public class CapitalSetActivity extends BaseActivity implements View.OnClickListener, CapitalPasswordView {

    public CapitalPasswordPresenter presenter;
    public TextView mobileText, sendCodeButton, submitButton;
    public EditText codeEdit, passwordEdit, confirmPasswordEdit;

    @Override
    public int getLayoutId() {
        return R.layout.activity_capital_set;
    }

    @Override
    public void initData2() {
        showTitle("设置资金密码");
        mobileText = findView(R.id.tv_mobile);
        codeEdit = findView(R.id.et_verify);
        passwordEdit = findView(R.id.et_pwd);
        confirmPasswordEdit = findView(R.id.et_pwd2);
        sendCodeButton = findView(R.id.tv_verify_code);
        submitButton = findView(R.id.tv_btn);
        sendCodeButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        // The number shown comes from MySelfInfo, the same source the code request uses, so the
        // user cannot send the code anywhere else.
        mobileText.setText(MySelfInfo.getInstance().getUserMobile());
    }

    @Override
    public void initListeners() {
        presenter = new CapitalPasswordPresenter(context, this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_verify_code) {
            // The code goes to the stored mobile number, not to any input on the screen.
            presenter.sendVerifyCode(MySelfInfo.getInstance().getUserMobile());
            return;
        }
        // Every other click reaching here comes from the submit button, the only other view this
        // listener is set on.
        String code = codeEdit.getText().toString().trim();
        // The password is not trimmed, unlike the code, so leading and trailing spaces are part of
        // it and must match in the confirmation.
        String password = passwordEdit.getText().toString();
        // The checks run in order and stop at the first that fails: empty code, then password
        // rules, then the two passwords matching; only when all pass is the request sent.
        if (LoginUtil.verifyEmpty(code, "请输入验证码") && LoginUtil.verifyPassword(password)
                && LoginUtil.verifyPasswordDouble(password, confirmPasswordEdit.getText().toString())) {
            presenter.modifyCapitalPassword(password, code);
        }
    }

    @Override
    public void showCapitalPasswordSuccess(EmptyModel emptyModel) {
        showShortToast("设置成功");
        finish();
    }

    @Override
    public void showCapitalPasswordError(String msg) {
        showShortToast(msg);
    }

    @Override
    public void showVerifyCodeSuccess(EmptyModel emptyModel) {
        showShortToast("手机验证码发送成功");
    }

    @Override
    public void showVerifyCodeError(String msg) {
        showShortToast(msg);
    }
}
