/*
 * Drives the account screens against a backend started for each test. Each next screen is opened
 * from the intent the previous one started, so a wrong target fails at open. SMS codes come from
 * the backend's record. Success is judged by waiting for a toast and then logging in again through
 * LoginPresenter with a recorded view, so a password change is proven on the backend, not only on
 * screen.
 */
package com.callevex.leisure.view.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import com.callevex.leisure.R;
import com.callevex.leisure.bean.login.LoginBean;
import com.callevex.leisure.view.user.security.CapitalSetActivity;
import com.callevex.leisure.view.user.security.SecurityHomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.MainLooper;
import app.TestAccounts;
import app.ViewRecorder;
import app.account.LoginPresenter;
import app.account.LoginView;
import app.core.ui.dialog.VerifyDialog;
import backend.BackendServer;

/**
 * Register and reset a forgotten password from the login screen; change the login password and set the capital
 * password from the security centre.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {

    /** Answers still on their way reach this test's screens, not the next test's. */
    @After
    public void settle() throws InterruptedException {
        MainLooper.settle();
    }

    /**
     * Started afresh in each setUp, and the tests read codes from and log in against this
     * instance.
     */
    private BackendServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start();
        app = RuntimeEnvironment.getApplication();
    }

    private static <A extends Activity> A open(Class<A> type, Intent intent) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Types into an EditText found by layout id, for screens whose fields are reached only through
     * their ids.
     */
    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /**
     * Waits until the text is the latest toast, since the screens show it only after the backend
     * replies.
     */
    private static void toast(String text) throws InterruptedException {
        MainLooper.until("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Whether the mobile logs in with the password on the backend. */
    private boolean logsIn(String mobile, String password) throws Exception {
        // ViewRecorder supplies a LoginView that records each call, so the presenter runs with no
        // screen.
        ViewRecorder calls = new ViewRecorder();
        // The device id is built from the mobile, giving each account its own.
        new LoginPresenter(app, calls.of(LoginView.class)).login(mobile, password, "device-" + mobile);
        try {
            // An AssertionError from await is read as a failed login instead of failing the test;
            // only a LoginBean counts as success.
            return calls.await("showLoginSuccess") instanceof LoginBean;
        } catch (AssertionError e) {
            return false;
        }
    }

    @Test
    public void registerWithTheServersCode() throws Exception {
        LoginActivity login = open(LoginActivity.class, new Intent(app, LoginActivity.class));
        // The register link starts RegisterActivity through the application, so the intent is read
        // from the application's shadow.
        login.registerTextView.performClick();
        RegisterActivity register = open(RegisterActivity.class, shadowOf(app).getNextStartedActivity());
        register.phoneEdit.setText("13700007001");
        register.sendCodeButton.performClick();
        // Sending a code first shows VerifyDialog. The test types the dialog's own code into it to
        // pass that step.
        MainLooper.until("verify dialog", () -> ShadowDialog.getLatestDialog() instanceof VerifyDialog);
        VerifyDialog dialog = (VerifyDialog) ShadowDialog.getLatestDialog();
        dialog.codeInput.setText(dialog.code);
        dialog.confirmButton.performClick();
        toast("手机验证码发送成功");
        // Once a code is sent the send button is disabled.
        assertFalse(register.sendCodeButton.isEnabled());

        // The code is the one the backend recorded for this mobile.
        register.codeEdit.setText(server.smsCode("13700007001"));
        register.passwordEdit.setText("secret7");
        register.confirmPasswordEdit.setText("secret7");
        register.registerButton.performClick();
        // Registering before the agreement icon is ticked is refused with a toast; the icon is
        // then clicked and registration goes through.
        assertEquals("请先同意用户协议", ShadowToast.getTextOfLatestToast());
        register.iconView.performClick();
        register.registerButton.performClick();
        toast("注册成功");
        assertTrue(register.isFinishing());
        // After registering, the still-open login screen's phone field holds the new mobile.
        assertEquals("13700007001", login.phoneEdit.getText().toString());
        assertTrue(logsIn("13700007001", "secret7"));
    }

    @Test
    public void resetAForgottenPassword() throws Exception {
        TestAccounts.register(server, app, "13700007002");
        // The phone comes only from the LOGIN_PHONE extra; nothing is typed on the reset screen
        // before its code is sent.
        open(LoginActivity.class, new Intent(app, LoginActivity.class).putExtra("LOGIN_PHONE", "13700007002"))
                .forgetTextView.performClick();
        ForgetPasswordActivity forget = open(ForgetPasswordActivity.class, shadowOf(app).getNextStartedActivity());
        forget.sendCodeButton.performClick();
        toast("手机验证码发送成功");
        type(forget, R.id.et_verify, server.smsCode("13700007002"));
        type(forget, R.id.et_password, "newpass2");
        type(forget, R.id.et_password2, "newpass2");
        forget.submitButton.performClick();
        toast("密码已重置");
        // Logging in with the new password through the presenter shows that the reset reached the
        // backend.
        assertTrue(logsIn("13700007002", "newpass2"));
    }

    @Test
    public void changeTheLoginPassword() throws Exception {
        // logIn leaves this account logged in with the same password that is typed as the old one
        // below.
        TestAccounts.logIn(server, app, "13700007003");
        open(SecurityHomeActivity.class, new Intent(app, SecurityHomeActivity.class)).modifyPasswordItem.performClick();
        ModifyPasswordActivity modify = open(ModifyPasswordActivity.class, shadowOf(app).getNextStartedActivity());
        modify.etOldPassword.setText("secret1");
        modify.etNewPassword.setText("secret3");
        modify.etConfirmPassword.setText("secret3");
        modify.tvSubmit.performClick();
        toast("设置成功");
        assertTrue(modify.isFinishing());
        assertTrue(logsIn("13700007003", "secret3"));
    }

    @Test
    public void setTheCapitalPassword() throws Exception {
        TestAccounts.logIn(server, app, "13700007004");
        open(SecurityHomeActivity.class, new Intent(app, SecurityHomeActivity.class)).capitalSetItem.performClick();
        CapitalSetActivity capital = open(CapitalSetActivity.class, shadowOf(app).getNextStartedActivity());
        // The capital screen shows the logged-in mobile without it being typed.
        assertEquals("13700007004", capital.mobileText.getText().toString());
        capital.sendCodeButton.performClick();
        toast("手机验证码发送成功");
        capital.codeEdit.setText(server.smsCode("13700007004"));
        capital.passwordEdit.setText("246810");
        capital.confirmPasswordEdit.setText("246810");
        capital.submitButton.performClick();
        toast("设置成功");
        assertTrue(capital.isFinishing());
    }
}
