/*
 * Shows the goods lines of one order from OrderChildListBean items, each row with image, name,
 * unit price, unit points, quantity and a spec line that appears only when the spec is non-empty.
 * setItems swaps in a new list and redraws every row. Tapping a row reports its adapter position
 * to the OnItemClickListener, which must be registered through setListener before rows are bound
 * for them to respond.
 */
package com.callevex.leisure.adapter.order;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.iBookStar.R;
import com.callevex.leisure.bean.order.OrderChildListBean;
import com.callevex.leisure.util.glide.GlideUtil;

import java.util.List;

public class OrderDetailAdapter extends RecyclerView.Adapter<OrderDetailAdapter.ViewHolder> {

    public Context                    context;
    public List<OrderChildListBean>   items;
    public OnItemClickListener        listener;

    public OrderDetailAdapter(Context context, List<OrderChildListBean> items) {
        this.context = context;
        this.items = items;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false so RecyclerView attaches the row itself.
        View view = LayoutInflater.from(context).inflate(2131427456, parent,
                false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if (holder == null) {
            return;
        }
        // The index comes straight from RecyclerView, so the list must not shrink without a notify
        // call.
        OrderChildListBean orderChildListBean = items.get(position);
        if (orderChildListBean == null) {
            // A null item returns early and leaves the reused holder as it was.
            return;
        }
        GlideUtil.loadImage(context, orderChildListBean.getGoodsImg(), holder.image);
        holder.name.setText(orderChildListBean.getGoodsName());
        holder.price.setText(orderChildListBean.getUnitPriceStr());
        holder.points.setText(orderChildListBean.getUnitPointStr());
        holder.quantity.setText(orderChildListBean.getQtyStr());
        // Hidden first and shown only for a non-empty spec, because a reused holder may still have
        // it visible from an earlier row; TextUtils.isEmpty treats null and empty alike.
        holder.spec.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(orderChildListBean.getSpec())) {
            holder.spec.setVisibility(View.VISIBLE);
        }
        // The text is set even when the view is hidden, so the view never keeps a previous row's
        // spec.
        holder.spec.setText(orderChildListBean.getSpec());
        if (listener != null) {
            // The position captured here at bind time is what the listener receives.
            holder.itemView.setOnClickListener(v -> onItemClicked(position, v));
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setItems(List<OrderChildListBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView image;
        public TextView  name;
        public TextView  price;
        public TextView  points;
        public TextView  quantity;
        public TextView  spec;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.iv_img);
            name = itemView.findViewById(com.od.R.id.tv_name);
            price = itemView.findViewById(R.id.tv_price);
            points = itemView.findViewById(R.id.tv_points);
            quantity = itemView.findViewById(R.id.tv_quantity);
            spec = itemView.findViewById(R.id.tv_spec);
        }
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Only the position reaches the listener; the tapped view is not passed on.
     */
    private void onItemClicked(int pos, View v) {
        listener.onItemClick(pos);
    }

    public interface OnItemClickListener {

        void onItemClick(int pos);
    }
}
