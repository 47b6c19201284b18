/*
 * Binds a list of PostZanBean entries into RecyclerView rows, each showing an avatar loaded
 * through GlideUtil, a real name and a creation time. The adapter holds the caller's list by
 * reference. setBeans swaps that reference and redraws every row, while getItemCount and
 * onBindViewHolder read the list directly, so a change made to it from outside shows only after a
 * notify call.
 */
package com.callevex.leisure.adapter.psot;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.od.R;
import com.callevex.leisure.bean.post.PostZanBean;
import com.callevex.leisure.util.glide.GlideUtil;

import java.util.List;

public class PostZanAdapter extends RecyclerView.Adapter<PostZanAdapter.ViewHolder> {
    public List<PostZanBean> beans;
    public Context context;

    public PostZanAdapter(Context context, List<PostZanBean> beans) {
        this.context = context;
        this.beans = beans;
    }

    /**
     * Stores the given list itself rather than a copy, then notifyDataSetChanged rebinds every
     * visible row, since no per-item difference is worked out.
     */
    public void setBeans(List<PostZanBean> beans){
        this.beans = beans;
        notifyDataSetChanged();
    }

    public List<PostZanBean> getBeans(){
        return this.beans;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, final int position) {
        // The second parameter is the view type from getItemViewType, not an adapter position;
        // this adapter defines no types, so it is ignored. Passing parent with attachToRoot false
        // gives the row its layout params while leaving RecyclerView to attach it.
        View view = LayoutInflater.from(context).inflate(2131427467, parent, false);
        return new PostZanAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final PostZanAdapter.ViewHolder holder, int position) {
        // A null entry in the list is skipped, so that row's views keep whatever they already
        // held.
        if(holder == null) return;
        PostZanBean bean = beans.get(position);
        if(bean == null) return;
        // The avatar loads asynchronously through GlideUtil into the holder's ImageView, while the
        // two text fields are set at once.
        GlideUtil.loadImage(context, bean.getAvatar(), holder.avatarImage);
        holder.nameText.setText(bean.getRealName());
        holder.timeText.setText(bean.getCreateTime());
    }

    @Override
    public int getItemCount() {
        return beans.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        public ImageView avatarImage;
        public TextView nameText, timeText;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            avatarImage = itemView.findViewById(R.id.iv_img);
            nameText = itemView.findViewById(R.id.tv_name);
            timeText = itemView.findViewById(R.id.tv_time);
        }
    }
}
