/*
 * Lists forum categories as uniformly styled text items: every item gets the same text colour and
 * background, and none is shown as selected. Taps are forwarded by position to an
 * OnScreenClickListener.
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

public class PostScreenAdapter extends RecyclerView.Adapter<PostScreenAdapter.ViewHolder> {
    public List<PostClassifyBean> classifies;
    public Context context;
    public OnScreenClickListener listener;

    public PostScreenAdapter(Context context, List<PostClassifyBean> classifies) {
        this.context = context;
        this.classifies = classifies;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        if (viewHolder == null) {
            return;
        }
        PostClassifyBean classifyBean = classifies.get(i);
        if (classifyBean == null) {
            return;
        }
        viewHolder.nameView.setText(classifyBean.getForumName());
        // Colour and background are set on every bind, so a recycled view always returns to the
        // same style.
        viewHolder.nameView.setTextColor(ContextCompat.getColor(context, 2131034178));
        viewHolder.nameView.setBackgroundResource(2131165318);
        // Unlike the other adapters here, the handler is attached on every bind and the listener
        // is checked only at tap time, so setListener works even after rows are shown.
        viewHolder.nameView.setOnClickListener(v -> onItemClick(i, v));
    }

    @Override
    public int getItemCount() {
        return classifies.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int type) {
        View view = LayoutInflater.from(context).inflate(2131427466, parent, false);
        return new ViewHolder(view);
    }

    public void setListener(OnScreenClickListener listener) {
        this.listener = listener;
    }

    public interface OnScreenClickListener {
        void onItemClick(int position);
    }

    /**
     * Without a listener, a tap does nothing. The position passed on is the one captured at the
     * last bind of this view.
     */
    private void onItemClick(int position, View view) {
        if (listener != null) {
            listener.onItemClick(position);
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_name);
        }
    }
}
