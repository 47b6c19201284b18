/*
 * RecyclerView adapter for up to maxCount images loaded by URL through GlideUtil, plus one
 * trailing slot that shows a fixed add image while the list is below the limit. getItemCount,
 * onBindViewHolder and onItemClick share the same test, size < maxCount and position == size, to
 * tell the add slot from an image slot. Clicks are reported to an optional OnImageClickListener
 * together with that flag.
 */
package com.callevex.leisure.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.iBookStar.R;
import com.callevex.leisure.util.glide.GlideUtil;
import com.callevex.leisure.util.log.LogUtil;

import java.util.List;

public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.ViewHolder> {

    public Context context;
    public List<String> imageUrls;
    /**
     * The constructor always overwrites the 6 with its maxCount argument.
     */
    public int maxCount = 6;
    public OnImageClickListener listener;

    public ImageAdapter(Context context, List<String> imageUrls, int maxCount) {
        this.context = context;
        this.imageUrls = imageUrls;
        this.maxCount = maxCount;
    }

    public interface OnImageClickListener {
        /**
         * isAdd is true for the trailing add slot and false for an existing image at that
         * position.
         */
        void onImageClick(int position, boolean isAdd);
    }

    public void setListener(OnImageClickListener listener) {
        this.listener = listener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.iv_img);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater
                .from(context)
                .inflate(2131427450, parent, false);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if (holder == null)
            return;

        LogUtil.e("getItemCount():" + getItemCount());
        LogUtil.e("position:" + position);
        // The extra last slot shows the "add" image while below the limit
        if (imageUrls.size() < maxCount && position == imageUrls.size()) {
            holder.imageView.setImageResource(2131492880);
        } else {
            // This branch runs only for positions below imageUrls.size(), because getItemCount
            // counts at most one slot past the list.
            final String url = imageUrls.get(position);
            // A null URL returns early, which skips both the image load and the click listener
            // below.
            if (url == null)
                return;
            GlideUtil.loadImage(context, url, holder.imageView);
        }
        // The lambda captures the position at bind time, and onItemClick checks it again against
        // the current list size.
        holder.imageView.setOnClickListener((View view) -> {
            this.onItemClick(position, view);
        });
    }

    private void onItemClick(int position, View view) {
        if (listener != null) {
            if (imageUrls.size() < maxCount && position == imageUrls.size()) {
                listener.onImageClick(position, true);
            } else {
                listener.onImageClick(position, false);
            }
        }
    }

    @Override
    public int getItemCount() {
        // Example with maxCount 6: three URLs give 4 items, where positions 0 to 2 load images and
        // position 3 is the add slot; six URLs give 6 items and no add slot.
        if (imageUrls.size() < maxCount) {
            return imageUrls.size() + 1;
        } else {
            return imageUrls.size();
        }
    }

    /**
     * Replaces the list reference and redraws every slot, which also adds or removes the add slot
     * when the size crosses maxCount.
     */
    public void setImageUrls(List<String> data) {
        this.imageUrls = data;
        notifyDataSetChanged(); //刷新数据,改变列表数据集的时候使用
    }
}
