/*
 * Drives the real-name verification screen from a server status, realNameStatus, whose handled
 * values are WAIT_PAY, WAIT_CERT and PASS. initListeners loads the current record, and
 * showAuthInfo fills the fields and restyles the submit button. Every tap is routed by status: in
 * WAIT_PAY taps start payment, in WAIT_CERT they pick a region, start face verification or submit,
 * and in PASS they do nothing. A successful payment or submission reloads the record, so the
 * button moves on to the next state. A CheckEvent on the bus overwrites the name and ID fields,
 * and onDestroy disposes both that subscription and the presenter's.
 */
package com.callevex.leisure.view.user.security;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.callevex.leisure.R;
import com.callevex.leisure.base.BaseActivity;
import com.callevex.leisure.bean.ConfigInfo;
import com.callevex.leisure.bean.EmptyModel;
import com.callevex.leisure.bean.MySelfInfo;
import com.callevex.leisure.bean.event.CheckEvent;
import com.callevex.leisure.bean.event.MyRefEvent;
import com.callevex.leisure.bean.order.OrderPayBean;
import com.callevex.leisure.bean.user.AuthenticationBean;
import com.callevex.leisure.util.LoginUtil;
import com.callevex.leisure.util.pickerView.PickerCityHelp;
import com.callevex.leisure.util.rxbus.RxBus2;
import com.callevex.leisure.view.user.check.FaceVerifyDemoActivity;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.dialog2.DialogHelper;
import app.user.RealNamePresenter;
import app.user.RealNameView;

import io.reactivex.disposables.Disposable;

//实名认证
public class AuthenticationActivity extends BaseActivity implements View.OnClickListener, RealNameView {
    public TextView nameText;
    public TextView certNoText;
    public TextView addressText;
    public TextView submitButton;
    public View regionLayout;
    public View faceVerifyLayout;
    public View faceVerifyLayoutAlt;
    /**
     * Region parts are kept apart from the displayed address text; these are the values
     * submitRealName sends.
     */
    public String province, city, area;
    public RealNamePresenter presenter;
    public IWXAPI wxApi;
    /**
     * Starts empty, so none of the status checks match and taps do nothing until showAuthInfo has
     * set the status.
     */
    public String realNameStatus = "";//实名认证当前状态
    public PickerCityHelp cityPicker;
    public Disposable eventSubscription;

    @Override
    public void initData2() {
        showTitle("实名认证");
        nameText = findView(R.id.name_text);
        certNoText = findView(R.id.cert_no_text);
        regionLayout = findView(R.id.lay_region);
        faceVerifyLayout = findView(R.id.lay_face_verify);
        faceVerifyLayoutAlt = findView(R.id.lay_face_verify_alt);
        addressText = findView(R.id.address_text);
        submitButton = findView(R.id.submitButton);

        faceVerifyLayout.setOnClickListener(this);
        faceVerifyLayoutAlt.setOnClickListener(this);
        regionLayout.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        initWxApi();
    }

    @Override
    public void initListeners() {
        presenter = new RealNamePresenter(context, this);
        presenter.subscribeWxPayEvent();
        loadAuthInfo();//加载当前用户实名认证信息
        cityPicker = new PickerCityHelp(context);
        cityPicker.initData();
        // Kept so that onDestroy can dispose it. Each CheckEvent replaces whatever is in the name
        // and ID fields.
        eventSubscription = RxBus2.getInstance().toObservable(CheckEvent.class, event -> fillCheckEvent(event));
    }

    private void fillCheckEvent(CheckEvent event) throws Exception {
        nameText.setText(event.getName());
        certNoText.setText(event.getNo());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_authentication;
    }

    @Override
    public void showAuthInfoError(String message) {
        showShortToast(message);
    }

    @Override
    public void showRealNameError(String message) {
        showShortToast(message);
    }

    public void loadAuthInfo() {
        presenter.loadRealNameInfo();
    }

    /**
     * wxApi is later handed to presenter.startWxPay in showOrderPay.
     */
    public final void initWxApi() {
        wxApi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
    }

    @Override
    public void showPayFailed() {
        showShortToast("支付失败");
    }

    /**
     * Reloads so that the new status from the server updates the button text and colour.
     */
    @Override
    public void showPaySuccess() {
        showShortToast("支付成功");
        loadAuthInfo();
    }

    @Override
    public void showOrderPay(OrderPayBean data) {
        presenter.startWxPay(data, wxApi);
    }

    @Override
    public void showOrderPayError(String message) {
        showShortToast(message);
    }

    /**
     * 支付实名认证费用
     */
    public void requestPayOrder() {
        presenter.payRealName();
    }

