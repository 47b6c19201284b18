/*
 * Tests register, login and token handling end to end: presenters run against a freshly started
 * BackendServer, and one ViewRecorder checks each view call in arrival order. Each test uses its
 * own mobile number.
 */
package app.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.callevex.leisure.bean.MySelfInfo;
import com.callevex.leisure.bean.login.LoginBean;
import com.callevex.leisure.bean.login.UserInfo;
import com.callevex.leisure.util.SPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.TestAccounts;
import app.ViewRecorder;
import app.user.UserInfoPresenter2;
import app.user.UserInfoView2;
import backend.BackendServer;
import app.MainLooper;

/** Register, log in and the login token, through the presenters, MethodApi and the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AccountPresentersTest {

    /** Answers still on their way reach this test's screens, not the next test's. */
    @After
    public void settle() throws InterruptedException {
        MainLooper.settle();
    }

    private BackendServer server;
    private Activity activity;
    /**
     * One recorder serves every view in a test, so await sees the calls of all presenters in a
     * single queue, and any unconsumed call fails the next await.
     */
    private final ViewRecorder calls = new ViewRecorder();

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // SPUtils is given the activity before any presenter is built.
        SPUtils.init(activity);
    }

    @Test
    public void registerThenLogInWithTheRightPasswordOnly() throws Exception {
        // TestAccounts uses its own recorder, so these registration calls are not in this test's
        // queue.
        TestAccounts.register(server, activity, "13800000001");
        RegisterPresenter register = new RegisterPresenter(activity, calls.of(RegisterView.class));
        register.checkAccountExist("13800000001");
        assertEquals(true, calls.await("showAccountExist"));
        // A second registration of the mobile, with a made-up code, must fail with exactly this
        // error text.
        register.register("13800000001", "other", "000000", null);
        assertEquals("该手机号已注册", calls.await("showRegisterError"));

        LoginPresenter login = new LoginPresenter(activity, calls.of(LoginView.class));
        // A wrong password gives a login error and no success call; only secret1 then yields a
        // LoginBean.
        login.login("13800000001", "wrong", "device-1");
        assertEquals("账号或密码错误", calls.await("showLoginError"));
        login.login("13800000001", "secret1", "device-1");
        LoginBean bean = (LoginBean) calls.await("showLoginSuccess");
        assertNotNull(bean.getToken());
        assertTrue(!bean.getUserId().isEmpty());
    }

    @Test
    public void aWrongSmsCodeRegistersNothing() throws Exception {
        RegisterPresenter register = new RegisterPresenter(activity, calls.of(RegisterView.class));
        register.sendVerifyCode("13800000002");
        calls.await("showVerifyCodeSuccess");
        register.register("13800000002", "secret1", "not-it", null);
        assertEquals("验证码错误", calls.await("showRegisterError"));
        // checkAccountExist answering false shows the failed registration left no account behind.
        register.checkAccountExist("13800000002");
        assertEquals(false, calls.await("showAccountExist"));
    }

    @Test
    public void theStoredTokenGoesWithEachCall() throws Exception {
        TestAccounts.register(server, activity, "13800000003");
        // The mobile is registered but not logged in here, so the first info call is expected to
        // fail.
        UserInfoPresenter2 info = new UserInfoPresenter2(activity, calls.of(UserInfoView2.class));
        info.loadUserInfo();
        assertEquals("请先登录", calls.await("showUserInfoFault"));

        new LoginPresenter(activity, calls.of(LoginView.class)).login("13800000003", "secret1", "device-3");
        // Storing the LoginBean in MySelfInfo is what lets the same presenter's next call carry
        // the token.
        MySelfInfo.getInstance().setLoginData((LoginBean) calls.await("showLoginSuccess"), "13800000003", "secret1");
        info.loadUserInfo();
        // The expected nickname ends in 0003, the mobile's last four digits.
        assertEquals("用户0003", ((UserInfo) calls.await("showUserInfo")).getNickname());
    }
}
