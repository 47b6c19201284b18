/*
 * Renders VipListBean records into item_vip_list rows of title, pay time and price text. The held
 * list is the one passed in. setVips swaps it and addVips appends to it, each followed by a full
 * redraw, which fits a first-page load followed by paged appends. getVips returns that same list
 * object.
 */
package com.callevex.leisure.adapter.user;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.callevex.leisure.R;
import com.callevex.leisure.bean.user.VipListBean;

import java.util.List;

/**
 * The user's VIP purchases: title, pay time and price per row.
 */
public class VipListAdapter extends RecyclerView.Adapter<VipListAdapter.ViewHolder> {
    public List<VipListBean> vips;
    public Context context;

    public VipListAdapter(Context context, List<VipListBean> vips) {
        this.context = context;
        this.vips = vips;
    }

    public void setVips(List<VipListBean> vips) {
        this.vips = vips;
        notifyDataSetChanged();
    }

    public void addVips(List<VipListBean> vips) {
        // Writes into the current list, so the list given to the constructor or to setVips must
        // support addAll.
        this.vips.addAll(vips);
        notifyDataSetChanged();
    }

    public List<VipListBean> getVips() {
        return vips;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_vip_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        VipListBean vip = vips.get(position);
        holder.titleText.setText(vip.getTitle());
        holder.timeText.setText(vip.getPayTime());
        // The price goes into the view with the id tv_value.
        holder.priceText.setText(vip.getPrice());
    }

    @Override
    public int getItemCount() {
        return vips.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView titleText, timeText, priceText;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.tv_title);
            timeText = itemView.findViewById(R.id.tv_time);
            priceText = itemView.findViewById(R.id.tv_value);
        }
    }
}