    /**
     * Any status other than the three handled here, including the initial empty string, leaves the
     * button as the layout defined it.
     */
    public final void updateSubmitButton() {
        if (realNameStatus.equals("WAIT_PAY")) {
            // The fee is appended as ConfigInfo returns it, with no formatting.
            submitButton.setText("去支付 ¥" + ConfigInfo.getInstance().getConfigRealNameCharge());
            submitButton.setBackgroundResource(R.drawable.button_bg_yellow);
        } else if (realNameStatus.equals("WAIT_CERT")) {
            submitButton.setText("提交");
            submitButton.setBackgroundResource(R.drawable.button_bg_blue);
        } else if (realNameStatus.equals("PASS")) {
            submitButton.setText("已完成");
            submitButton.setBackgroundResource(R.drawable.button_bg_gray);
        }
    }

    @Override
    public void showAuthInfo(AuthenticationBean authenticationBean) {
        realNameStatus = authenticationBean.getRealNameStatus();
        nameText.setText(authenticationBean.getRealName());
        certNoText.setText(authenticationBean.getCertNo());
        province = authenticationBean.getProvince();
        city = authenticationBean.getCity();
        area = authenticationBean.getArea();
        addressText.setText(authenticationBean.getAddress());
        // The cached flag is "1" only for PASS; every other status stores "0".
        MySelfInfo.getInstance().setIsRealName(realNameStatus.equals("PASS") ? "1" : "0");
        MySelfInfo.getInstance().setRealName(authenticationBean.getRealName());
        updateSubmitButton();
    }

    @Override
    public void showRealNameSuccess(EmptyModel data) {
        // Notifies any other screens listening on the bus, then reloads this screen's own record.
        RxBus2.getInstance().post(new MyRefEvent());
        showShortToast("保存成功");
        loadAuthInfo();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lay_region:
                // The region picker opens only in WAIT_CERT. In WAIT_PAY the dialog's confirm
                // action starts payment instead, and PASS does nothing.
                if (realNameStatus.equals("WAIT_PAY")) {
                    DialogHelper.getInstance().showAlert(context, "需要先完成支付", this::onRegionDialogPay).show();
                } else if (realNameStatus.equals("WAIT_CERT")) {
                    cityPicker.showPickerView((province, city, area) -> setRegion(province, city, area));
                }
                break;
            case R.id.lay_face_verify:
            case R.id.lay_face_verify_alt:
                if (realNameStatus.equals("WAIT_PAY")) {
                    DialogHelper.getInstance().showAlert(context, "需要先完成支付", this::onFaceDialogPay).show();
                } else if (realNameStatus.equals("WAIT_CERT")) {
                    DialogHelper.getInstance().showAlert(context, "进行人脸核身", this::startFaceVerify).show();
                }
                break;
            case R.id.submitButton:
                if (realNameStatus.equals("WAIT_PAY")) {
                    requestPayOrder();
                } else if (realNameStatus.equals("WAIT_CERT")) {
                    // Checks run in order (name, ID number, then region), and the first one that
                    // returns false stops the submission.
                    if (!LoginUtil.verifyName(nameText.getText().toString())) {
                        return;
                    }

                    if (!LoginUtil.verifyID(certNoText.getText().toString())) {
                        return;
                    }

                    // The address text stays empty until a region is chosen or loaded, so this
                    // check stands in for checking that a region was picked.
                    if (!LoginUtil.verifyEmpty(addressText.getText().toString(), "请选择地区")) {
                        return;
                    }
                    // Sends the current text plus the stored region parts, which come from
                    // showAuthInfo or from the picker in setRegion.
                    presenter.submitRealName(nameText.getText().toString(), certNoText.getText().toString(), province, city, area);
                }
                break;
        }
    }

    /**
     * The display joins the parts with no separator, for example province "A", city "B" and area
     * "C" shown as "ABC".
     */
    private void setRegion(String province, String city, String area) {
        addressText.setText(province + city + area);
        this.province = province;
        this.city = city;
        this.area = area;
    }

    private void onRegionDialogPay(DialogInterface dialog) {
        requestPayOrder();
    }

    private void startFaceVerify(DialogInterface dialog) {
        startActivity(new Intent(context, FaceVerifyDemoActivity.class));
    }

    private void onFaceDialogPay(DialogInterface dialog) {
        requestPayOrder();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Guarded so that a subscription that was never created, or has already been disposed, is
        // skipped.
        if (eventSubscription != null && !eventSubscription.isDisposed()) {
            eventSubscription.dispose();
        }
        presenter.releaseSubscription();
    }
}
