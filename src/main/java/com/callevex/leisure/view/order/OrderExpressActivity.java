/*
 * Shows the tracking history of one shipment, identified by the "com" and "nu" extras and titled
 * with "comName" when that is present. initData2 reads the extras and builds the list, and
 * initListeners creates ExpressPresenter and starts the query. Results come back through
 * showExpressList or showExpressError.
 */
package com.callevex.leisure.view.order;

import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.order.ExpressPresenter;
import app.order.ExpressView;

import com.od.R;
import com.callevex.leisure.adapter.order.OrderExpressAdapter;
import com.callevex.leisure.base.BaseActivity;
import com.callevex.leisure.bean.order.OrderExpressBean;

import java.util.ArrayList;
import java.util.List;

public class OrderExpressActivity extends BaseActivity implements ExpressView {
    public ExpressPresenter presenter;
    public String expressCom, expressNumber, expressCompanyName;
    public OrderExpressAdapter adapter;

    public RecyclerView expressList;

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_express;
    }

    @Override
    public void initData2() {
        expressCom = intent.getStringExtra("com");
        expressNumber = intent.getStringExtra("nu");
        expressCompanyName = intent.getStringExtra("comName");
        showTitle("物流信息");
        // The title stays 物流信息 when the company name is null or empty.
        if (!TextUtils.isEmpty(expressCompanyName))
            showTitle(expressCompanyName);
        initRecyclerView();
    }

    @Override
    public void showExpressError(String msg) {
        showShortToast(msg);
    }

    @Override
    public void showExpressList(List<OrderExpressBean> orderExpressBeanList) {
        // A null result is replaced by an empty list, so the adapter always receives a non-null
        // list.
        if (orderExpressBeanList == null)
            orderExpressBeanList = new ArrayList<>();

        adapter.addExpress(orderExpressBeanList);
    }

    public final void initRecyclerView() {
        expressList = findView(R.id.rv_order_detail);
        expressList.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
        adapter = new OrderExpressAdapter(activity, new ArrayList<>());
        expressList.setAdapter(adapter);
    }

    @Override
    public void initListeners() {
        presenter = new ExpressPresenter(context, this);
        // The query uses the extras exactly as read, which may be null. showExpressList needs the
        // adapter that initRecyclerView created.
        presenter.queryExpress(expressCom, expressNumber);
    }

}
