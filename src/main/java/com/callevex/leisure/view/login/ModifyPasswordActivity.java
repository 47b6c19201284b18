/*
 * Collects the old, new and confirmation passwords, checks them locally with LoginUtil, and hands
 * a valid change to ModifyLoginPasswordPresenter, which answers through the two show callbacks.
 * The presenter is created in initListeners and the fields and click handler are bound in
 * initData2, so both must have run before the first click reaches changePassword.
 */
package com.callevex.leisure.view.login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.iBookStar.R;
import com.callevex.leisure.base.BaseActivity;
import com.callevex.leisure.bean.EmptyModel;
import com.callevex.leisure.util.LoginUtil;

import app.account.ModifyLoginPasswordPresenter;
import app.account.ModifyLoginPasswordView;

public class ModifyPasswordActivity extends BaseActivity implements ModifyLoginPasswordView {

    public ModifyLoginPasswordPresenter presenter;

    public EditText etOldPassword, etNewPassword, etConfirmPassword;
    public TextView tvSubmit;

    @Override
    public int getLayoutId() {
        return 2131427381;
    }

    @Override
    public void initListeners() {
        presenter = new ModifyLoginPasswordPresenter(context, this);
    }

    @Override
    public void initData2() {
        showTitle("修改登录密码");
        etOldPassword = findView(R.id.et_old_password);
        etNewPassword = findView(R.id.et_new_password);
        etConfirmPassword = findView(R.id.et_confirm_password);
        tvSubmit = findView(R.id.tv_btn);

        tvSubmit.setOnClickListener(v -> changePassword(v));
    }

    /**
     * Each check returns early, so the first bad field stops the request: old, new, confirmation,
     * then whether new and confirmation match. The presenter receives the new password first and
     * the old one second.
     */
    private void changePassword(View v) {
        String oldPassword = etOldPassword.getText().toString();
        if(!LoginUtil.verifyPassword(oldPassword)) return;

        String newPassword = etNewPassword.getText().toString();
        if(!LoginUtil.verifyPassword(newPassword)) return;

        String confirmPassword = etConfirmPassword.getText().toString();
        if(!LoginUtil.verifyPassword(confirmPassword)) return;

        if(!LoginUtil.verifyPasswordDouble(newPassword, confirmPassword)) return;

        presenter.modifyLoginPassword(newPassword, oldPassword);
    }

    @Override
    public void showModifyPasswordSuccess(EmptyModel emptyModel) {
        showShortToast("设置成功");
        finish();
    }

    @Override
    public void showModifyPasswordError(String errorMsg) {
        showShortToast(errorMsg);
    }
}
