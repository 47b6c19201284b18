/*
 * Loads pages of orders filtered by goods name and status, and runs per-order actions from a list
 * screen: take, return, cancel, delete, courier edit and payment. Each action answers through its
 * own pair of OrderListView callbacks, and none of them reloads the list, so showing a changed
 * order takes another loadOrderList call. WeChat payment is split into three steps. First,
 * payOrder loads prepay data. Next, sendWxPay hands it to the WeChat app. Finally, the outcome
 * returns as a WxPayEvent to the subscription in payEventSubscription.
 */
package app.order;

import android.content.Context;

import com.callevex.leisure.bean.BasePageModel;
import com.callevex.leisure.bean.EmptyModel;
import com.callevex.leisure.bean.event.WxPayEvent;
import com.callevex.leisure.bean.order.OrderConfirmBean;
import com.callevex.leisure.bean.order.OrderListBean;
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
import java.util.Map;

public class OrderListPresenter {
    public OrderListView view;
    /**
     * Set only by subscribeWxPay and disposed only by unsubscribe; it stays null until the first
     * subscribe.
     */
    public Disposable payEventSubscription;
    public Context context;

    public OrderListPresenter(Context context, OrderListView view) {
        this.view = view;
        this.context = context;
    }

    public void loadOrderList(String name, int pageNo, String status) {
        // The page size is fixed, so loadOrderList("tea", 2, s) sends pageNo "2", goodsName "tea",
        // pageSize "10" and status s.
        int pageSize = 10;
        ResponseCallback<BasePageModel<OrderListBean>> responseCallback = new ResponseCallback<BasePageModel<OrderListBean>>() {
            @Override
            public void onSuccess(BasePageModel<OrderListBean> data) {
                // Only getRows() reaches the view; nothing else from the page wrapper is passed
                // on.
                view.showOrderList(data.getRows());
            }

            @Override
            public void onFault(String errorMsg) {
                view.onOrderListError(errorMsg);
            }
        };

        Map<String, String> params = new HashMap<>();
        params.put("pageNo", "" + pageNo);
        // A HashMap accepts null values, so a null name or status is stored in the map rather than
        // left out.
        params.put("goodsName", name);
        params.put("pageSize", "" + pageSize);
        params.put("status", status);
        // Uses the three-argument OnSuccessAndFaultSub form with false, as LuckyRecordPresenter
        // does for its pages; the single-order actions below use the two-argument form.
        MethodApi.getOrderList(params, new OnSuccessAndFaultSub(responseCallback, context,false));
    }

    public void takeOrder(String id) {
        ResponseCallback<EmptyModel> responseCallback = new ResponseCallback<EmptyModel>() {
            @Override
            public void onSuccess(EmptyModel empty) {
                view.onOrderTaken(empty);
            }

            @Override
            public void onFault(String errorMsg) {
                view.onTakeOrderError(errorMsg);
            }
        };

        Map<String, String> params = new HashMap<>();
        params.put("id", id);

        // Same endpoint and parameters as OrderDetailPresenter.takeOrder; only the receiving view
        // differs.
        MethodApi.takeOrder(params, new OnSuccessAndFaultSub(responseCallback, context));
    }

    public void returnOrder(String id) {
        ResponseCallback<EmptyModel> responseCallback = new ResponseCallback<EmptyModel>() {
            @Override
            public void onSuccess(EmptyModel empty) {
                view.onOrderReturned(empty);
            }

            @Override
            public void onFault(String errorMsg) {
                view.onReturnOrderError(errorMsg);
            }
        };

        Map<String, String> params = new HashMap<>();
        params.put("id", id);

        // Same request shape as takeOrder, sent to the returnOrder endpoint instead.
        MethodApi.returnOrder(params, new OnSuccessAndFaultSub(responseCallback, context));
    }

    public void cancelOrder(String id) {
        ResponseCallback<EmptyModel> responseCallback = new ResponseCallback<EmptyModel>() {
            @Override
            public void onSuccess(EmptyModel empty) {
                view.onOrderCancelled(empty);
            }

            @Override
            public void onFault(String errorMsg) {
                view.onCancelOrderError(errorMsg);
            }
        };

        Map<String, String> params = new HashMap<>();
        params.put("id", id);

        // Same request shape again, sent to cancelOrder; the result goes to onOrderCancelled or
        // onCancelOrderError.
        MethodApi.cancelOrder(params, new OnSuccessAndFaultSub(responseCallback, context));
    }

