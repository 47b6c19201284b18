/*
 * Shows GoodsListBean items in a RecyclerView, one row per bean with a rounded image, name, price,
 * points and inventory text. The adapter holds the list by reference: the constructor and setGoods
 * store it, addGoods appends to it in place and getGoods returns that same object, and each change
 * redraws every row through notifyDataSetChanged. Row taps go to an optional OnItemClickListener
 * as the row position.
 */
package com.callevex.leisure.adapter.goods;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.iBookStar.R;
import com.callevex.leisure.bean.goods.GoodsListBean;
import com.callevex.leisure.util.glide.GlideUtil;

import java.util.List;

public class GoodsListAdapter extends RecyclerView.Adapter<GoodsListAdapter.ViewHolder> {

    /**
     * Read only while binding, so set it through setListener before rows are bound; rows bound
     * while it is null get no click handler until they are bound again.
     */
    public OnItemClickListener listener;
    public Context            context;
    public List<GoodsListBean> goods;

    public GoodsListAdapter(Context context, List<GoodsListBean> goods) {
        this.context = context;
        this.goods = goods;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View view = LayoutInflater.from(context).inflate(2131427449, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if (holder == null) {
            return;
        }
        GoodsListBean goodsListBean = goods.get(position);
        // A null entry returns before any view is set, so the holder keeps whatever it showed when
        // last bound.
        if (goodsListBean == null) {
            return;
        }
        GlideUtil.loadRoundImage(context, goodsListBean.getGoodsImg(), holder.image, 5);
        holder.title.setText(goodsListBean.getGoodsName());
        holder.price.setText(goodsListBean.getUnitPrice());
        holder.points.setText(goodsListBean.getUnitPoint());
        holder.inventory.setText(goodsListBean.getInventoryStr());
        if (listener != null) {
            // The lambda captures the position at bind time, and that value is what onItemClick
            // receives.
            holder.itemView.setOnClickListener(v -> onItemClicked(position, v));
        }
    }

    @Override
    public int getItemCount() {
        return goods.size();
    }

    public void setGoods(List<GoodsListBean> goods) {
        this.goods = goods;
        notifyDataSetChanged();
    }

    /**
     * Appends to the list already held, so the list given to the constructor or setGoods must be
     * modifiable and is changed in place.
     */
    public void addGoods(List<GoodsListBean> goods) {
        this.goods.addAll(goods);
        notifyDataSetChanged();
    }

    /**
     * Returns the held list itself, so edits to it appear only after the next notify call.
     */
    public List<GoodsListBean> getGoods() {
        return goods;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView image;
        public TextView  title;
        public TextView  price;
        public TextView  points;
        public TextView  inventory;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.iv_img);
            title = itemView.findViewById(com.od.R.id.tv_title);
            price = itemView.findViewById(R.id.tv_price);
            points = itemView.findViewById(R.id.tv_points);
            inventory = itemView.findViewById(R.id.tv_inventory);
        }
    }

    public interface OnItemClickListener {

        void onItemClick(int pos);
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    private void onItemClicked(int pos, View v) {
        listener.onItemClick(pos);
    }
}
