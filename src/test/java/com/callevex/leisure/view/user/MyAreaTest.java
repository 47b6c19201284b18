package com.callevex.leisure.view.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.callevex.leisure.bean.MySelfInfo;
import com.callevex.leisure.util.AppUtils;
import com.callevex.leisure.util.SPUtils;
import com.callevex.leisure.view.collection.CollectionEditActivity;
import com.callevex.leisure.view.collection.CollectionSetActivity;

import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import app.TestAccounts;
import backend.BackendServer;

/** The "my" area's screens (D1-D12) against the backend stand-in, each opened as the app opens it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MyAreaTest {

    private BackendServer server;
    private Activity host;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start();
        Application app = RuntimeEnvironment.getApplication();
        AppUtils.init(app);
        SPUtils.init(app);
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Runs the main looper until the condition holds (answers come back on it from the io thread). */
    private static void until(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            Thread.sleep(10);
        }
        fail("timed out");
    }

    private static <A extends Activity> A open(Class<A> type) {
        return Robolectric.buildActivity(type).setup().get();
    }

    /** The screen that the given one started last, opened with its intent. */
    private static <A extends Activity> A next(Activity from, Class<A> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void collectionAccountsAreAddedEditedAndDeleted() throws Exception {
        TestAccounts.logIn(server, host, "13800001004");
        MySelfInfo.getInstance().setIsRealName("1");
        MySelfInfo.getInstance().setRealName("张三");
        CollectionSetActivity list = open(CollectionSetActivity.class);
        until(() -> list.collectionList != null);
        assertEquals(View.GONE, list.defaultLayout.getVisibility());

        list.addButton.performClick();
        CollectionEditActivity bank = next(list, CollectionEditActivity.class);
        bank.bankTab.performClick();
        bank.accountNumText.setText("6222020200112233");
        bank.bankNameText.setText("招商银行");
        bank.defaultToggle.performClick();
        bank.submitButton.performClick();
        until(() -> list.defaultCollection != null);
        assertEquals("招商银行", list.typeText.getText().toString());
        assertEquals("张三", list.nameText.getText().toString());

        list.addButton.performClick();
        next(list, CollectionEditActivity.class).submitButton.performClick();
        until(() -> list.collectionList.size() == 1);
        assertEquals("alipay", list.collectionList.get(0).getType());
        assertEquals("13800001004", list.collectionList.get(0).getAccountNum());

        list.actionButton.performClick();
        CollectionEditActivity edit = next(list, CollectionEditActivity.class);
        assertEquals("银行卡账号", edit.typeText.getText().toString());
        edit.bankNameText.setText("工商银行");
        edit.submitButton.performClick();
        until(() -> "工商银行".equals(list.typeText.getText().toString()));

        list.adapter.listener.onItemLongClick(0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        until(() -> list.collectionList.isEmpty());
        assertEquals(View.VISIBLE, list.defaultLayout.getVisibility());
    }
}
