/*
 * Exercises the screens of the "my" area against a BackendServer started afresh for each test,
 * with a bare Activity as host for presenters called directly. Tests log a distinct phone number
 * in through TestAccounts, then open a screen with open or follow one screen to the next with
 * next, which reads the intent the first screen started. Answers reach the screens on the main
 * looper, so until idles it in a loop until a condition holds. userInfo, passRealName and buyVip
 * call presenters through a ViewRecorder and await one named view callback to put the account into
 * the state a test needs. MySelfInfo and ConfigInfo are singletons read by the screens, so some
 * tests fill them before opening one.
 */
package com.callevex.leisure.view.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.graphics.Bitmap;

import com.callevex.leisure.adapter.user.MyTabAdapter;
import com.callevex.leisure.view.home.IndexActivity;
import com.callevex.leisure.view.home.fragment.MyFragment;
import com.callevex.leisure.view.login.LoginActivity;
import com.callevex.leisure.view.login.ModifyPasswordActivity;
import com.callevex.leisure.view.scroll.MyScrollActivity;
import com.callevex.leisure.view.user.security.CapitalSetActivity;
import com.callevex.leisure.view.user.security.DeviceActivity;
import com.callevex.leisure.view.user.security.SecurityHomeActivity;
import app.account.LoginPresenter;
import app.account.LoginView;
import app.scroll.ScrollShopPresenter;
import app.scroll.ScrollShopView;
import app.setup.SetupPresenter;
import app.setup.SetupView;
import app.dialog2.InputDialog;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import android.content.ClipboardManager;
import android.content.Context;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.DatePicker;
import android.widget.TextView;

import com.callevex.leisure.bean.event.WxPayEvent;
import com.callevex.leisure.bean.login.ConfigBean;
import com.callevex.leisure.bean.login.LoginBean;
import com.callevex.leisure.bean.login.UserInfo;
import com.callevex.leisure.util.rxbus.RxBus2;
import com.callevex.leisure.view.user.assetRecord.AssetRecordActivity;
import com.callevex.leisure.view.user.check.FaceVerifyDemoActivity;
import com.callevex.leisure.view.user.security.AuthenticationActivity;
import com.callevex.leisure.view.user.assetRecord.AssetRecordFragment;
import com.callevex.leisure.view.user.partner.PartnerActivity;
import com.callevex.leisure.view.user.partner.PartnerFragment;
import com.callevex.leisure.view.user.team.TeamActivity;
import com.callevex.leisure.view.user.team.TeamPushActivity;
import com.callevex.leisure.view.user.vip.VipActivity;
import com.callevex.leisure.view.user.vip.VipRechargeActivity;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import org.robolectric.shadows.ShadowToast;

import app.ViewRecorder;
import app.dialog2.TeamTipDialog;
import app.dialog2.TwoButtonDialog;
import app.user.RealNamePresenter;
import app.user.RealNameView;
import app.user.UserInfoPresenter2;
import app.user.UserInfoView2;
import app.user.VipPayPresenter;
import app.user.VipPayView;

import com.callevex.leisure.bean.ConfigInfo;
import com.callevex.leisure.bean.MySelfInfo;
import com.callevex.leisure.view.collection.CollectionEditActivity;
import com.callevex.leisure.view.order.OrderListActivity;
import com.callevex.leisure.bean.my.CollectionBean;
import com.callevex.leisure.view.collection.CollectionSetActivity;

import java.io.ByteArrayOutputStream;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.TestAccounts;
import backend.BackendServer;
import app.MainLooper;

/** The "my" area's screens against the backend stand-in, each opened as the app opens it. */
@RunWith(RobolectricTestRunner.class)
public class MyAreaTest {

    /** Answers still on their way reach this test's screens, not the next test's. */
    @After
    public void settle() throws InterruptedException {
        // Idles the main looper until it has been quiet for half a second, or ten seconds have
        // passed.
        MainLooper.settle();
    }

