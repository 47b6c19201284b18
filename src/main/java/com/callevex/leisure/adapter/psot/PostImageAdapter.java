/*
 * Shows post images, one ImageView per PostImgsBean, with each URL loaded through GlideUtil, and
 * reports taps by image index. PostAdapter and PostMyAdapter each create one of these per
 * ViewHolder and add the post position themselves, because this adapter only knows the image
 * index.
 */
package com.callevex.leisure.adapter.psot;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.iBookStar.R;
import com.callevex.leisure.bean.post.PostImgsBean;
import com.callevex.leisure.util.glide.GlideUtil;

import java.util.List;

public class PostImageAdapter extends RecyclerView.Adapter<PostImageAdapter.ViewHolder> {
    public List<PostImgsBean> images;
    public Context context;
    public OnImageClickListener listener;

    public PostImageAdapter(Context context, List<PostImgsBean> images) {
        this.context = context;
        this.images = images;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        if (viewHolder == null) {
            return;
        }
        PostImgsBean bean = images.get(position);
        if (bean == null) {
            return;
        }
        // The image is loaded on each bind, so a recycled view is pointed at the current image's
        // URL.
        GlideUtil.loadImage(context, bean.getFileUrlStr(), viewHolder.image);
        // The listener is read at bind time, so it must be set before the rows are bound or
        // rebound for taps to work.
        if (listener != null) {
            viewHolder.image.setOnClickListener(v -> onItemClick(position, v));
        }
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int type) {
        View view = LayoutInflater.from(context).inflate(2131427465, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Keeps the given list reference itself. The parent adapters pass the bean's image list, so
     * the grid and the bean share one list.
     */
    public void setImages(List<PostImgsBean> images) {
        this.images = images;
        notifyDataSetChanged();
    }

    public void setListener(OnImageClickListener listener) {
        this.listener = listener;
    }

    public interface OnImageClickListener {
        void onItemClick(int index);
    }

    private void onItemClick(int index, View view) {
        listener.onItemClick(index);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.iv_img);
        }
    }
}
