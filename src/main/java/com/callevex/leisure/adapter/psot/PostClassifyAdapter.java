/*
 * Lists forum categories as text items. The item whose bean reports isClick gets a second colour,
 * and all others get a default colour. Taps are forwarded by position to an
 * OnClassifyClickListener. Nothing here changes which item is marked, so the caller updates the
 * beans and calls setClassifies to redraw.
 */
package com.callevex.leisure.adapter.psot;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.od.R;
import com.callevex.leisure.bean.post.PostClassifyBean;

import java.util.List;

public class PostClassifyAdapter extends RecyclerView.Adapter<PostClassifyAdapter.ViewHolder> {
    public List<PostClassifyBean> classifies;
    public Context context;
    public OnClassifyClickListener listener;

    public PostClassifyAdapter(Context context, List<PostClassifyBean> classifies) {
        this.context = context;
        this.classifies = classifies;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        if (viewHolder == null) {
            return;
        }
        PostClassifyBean bean = classifies.get(position);
        if (bean == null) {
            return;
        }
        viewHolder.forumNameView.setText(bean.getForumName());
        // The default colour is set first on every bind, so a recycled view that showed a marked
        // item returns to normal; the isClick branch then overrides it.
        viewHolder.forumNameView.setTextColor(ContextCompat.getColor(context, 2131034178));
        if (bean.isClick()) {
            viewHolder.forumNameView.setTextColor(ContextCompat.getColor(context, 2131034187));
        }
        // Only rows bound after setListener get a click handler, because setting the listener does
        // not rebind.
        if (listener != null) {
            viewHolder.itemView.setOnClickListener(v -> onItemClick(position, v));
        }
    }

    @Override
    public int getItemCount() {
        return classifies.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(2131427462, parent, false);
        return new ViewHolder(view);
    }



    public List<PostClassifyBean> getClassifies() {
        return classifies;
    }

    /**
     * Replaces the list reference and redraws all items, which is how a changed marking becomes
     * visible.
     */
    public void setClassifies(List<PostClassifyBean> classifies) {
        this.classifies = classifies;
        notifyDataSetChanged();
    }

    public void setListener(OnClassifyClickListener listener) {
        this.listener = listener;
    }

    public interface OnClassifyClickListener {
        void onItemClick(int position);
    }

    private void onItemClick(int position, View view) {
        listener.onItemClick(position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView forumNameView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            forumNameView = itemView.findViewById(R.id.tv_name);
        }
    }
}
