/*
 * Shows a list of address entries in a RecyclerView, one item_address row per entry, with a name
 * initial, name, phone number, full address and an action button. The button reads an edit label,
 * or a select label when the adapter was built in select mode. Button clicks and row long presses
 * are passed by position to an AddressActionListener. Those handlers are attached only while a row
 * is bound and a listener is present, so setListener must come before rows are shown.
 * setAddressList swaps the whole backing list and redraws every row.
 */
package com.callevex.leisure.adapter.address;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.od.R;
import com.callevex.leisure.bean.address.AddressBean;

import java.util.List;

public class AddressAdapter extends RecyclerView.Adapter<AddressAdapter.ViewHolder> {
    public Context context;
    public List<AddressBean> addressList;
    public AddressActionListener listener;
    /**
     * Fixed at construction; it decides which label the action button shows on every row.
     */
    public boolean selectMode;

    public AddressAdapter(Context context, List<AddressBean> addressList, boolean selectMode) {
        this.context = context;
        this.addressList = addressList;
        this.selectMode = selectMode;
    }

    @Override
    public void onBindViewHolder(@NonNull AddressAdapter.ViewHolder holder, int position) {
        if (holder == null) {
            return;
        }

        // The list must be non-null and hold getItemCount() entries; a null entry returns early,
        // so a recycled row keeps whatever it was last bound with.
        AddressBean addressInfo = addressList.get(position);
        if (addressInfo == null) {
            return;
        }

        holder.nameHeadView.setText(addressInfo.getNameHead());
        holder.nameView.setText(addressInfo.getName());
        holder.mobileView.setText(addressInfo.getMobile());
        holder.addressView.setText(addressInfo.getAddressAll());
        // Set on every bind so a recycled row never keeps a label from another mode; select mode
        // overrides it just below.
        holder.actionView.setText("编辑");

        if (selectMode) {
            holder.actionView.setText("选择");
        }

        if (listener != null) {
            // The position is captured when the row is bound, so the listener receives the adapter
            // position as it was at that moment.
            holder.actionView.setOnClickListener(v -> AddressAdapter.this.onItemClick(position, v));
            holder.itemView.setOnLongClickListener(view -> AddressAdapter.this.onItemLongClick(position, view));
        }
    }

    @NonNull
    @Override
    public AddressAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_address, parent, false);
        return new AddressAdapter.ViewHolder(v);
    }

    @Override
    public int getItemCount() {
        return addressList.size();
    }

    public void setAddressList(List<AddressBean> addressList) {
        this.addressList = addressList;
        // Rebinds every row without item animations, since no finer change is reported.
        notifyDataSetChanged();
    }

    private void onItemClick(int position, View view){
        listener.onItemClick(position);
    }

    private boolean onItemLongClick(int position, View view){
        listener.onItemLongClick(position);
        // Returning false leaves the long press unconsumed, so the view's normal long-click
        // handling still runs after the listener is told.
        return false;
    }

    public void setListener(AddressActionListener listener) {
        this.listener = listener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView addressView;
        public TextView nameHeadView;
        public TextView nameView;
        public TextView mobileView;
        public TextView actionView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            nameHeadView = itemView.findViewById(R.id.tv_name_head);
            nameView = itemView.findViewById(R.id.tv_name);
            addressView = itemView.findViewById(R.id.tv_address);
            actionView = itemView.findViewById(R.id.btn_action);
            ConstraintLayout llUserContainer = itemView.findViewById(R.id.ll_user_info_container);
            mobileView = itemView.findViewById(R.id.tv_mobile);
        }
    }

    public interface AddressActionListener {
        void onItemClick(int position);
        void onItemLongClick(int position);
    }
}
