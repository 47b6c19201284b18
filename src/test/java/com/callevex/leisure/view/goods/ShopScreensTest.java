/*
 * Hosts HomeFragmentShop in a bare AppCompatActivity with the backend running. The test waits for
 * the banner and category tabs, then follows one category's goods into GoodsDetailActivity. A
 * second fragment is removed before its data arrives, to show that late answers build nothing.
 */
package com.callevex.leisure.view.goods;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.callevex.leisure.view.home.fragment.HomeFragmentShop;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.MainLooper;
import backend.BackendServer;

/** The shop home's banner and category tabs, a category's goods, and a goods detail. */
@RunWith(RobolectricTestRunner.class)
public class ShopScreensTest {

    /** Answers still on their way reach this test's screens, not the next test's. */
    @After
    public void settle() throws InterruptedException {
        MainLooper.settle();
    }

    @Test
    public void browseACategoryAndOpenAGoodsDetail() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The returned server is not kept; the screens only need it answering.
        BackendServer.start();
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        HomeFragmentShop home = new HomeFragmentShop();
        // commitNow attaches the fragment synchronously, so its views exist before the wait below
        // starts.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();

        MainLooper.until("category tabs and the two banners",
                () -> home.tabLayout.getTabCount() == 3 && home.banner.getRealCount() == 2);
        assertEquals("食品", home.tabLayout.getTabAt(2).getText());
        home.tabLayout.getTabAt(2).select();
        // A tab's page is taken by the same index as the tab, here the third one.
        GoodsListFragment food = (GoodsListFragment) home.fragments.get(2);
        MainLooper.until("the category's goods", () -> food.goodsList.size() == 1);
        assertEquals("坚果礼盒", food.goodsList.get(0).getGoodsName());

        MainLooper.row(food.recyclerView, 0).performClick();
        // The row click starts the detail screen from the host activity, and that intent tells the
        // detail screen which goods to load.
        Intent intent = shadowOf(host).getNextStartedActivity();
        GoodsDetailActivity detail = Robolectric.buildActivity(GoodsDetailActivity.class, intent).setup().get();
        MainLooper.until("goods detail", () -> detail.goods != null);
        assertEquals("坚果礼盒", detail.titleText.getText().toString());
        assertEquals("201", detail.goods.getId());

        // a shop tab left before its banners and categories arrive builds no pages on its gone screen
        HomeFragmentShop left = new HomeFragmentShop();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, left).commitNow();
        // Removed right after being added, before any answer arrives. Settling then delivers the
        // pending answers, and the page list must still be null.
        host.getSupportFragmentManager().beginTransaction().remove(left).commitNow();
        MainLooper.settle();
        assertEquals(null, left.fragments);
    }
}