    public void unsubscribe() {
        // Does nothing before the first subscribe or after disposal, so it may be called more than
        // once.
        if (payEventSubscription != null && !payEventSubscription.isDisposed()) {
            payEventSubscription.dispose();
        }
    }

    public void deleteOrder(String id) {
        ResponseCallback<EmptyModel> responseCallback = new ResponseCallback<EmptyModel>() {
            @Override
            public void onSuccess(EmptyModel empty) {
                view.onOrderDeleted(empty);
            }

            @Override
            public void onFault(String errorMsg) {
                view.onDeleteOrderError(errorMsg);
            }
        };

        Map<String, String> params = new HashMap<>();
        params.put("id", id);

        // Deletion uses the delOrder endpoint with the same "id" parameter as the other actions.
        MethodApi.delOrder(params, new OnSuccessAndFaultSub(responseCallback, context));
    }

    public void sendWxPay(OrderPayBean orderInfo, IWXAPI api) {
        // A null bean shows a toast and returns, so no preference is written and no request is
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
        // Only this field changes name: wvpackage in the bean becomes packageValue in the request.
        request.packageValue = orderInfo.wvpackage;
        request.sign= orderInfo.sign;

        // Nothing is returned here; the outcome arrives later as a WxPayEvent and reaches the view
        // only while subscribed.
        api.sendReq(request);
    }

    public void saveOrder(String orderId, String orderCode, String name, String mobile) {
        ResponseCallback<String> responseCallback = new ResponseCallback<String>() {
            @Override
            public void onSuccess(String str) {
                view.onOrderSaved(str);
            }

            @Override
            public void onFault(String errMsg) {
                view.onSaveOrderError(errMsg);
            }
        };

        // Only the id and the three courier fields are set; orderCode goes into courierAddress,
        // and the bean's other fields keep their defaults before going to the saveOrder endpoint.
        OrderConfirmBean bean = new OrderConfirmBean();
        bean.setId(orderId);
        bean.setCourierAddress(orderCode);
        bean.setCourierName(name);
        bean.setCourierPhone(mobile);
        MethodApi.saveOrder(bean, new OnSuccessAndFaultSub(responseCallback, context));
    }

    /**
     * A true payByWeChat gets WeChat prepay data; a false one pays with points, using the same
     * endpoints as the detail screen.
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
                    OrderListPresenter.this.view.onPayOrderError(errorMsg);
                }
            };

            Map<String, String> params = new HashMap<>();
            params.put("id", orderId);
            // The WeChat branch uses payOrderForOrder, the same endpoint as OrderDetailPresenter;
            // prepay data goes to onPayOrderLoaded for sendWxPay.
            MethodApi.payOrderForOrder(params, new OnSuccessAndFaultSub(responseCallback, context));
        } else {

            ResponseCallback<EmptyModel> responseCallback = new ResponseCallback<EmptyModel>() {
                @Override
                public void onSuccess(EmptyModel emptyModel) {
                    view.onPointPaid(emptyModel);
                }

                @Override
                public void onFault(String errorMsg) {
                    OrderListPresenter.this.view.onPointPayError(errorMsg);
                }
            };

            Map<String, String> params = new HashMap<>();
            params.put("id", orderId);
            // Points payment goes to payOrderForOrderIdByPoint, and success carries only an
            // EmptyModel.
            MethodApi.payOrderForOrderIdByPoint(params, new OnSuccessAndFaultSub(responseCallback, context));
        }
    }

    public void subscribeWxPay() {
        // Overwrites the field without disposing any earlier subscription, so call unsubscribe
        // first when subscribing again.
        payEventSubscription = RxBus2.getInstance().toObservable(WxPayEvent.class, wxPayEvent -> onWxPayEvent(wxPayEvent));
    }

    /**
     * Every event calls exactly one of onPaySuccess or onPayFailed, chosen by isSuccess.
     */
    private void onWxPayEvent(WxPayEvent wxPayEvent) throws Exception {
        if (wxPayEvent.isSuccess()) {
            view.onPaySuccess();
        } else {
            view.onPayFailed();
        }
    }
}
