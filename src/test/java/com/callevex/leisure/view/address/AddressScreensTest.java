/*
 * Walks the address screens end to end against the backend with a logged-in account. add opens the
 * editor from the list, fills it, picks a region through three confirm dialogs, and returns once
 * the save finishes the editor. The test then checks the header address, the list, a picker opened
 * with isSel that posts its choice on RxBus2 and closes, and a long-press delete.
 */
package com.callevex.leisure.view.address;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.callevex.leisure.R;
import com.callevex.leisure.bean.event.AddressSelEvent;
import com.callevex.leisure.util.rxbus.RxBus2;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import app.MainLooper;
import app.TestAccounts;
import backend.BackendServer;

/** Addresses are added in the editor, listed with the default one on top, chosen and deleted. */
@RunWith(RobolectricTestRunner.class)
public class AddressScreensTest {

    /** Answers still on their way reach this test's screens, not the next test's. */
    @After
    public void settle() throws InterruptedException {
        MainLooper.settle();
    }

    /**
     * Clicks the positive button of the latest alert and idles the looper, so the choice is
     * handled before the next dialog or step.
     */
    private static void confirm() {
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void add(AddressSetActivity list, String name, boolean asDefault) throws Exception {
        list.addButton.performClick();
        // The add button starts the editor; its intent is taken from the list activity and used to
        // build the editor with the same extras.
        Intent intent = shadowOf(list).getNextStartedActivity();
        AddressEditActivity edit = Robolectric.buildActivity(AddressEditActivity.class, intent).setup().get();
        edit.nameEdit.setText(name);
        edit.mobileEdit.setText("13700000000");
        edit.regionText.performClick();
        for (int level = 0; level < 3; level++) confirm();   // province, city, area: the first of each
        assertEquals("北京市北京市东城区", edit.regionText.getText().toString());
        edit.addressEdit.setText("长安街1号");
        edit.defaultCheck.setChecked(asDefault);
        edit.saveButton.performClick();
        // Saving goes to the backend, so the helper returns only once the editor has finished.
        MainLooper.until("address saved", edit::isFinishing);
    }

    @Test
    public void addChooseAndDeleteAddresses() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TestAccounts.logIn(BackendServer.start(), app, "13800000201");

        AddressSetActivity list = Robolectric.buildActivity(AddressSetActivity.class).setup().get();
        add(list, "张三", false);
        // The first address was saved with the default box unchecked, yet it appears in the header
        // with the default label.
        MainLooper.until("default address shown", () -> list.infoLayout.getVisibility() == View.VISIBLE);
        assertEquals("张三", list.nameText.getText().toString());
        assertEquals("默认 北京市北京市东城区长安街1号", list.addressText.getText().toString());
        add(list, "李四", false);
        // The second address goes to the list below the header, which then holds exactly one row.
        MainLooper.until("second address listed", () -> list.addressAdapter.getItemCount() == 1);

        List<AddressSelEvent> chosen = new ArrayList<>();
        // Subscribed before the picker opens, so the event posted on selection is caught.
        RxBus2.getInstance().toObservable(AddressSelEvent.class, chosen::add);
        AddressSetActivity picker = Robolectric.buildActivity(AddressSetActivity.class,
                new Intent(app, AddressSetActivity.class).putExtra("isSel", true)).setup().get();
        MainLooper.until("list loaded", () -> picker.addressAdapter.getItemCount() == 1);
        assertEquals("选择", picker.actionButton.getText().toString());
        // In picker mode the row's action button carries the choose label; clicking it posts that
        // row's address and finishes the picker.
        MainLooper.row(picker.addressList, 0).findViewById(R.id.btn_action).performClick();
        MainLooper.until("address chosen", () -> chosen.size() == 1);
        assertEquals("李四", chosen.get(0).getCourierName());
        assertEquals(true, picker.isFinishing());

        // A long press asks for confirmation; confirming deletes the listed row, while the header
        // address stays shown.
        MainLooper.row(list.addressList, 0).performLongClick();
        confirm();
        MainLooper.until("address deleted", () -> list.addressAdapter.getItemCount() == 0);
        assertEquals(View.VISIBLE, list.infoLayout.getVisibility());
    }
}
