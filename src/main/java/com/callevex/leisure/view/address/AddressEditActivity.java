/*
 * Fills the form from the passed AddressBean when there is one and lets the region be chosen
 * through PickerCityHelp. On save it gathers all fields into a string map for
 * AddressEditPresenter, whose answer arrives at onAddressSaved or onSaveError. The region is held
 * in province, city and area, which only setRegion writes, so the shown text and the sent values
 * stay in step.
 */
package com.callevex.leisure.view.address;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.callevex.leisure.R;
import com.callevex.leisure.base.BaseActivity;
import com.callevex.leisure.bean.EmptyModel;
import com.callevex.leisure.bean.address.AddressBean;
import com.callevex.leisure.bean.event.AddressEditEvent;
import com.callevex.leisure.util.pickerView.PickerCityHelp;
import com.callevex.leisure.util.rxbus.RxBus2;

import lib.leisure.common.mvp.address.AddressEditPresenter;
import lib.leisure.common.mvp.address.AddressEditView;

import java.util.HashMap;
import java.util.Map;

/**
 * Adds an address, or edits the one passed as the "AddressBean" extra. A saved address posts an
 * AddressEditEvent, on which the address list reloads.
 */
public class AddressEditActivity extends BaseActivity implements View.OnClickListener, AddressEditView {
    public AddressBean addressBean;
    public EditText nameEdit, mobileEdit, addressEdit;
    public TextView regionText, saveButton;
    public CheckBox defaultCheck;
    /**
     * Null until a region is picked or loaded from the bean; a new address saved without picking
     * one sends nulls.
     */
    public String province, city, area;
    public PickerCityHelp cityPicker;
    public AddressEditPresenter presenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_address_edit;
    }

    @Override
    public void initData2() {
        addressBean = (AddressBean) intent.getSerializableExtra("AddressBean");
        showTitle(addressBean == null ? "新增地址" : "编辑地址");
        nameEdit = findView(R.id.et_name);
        mobileEdit = findView(R.id.et_phone);
        regionText = findView(R.id.tv_address);
        addressEdit = findView(R.id.et_address);
        defaultCheck = findView(R.id.default_address);
        saveButton = findView(R.id.btn_submit);
        regionText.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        if (addressBean != null) {
            nameEdit.setText(addressBean.getName());
            mobileEdit.setText(addressBean.getMobile());
            setRegion(addressBean.getProvince(), addressBean.getCity(), addressBean.getArea());
            addressEdit.setText(addressBean.getAddress());
            // The box is checked only for type "T"; any other value, null included, leaves it
            // unchecked.
            defaultCheck.setChecked("T".equals(addressBean.getType()));
        }
    }

    @Override
    public void initListeners() {
        presenter = new AddressEditPresenter(context, this);
        cityPicker = new PickerCityHelp(context);
        // initData runs once here, before any showPickerView call from onClick.
        cityPicker.initData();
    }

    private void setRegion(String province, String city, String area) {
        this.province = province;
        this.city = city;
        this.area = area;
        // The parts are joined without separators: province "A", city "B" and area "C" show as
        // "ABC".
        regionText.setText(province + city + area);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_address:
                // The picker reports its choice through setRegion, which updates both the fields
                // and the text.
                cityPicker.showPickerView(this::setRegion);
                break;
            case R.id.btn_submit:
                Map<String, String> params = new HashMap<>();
                // Null when adding; the bean's id when editing.
                params.put("id", addressBean == null ? null : addressBean.getId());
                // No field is checked here; empty inputs are sent as empty strings.
                params.put("name", nameEdit.getText().toString());
                params.put("mobile", mobileEdit.getText().toString());
                params.put("province", province);
                params.put("city", city);
                params.put("area", area);
                params.put("address", addressEdit.getText().toString());
                params.put("type", defaultCheck.isChecked() ? "T" : "F");
                presenter.saveAddress(params);
                break;
        }
    }

    @Override
    public void onAddressSaved(EmptyModel emptyModel) {
        showShortToast("保存成功");
        // Posted before finish. RxBus2 delivers on the main thread, so subscribers receive it
        // after this method returns.
        RxBus2.getInstance().post(new AddressEditEvent());
        finish();
    }

    @Override
    public void onSaveError(String msg) {
        showShortToast(msg);
    }
}
