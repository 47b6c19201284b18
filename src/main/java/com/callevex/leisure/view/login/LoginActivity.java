/*
 * Login checks the phone and password, then sends them with the device id from AppUtils to
 * LoginPresenter. On success it stores the session in MySelfInfo, opens IndexActivity and closes
 * itself. Register and forget-password open their screens with the phone typed so far. While open,
 * the screen listens for RegisterEvent and copies the registered user name into the phone field.
 */
package com.callevex.leisure.view.login;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.callevex.leisure.R;
import com.callevex.leisure.base.BaseActivity;
import com.callevex.leisure.bean.MySelfInfo;
import com.callevex.leisure.bean.event.RegisterEvent;
import com.callevex.leisure.bean.login.LoginBean;
import com.callevex.leisure.util.AppUtils;
import com.callevex.leisure.util.LoginUtil;
import com.callevex.leisure.util.rxbus.RxBus2;
import com.callevex.leisure.view.home.IndexActivity;

import app.account.LoginPresenter;
import app.account.LoginView;

import io.reactivex.disposables.Disposable;

/**
 * 登录: 手机号和密码; LOGIN_PHONE 带入手机号, 注册成功后带入注册的手机号
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener, LoginView {

    public LoginPresenter presenter;
    public EditText phoneEdit, passwordEdit;
    public TextView loginButton, registerTextView, forgetTextView;
    /**
     * Set when login is tapped and read in showLoginSuccess. The stored values are those of the
     * last submitted attempt, not whatever the fields hold when the answer arrives.
     */
    public String phone, password;

    public Disposable disposable;

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initData2() {
        showTitle("登录");
        phoneEdit = findView(R.id.et_account);
        passwordEdit = findView(R.id.et_password);
        loginButton = findView(R.id.tv_btn);
        registerTextView = findView(R.id.tv_register);
        forgetTextView = findView(R.id.tv_forget);
        loginButton.setOnClickListener(this);
        registerTextView.setOnClickListener(this);
        forgetTextView.setOnClickListener(this);
        String mobile = intent.getStringExtra("LOGIN_PHONE");
        // An empty or missing extra leaves the field as the layout has it.
        if (!TextUtils.isEmpty(mobile)) {
            phoneEdit.setText(mobile);
        }
    }

    @Override
    public void initListeners() {
        presenter = new LoginPresenter(context, this);
        // RxBus2 delivers on the main thread, so the field can be set directly.
        disposable = RxBus2.getInstance().toObservable(RegisterEvent.class, event -> phoneEdit.setText(event.getUserName()));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_btn:
                phone = phoneEdit.getText().toString().trim();
                password = passwordEdit.getText().toString();
                if (LoginUtil.verifyEmpty(phone, "请输入手机号") && LoginUtil.verifyPassword(password)) {
                    // The password is not trimmed, so leading or trailing spaces are sent as
                    // typed.
                    presenter.login(phone, password, AppUtils.getIMEIDeviceId(context));
                }
                break;
            case R.id.tv_register:
                startActivity(new Intent(context, RegisterActivity.class).putExtra("mobile", phoneEdit.getText().toString().trim()));
                break;
            case R.id.tv_forget:
                startActivity(new Intent(context, ForgetPasswordActivity.class).putExtra("mobile", phoneEdit.getText().toString().trim()));
                break;
        }
    }

    @Override
    public void showLoginSuccess(LoginBean data) {
        MySelfInfo.getInstance().setLoginData(data, phone, password);
        startActivity(new Intent(context, IndexActivity.class));
        // Finishing removes login from the back stack, so back from IndexActivity does not return
        // here.
        finish();
    }

    @Override
    public void showLoginError(String msg) {
        showShortToast(msg);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the RegisterEvent listener so it no longer writes into this screen's field.
        if (disposable != null) {
            disposable.dispose();
        }
    }
}
