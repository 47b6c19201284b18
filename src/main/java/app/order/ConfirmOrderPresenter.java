/*
 * Drives the order confirmation screen: it loads addresses, saves an order, and then pays for it
 * either with points or through WeChat. WeChat payment takes three steps. First, payOrder loads
 * prepay data into onPayOrderLoaded. Next, the view passes that bean back to sendWxPay along with
 * its IWXAPI. Finally, the outcome arrives as a WxPayEvent, and it reaches the view only through
 * the subscription that subscribeWxPay stores and unsubscribe disposes. Each server call reports
 * through its own pair of view callbacks.
 */
package app.order;

import android.content.Context;

import com.callevex.leisure.bean.EmptyModel;
import com.callevex.leisure.bean.address.AddressBean;
import com.callevex.leisure.bean.event.WxPayEvent;
import com.callevex.leisure.bean.order.OrderConfirmBean;
import com.callevex.leisure.bean.order.OrderPayBean;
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
import java.util.List;
import java.util.Map;

public class ConfirmOrderPresenter {
    public ConfirmOrderView view;
    public Context context;

    /**
     * Set only by subscribeWxPay and disposed only by unsubscribe; it stays null until the first
     * subscribe.
     */
    public Disposable payEventSubscription;

    public ConfirmOrderPresenter(Context context, ConfirmOrderView view) {
        this.context = context;
        this.view = view;
    }

    public void loadAddresses() {
        ResponseCallback<List<AddressBean>> responseCallback = new ResponseCallback<List<AddressBean>>() {
            @Override
            public void onSuccess(List<AddressBean> addressList) {
                view.showAddresses(addressList);
            }

            @Override
            public void onFault(String errorMsg) {
                view.showAddressError(errorMsg);
            }
        };

        Map<String, String> params = new HashMap<>();
        // No parameters are sent; whatever list the server returns goes straight to showAddresses.
        MethodApi.addressList(params, new OnSuccessAndFaultSub(responseCallback, context));
    }

    public void unsubscribe() {
        // Does nothing if no subscription was ever made or it is already disposed, so repeated
        // calls are allowed.
        if (payEventSubscription != null && !payEventSubscription.isDisposed()) {
            payEventSubscription.dispose();
        }
    }

    public void saveOrder(OrderConfirmBean orderConfirmBean) {
        ResponseCallback<String> responseCallback = new ResponseCallback<String>() {
            @Override
            public void onSuccess(String orderId) {
                view.onOrderSaved(orderId);
            }

            @Override
            public void onFault(String message) {
                view.showSaveOrderError(message);
            }
        };

        // The caller's bean is sent as built; onOrderSaved receives the new order's id string,
        // which is the form payOrder takes.
        MethodApi.saveOrder(orderConfirmBean, new OnSuccessAndFaultSub(responseCallback, context));
    }

    public void sendWxPay(OrderPayBean orderInfo, IWXAPI api) {
        // A null bean shows a short toast and returns, so nothing is stored and no request is
        // sent.
        if (orderInfo == null) {
            ToastUtil.showShortToast(context, "orderInfo 为空");
            return;
        }
        // Written before the request is built, so the value stays stored even if sendReq fails
        // afterwards.
        SPUtils.getInstance().putInt("sp_pay_type", 0);

        PayReq request = new PayReq();
        request.appId = orderInfo.appId;
        request.partnerId = orderInfo.partnerId;
        request.prepayId= orderInfo.prepayId;
        request.nonceStr = orderInfo.nonceStr;
        request.timeStamp= orderInfo.timeStamp;
        // Only this field changes name: the bean's wvpackage becomes the SDK's packageValue, and
        // the other fields keep their names.
        request.packageValue = orderInfo.wvpackage;
        request.sign= orderInfo.sign;

        // This only hands the request to WeChat; the payment outcome comes back later as a
        // WxPayEvent.
        api.sendReq(request);
    }

    /**
     * A true payByWeChat fetches WeChat prepay data via payOrder; a false one pays with points via
     * payOrderPoint.
     */
    public void payOrder(String orderId, boolean payByWeChat) {
        if (payByWeChat) {
            ResponseCallback<OrderPayBean> responseCallback = new ResponseCallback<OrderPayBean>() {
                @Override
                public void onSuccess(OrderPayBean orderPayBean) {
                    view.onPayOrderLoaded(orderPayBean);
                }

                @Override
                public void onFault(String errorMsg) {
                    ConfirmOrderPresenter.this.view.onPayOrderError(errorMsg);
                }
            };

            Map<String, String> params = new HashMap<>();
            params.put("id", orderId);
            MethodApi.payOrder(params, new OnSuccessAndFaultSub(responseCallback, context));
        } else {

            ResponseCallback<EmptyModel> responseCallback = new ResponseCallback<EmptyModel>() {
                @Override
                public void onSuccess(EmptyModel emptyModel) {
                    view.onPointPaid(emptyModel);
                }

                @Override
                public void onFault(String errorMsg) {
                    ConfirmOrderPresenter.this.view.onPointPayError(errorMsg);
                }
            };

            // Both branches send the order id under the same "id" key; only the endpoint and the
            // callbacks differ.
            Map<String, String> params = new HashMap<>();
            params.put("id", orderId);
            MethodApi.payOrderPoint(params, new OnSuccessAndFaultSub(responseCallback, context));
        }
    }

    public void subscribeWxPay() {
        // Overwrites the field without disposing any earlier subscription, so call unsubscribe
        // first when subscribing again.
        payEventSubscription = RxBus2.getInstance().toObservable(WxPayEvent.class, wxPayEvent -> onWxPayEvent(wxPayEvent));
    }

    /**
     * Every event calls exactly one of the two view methods, chosen by isSuccess.
     */
    private void onWxPayEvent(WxPayEvent wxPayEvent) throws Exception {
        if (wxPayEvent.isSuccess()) {
            view.onPaySuccess();
        } else {
            view.onPayFailed();
        }
    }
}
