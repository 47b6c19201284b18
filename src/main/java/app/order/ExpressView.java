/*
 * Receives the entries or the error text produced by ExpressPresenter.queryExpress.
 */
package app.order;

import com.callevex.leisure.bean.order.OrderExpressBean;

import java.util.List;

public interface ExpressView {
    void showExpressList(List<OrderExpressBean> list);
    void showExpressError(String errorMsg);
}
