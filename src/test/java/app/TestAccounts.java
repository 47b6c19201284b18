/*
 * Creates accounts on a BackendServer by driving RegisterPresenter and LoginPresenter against
 * recorded views; logIn also stores the returned LoginBean in MySelfInfo so later presenters send
 * its token.
 */
package app;

import android.content.Context;

import com.callevex.leisure.bean.MySelfInfo;
import com.callevex.leisure.bean.login.LoginBean;

import app.account.LoginPresenter;
import app.account.LoginView;
import app.account.RegisterPresenter;
import app.account.RegisterView;
import backend.BackendServer;

/** Accounts on the backend stand-in, made through the app's own presenters (password "secret1"). */
public final class TestAccounts {

    private TestAccounts() {
    }

    public static void register(BackendServer server, Context context, String mobile) throws Exception {
        register(server, context, mobile, null);
    }

    /** Registers the mobile with an inviter's code (or none). */
    public static void register(BackendServer server, Context context, String mobile, String inviteCode) throws Exception {
        // Each call gets its own ViewRecorder, so these view calls never mix with the caller's
        // recorder.
        ViewRecorder calls = new ViewRecorder();
        RegisterPresenter register = new RegisterPresenter(context, calls.of(RegisterView.class));
        register.sendVerifyCode(mobile);
        // The code must be sent and confirmed before server.smsCode can supply it; any other first
        // view call fails the test.
        calls.await("showVerifyCodeSuccess");
        register.register(mobile, "secret1", server.smsCode(mobile), inviteCode);
        calls.await("showRegisterSuccess");
    }

    /** Registers the mobile, logs in and keeps the token as the login screen does. */
    public static void logIn(BackendServer server, Context context, String mobile) throws Exception {
        register(server, context, mobile);
        ViewRecorder calls = new ViewRecorder();
        // The device id is built from the mobile, e.g. "device-" followed by the number.
        new LoginPresenter(context, calls.of(LoginView.class)).login(mobile, "secret1", "device-" + mobile);
        MySelfInfo.getInstance().setLoginData((LoginBean) calls.await("showLoginSuccess"), mobile, "secret1");
    }
}
