/*
 * Drives the scroll tab end to end inside one Robolectric activity. A logged-in account buys the
 * first shop scroll through its confirm dialog. The second pager page then lists that one scroll
 * with a count of one. The expired-scrolls link opens a screen whose list comes back empty. Each
 * step waits on a condition read from the fragments' own fields, because the answers arrive on the
 * main looper after the click that asked for them.
 */
package com.callevex.leisure.view.scroll;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.callevex.leisure.adapter.scroll.ScrollShopAdapter;
import com.callevex.leisure.view.home.fragment.ScrollFragment;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.MainLooper;
import app.TestAccounts;
import app.dialog2.TwoButtonDialog;
import backend.BackendServer;

/** The scroll tab, its shop, my scrolls and the expired ones, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ScrollScreensTest {

    /** Answers still on their way reach this test's screens, not the next test's. */
    @After
    public void settle() throws InterruptedException {
        MainLooper.settle();
    }

    @Test
    public void aScrollBoughtInTheShopIsAmongMyScrolls() throws Exception {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        TestAccounts.logIn(BackendServer.start(), host, "13900009001");
        ScrollFragment tab = new ScrollFragment();
        // commitNow runs the fragment through its creation before the next line reads
        // tab.shopFragment; a plain commit would only queue the transaction.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        ScrollShopFragment shop = tab.shopFragment;
        MainLooper.until("the shop's scrolls", () -> shop.list != null);
        // Advancing the looper by 100 ms of its own clock lets posted work, such as laying out the
        // list, run before the row at position 0 is looked up below.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals("新手卷轴", shop.list.get(0).getScrollName());

        ((ScrollShopAdapter.ViewHolder) shop.recyclerView.findViewHolderForAdapterPosition(0)).clickView.performClick();
        ((TwoButtonDialog) ShadowDialog.getLatestDialog()).confirmBtn.performClick();
        // The purchase is observed only through the toast text, which is polled until it matches.
        MainLooper.until("bought", () -> "购买成功".equals(ShadowToast.getTextOfLatestToast()));

        // Page 1 of the pager is the user's own scrolls; the wait below expects exactly one entry,
        // the scroll just bought, and a matching count text.
        tab.viewPager.setCurrentItem(1);
        MyScrollFragment mine = tab.myScrollFragment;
        MainLooper.until("my scrolls", () -> mine.adapter.getBeans().size() == 1 && "1".equals(mine.textHyd.getText().toString()));
        assertEquals("新手卷轴", mine.adapter.getBeans().get(0).getScrollName());

        assertEquals(View.VISIBLE, tab.tv_ex.getVisibility());
        tab.tv_ex.performClick();
        // The click only records the started intent, so the expired screen is built here from that
        // intent.
        ExpireScrollActivity expired = Robolectric.buildActivity(ExpireScrollActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        MainLooper.until("expired scrolls", () -> !expired.loading);
        assertEquals(0, expired.adapter.getItemCount());
    }
}
