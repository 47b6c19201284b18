/*
 * Shows one goods item. initData2 reads the id from the intent and binds the views, initListeners
 * asks GoodsDetailPresenter to load that id, and showGoodsDetail fills the banner, text fields and
 * HTML description from the result. The loaded bean is kept and passed, with a quantity of 1, to
 * CreateOrderActivity when the buy button is tapped.
 */
package com.callevex.leisure.view.goods;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.od.R;
import com.callevex.leisure.base.BaseActivity;
import com.callevex.leisure.bean.goods.GoodsDetailBean;
import com.callevex.leisure.util.glide.GlideUtil;
import com.callevex.leisure.util.webview.LWebView;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;

import app.goods.GoodsDetailView;
import app.goods.GoodsDetailPresenter;

import java.util.List;

/**
 * @annotation:
 * 商品详情.
 */
public class GoodsDetailActivity extends BaseActivity implements View.OnClickListener, GoodsDetailView {

    public Banner banner;
    public TextView titleText;
    public TextView salesText;
    public TextView unitPriceText;
    public TextView unitPointText;
    public TextView buyButton;
    public TextView freightText;
    public LWebView detailWebView;
    public TextView inventoryText;

    public GoodsDetailPresenter presenter;
    public String goodsId;
    /**
     * Set by showGoodsDetail. This is the bean the buy button passes on as the "goods" extra.
     */
    public GoodsDetailBean goods;

    @Override
    public void initData2() {
        goodsId = intent.getStringExtra("id");
        showTitle("商品详情");
        banner = findView(R.id.banner);
        unitPriceText = findView(R.id.tv_unit_price);
        unitPointText = findView(R.id.tv_unit_point);
        titleText = findView(R.id.tv_title);
        freightText = findView(R.id.tv_freight);
        salesText = findView(R.id.tv_sales);
        inventoryText = findView(R.id.tv_inventory);
        detailWebView = findView(R.id.web_view);
        buyButton = findView(R.id.tv_commit);
        buyButton.setOnClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_goods_detail;
    }

    @Override
    public void initListeners() {
        // The presenter is created here, after initData2 has read goodsId, so the request carries
        // that id.
        presenter = new GoodsDetailPresenter(context, this);
        presenter.loadGoodsDetail(goodsId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Loading a blank page stops the current content before the view is destroyed.
        // clearCache(false) clears only the in-memory cache and keeps disk files.
        detailWebView.loadUrl("about:blank");
        detailWebView.clearCache(false);
        detailWebView.destroy();
    }

    @Override
    public void showGoodsDetail(GoodsDetailBean detail) {
        goods = detail;

        showBanner(detail.getLstGoodsImg());
        titleText.setText(detail.getGoodsName());
        unitPriceText.setText(detail.getUnitPriceStr());
        unitPointText.setText(detail.getUnitPointStr());
        freightText.setText(detail.getFreightPriceStr());
        salesText.setText(detail.getSalesQtyStr());
        inventoryText.setText(detail.getInventoryStr());
        showDetailHtml(detail.getGoodsDetail());
    }

    @Override
    public void showGoodsDetailError(String message) {
        showShortToast(message);
    }

    /**
     * Each banner page loads its URL through GlideUtil. The lifecycle observer ties the banner to
     * this activity's lifecycle, and the circle indicator shows the current page.
     */
    public void showBanner(List<String> imageUrls) {
        banner.setAdapter(new BannerImageAdapter<String>(imageUrls) {
            @Override
            public void onBindView(BannerImageHolder holder, String data, int position, int size) {
                GlideUtil.loadImage(context, data, holder.imageView);
            }
        }).addBannerLifecycleObserver(this)
                .setIndicator(new CircleIndicator(context));
    }

    public void showDetailHtml(String html) {
        // The HTML is loaded as a UTF-8 string with a null base URL, so relative links inside it
        // have no base to resolve against.
        detailWebView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_commit:
                // Reassigns the inherited intent field rather than using a local variable, then
                // launches the order screen with one unit of the loaded goods.
                intent = new Intent(context, CreateOrderActivity.class);
                intent.putExtra("num", 1);
                intent.putExtra("goods", goods);
                startActivity(intent);
                break;
        }
    }
}