    /**
     * Started in each setUp rather than once per class, so each test talks to its own server
     * instance.
     */
    private BackendServer server;
    /**
     * A plain Activity that shows none of the app's screens; it is the Context for TestAccounts
     * and the presenters' host.
     */
    private Activity host;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start();
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Runs the main looper until the condition holds (answers come back on it from the io thread). */
    private static void until(BooleanSupplier condition) throws InterruptedException {
        // A 20 second wall-clock limit; each turn idles first, then checks, then sleeps 10 ms so
        // the io thread can post its answer.
        long deadline = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            Thread.sleep(10);
        }
        fail("timed out");
    }

    private static <A extends Activity> A open(Class<A> type) {
        // Built with no intent, so screens that read extras see none.
        return Robolectric.buildActivity(type).setup().get();
    }

    /** The screen that the given one started last, opened with its intent. */
    private static <A extends Activity> A next(Activity from, Class<A> type) {
        // Takes and removes the last started intent, so two next calls in a row need two starts.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The user's info as the "my" page loads it into MySelfInfo. */
    private UserInfo userInfo() throws Exception {
        ViewRecorder calls = new ViewRecorder();
        // The same presenter the "my" page uses; await returns the UserInfo given to showUserInfo.
        new UserInfoPresenter2(host, calls.of(UserInfoView2.class)).loadUserInfo();
        UserInfo info = (UserInfo) calls.await("showUserInfo");
        // Copied into the singleton because screens opened afterwards read the user from there,
        // not from the server.
        MySelfInfo.getInstance().setUserInfo(info);
        return info;
    }

    /** The logged-in user pays the real-name fee (WeChat answering paid) and passes the check. */
    private void passRealName(String mobile, String certNo) throws Exception {
        ViewRecorder calls = new ViewRecorder();
        RealNamePresenter realName = new RealNamePresenter(host, calls.of(RealNameView.class));
        // The fee order is requested first; showOrderPay confirms it exists before the server is
        // told WeChat paid.
        realName.payRealName();
        calls.await("showOrderPay");
        server.wechatPays(mobile);
        // Submitted only after the payment, with a fixed name and region and the caller's
        // certificate number.
        realName.submitRealName("张三", certNo, "浙江省", "杭州市", "西湖区");
        calls.await("showRealNameSuccess");
    }

    /** The logged-in user buys a month of VIP, WeChat answering paid. */
    private void buyVip(String mobile) throws Exception {
        ViewRecorder calls = new ViewRecorder();
        // A month plan; the await guarantees an order exists before wechatPays marks it paid.
        new VipPayPresenter(host, calls.of(VipPayView.class)).payVip("month");
        calls.await("showOrderPay");
        server.wechatPays(mobile);
    }

    /** Confirms the dialog on top. */
    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs what the button click posted, so the next dialog or screen is in place when this
        // returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A picture as the gallery answers it (the picker dialog's camera file lies under the external storage of the
     * class's first test, which each Robolectric test moves).
     */
    private static File picture(Activity screen) throws IOException {
        // A 60 by 60 PNG written into the screen's own cache directory, which each test has.
        File picture = new File(screen.getCacheDir(), "me.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return picture;
    }

    private static String text(TextView view) {
        return view.getText().toString();
    }

    @Test
    public void collectionAccountsAreAddedEditedAndDeleted() throws Exception {
        TestAccounts.logIn(server, host, "13800001004");
        // Set directly because adding an account needs a passed real name; the last-but-two test
        // shows the refusal without it.
        MySelfInfo.getInstance().setIsRealName("1");
        MySelfInfo.getInstance().setRealName("张三");
        CollectionSetActivity list = open(CollectionSetActivity.class);
        until(() -> list.collectionList != null);
        // Checked again after the last delete, when it must be visible.
        assertEquals(View.GONE, list.defaultLayout.getVisibility());

        list.addButton.performClick();
        CollectionEditActivity bank = next(list, CollectionEditActivity.class);
        bank.bankTab.performClick();
        bank.accountNumText.setText("6222020200112233");
        bank.submitButton.performClick();
        // Submitting a bank card without a bank name is refused with this toast, and the screen
        // stays open.
        assertEquals("请输入开户行", ShadowToast.getTextOfLatestToast());
        bank.bankNameText.setText("招商银行");
        // The bank card is marked default, which is why its bank and holder name appear in the
        // list's header views.
        bank.defaultToggle.performClick();
        bank.submitButton.performClick();
        until(() -> list.defaultCollection != null);
        assertEquals("招商银行", list.typeText.getText().toString());
        assertEquals("张三", list.nameText.getText().toString());

        list.addButton.performClick();
        CollectionEditActivity alipay = next(list, CollectionEditActivity.class);
        // Answers request code 2 with the picture's Uri as the gallery would; the picture is
        // uploaded and qrcodeUrl becomes a URL under the server's files/ path.
        alipay.onActivityResult(2, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture(alipay))));
        until(() -> alipay.qrcodeUrl.startsWith(server.url + "files/"));
        alipay.submitButton.performClick();
        // After the alipay save, collectionList holds exactly one entry, the alipay account under
        // the logged-in number.
        until(() -> list.collectionList.size() == 1);
        CollectionBean saved = list.collectionList.get(0);
        assertEquals("alipay", saved.getType());
        assertEquals("13800001004", saved.getAccountNum());
        // an edited account keeps its QR picture
        list.adapter.listener.onItemClick(0);
        // Re-submits the alipay account unchanged from its edit screen.
        next(list, CollectionEditActivity.class).submitButton.performClick();
        // Waits until the list holds a new bean rather than the saved reference, then checks the
        // QR URL carried over.
        until(() -> list.collectionList.get(0) != saved);
        assertEquals(alipay.qrcodeUrl, list.collectionList.get(0).getQrcode());

        list.actionButton.performClick();
        // actionButton edits the default account, so the edit screen opens on the bank card type.
        CollectionEditActivity edit = next(list, CollectionEditActivity.class);
        assertEquals("银行卡账号", edit.typeText.getText().toString());
        edit.bankNameText.setText("工商银行");
        edit.submitButton.performClick();
        until(() -> "工商银行".equals(list.typeText.getText().toString()));

        // A long press asks for confirmation; the positive button deletes the only listed account.
        list.adapter.listener.onItemLongClick(0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        until(() -> list.collectionList.isEmpty());
        assertEquals(View.VISIBLE, list.defaultLayout.getVisibility());
    }
    @Test
    public void teamShowsMembersTheirInviteesBonusesAndLevels() throws Exception {
        TestAccounts.logIn(server, host, "13800001006");
        // The second account is registered with this user's code, which puts it in this user's
        // team.
        String code = userInfo().getMycode();
        TestAccounts.register(server, host, "13800001106", code);
        TeamActivity team = open(TeamActivity.class);
        assertEquals(2, team.tabLayout.getTabCount());
        assertEquals("分红流水", team.tabLayout.getTabAt(1).getText().toString());
        // All three are awaited together, as any of them may still be unset when the others are
        // filled.
        until(() -> team.situationFragment.teamList != null && team.tips != null && text(team.teamUserTotalView).equals("1"));
        assertEquals("用户1106", team.situationFragment.teamList.get(0).getNickname());
        assertEquals("1", text(team.inviteAllCountView));
        assertEquals("(0)", text(team.teamUserRealTotalView));
        assertEquals("0", text(team.hydTeamTotalView));

        // Opening the member's page lists that member's invitees, of which there are none.
        team.situationFragment.adapter.listener.onItemClick(0);
        TeamPushActivity push = next(team, TeamPushActivity.class);
        until(() -> !push.loading);
        // The invitee has no invitees of its own, so the page's list is empty once loading ends.
        assertEquals(0, push.adapter.getBeans().size());

        // The second tab lists bonuses; the single invitee's registration yields one +10 entry.
        team.viewPager.setCurrentItem(1);
        until(() -> team.billFragment.adapter.getItemCount() == 1);
        assertEquals("+10贡献值", team.billFragment.adapter.getBeans().get(0).getBonusStr());

        team.tipLayout.performClick();
        // Tapping the tip layout shows a TeamTipDialog listing two items.
        TeamTipDialog tip = (TeamTipDialog) ShadowDialog.getLatestDialog();
        assertEquals(2, tip.adapter.getItemCount());
    }

    @Test
    public void partnerShowsItsRegisteredUsersAndBonuses() throws Exception {
        TestAccounts.logIn(server, host, "13800001007");
        // The invitee registers with this user's code before the real-name check and the scroll
        // purchase.
        TestAccounts.register(server, host, "13800001107", userInfo().getMycode());
        passRealName("13800001007", "330106199001011007");
        ViewRecorder calls = new ViewRecorder();
        // The purchase of scroll "1" is what the partner screen then reports on.
        new ScrollShopPresenter(host, calls.of(ScrollShopView.class)).buyScroll("1");
        calls.await("showBuySuccess");
        PartnerActivity partner = open(PartnerActivity.class);
        until(() -> text(partner.regUserCountView).equals("1"));
        // The city comes from the region passed in passRealName.
        assertEquals("杭州市-服务商", text(partner.cityView));
        assertEquals("1", text(partner.hydCityView));
        assertEquals("10", text(partner.xdBonusView));
        // Fragment 0 lists registered users and fragment 1 bonuses; each loads after its page is
        // created.
        PartnerFragment registered = (PartnerFragment) partner.fragments.get(0);
        until(() -> registered.listAdapter.getItemCount() == 1);
        assertEquals("用户1107", registered.listAdapter.getBeans().get(0).getNickname());

        partner.viewPager.setCurrentItem(1);
        PartnerFragment bonuses = (PartnerFragment) partner.fragments.get(1);
        until(() -> bonuses.listAdapter.getItemCount() == 1);
        assertEquals("+10贡献值", bonuses.listAdapter.getBeans().get(0).getBonusStr());
    }

    @Test
    public void assetRecordsAreListedByTypeAndMonth() throws Exception {
        TestAccounts.logIn(server, host, "13800001008");
        AssetRecordActivity records = open(AssetRecordActivity.class);
        AssetRecordFragment all = (AssetRecordFragment) records.fragments.get(0);
        // Fragment 0 holds every record type and shows two; fragment 1 shows one, the new-user
        // reward.
        until(() -> all.adapter.getItemCount() == 2);
        records.viewPager.setCurrentItem(1);
        AssetRecordFragment beans = (AssetRecordFragment) records.fragments.get(1);
        until(() -> beans.adapter.getItemCount() == 1);
        assertEquals("新用户奖励", beans.adapter.getBeans().get(0).getTitle());

        records.timeText.performClick();
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        ((DatePicker) shadowOf(picker).getView()).updateDate(2021, 2, 1);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2021年03月", text(records.timeText));
        // The new month holds no bean records, so the second list empties.
        until(() -> beans.adapter.getItemCount() == 0);
        assertEquals("2021-03", all.month);
    }

    @Test
    public void invitePosterCarriesTheCodeAsQrAndCopiesIt() throws Exception {
        TestAccounts.logIn(server, host, "13800001009");
        String code = userInfo().getMycode();
        ViewRecorder calls = new ViewRecorder();
        new SetupPresenter(host, calls.of(SetupView.class)).loadKindConfig();
        ConfigInfo.getInstance().setConfigData((ConfigBean) calls.await("showKindConfig"));
        // ConfigInfo is filled from the presenter's kind config first, as the invite screen reads
        // it when built.
        InviteActivity invite = open(InviteActivity.class);
        assertEquals("我的排线码", text(invite.inviteTitle));
        // The screen opens on the other code's tab; clicking inviteTab switches the title and
        // shows the invite code.
        invite.inviteTab.performClick();
        assertEquals("我的邀请码", text(invite.inviteTitle));
        assertEquals(code, text(invite.inviteCodeText));
        int[] pixels = new int[500 * 500];
        // The 500 by 500 pixels of the QR bitmap are decoded with ZXing; the text must be the
        // invite link ending in this user's code.
        invite.qrBitmap.getPixels(pixels, 0, 500, 0, 0, 500, 500);
        Result qr = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(500, 500, pixels))));
        assertEquals("https://leisure.example/invite?inviteCode=" + code, qr.getText());

        // Each copy button puts its text on the clipboard: first the bare code, then the link
        // decoded above.
        invite.copyCodeButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ClipboardManager clipboard = (ClipboardManager) invite.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(code, clipboard.getText().toString());
        invite.copyLinkButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(qr.getText(), clipboard.getText().toString());
        // the gallery (the device's media store) takes the poster as the next image
        ByteArrayOutputStream gallery = new ByteArrayOutputStream();
        // The resolver gives the next inserted image id 1, and that row's Uri is mapped to the
        // byte stream, so the saved poster's bytes land in gallery.
        shadowOf(invite.getContentResolver()).setNextDatabaseIdForInserts(1);
        shadowOf(invite.getContentResolver()).registerOutputStream(Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/1"), gallery);
        invite.saveButton.performClick();
        assertEquals("保存成功，可以去相册发送给好友了", ShadowToast.getTextOfLatestToast());
        assertTrue(gallery.size() > 0);
    }

    @Test
    public void beansAreExchangedOnceTheRealNameIsPassed() throws Exception {
        TestAccounts.logIn(server, host, "13800001010");
        passRealName("13800001010", "330106199001011010");
        userInfo();
        XDChangeActivity change = open(XDChangeActivity.class);
        until(() -> change.changeBean != null);
        assertEquals("当前最多可转换额度：1000闲豆", text(change.maxText));
        // The input keeps two decimals: 100.256 becomes 100.25.
        change.amountInput.setText("100.256");
        assertEquals("100.25", text(change.amountInput));
        // 1000.5 is over the 1000 allowed, so the transfer is refused with a toast.
        change.amountInput.setText("1000.5");
        change.transferButton.performClick();
        assertEquals("转换数量大于最大转换额度", ShadowToast.getTextOfLatestToast());
        change.amountInput.setText("100");
        change.transferButton.performClick();
        // Exchanging 100 of 1000 leaves 900 as the new maximum, and the server's user info agrees.
        until(() -> text(change.maxText).equals("当前最多可转换额度：900闲豆"));
        assertEquals("900", userInfo().getXd());
    }

    @Test
    public void vipRechargeIsRequestedAndListedOncePaid() throws Exception {
        TestAccounts.logIn(server, host, "13800001011");
        VipActivity vip = open(VipActivity.class);
        // Waits for both loading to end and the text to be filled, as the text is set from the
        // answer.
        until(() -> !vip.loading && text(vip.dayLeftText).length() > 0);
        assertEquals("您还未充值VIP，点击按钮充值", text(vip.dayLeftText));
        vip.rechargeButton.performClick();
        VipRechargeActivity recharge = next(vip, VipRechargeActivity.class);
        until(() -> recharge.vipInfo != null);
        assertEquals("¥22/月", text(recharge.monthPriceText));
        assertEquals("¥298", text(recharge.yearOldPriceText));
        assertEquals("剩余 100", text(recharge.yearStockText));
        recharge.monthLayout.performClick();
        recharge.rechargeButton.performClick();
        // The progress dialog closes once the order answer is back; paying before that would have
        // no order to mark.
        until(() -> !ShadowDialog.getLatestDialog().isShowing());

        server.wechatPays("13800001011");
        // The paid event is posted on RxBus2 the way a WeChat pay result is, and both screens
        // react to it.
        RxBus2.getInstance().post(new WxPayEvent(true));
        until(() -> vip.adapter.getItemCount() == 1);
        // The recharge screen finishes itself, and the VIP list shows the month card bought.
        assertTrue(recharge.isFinishing());
        assertEquals("VIP月卡", vip.adapter.getVips().get(0).getTitle());
        assertEquals("¥22", vip.adapter.getVips().get(0).getPrice());
        until(() -> text(vip.expireText).startsWith("有效期至：20"));
        assertEquals("30天后到期", text(vip.dayLeftText));
        VipRechargeActivity again = open(VipRechargeActivity.class);
        until(() -> again.vipInfo != null && !text(again.monthSalesText).equals("销量 0"));
        // substring(3) drops the three-character label before each number; sales plus stock must
        // add up to 500 after the purchase.
        assertEquals(500, Integer.parseInt(text(again.monthSalesText).substring(3)) + Integer.parseInt(text(again.monthStockText).substring(3)));
    }

    @Test
    public void aChairTicketIsUsedOncePerDay() throws Exception {
        TestAccounts.logIn(server, host, "13800001012");
        // VIP is bought first, then the chair screen opens with an empty status text.
        buyVip("13800001012");
        ChairActivity chair = open(ChairActivity.class);
        until(() -> chair.status != null && !chair.loading);
        assertEquals("", text(chair.statusText));

        // The server marks ticket C01 as used today; refresh reloads so the used ticket is listed
        // and the status becomes unavailable.
        server.useChairTicket("13800001012", "C01");
        chair.refresh();
        until(() -> chair.chairAdapter.getItemCount() == 1 && text(chair.statusText).equals("暂不可用"));
        // The list item's use time starts with its label once the ticket is used.
        assertTrue(chair.chairAdapter.getItems().get(0).getUseTime().startsWith("使用时间："));
    }

    @Test
    public void realNameIsPaidByWechatThenFaceCheckedAndSubmitted() throws Exception {
        TestAccounts.logIn(server, host, "13800001003");
        AuthenticationActivity auth = open(AuthenticationActivity.class);
        // Before payment the status is WAIT_PAY and the face check refuses with a dialog.
        until(() -> auth.realNameStatus.equals("WAIT_PAY"));
        assertTrue(text(auth.submitButton).startsWith("去支付"));
        auth.faceVerifyLayout.performClick();
        assertEquals("需要先完成支付", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
        auth.submitButton.performClick();
        // The pay progress dialog must close before the pay result is posted.
        until(() -> !ShadowDialog.getLatestDialog().isShowing());
        // A failed pay event only shows a toast; the status stays WAIT_PAY.
        RxBus2.getInstance().post(new WxPayEvent(false));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());

        server.wechatPays("13800001003");
        RxBus2.getInstance().post(new WxPayEvent(true));
        // After the server marks the fee paid and the paid event is posted, the status moves to
        // WAIT_CERT.
        until(() -> auth.realNameStatus.equals("WAIT_CERT"));
        assertEquals("提交", text(auth.submitButton));
        auth.faceVerifyLayout.performClick();
        // The face check now asks for confirmation before it starts FaceVerifyDemoActivity.
        confirm();
        FaceVerifyDemoActivity face = next(auth, FaceVerifyDemoActivity.class);
        face.nameInput.setText("李四");
        face.idNoInput.setText("11010519491231002X");
        face.submitButton.performClick();
        // The name and id entered on the face screen come back to the authentication screen.
        until(() -> text(auth.certNoText).equals("11010519491231002X"));
        assertEquals("李四", text(auth.nameText));
        auth.regionLayout.performClick();
        // The region picker needs three confirmations in a row before the submit.
        for (int i = 0; i < 3; i++) confirm();
        auth.submitButton.performClick();
        until(() -> auth.realNameStatus.equals("PASS"));
        assertEquals("已完成", text(auth.submitButton));
        assertTrue(MySelfInfo.getInstance().isRealName());
    }
    @Test
    public void withoutRealNameNoBeansAreExchangedAndNoAccountIsAdded() throws Exception {
        TestAccounts.logIn(server, host, "13800001014");
        userInfo();
        XDChangeActivity change = open(XDChangeActivity.class);
        until(() -> change.changeBean != null);
        // Without a passed real name the hint is shown, and a transfer asks to authenticate
        // instead of exchanging.
        assertEquals(View.VISIBLE, change.authHintText.getVisibility());
        change.amountInput.setText("10");
        change.transferButton.performClick();
        TwoButtonDialog ask = (TwoButtonDialog) ShadowDialog.getLatestDialog();
        assertEquals("实名认证后才能使用", text(ask.tv_message));
        ask.confirmBtn.performClick();
        // Confirming the dialog starts AuthenticationActivity; the adding of an account below is
        // refused the same way.
        assertEquals(AuthenticationActivity.class.getName(), shadowOf(change).getNextStartedActivity().getComponent().getClassName());

        CollectionSetActivity list = open(CollectionSetActivity.class);
        list.addButton.performClick();
        ((TwoButtonDialog) ShadowDialog.getLatestDialog()).confirmBtn.performClick();
        assertEquals(AuthenticationActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
        // Neither refusal changed the beans, which stay at 1000.
        assertEquals("1000", userInfo().getXd());
    }
    @Test
    public void myPageShowsTheUserAndEachEntryOpensItsScreen() throws Exception {
        TestAccounts.logIn(server, host, "13800001001");
        IndexActivity home = open(IndexActivity.class);
        // Waits for the kind config that the home screen loads, before the entry list is read.
        until(() -> ConfigInfo.getInstance().showJumpApp());
        home.tabLayout.getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        MyFragment my = (MyFragment) home.fragments[2];
        until(() -> text(my.nicknameText).equals("用户1001"));
        assertEquals("闲豆 1000", text(my.xdText));
        assertEquals("开通VIP", text(my.vipText));

        // The expected screen for each "my" entry in order; null marks the entry that starts no
        // screen, the one at index 10.
        Class<?>[] screens = {TeamActivity.class, AuthenticationActivity.class, InviteActivity.class, AssetRecordActivity.class,
                PartnerActivity.class, XDChangeActivity.class, MyScrollActivity.class, VipActivity.class,
                CollectionSetActivity.class, SecurityHomeActivity.class, null};
        assertEquals(screens.length, my.tabAdapter.getItemCount());
        for (int i = 0; i < screens.length; i++) {
            // Each entry gets its own holder, bound to index i and clicked; the started intent
            // must name that entry's screen, or be absent for the null one.
            MyTabAdapter.ViewHolder entry = my.tabAdapter.createViewHolder(my.serviceList, 0);
            my.tabAdapter.bindViewHolder(entry, i);
            entry.rootLayout.performClick();
            Intent opened = shadowOf(home).getNextStartedActivity();
            assertEquals(screens[i] == null ? null : screens[i].getName(), opened == null ? null : opened.getComponent().getClassName());
        }
        assertEquals("OTC交易", my.tabs.get(10).getName());
        my.avatarView.performClick();
        assertEquals(AccountActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        my.chairText.performClick();
        assertEquals(ChairActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        my.gxdText.performClick();
        // The contribution text opens a screen with the type extra "gxd".
        assertEquals("gxd", shadowOf(home).getNextStartedActivity().getStringExtra("type"));
        my.orderEntries.get(3).performClick();
        // Order entry 3 opens the order list on page 3, while entry 5 opens it on page 0.
        assertEquals(3, next(home, OrderListActivity.class).viewPager.getCurrentItem());
        my.orderEntries.get(5).performClick();
        assertEquals(0, next(home, OrderListActivity.class).viewPager.getCurrentItem());
    }

    @Test
    public void accountChangesNicknameAndAvatarAndLogsOut() throws Exception {
        TestAccounts.logIn(server, host, "13800001002");
        userInfo();
        AccountActivity account = open(AccountActivity.class);
        assertEquals("用户1002", text(account.nicknameText));
        account.nicknameLayout.performClick();
        InputDialog input = (InputDialog) ShadowDialog.getLatestDialog();
        // Confirming the unchanged nickname is refused with a toast, and the dialog stays open.
        input.confirmBtn.performClick();
        assertEquals("昵称相同", ShadowToast.getTextOfLatestToast());
        assertTrue(input.isShowing());
        input.contentEt.setText("小明");
        input.confirmBtn.performClick();
        until(() -> MySelfInfo.getInstance().getUserName().equals("小明"));
        assertEquals("小明", text(account.nicknameText));

        // Request code 2 with a picture uploads it; the avatar in MySelfInfo then points under the
        // server's files/ path.
        account.onActivityResult(2, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture(account))));
        until(() -> MySelfInfo.getInstance().getUserHead().startsWith(server.url + "files/"));
        // A fresh load from the server confirms both the nickname and the avatar were saved.
        UserInfo saved = userInfo();
        assertEquals("小明", saved.getNickname());
        assertEquals(MySelfInfo.getInstance().getUserHead(), saved.getAvatar());

        account.logoutButton.performClick();
        ((TwoButtonDialog) ShadowDialog.getLatestDialog()).confirmBtn.performClick();
        // Logging out starts the login screen with the phone filled in and clears the login state.
        Intent login = shadowOf(account).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("13800001002", login.getStringExtra("LOGIN_PHONE"));
        assertFalse(MySelfInfo.getInstance().isLogin());
    }

    @Test
    public void securityCentreOpensItsScreensAndTheDeviceIsUnbound() throws Exception {
        TestAccounts.logIn(server, host, "13800001005");
        SecurityHomeActivity security = open(SecurityHomeActivity.class);
        security.modifyPasswordItem.performClick();
        assertEquals(ModifyPasswordActivity.class.getName(), shadowOf(security).getNextStartedActivity().getComponent().getClassName());
        security.capitalSetItem.performClick();
        assertEquals(CapitalSetActivity.class.getName(), shadowOf(security).getNextStartedActivity().getComponent().getClassName());
        security.deviceItem.performClick();
        DeviceActivity device = next(security, DeviceActivity.class);
        // The device id shown is the one TestAccounts logged in with, built from the phone number.
        until(() -> text(device.deviceIdText).equals("device-13800001005"));
        assertEquals("一年内最多解绑3次", text(device.timesText));

        device.unbindButton.performClick();
        ((TwoButtonDialog) ShadowDialog.getLatestDialog()).confirmBtn.performClick();
        // Unbinding logs the user out, and the login screen starts with the phone filled in.
        until(() -> !MySelfInfo.getInstance().isLogin());
        Intent login = shadowOf(device).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("13800001005", login.getStringExtra("LOGIN_PHONE"));
        ViewRecorder calls = new ViewRecorder();
        // Logs in again from another device id and stores the result in MySelfInfo, so the device
        // screen shows the new id.
        new LoginPresenter(host, calls.of(LoginView.class)).login("13800001005", "secret1", "another-device");
        MySelfInfo.getInstance().setLoginData((LoginBean) calls.await("showLoginSuccess"), "13800001005", "secret1");
        DeviceActivity again = open(DeviceActivity.class);
        until(() -> text(again.deviceIdText).equals("another-device"));
        // The unbind limit text is the same after the new login.
        assertEquals("一年内最多解绑3次", text(again.timesText));
    }
}
