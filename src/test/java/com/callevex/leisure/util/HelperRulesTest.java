/*
 * Exercises the static helpers behind form checks, date pickers and log-out under Robolectric with
 * a plain Application. setUp must run first: the validators report failures through toasts, and
 * the account data and settings live in the SPUtils store. Toast checks read the latest toast
 * right after each call, so a passing check leaves the previous message in place.
 */
package com.callevex.leisure.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.robolectric.RuntimeEnvironment;

import com.callevex.leisure.bean.MySelfInfo;
import com.callevex.leisure.bean.login.LoginBean;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

/** The helpers' rules that the forms, the pickers and log-out rest on. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HelperRulesTest {

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        AppUtils.init(app);
        SPUtils.init(app);
    }

    @Test
    public void loginUtilChecksPasswordsNamesAndIdNumbers() {
        // Five characters is one below the range, so the check fails and its length message
        // becomes the latest toast.
        assertFalse(LoginUtil.verifyPassword("12345"));
        assertEquals("密码为6-16位", ShadowToast.getTextOfLatestToast());
        assertTrue(LoginUtil.verifyPassword("123456"));
        // Seventeen characters is one past the upper bound of sixteen.
        assertFalse(LoginUtil.verifyPassword("12345678901234567"));
        // Both passwords have a valid length but differ in the last character, so the double check
        // fails.
        assertFalse(LoginUtil.verifyPasswordDouble("123456", "123457"));
        // Whitespace alone counts as empty, and the hint passed in is exactly what the toast
        // shows.
        assertFalse(LoginUtil.verifyEmpty("  ", "请输入标题"));
        assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());

        assertTrue(LoginUtil.verifyName("张三"));
        // A digit mixed into the name makes it fail.
        assertFalse(LoginUtil.verifyName("张3"));
        // 11010519491231002X carries its right check character; changing it breaks the number
        assertTrue(LoginUtil.verifyID("11010519491231002x"));
        // The accepted number above ends in a lowercase x, so case does not matter there; this one
        // differs only in its final character and fails.
        assertFalse(LoginUtil.verifyID("110105194912310021"));
        // Sixteen characters fails the length check before any check character is looked at.
        assertFalse(LoginUtil.verifyID("1101051949123100"));
    }

    @Test
    public void dateUtilKeepsThePickersWithinTheirRange() {
        Calendar start = DateUtil.getStartDate();
        // The range starts on a fixed day and ends today; both are compared as formatted day
        // strings, so the time of day never matters.
        assertEquals("2020-01-01", DateUtil.dateToStr(start.getTime()));
        assertEquals(DateUtil.dateToStr(DateUtil.getNowDate()), DateUtil.dateToStr(DateUtil.getEndDate().getTime()));
        // A pattern can be passed with the text, here month precision, and the parsed month
        // formats back unchanged.
        assertEquals("2023-05", DateUtil.dateToStr(DateUtil.getSelectedDate("2023-05", "yyyy-MM").getTime(), "yyyy-MM"));
        // empty or unreadable: today; before the start or after today: the nearest end
        assertEquals(DateUtil.dateToStr(DateUtil.getNowDate()), DateUtil.dateToStr(DateUtil.getSelectedDate("").getTime()));
        assertEquals("2020-01-01", DateUtil.dateToStr(DateUtil.getSelectedDate("2019-06-30").getTime()));
        assertEquals(DateUtil.dateToStr(DateUtil.getNowDate()), DateUtil.dateToStr(DateUtil.getSelectedDate("2999-01-01").getTime()));
    }

    @Test
    public void logoffForgetsTheAccountButKeepsConfigAndSettings() {
        // Gson builds the login bean from JSON with only the token and user id filled.
        LoginBean login = new Gson().fromJson("{\"token\":\"token-1\",\"userId\":\"7\"}", LoginBean.class);
        MySelfInfo.getInstance().setLoginData(login, "13800000001", "secret1");
        // A config value and a user setting are stored beside the account so the log-out can be
        // shown to leave them alone.
        SPUtils.getInstance().putFloat("sp_config_deposit", 9.9f);
        SPUtils.getInstance().putBoolean("unRemindSign", true);
        assertTrue(MySelfInfo.getInstance().isLogin());

        MySelfInfo.getInstance().loginOff();

        assertFalse(MySelfInfo.getInstance().isLogin());
        assertEquals("", MySelfInfo.getInstance().getUserMobile());
        // A zero delta is exact here because the same float is written and read back.
        assertEquals(9.9f, SPUtils.getInstance().getFloat("sp_config_deposit", 0), 0);
        assertTrue(SPUtils.getInstance().getBoolean("unRemindSign"));
    }
}
