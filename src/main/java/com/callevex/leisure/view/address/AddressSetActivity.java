/*
 * Shows the signed-in user's saved addresses, with the default address in a header block and the
 * rest in a RecyclerView. initListeners asks AddressPresenter to load them by user id. The
 * presenter answers through onAddressesLoaded, which passes the list to showAddresses to split it.
 * The list is loaded again after any AddressEditEvent on RxBus2 and after a successful delete. The
 * "isSel" extra switches taps from opening AddressEditActivity to posting an AddressSelEvent and
 * closing. The RxBus2 subscription is held until onDestroy disposes it.
 */
package com.callevex.leisure.view.address;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.od.R;
import com.callevex.leisure.adapter.address.AddressAdapter;
import com.callevex.leisure.base.BaseActivity;
import com.callevex.leisure.bean.EmptyModel;
import com.callevex.leisure.bean.MySelfInfo;
import com.callevex.leisure.bean.address.AddressBean;
import com.callevex.leisure.bean.event.AddressEditEvent;
import com.callevex.leisure.bean.event.AddressSelEvent;
import com.callevex.leisure.util.rxbus.RxBus2;
import com.callevex.leisure.util.textdrawable.TextdrawableUtils;

import app.dialog2.DialogHelper;
import lib.leisure.common.mvp.address.AddressView;
import lib.leisure.common.mvp.address.AddressPresenter;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class AddressSetActivity extends BaseActivity implements View.OnClickListener, AddressView {
    public Disposable subscription;
    public TextdrawableUtils textDrawable;
    public AddressBean defaultAddress;
    public List<AddressBean> addressBeans;
    public RecyclerView addressList;
    public AddressPresenter presenter;
    public AddressAdapter addressAdapter;
    public ConstraintLayout infoLayout;
    public TextView nameHeadText,nameText,mobileText,addressText,addButton,actionButton;
    public boolean selectMode; //选择模式

    /**
     * Loads right away and then reloads on every AddressEditEvent, ignoring the event's contents;
     * the Disposable stored in subscription is released in onDestroy.
     */
    @Override
    public void initListeners() {
        textDrawable=new TextdrawableUtils(context,"默认");
        presenter=new AddressPresenter(context,this);
        presenter.loadAddresses(MySelfInfo.getInstance().getUserId());
        subscription =
                RxBus2.getInstance().toObservable(AddressEditEvent.class, addressEditEvent -> refreshAddresses(addressEditEvent));


    }

    private void refreshAddresses(AddressEditEvent addressEditEvent) throws Exception {
        presenter.loadAddresses(MySelfInfo.getInstance().getUserId());

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_address_set;
    }

    @Override
    public void initData2() {
        // The mode is read once here, and later code reassigns intent, so it has to come from this
        // first read.
        selectMode = intent.getBooleanExtra("isSel",false);

        showTitle("收货地址");
        nameHeadText=findView(R.id.nameHead);
        nameText=findView(R.id.tv_name);
        mobileText=findView(R.id.tv_mobile);
        addressText=findView(R.id.tv_address);
        actionButton=findView(R.id.btDefaultEdit);
        addButton=findView(R.id.btAdd);
        infoLayout=findView(R.id.layout_default_info);
        infoLayout.setVisibility(View.GONE);
        addButton.setOnClickListener(this);
        actionButton.setOnClickListener(this);
        initRecyclerView();
        // The same button serves both modes: normally it edits the default address, and in select
        // mode it picks it.
        actionButton.setText("编辑");
        if (selectMode){
            actionButton.setText("选择");
        }


    }
    // 类型为"T"的是默认地址，其余为普通地址
    public List<AddressBean> filterNormalAddresses(List<AddressBean> list){
        // Keeps the input order and drops every "T" entry; each bean's type must be non-null, or
        // equals throws.
        List<AddressBean> addressBeans=new ArrayList<>();
        for (int i=0;i<list.size();i++){
            if (!list.get(i).getType().equals("T")){
                addressBeans.add(list.get(i));
            }
        }
        return addressBeans;
    }
    public AddressBean findDefaultAddress(List<AddressBean> list){
        // Returns the first "T" entry or null; for [A(T), B, C(T)] the header shows A,
        // filterNormalAddresses keeps only B, and C is shown in neither place.
        for (int i=0;i<list.size();i++){
            if (list.get(i).getType().equals("T")){
                return list.get(i);
            }
        }
        return null;
    }
    public void initRecyclerView(){
        addressList=findView(R.id.addressList);
        LinearLayoutManager layoutmanager = new LinearLayoutManager(activity, RecyclerView.VERTICAL,false);
        addressList.setLayoutManager(layoutmanager);
        // The adapter starts empty, so no item callbacks can arrive before showAddresses has set
        // addressBeans.
        addressAdapter=new AddressAdapter(context,new ArrayList<>(),selectMode);
        addressAdapter.setListener(new AddressAdapter.AddressActionListener() {
            @Override
            public void onItemClick(int position) {
                if (selectMode){
                    // Adapter positions index addressBeans directly, which holds because the
                    // adapter was given that same filtered list.
                    RxBus2.getInstance().post(new AddressSelEvent(addressBeans.get(position).getId(),
                            addressBeans.get(position).getAddressAll(),
                            addressBeans.get(position).getName(),
                            addressBeans.get(position).getMobile()));
                    // Finishing after the post hands control back to the previous screen; the
                    // choice travels only through the AddressSelEvent.
                    AddressSetActivity.this.finish();
                }else {
                    intent = new Intent(context,AddressEditActivity.class);
                    intent.putExtra("AddressBean", addressBeans.get(position));
                    startActivity(intent);
                }
            }

            @Override
            public void onItemLongClick(int position) {
                //删除
                DialogHelper.getInstance().showAlert(context, "确认删除", (dialog) -> {
                    // Deletion starts only once the user confirms; the list refreshes later in
                    // onDeleteSuccess, not here.
                    deleteAddress(position, dialog);
                }).show();
            }

            private void deleteAddress(int position, DialogInterface dialog) {
                presenter.removeAddress(MySelfInfo.getInstance().getUserId(),addressBeans.get(position).getId());
            }
        });
        addressList.setAdapter(addressAdapter);
    }

    //显示地址列表
    public void showAddresses(List<AddressBean> list){


        // Default and normal entries are split from the same list each time, so a reload fully
        // replaces both the header and the adapter contents.
        defaultAddress=findDefaultAddress(list);


        addressBeans=filterNormalAddresses(list);


        if (defaultAddress!=null){
            nameHeadText.setText(defaultAddress.getNameHead());

            nameText.setText(defaultAddress.getName());
            mobileText.setText(defaultAddress.getMobile());
            addressText.setText(defaultAddress.getAddressAll());
            textDrawable.setTextStyle(defaultAddress.getAddressAll(),addressText);
            infoLayout.setVisibility(View.VISIBLE);


        }else {
            // With no "T" entry the header stays hidden, including after an empty or null load.
            infoLayout.setVisibility(View.GONE);
        }

        addressAdapter.setAddressList(addressBeans);

    }


    @Override
    public void onLoadError(String msg) {
        showLongToast(msg);
    }

    @Override
    public void onAddressesLoaded(List<AddressBean> addressBeans) {
        // A null result is treated as an empty list, so showAddresses hides the header and clears
        // the adapter instead of failing.
        if (addressBeans == null){
            addressBeans = new ArrayList<>();
        }
        showAddresses(addressBeans);
    }

    @Override
    public void onDeleteSuccess(EmptyModel emptyModel) {
        showLongToast("删除成功");
        // Reloads from the presenter instead of removing the row locally, so positions always
        // match the fresh addressBeans.
        presenter.loadAddresses(MySelfInfo.getInstance().getUserId());
    }

    @Override
    public void onDeleteError(String msg) {
        showLongToast(msg);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btAdd:
                    startActivity(new Intent(context,AddressEditActivity.class));

                break;
            case R.id.btDefaultEdit:
                if (selectMode){
                    // Uses the defaultAddress from the latest load, which is null before the first
                    // load and whenever no "T" entry came back.
                    RxBus2.getInstance().post(new AddressSelEvent(defaultAddress.getId(),
                            defaultAddress.getAddressAll(),
                            defaultAddress.getName(),
                            defaultAddress.getMobile()));
                    AddressSetActivity.this.finish();

                }else {
                    //编辑默认地址
                    intent=new Intent(context,AddressEditActivity.class);
                    intent.putExtra("AddressBean",defaultAddress);
                    startActivity(intent);
                }



                break;
        }

    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing stops refreshAddresses from calling into the presenter after this screen is
        // gone.
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
        }
    }


}
