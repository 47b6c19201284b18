/*
 * RecyclerView adapter for a news channel list in which each NewsItem is either an article or an
 * ad. An item with a view is an ad: that view is moved into the row's ad container and the article
 * part is hidden. Otherwise the article fields are filled, the thumbnail is loaded with Glide, and
 * taps are reported by position to the listener. One layout serves both kinds, so each bind resets
 * the parts the other kind uses.
 */
package com.kc.openset.information;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.kc.openset.R;

import app.ads.loader.ProgressListener;
import app.model.NewsItem;

import java.util.List;

/**
 * The rows of a news channel: a news item (title, author and date, first thumbnail), or an ad whose view the
 * item carries. A tap on a news row reports its position.
 */
public class InformationAdapter extends RecyclerView.Adapter<InformationAdapter.ViewHolder> {

    public Context context;
    public List<NewsItem> items;
    public ProgressListener listener;

    public class ViewHolder extends RecyclerView.ViewHolder {

        public RelativeLayout contentLayout;
        public TextView titleView;
        public TextView nameText;
        public ImageView imageView;
        /**
         * Holds an ad view; emptied on every bind.
         */
        public FrameLayout adContainer;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            contentLayout = itemView.findViewById(R.id.rl_content);
            titleView = itemView.findViewById(R.id.tv_title);
            nameText = itemView.findViewById(R.id.tv_name);
            imageView = itemView.findViewById(R.id.iv_img);
            adContainer = itemView.findViewById(R.id.fl_ad);
        }
    }

    public InformationAdapter(Context context, List<NewsItem> items, ProgressListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.oset_item_information, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        NewsItem item = items.get(position);
        // A recycled row may still hold an earlier ad view, which would otherwise show under an
        // article or beside a new ad.
        holder.adContainer.removeAllViews();
        if (item.getView() == null) {
            // Visibility is set in both branches, since a row last used for the other kind keeps
            // its old state.
            holder.contentLayout.setVisibility(View.VISIBLE);
            holder.adContainer.setVisibility(View.GONE);
            holder.titleView.setText(item.getTitle());
            // Author and date are joined by two spaces; a null field shows as the text null.
            holder.nameText.setText(item.getAuthor() + "  " + item.getDate());
            Glide.with(context).load(item.getThumbnail1()).into(holder.imageView);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Read at click time, because the bound position can go stale.
                    listener.onItemClick(holder.getAdapterPosition());
                }
            });
        } else {
            holder.contentLayout.setVisibility(View.GONE);
            holder.adContainer.setVisibility(View.VISIBLE);
            // Ad rows drop the news tap, which a recycled row could still carry.
            holder.itemView.setOnClickListener(null);
            // an ad view has one parent: it leaves the row that showed it before
            if (item.getView().getParent() != null) {
                ((ViewGroup) item.getView().getParent()).removeView(item.getView());
            }
            holder.adContainer.addView(item.getView());
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
