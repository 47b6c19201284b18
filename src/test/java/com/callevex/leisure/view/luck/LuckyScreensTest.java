/*
 * Runs the home extras, namely tasks, sign-in, the prize wheel and VIP draws, through
 * IndexActivity and HomeFragment against the backend and ad server, with MediationSdk started in
 * each setUp. Flows that need a reward video build the started video activity, then advance the
 * looper a second at a time until the server's answer shows. The outcome is read back from the
 * screen: the highlighted prize and the latest dialog of a type. home sets index, and closeHome
 * destroys it after each test.
 */
package com.callevex.leisure.view.luck;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.callevex.leisure.R;
import com.callevex.leisure.bean.MySelfInfo;
import com.callevex.leisure.bean.event.UserInfoRefEvent;
import com.callevex.leisure.util.rxbus.RxBus2;
import com.callevex.leisure.view.goods.GoodsListFragment;
import com.callevex.leisure.view.home.IndexActivity;
import com.callevex.leisure.view.home.fragment.HomeFragment;
import com.callevex.leisure.view.other.IncentiveVideoActivity;
import com.callevex.leisure.view.other.IncentiveVideoActivity2;
import com.callevex.leisure.widget.LuckyView;
import com.callevex.leisure.widget.MyLuckyView;
import com.kc.openset.MediationSdk;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import adserver.AdServer;
import mobi.oneway.export.Ad.OnewaySdk;
import app.MainLooper;
import app.TestAccounts;
import app.ViewRecorder;
import app.dialog2.ImageDialog;
import app.dialog2.LuckyDialog;
import app.dialog2.SingleButtonDialog;
import app.user.VipPayPresenter;
import app.user.VipPayView;
import backend.BackendServer;

/** Home extras against the backend and ad server stand-ins, through MyApplication, its ad SDK started afresh. */
@RunWith(RobolectricTestRunner.class)
public class LuckyScreensTest {

    /** Answers still on their way reach this test's screens, not the next test's. */
    @After
    public void settle() throws InterruptedException {
        MainLooper.settle();
    }

    static AdServer ads;
    BackendServer server;
    /**
     * Set by home and destroyed by closeHome; tests that never call home leave it null, which
     * closeHome allows.
     */
    ActivityController<IndexActivity> index;
    Application app;

    @BeforeClass
    public static void startAds() throws Exception {
        ads = AdServer.start();
    }

