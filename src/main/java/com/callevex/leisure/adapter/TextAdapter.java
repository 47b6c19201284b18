/*
 * RecyclerView adapter that shows each SelListBean's name in one text view per row and reports
 * taps by position to an OnItemClickListener. There is no constructor, so the caller assigns the
 * public fields before the RecyclerView asks for views. context is used for inflation, items must
 * be non-null for getItemCount, and listener must be set before a row is bound for that row to get
 * a click handler.
 */
package com.callevex.leisure.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.callevex.leisure.bean.other.SelListBean;

import java.util.List;

public class TextAdapter extends RecyclerView.Adapter<TextAdapter.ViewHolder> {
    public Context context;
    public List<SelListBean> items;// 数据集
    public OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemSelected(int position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView textView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            textView = itemView.findViewById(2131232020);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context)
                .inflate(2131427473, parent, false);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if (holder == null)
            return;

        //获取数据
        final SelListBean bean = items.get(position);
        // A null entry is skipped, so the recycled row keeps its previous text.
        if (bean == null)
            return;

        holder.textView.setText(bean.getName());
        // The click handler is attached only while a listener is set, and onItemClick relies on
        // this because it calls listener without a null test. Rows bound before the listener is
        // assigned get no handler until they are rebound.
        if (listener != null) {
            holder.itemView.setOnClickListener((View view) -> {
                this.onItemClick(position, view);
            });
        }
    }

    private void onItemClick(int position, View view) {
        listener.onItemSelected(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
