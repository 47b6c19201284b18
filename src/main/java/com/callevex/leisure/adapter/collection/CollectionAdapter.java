/*
 * Shows a list of collection entries in a RecyclerView with item_collection rows, each with a type
 * icon, name, type text, account number and an action button. The button reads an edit label, or a
 * select label when the adapter was built in select mode. Button clicks and row long presses are
 * passed by position to a CollectionActionListener, attached only at bind time when one is set.
 * setCollectionList replaces the whole list and redraws every row.
 */
package com.callevex.leisure.adapter.collection;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.od.R;
import com.callevex.leisure.bean.my.CollectionBean;

import java.util.List;

public class CollectionAdapter extends RecyclerView.Adapter<CollectionAdapter.ViewHolder> {
    public Context context;
    public List<CollectionBean> collectionList;
    public CollectionActionListener listener;
    /**
     * Fixed at construction; it decides which label the action button shows on every row.
     */
    public boolean selectMode;

    public CollectionAdapter(Context context, List<CollectionBean> collectionList, boolean selectMode) {
        this.context = context;
        this.collectionList = collectionList;
        this.selectMode = selectMode;
    }

    @Override
    public void onBindViewHolder(@NonNull CollectionAdapter.ViewHolder holder, int position) {
        if (holder == null) {
            return;
        }

        // The list must be non-null and hold getItemCount() entries; a null entry returns early,
        // so a recycled row keeps its earlier content.
        CollectionBean bean = collectionList.get(position);
        if (bean == null) {
            return;
        }

        // getTypeImg must return a drawable resource id, since it is passed to setImageResource.
        holder.typeIconView.setImageResource(bean.getTypeImg());
        holder.nameView.setText(bean.getName());
        holder.typeView.setText(bean.getTypeStr());
        holder.accountView.setText(bean.getAccountNum());
        // Set on every bind so a recycled row never keeps a label from another mode; select mode
        // overrides it just below.
        holder.actionView.setText("编辑");

        if (selectMode) {
            holder.actionView.setText("选择");
        }

        if (listener != null) {
            // The position is captured when the row is bound, so the listener receives the adapter
            // position as it was at that moment.
            holder.actionView.setOnClickListener(v -> CollectionAdapter.this.onItemClick(position, v));
            holder.itemView.setOnLongClickListener(view -> CollectionAdapter.this.onItemLongClick(position, view));
        }
    }

    @NonNull
    @Override
    public CollectionAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_collection, parent, false);
        return new CollectionAdapter.ViewHolder(v);
    }

    @Override
    public int getItemCount() {
        return collectionList.size();
    }

    public void setCollectionList(List<CollectionBean> collectionList) {
        this.collectionList = collectionList;
        notifyDataSetChanged();
    }

    private void onItemClick(int position, View view) {
        listener.onItemClick(position);
    }

    private boolean onItemLongClick(int position, View view) {
        listener.onItemLongClick(position);
        // Returning false leaves the long press unconsumed, so the view's normal long-click
        // handling still runs after the listener is told.
        return false;
    }

    public void setListener(CollectionActionListener listener) {
        this.listener = listener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView typeIconView;
        public TextView typeView;
        public TextView accountView;
        public TextView nameView;
        public TextView actionView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            typeIconView = itemView.findViewById(R.id.iv_type_img);
            nameView = itemView.findViewById(R.id.tv_name);
            // The account number is shown in the view with id tv_address, and the type text below
            // goes into the view with id tv_mobile.
            accountView = itemView.findViewById(R.id.tv_address);
            actionView = itemView.findViewById(R.id.btn_action);
            ConstraintLayout llUserContainer = itemView.findViewById(R.id.ll_user_info_container);
            typeView = itemView.findViewById(R.id.tv_mobile);
        }
    }

    public interface CollectionActionListener {
        void onItemClick(int position);
        void onItemLongClick(int position);
    }
}