    @AfterClass
    public static void stopAds() {
        ads.stop();
    }

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start();
        app = RuntimeEnvironment.getApplication();
        MediationSdk.start(app);
    }

    /** Plays the started reward video until the condition holds. */
    static void watch(String what, BooleanSupplier condition) throws InterruptedException {
        MainLooper.until(what, () -> {
            // Each pass moves the looper's clock a whole second so the video's timers run, then
            // checks the condition.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return condition.getAsBoolean();
        });
    }

    /** The prize name in the slot that the wheel's highlight stands over, as laid out on screen. */
    static String lit(MyLuckyView wheel) {
        LuckyView light = wheel.luckyView;
        // origin holds the highlight view's top-left corner in window coordinates; at is refilled
        // for each name.
        int[] origin = new int[2], at = new int[2];
        light.getLocationInWindow(origin);
        for (TextView name : new TextView[]{wheel.prizeName1, wheel.prizeName2, wheel.prizeName3, wheel.prizeName4,
                wheel.prizeName5, wheel.prizeName6, wheel.prizeName7, wheel.prizeName8}) {
            name.getLocationInWindow(at);
            // The name's centre relative to the highlight view is scaled onto a three-by-three
            // grid. A centre 250 px in from the left of a 300 px-wide view gives 250*3/300 = 2,
            // the right column.
            int column = (at[0] - origin[0] + name.getWidth() / 2) * 3 / light.getWidth();
            int row = (at[1] - origin[1] + name.getHeight() / 2) * 3 / light.getHeight();
            // Cells count row by row from 0 to 8, and CELLS maps the 1-based position to a cell,
            // so position 1 reads CELLS[0]. The first name in that cell is returned, or null when
            // none is.
            if (row * 3 + column == LuckyView.CELLS[light.position - 1]) return name.getText().toString();
        }
        return null;
    }

    /** The last dialog of the type that was shown. */
    static <D> D shown(Class<D> type) {
        Object last = null;
        // Shown dialogs are scanned in order, so the last match wins; with no match null comes
        // back, since cast accepts null.
        for (Object d : ShadowDialog.getShownDialogs()) if (type.isInstance(d)) last = d;
        return type.cast(last);
    }

    /** A video watched for more rewards is credited by the server and counted. */
    @Test
    public void aVideoWatchedForMoreRewardsIsCreditedAndCounted() throws Exception {
        TestAccounts.logIn(server, app, "13900009401");
        LuckyMoreActivity more = Robolectric.buildActivity(LuckyMoreActivity.class).setup().get();
        // The tasks load from the backend, and the count text starts at zero of three.
        MainLooper.until("the tasks", () -> more.luckyMoreData != null);
        assertEquals("今日浏览0/3", more.tvKsedTimes.getText().toString());

        more.btnKsed.performClick();
        // The video screen is built from the intent the button started; watch then plays it until
        // the count moves.
        Robolectric.buildActivity(IncentiveVideoActivity2.class, shadowOf(more).getNextStartedActivity()).setup();
        watch("the reward", () -> "今日浏览1/3".equals(more.tvKsedTimes.getText().toString()));
        // The credit message is in the last SingleButtonDialog shown.
        assertEquals("浏览完成，获得2.0可售额度", shown(SingleButtonDialog.class).message);
    }

    /** The app's home shell with HomeFragment in it, as IndexActivity's other branch shows it. */
    HomeFragment home(String mobile) throws Exception {
        TestAccounts.logIn(server, app, mobile);
        // Kept as a controller so closeHome can destroy the shell after the test.
        index = Robolectric.buildActivity(IndexActivity.class).setup();
        HomeFragment home = new HomeFragment();
        // Added to the shell's content frame with commitNow; the wait then covers all three of the
        // fragment's loads.
        index.get().getSupportFragmentManager().beginTransaction().add(R.id.main_content_frame, home).commitNow();
        MainLooper.until("home's data", () -> home.luckyInfo != null && home.luckyGoods != null && home.signBean != null);
        return home;
    }

    @After
    public void closeHome() {
        if (index != null) index.destroy();
    }

    /** The home tab shows the banners and a goods tab for all, recommended (with goods) and each category. */
    @Test
    public void homeShowsBannersAndGoodsCategories() throws Exception {
        HomeFragment home = home("13900009411");
        // Four tabs: the all tab, the recommended tab at index 1, and two categories.
        MainLooper.until("categories", () -> home.tabLayout.getTabCount() == 4);
        assertEquals("全部", home.tabLayout.getTabAt(0).getText().toString());
        assertEquals("家居", home.tabLayout.getTabAt(2).getText().toString());
        GoodsListFragment recommended = (GoodsListFragment) home.fragments.get(1);
        // Selecting the tab makes the recommended page load its goods.
        home.tabLayout.getTabAt(1).select();
        MainLooper.until("the recommended goods", () -> recommended.goodsList.size() == 2);
        assertEquals(View.VISIBLE, home.banner.getVisibility());
    }

    /** Signing in from the home tab's sign dialog plays the reward video, then the server signs the user in; once. */
    @Test
    public void signingInAfterTheRewardVideo() throws Exception {
        // the slot's first network has no app to serve: the video comes from the next one
        ads.slot(MediationSdk.APP, "YOUR_SIGN_AD_POST_ID", 0, "oneway:oneway-sign", "guangdiantong:1110000901");
        OnewaySdk.configure(app, null);
        HomeFragment home = home("13900009412");
        home.signIcon.performClick();
        // Nothing is signed yet; the click starts the video activity, read from the shell's
        // started intents.
        home.signDialog.signButton.performClick();
        Robolectric.buildActivity(IncentiveVideoActivity.class, shadowOf(index.get()).getNextStartedActivity()).setup();
        watch("signed", () -> "1".equals(home.luckyInfo.getSignFlag()));
        assertEquals("签到成功", shown(SingleButtonDialog.class).message);
        assertEquals("1", home.luckyInfo.getSignDays());

        home.signIcon.performClick();
        // Reopening the dialog shows the signed label, and clicking it starts no second video.
        assertEquals("已签到", home.signDialog.signButton.getText().toString());
        home.signDialog.signButton.performClick();
        assertEquals(null, shadowOf(index.get()).getNextStartedActivity());
    }

    /** A non-VIP's draw after the reward video stops the wheel on the server's prize; the record lists it. */
    @Test
    public void aDrawLandsOnThePrizeTheServerChose() throws Exception {
        HomeFragment home = home("13900009413");
        // The backend is told which prize the next draw returns, and the wheel must stop at that
        // same position, 3.
        server.nextPrize("3");
        home.luckyView.centerLayout.performClick();
        Robolectric.buildActivity(IncentiveVideoActivity.class, shadowOf(index.get()).getNextStartedActivity()).setup();
        // All three must hold together: a prize stored, the wheel no longer spinning and the prize
        // dialog shown.
        watch("the wheel stopped", () -> home.prizeWon != null && !home.luckyView.luckyView.spinning && shown(ImageDialog.class) != null);
        assertEquals(3, home.luckyView.luckyView.position);
        assertEquals("新手卷轴", shown(ImageDialog.class).message);
        // lit reads the prize from the layout, so the highlight must sit over the slot whose text
        // the dialog named.
        assertEquals("新手卷轴", lit(home.luckyView));

        home.luckyView.backView.performClick();
        // backView opens the draw record from the shell; the single draw above must be its only
        // entry.
        LuckyRecordActivity records = Robolectric.buildActivity(LuckyRecordActivity.class, shadowOf(index.get()).getNextStartedActivity()).setup().get();
        MainLooper.until("the record", () -> records.recordAdapter.getRecords().size() == 1);
        assertEquals("新手卷轴", records.recordAdapter.getRecords().get(0).getPrizeName());
    }

    /** A VIP draws all turns at once, without a video, and sees what was won; then the wheel is closed for the day. */
    @Test
    public void aVipDrawsAllTurnsAtOnce() throws Exception {
        HomeFragment home = home("13900009414");
        ViewRecorder calls = new ViewRecorder();
        // A month VIP order goes through VipPayPresenter with a recording view. Once the order is
        // ready, the backend marks it paid for this mobile. A UserInfoRefEvent then makes the app
        // reload the user until it reports VIP.
        new VipPayPresenter(app, calls.of(VipPayView.class)).payVip("month");
        calls.await("showOrderPay");
        server.wechatPays("13900009414");
        RxBus2.getInstance().post(new UserInfoRefEvent());
        MainLooper.until("VIP", MySelfInfo.getInstance()::isVip);
        server.nextPrize("2");
        home.luckyView.centerLayout.performClick();
        // This draw starts no video; the wheel spins straight away and the result comes in a
        // LuckyDialog.
        watch("the wheel stopped", () -> shown(LuckyDialog.class) != null && !home.luckyView.luckyView.spinning);
        assertEquals("50闲豆", shown(LuckyDialog.class).data.get(0).getPrizeName());
        assertEquals(null, shadowOf(index.get()).getNextStartedActivity());

        // Waiting for the turns count lets the draw's update land before the extra tap.
        MainLooper.until("turns used", () -> home.luckyInfo.getTimesInt() == 6);
        int toasts = ShadowToast.shownToastCount();
        home.luckyView.centerLayout.performClick();
        // Five seconds of looper time gives any reply to the tap room to show a toast before the
        // count is compared.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(toasts, ShadowToast.shownToastCount()); // no draw was asked for
    }
}
