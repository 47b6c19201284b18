/*
 * RecyclerView adapter that shows one row per ChairListBean, putting each bean's getUseTime() text
 * into the row's tv_time view. The list is held by reference: setItems swaps it, addItems appends
 * to it, and both redraw every row through notifyDataSetChanged.
 */
package com.callevex.leisure.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.od.R;
import com.callevex.leisure.bean.user.ChairListBean;

import java.util.List;

public class ChairAdapter extends RecyclerView.Adapter<ChairAdapter.ViewHolder> {
    public Context context;
    /**
     * Assigned directly from the caller, not copied, so addItems changes the caller's own list; it
     * must be non-null because getItemCount calls size() on it.
     */
    public List<ChairListBean> chairList;// 数据集

    public ChairAdapter(Context context, List<ChairListBean> data) {
        this.context = context;
        this.chairList = data;
    }

    /**
     * Appends in place and redraws every row, even when items is empty.
     */
    public void addItems(List<ChairListBean> items) {
        chairList.addAll(items);
        notifyDataSetChanged();
    }

    public List<ChairListBean> getItems() {
        return chairList;
    }

    public void setItems(List<ChairListBean> items) {
        this.chairList = items;
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView timeText;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            timeText = itemView.findViewById(R.id.tv_time);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context)
                .inflate(2131427446, parent, false);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull ChairAdapter.ViewHolder holder, int position) {
        if (holder == null)
            return;
        //获取数据
        final ChairListBean bean = chairList.get(position);
        // A null entry still counts in getItemCount, but its row is not rebound, so a recycled
        // holder keeps the text it already shows.
        if (bean == null)
            return;
        holder.timeText.setText(bean.getUseTime());
    }

    @Override
    public int getItemCount() {
        return chairList.size();
    }
}
