/*
 * Binds a shared list of AdItem rows into one inflated layout. A row with no view is a content
 * video, whose video URI, texts and author image come from the item. A row with a view is an ad,
 * placed into the ad container. Both areas have their visibility set on every bind, because one
 * holder can serve either kind of row.
 */
package com.kc.openset.video;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.kc.openset.R;

import app.model.AdItem;

import com.bumptech.glide.Glide;

import java.util.List;

public class ShortVideoAdapter extends RecyclerView.Adapter<ShortVideoAdapter.ViewHolder> {

    /**
     * Held by reference, so rows the owner appends appear once it notifies the adapter.
     */
    public List<AdItem> items;

    public class ViewHolder extends RecyclerView.ViewHolder {

        public VideoView videoView;
        public ImageView authorImage;
        public TextView nameText;
        public TextView descText;
        public RelativeLayout contentLayout;
        public FrameLayout adContainer;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            videoView = itemView.findViewById(R.id.vv_video);
            authorImage = itemView.findViewById(R.id.siv_auther);
            nameText = itemView.findViewById(R.id.tv_name);
            descText = itemView.findViewById(R.id.tv_desc);
            contentLayout = itemView.findViewById(R.id.rl_content);
            adContainer = itemView.findViewById(R.id.fl_ad);
        }
    }

    public ShortVideoAdapter(List<AdItem> items) {
        this.items = items;
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        if (items.get(position).getView() == null) {
            holder.contentLayout.setVisibility(View.VISIBLE);
            holder.adContainer.setVisibility(View.GONE);
            holder.videoView.setVideoURI(Uri.parse(items.get(position).getSubtitle()));
            holder.nameText.setText(items.get(position).getImageUrl());
            holder.descText.setText(items.get(position).getLinkUrl());
            Glide.with(holder.itemView.getContext()).load(items.get(position).getTitle()).into(holder.authorImage);
        } else {
            holder.contentLayout.setVisibility(View.GONE);
            holder.adContainer.setVisibility(View.VISIBLE);
            // Stops any video left from this holder's earlier use as a content row.
            holder.videoView.stopPlayback();
            // An ad view can only have one parent, so detach it from a recycled holder first
            if (items.get(position).getView().getParent() != null) {
                ((ViewGroup) items.get(position).getView().getParent()).removeView(items.get(position).getView());
            }
            holder.adContainer.addView(items.get(position).getView());
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.oset_item_shortvideo, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the default type, so every row shares one view type and one layout.
        return super.getItemViewType(position);
    }

}
