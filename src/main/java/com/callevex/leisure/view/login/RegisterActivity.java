/*
 * Registration screen that collects a phone number, SMS code, password with confirmation and an
 * optional invite code, and hands them to RegisterPresenter, whose results come back through the
 * RegisterView callbacks. Sending a code takes three steps: the click asks the presenter to check
 * the account, showAccountExist opens a VerifyDialog, and confirming that dialog starts the
 * countdown and requests the code. An agreement toggle gates registration and sets the register
 * button's background. On success a RegisterEvent carrying the phone number is posted on RxBus2
 * and the screen closes. The countdown's Disposable is kept in a field so onDestroy can stop it.
 */
package com.callevex.leisure.view.login;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.iBookStar.R;
import com.callevex.leisure.base.BaseActivity;
import com.callevex.leisure.bean.EmptyModel;
import com.callevex.leisure.bean.event.RegisterEvent;
import com.callevex.leisure.util.LoginUtil;
import com.callevex.leisure.util.StringUtils;
import com.callevex.leisure.util.rxbus.RxBus2;

import app.core.ui.dialog.VerifyDialog;
import app.account.RegisterView;
import app.account.RegisterPresenter;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class RegisterActivity extends BaseActivity implements View.OnClickListener, RegisterView {

    /**
     * Created in initListeners with this activity as its view, so every presenter result arrives
     * through the show* methods below.
     */
    public RegisterPresenter presenter;
    public EditText phoneEdit, codeEdit, passwordEdit, inviteCodeEdit, confirmPasswordEdit;
    public TextView sendCodeButton, registerButton, loginTextView, agreementTextView;
    public ImageView iconView;

    /**
     * Starts false, so register() refuses until the user ticks the agreement.
     */
    public boolean agreed = false;

    /**
     * Assigned in the countdown's onSubscribe. It stays null until a countdown has started, which
     * is why onDestroy checks it before disposing.
     */
    public Disposable disposable;

    @Override
    public int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    public void initListeners() {
        presenter = new RegisterPresenter(context, this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_verify_code:
                // The account check comes first; its answer opens the verify dialog that sends the code.
                String mobile = phoneEdit.getText().toString().trim();
                // The account check goes ahead only when verifyEmpty returns true for the trimmed
                // number. The message is what it is given for the empty case.
                if (LoginUtil.verifyEmpty(mobile, "请输入手机号")) {
                    presenter.checkAccountExist(mobile);
                }
                break;
            case R.id.tv_agreement_user:
                finish();
                break;
            case R.id.tv_agreement_hide:
            case R.id.iv_check:
                // The agreement text and the check icon share this toggle. The icon and the button
                // background are both refreshed, so they always match the flag.
                agreed = !agreed;
                iconView.setImageResource(agreed ? R.mipmap.ic_check_on : R.mipmap.ic_check_un);
                updateRegisterButton();
                break;
            case R.id.tv_btn:
                register();
                break;
        }
    }

    private void register() {
        if (!agreed) {
            showShortToast("请先同意用户协议");
            return;
        }
        String mobile = phoneEdit.getText().toString().trim();
        String code = codeEdit.getText().toString().trim();
        String password = passwordEdit.getText().toString();
        // The checks short-circuit in order: phone, code, password rules, then a match with the
        // confirmation field. The first failure stops registration. The password is not trimmed,
        // so its spaces count in both checks.
        if (!LoginUtil.verifyEmpty(mobile, "请输入手机号") || !LoginUtil.verifyEmpty(code, "请输入验证码")
                || !LoginUtil.verifyPassword(password)
                || !LoginUtil.verifyPasswordDouble(password, confirmPasswordEdit.getText().toString())) {
            return;
        }
        // The invite code is trimmed and passed even when it is empty.
        presenter.register(mobile, password, code, inviteCodeEdit.getText().toString().trim());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (disposable != null) {
            disposable.dispose();
        }
    }


    @Override
    public void initData2() {
        showTitle("注册");
        phoneEdit = findView(2131230897);
        codeEdit = findView(2131230907);
        passwordEdit = findView(2131230908);
        confirmPasswordEdit = findView(2131230917);
        inviteCodeEdit = findView(2131230913);
        sendCodeButton = findView(2131232024);
        loginTextView = findView(2131231857);
        agreementTextView = findView(2131231856);
        registerButton = findView(R.id.tv_btn);
        iconView = findView(2131231015);
        sendCodeButton.setOnClickListener(this);
        loginTextView.setOnClickListener(this);
        agreementTextView.setOnClickListener(this);
        registerButton.setOnClickListener(this);
        iconView.setOnClickListener(this);
        // An incoming "mobile" extra pre-fills the phone field. A missing or empty extra leaves
        // the field as it is.
        String mobile = intent.getStringExtra("mobile");
        if (!TextUtils.isEmpty(mobile)) {
            phoneEdit.setText(mobile);
        }

        // Applies the background for the initial unticked state.
        updateRegisterButton();

    }

    // Button background reflects whether the agreement has been accepted
    public void updateRegisterButton() {
        if (agreed) {
            registerButton.setBackgroundResource(2131165287);
        } else {
            registerButton.setBackgroundResource(2131165311);
        }
    }

    private void requestVerifyCode() {

        // The countdown starts before the request, so the button stays disabled for the full
        // minute even if showVerifyCodeError reports a failure.
        startCountdown();

        presenter.sendVerifyCode(phoneEdit.getText().toString());

    }

    // Counts down from 60 seconds on the send-code button, then re-enables it
    public final void startCountdown() {

        // interval emits 0, 1, 2 and so on from time zero. take(61) keeps 0 through 60, and the
        // map turns them into 60 down to 0, so the last tick shows 0 about sixty seconds in, then
        // the stream completes. doOnSubscribe disables the button before the first tick, and
        // observeOn keeps all view updates on the main thread.
        Observable.interval(0, 1, TimeUnit.SECONDS).take(61).map(aLong -> 60 - aLong).doOnSubscribe(this::disableSendButton)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        // The remaining seconds are formatted into a resource string that setHtml
                        // renders, so that string may carry HTML markup.
                        String text = String.format(getResources().getString(2131624232), aLong);
                        StringUtils.setHtml(sendCodeButton, text);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only onComplete re-enables the button, so an error here leaves it
                        // disabled.
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                        sendCodeButton.setEnabled(true);
                        sendCodeButton.setText("重新发送");
                        sendCodeButton.setTextColor(ContextCompat.getColor(context, 2131034477));
                    }
                });

    }

    /**
     * The signature fits RxJava's doOnSubscribe consumer. The Disposable argument is ignored,
     * because the observer's onSubscribe stores it.
     */
    private void disableSendButton(Disposable disposable) throws Exception {
        sendCodeButton.setEnabled(false);
        sendCodeButton.setTextColor(ContextCompat.getColor(context, 2131034477));
    }

    @Override
    public void showRegisterSuccess(EmptyModel data) {
        showShortToast("注册成功");

        // Reads the phone field at success time, so subscribers receive whatever number the field
        // holds when the response arrives.
        RxBus2.getInstance().post(new RegisterEvent(phoneEdit.getText().toString()));
        finish();
    }

    @Override
    public void showRegisterError(String msg) {
        showShortToast(msg);
    }


    @Override
    public void showVerifyCodeSuccess(EmptyModel data) {

        showShortToast("手机验证码发送成功");

    }

    @Override
    public void showVerifyCodeError(String msg) {
        showShortToast(msg);
    }

    @Override
    public void showAccountExistError(String msg) {
        showShortToast(msg);
    }

    @Override
    public void showAccountExist(boolean data) {
        // The boolean result is not read. Every answer opens a new dialog, and only its confirm
        // listener starts the countdown and sends the code.
        VerifyDialog userDialog = new VerifyDialog(context);
        userDialog.setOnConfirmListener(() -> requestVerifyCode());
        userDialog.show();
    }
}
