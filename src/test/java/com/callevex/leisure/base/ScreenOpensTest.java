/*
 * Builds ModifyPasswordActivity under Robolectric with a plain Application and checks the shared
 * base screen around it. The title bar must show the screen's title, the root layout must be
 * visible, the password form must be inflated into the content area, and the presenter must exist.
 * Finally a short old password must be rejected at submit with a toast.
 */
package com.callevex.leisure.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.view.View;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.callevex.leisure.R;
import com.callevex.leisure.util.AppUtils;
import com.callevex.leisure.util.SPUtils;
import com.callevex.leisure.view.login.ModifyPasswordActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** A screen opens on BaseActivity: title bar, its layout in the content area, its views bound. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ScreenOpensTest {

    @Test
    public void modifyPasswordScreenOpensWithItsLayout() {
        Application app = RuntimeEnvironment.getApplication();
        // Initialised by hand because the plain framework Application named in @Config runs none
        // of the app's own start-up code.
        AppUtils.init(app);
        SPUtils.init(app);
        ModifyPasswordActivity activity = Robolectric.buildActivity(ModifyPasswordActivity.class).setup().get();

        assertEquals("修改登录密码", ((TextView) activity.findViewById(R.id.tool_title)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.base_root_layout).getVisibility());
        assertNotNull(activity.contentLayout.findViewById(R.id.et_old_password));
        assertNotNull(activity.presenter);

        // Three characters is below the six-character minimum, so submitting stops at the length
        // check and leaves its message as the latest toast.
        activity.etOldPassword.setText("123");
        activity.tvSubmit.performClick();
        assertEquals("密码为6-16位", ShadowToast.getTextOfLatestToast());
    }
}
