/*
 * Prefills the mobile field from the "mobile" extra. One click handler serves both buttons. It
 * checks the mobile first, then either asks ForgetPasswordPresenter for a code or, after checking
 * the code, password and confirmation, asks it to reset the password.
 */
package com.callevex.leisure.view.login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.callevex.leisure.R;
import com.callevex.leisure.base.BaseActivity;
import com.callevex.leisure.bean.EmptyModel;
import com.callevex.leisure.util.LoginUtil;

import app.account.ForgetPasswordPresenter;
import app.account.ForgetPasswordView;

/**
 * 忘记密码: 手机号收短信验证码后设置新的登录密码 (从登录页进入, 带入 mobile)
 */
public class ForgetPasswordActivity extends BaseActivity implements View.OnClickListener, ForgetPasswordView {

    public ForgetPasswordPresenter presenter;
    public EditText phoneEdit, codeEdit, passwordEdit, confirmPasswordEdit;
    public TextView sendCodeButton, submitButton;

    @Override
    public int getLayoutId() {
        return R.layout.activity_forget_password;
    }

    @Override
    public void initData2() {
        showTitle("忘记密码");
        phoneEdit = findView(R.id.et_account);
        codeEdit = findView(R.id.et_verify);
        passwordEdit = findView(R.id.et_password);
        confirmPasswordEdit = findView(R.id.et_password2);
        sendCodeButton = findView(R.id.tv_verify_code);
        submitButton = findView(R.id.tv_btn);
        sendCodeButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        phoneEdit.setText(intent.getStringExtra("mobile"));
    }

    @Override
    public void initListeners() {
        presenter = new ForgetPasswordPresenter(context, this);
    }

    @Override
    public void onClick(View v) {
        // Both buttons need the mobile, so it is checked before the buttons are told apart.
        String mobile = phoneEdit.getText().toString().trim();
        if (!LoginUtil.verifyEmpty(mobile, "请输入手机号")) {
            return;
        }
        if (v.getId() == R.id.tv_verify_code) {
            presenter.sendVerifyCode(mobile);
            return;
        }
        String code = codeEdit.getText().toString().trim();
        // Unlike the mobile and the code, the password is not trimmed, so spaces count as part of
        // it.
        String password = passwordEdit.getText().toString();
        // && stops at the first failed check, so the later checks do not run.
        if (LoginUtil.verifyEmpty(code, "请输入验证码") && LoginUtil.verifyPassword(password)
                && LoginUtil.verifyPasswordDouble(password, confirmPasswordEdit.getText().toString())) {
            // The presenter takes mobile, password, code in that order.
            presenter.forgetPassword(mobile, password, code);
        }
    }

    @Override
    public void showForgetSuccess(EmptyModel emptyModel) {
        showShortToast("密码已重置");
        // finish returns to the screen below; nothing is passed back.
        finish();
    }

    @Override
    public void showForgetError(String msg) {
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
