/*
 * Runs the real-name flow for a RealNameView: fetching authentication info, creating a payment
 * order, launching it through the WeChat SDK, and submitting identity and region fields.
 * payRealName hands an OrderPayBean to the view, and that bean is the input startWxPay turns into
 * a PayReq. The payment outcome reaches the view only through onWxPayEvent, and only while the
 * RxBus2 subscription made by subscribeWxPayEvent is held in disposable. releaseSubscription ends
 * that subscription.
 */
package app.user;

import android.content.Context;

import com.callevex.leisure.bean.EmptyModel;
import com.callevex.leisure.bean.event.WxPayEvent;
import com.callevex.leisure.bean.order.OrderPayBean;
import com.callevex.leisure.bean.user.AuthenticationBean;
import com.callevex.leisure.util.SPUtils;
import com.callevex.leisure.util.ToastUtil;
import com.callevex.leisure.util.http.MethodApi;
import com.callevex.leisure.util.http.OnSuccessAndFaultSub;
import com.callevex.leisure.util.http.ResponseCallback;
import com.callevex.leisure.util.rxbus.RxBus2;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class RealNamePresenter {

    public RealNameView view;
    public Context context;

    /**
     * Stays null until subscribeWxPayEvent runs.
     */
    public Disposable disposable;

    public RealNamePresenter(Context context, RealNameView view) {
        this.view = view;
        this.context = context;
    }

    /**
     * 接收微信支付的 event
     */
    private void onWxPayEvent(WxPayEvent wxPayEvent) throws Exception {
        // The event's success flag alone decides which of the two view callbacks runs.
        if (wxPayEvent.isSuccess()) {
            view.showPaySuccess();
        } else {
            view.showPayFailed();
        }
    }

    /**
     * 释放订阅
     */
    public void releaseSubscription() {
        // The null and isDisposed checks make a call before subscribing, or a second call, do
        // nothing.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    public void loadRealNameInfo() {
        ResponseCallback<AuthenticationBean> callback = new ResponseCallback<AuthenticationBean>() {

            @Override
            public void onSuccess(AuthenticationBean bean) {
                view.showAuthInfo(bean);
            }

            @Override
            public void onFault(String msg) {
                view.showAuthInfoError(msg);
            }
        };
        Map<String, String> map = new HashMap<>();
        MethodApi.getRealNameInfo(map, new OnSuccessAndFaultSub(callback, context));
    }

    /**
     * 开始微信支付
     */
    public void startWxPay(OrderPayBean orderInfo, IWXAPI wxApi) {
        // A null order shows a short toast and returns before the pay type is stored or the SDK is
        // called.
        if (null == orderInfo) {
            ToastUtil.showShortToast(context, "orderInfo 为空");
            return;
        }
        //支付类型：2 微信
        SPUtils.getInstance().putInt("sp_pay_type", 2);
        // Each PayReq field is copied from the order, except that wvpackage fills packageValue.
        PayReq req = new PayReq();
        req.appId = orderInfo.appId;
        req.partnerId = orderInfo.partnerId;
        req.prepayId = orderInfo.prepayId;
        req.nonceStr = orderInfo.nonceStr;
        req.timeStamp = orderInfo.timeStamp;
        req.packageValue = orderInfo.wvpackage;
        req.sign = orderInfo.sign;
        // The return value of sendReq is ignored; the outcome is handled only in onWxPayEvent.
        wxApi.sendReq(req);
    }

    public void payRealName() {
        ResponseCallback<OrderPayBean> callback = new ResponseCallback<OrderPayBean>() {

            @Override
            public void onSuccess(OrderPayBean bean) {
                view.showOrderPay(bean);
            }

            @Override
            public void onFault(String msg) {
                view.showOrderPayError(msg);
            }
        };
        Map<String, String> map = new HashMap<>();
        MethodApi.payRealName(map, new OnSuccessAndFaultSub(callback, context));
    }

    /**
     * certNo is sent under the same key. Name and region fields are passed unchanged.
     */
    public void submitRealName(String name, String certNo, String province, String city, String area) {
        ResponseCallback<EmptyModel> callback = new ResponseCallback<EmptyModel>() {

            @Override
            public void onSuccess(EmptyModel bean) {
                view.showRealNameSuccess(bean);
            }

            @Override
            public void onFault(String msg) {
                view.showRealNameError(msg);
            }
        };
        Map<String, String> map = new HashMap<>();
        // The name argument is sent under the key realName.
        map.put("realName", name);
        map.put("certNo", certNo);
        map.put("province", province);
        map.put("city", city);
        map.put("area", area);
        MethodApi.realNameAuth(map, new OnSuccessAndFaultSub(callback, context));
    }

    public void subscribeWxPayEvent() {
        // Registers onWxPayEvent for WxPayEvent posts on the RxBus2 singleton and keeps the
        // returned Disposable for releaseSubscription.
        disposable = RxBus2.getInstance().toObservable(WxPayEvent.class, this::onWxPayEvent);
    }
}
