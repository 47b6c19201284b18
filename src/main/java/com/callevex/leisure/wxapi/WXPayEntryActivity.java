/*
 * Receives the WeChat Pay result and shows a success or failure panel from one layout. initData2
 * hands the launching intent to the WeChat SDK with this activity as handler, and onNewIntent does
 * the same for later intents. onResp does not touch views; it queues a message on handler.
 * handleMessage then calls showPayResult, which reads the stored pay type to set the view-order
 * button, toggles the panels by error code and posts a WxPayEvent on RxBus2.
 */
package com.callevex.leisure.wxapi;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.callevex.leisure.R;
import com.callevex.leisure.base.BaseActivity;
import com.callevex.leisure.bean.event.WxPayEvent;
import com.callevex.leisure.util.SPUtils;
import com.callevex.leisure.util.log.LogUtil;
import com.callevex.leisure.util.rxbus.RxBus2;
import com.callevex.leisure.view.order.OrderListActivity;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import core.common.app.manager.AccountManager;

import java.lang.ref.WeakReference;

/**
 * 微信支付选项回调类
 */
public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler, View.OnClickListener {

    public IWXAPI wxApi;
    public RelativeLayout successLayout;
    public RelativeLayout failLayout;

    public Button viewOrderButton;
    public Button backHomeButton;
    public Button closeButton;

    public int payType;


    @Override
    public int getLayoutId() {
        return R.layout.activity_wx_pay_entry;
    }

    @Override
    public void initData2() {
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        // Any onResp triggered here only queues a message, so the findView calls below finish
        // before showPayResult reads those fields.
        wxApi.handleIntent(getIntent(), this);
        successLayout = findView(R.id.successLayout);
        failLayout = findView(R.id.failLayout);

        viewOrderButton = findView(R.id.viewOrderButton);
        backHomeButton = findView(R.id.backHomeButton);
        closeButton = findView(R.id.backButton5);
        viewOrderButton.setOnClickListener(this);
        backHomeButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
    }

    @Override
    public void initListeners() {
    }

    /**
     * Created with the activity, so it handles messages on the looper of the thread that
     * constructs it.
     */
    public final PayResultHandler handler = new PayResultHandler(this);

    public static class PayResultHandler extends Handler {
        /**
         * A weak reference keeps queued messages from holding a finished activity in memory.
         */
        public WeakReference<WXPayEntryActivity> activityRef;

        public PayResultHandler(WXPayEntryActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            WXPayEntryActivity activity = activityRef.get();
            switch (msg.what) {
                case 1:
                    // onResp packs errCode into arg1 and the response type into arg2, and this
                    // call puts them back in parameter order as type, then errCode.
                    handlePayResult(activity, msg.arg2, msg.arg1);
                    break;
            }
        }
    }

    public static void handlePayResult(WXPayEntryActivity activity, int type, int errCode) {
        activity.showPayResult(type, errCode);
    }

    public final void showPayResult(int type, int errCode) {
        // The pay type is read from shared preferences at display time. It is -1 when unset, and
        // any value other than 0, 1 or 2 leaves the button's visibility unchanged.
        payType = SPUtils.getInstance().getInt("sp_pay_type", -1);
        if (payType == 1) {
            viewOrderButton.setVisibility(View.GONE);
        } else if (payType == 2) {
            viewOrderButton.setVisibility(View.GONE);
        } else if (payType == 0) {
            viewOrderButton.setVisibility(View.VISIBLE);
        }
        // Zero is the SDK's success code. Any other value, including a user cancel, shows the
        // failure panel and posts a false event.
        if (errCode == 0) {
            successLayout.setVisibility(View.VISIBLE);
            failLayout.setVisibility(View.GONE);
            RxBus2.getInstance().post(new WxPayEvent(true));
        } else {
            successLayout.setVisibility(View.GONE);
            failLayout.setVisibility(View.VISIBLE);
            RxBus2.getInstance().post(new WxPayEvent(false));
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.viewOrderButton:
                AccountManager.getInstance().backToHome();
                startActivity(new Intent(context, OrderListActivity.class));
                break;
            case R.id.backHomeButton:
                AccountManager.getInstance().backToHome();
                break;
            case R.id.backButton5:
                finish();
                break;
        }
    }


    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent keeps getIntent in step with the intent just handled.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq arg0) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        LogUtil.e("onPayFinish, errCode = " + baseResp.errCode);
        // what 1 is the only case handleMessage acts on.
        handler.sendMessage(handler.obtainMessage(1, baseResp.errCode, baseResp.getType()));
    }
}
