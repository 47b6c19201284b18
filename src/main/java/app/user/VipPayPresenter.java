/*
 * Handles VIP purchase for a VipPayView: loading VIP info, creating an order for a chosen type,
 * launching the order through the WeChat SDK, and receiving the result. payVip delivers an
 * OrderPayBean to the view, and startWxPay turns it into a PayReq. The outcome arrives as a
 * WxPayEvent on the RxBus2 bus. It reaches the view only while the subscription from
 * subscribeWxPayEvent is held in disposable, until releaseSubscription disposes it.
 */
package app.user;

import android.content.Context;

import com.callevex.leisure.bean.event.WxPayEvent;
import com.callevex.leisure.bean.order.OrderPayBean;
import com.callevex.leisure.bean.user.VipInfoBean;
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

public class VipPayPresenter {

    public VipPayView view;
    public Context context;

    /**
     * Null until subscribeWxPayEvent runs; releaseSubscription disposes it.
     */
    public Disposable disposable;

    public VipPayPresenter(Context context, VipPayView view) {
        this.view = view;
        this.context = context;
    }

    /**
     * 接收微信支付的 event
     */
    private void onWxPayEvent(WxPayEvent wxPayEvent) throws Exception {
        // Any WxPayEvent posted while subscribed reaches the view, and only its success flag picks
        // the callback.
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
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    public void loadVipInfo() {
        ResponseCallback<VipInfoBean> callback = new ResponseCallback<VipInfoBean>() {

            @Override
            public void onSuccess(VipInfoBean bean) {
                view.showVipInfo(bean);
            }

            @Override
            public void onFault(String msg) {
                view.showVipInfoError(msg);
            }
        };
        Map<String, String> map = new HashMap<>();
        MethodApi.getVipInfo(map, new OnSuccessAndFaultSub(callback, context, false));
    }


    /**
     * 开始微信支付
     */
    public void startWxPay(OrderPayBean orderInfo, IWXAPI wxApi) {
        // A null order shows a toast and returns before the pay type is stored or the SDK is
        // called.
        if (null == orderInfo) {
            ToastUtil.showShortToast(context, "orderInfo 为空");
            return;
        }
        //支付类型：2 微信
        SPUtils.getInstance().putInt("sp_pay_type", 2);
        // Fields map one to one from the order, except wvpackage, which fills packageValue.
        PayReq req = new PayReq();
        req.appId = orderInfo.appId;
        req.partnerId = orderInfo.partnerId;
        req.prepayId = orderInfo.prepayId;
        req.nonceStr = orderInfo.nonceStr;
        req.timeStamp = orderInfo.timeStamp;
        req.packageValue = orderInfo.wvpackage;
        req.sign = orderInfo.sign;
        wxApi.sendReq(req);
    }


    public void payVip(String type) {
        ResponseCallback<OrderPayBean> callback = new ResponseCallback<OrderPayBean>() {

            @Override
            public void onSuccess(OrderPayBean bean) {
                view.showOrderPay(bean);
            }

            @Override
            public void onFault(String msg) {
                view.showPayError(msg);
            }
        };
        Map<String, String> map = new HashMap<>();
        // type is forwarded unchanged as the only parameter of the order request.
        map.put("type", type);
        MethodApi.payVip(map, new OnSuccessAndFaultSub(callback, context));
    }

    public void subscribeWxPayEvent() {
        // Subscribes onWxPayEvent to WxPayEvent posts on the RxBus2 singleton and keeps the
        // Disposable for releaseSubscription.
        disposable = RxBus2.getInstance().toObservable(WxPayEvent.class, this::onWxPayEvent);
    }
}
