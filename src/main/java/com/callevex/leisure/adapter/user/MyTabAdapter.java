/*
 * Shows a fixed list of MyTabBean tabs, each an icon and a name, and reports a tap on a row's root
 * layout to a MyTabItemClickListener by position. The adapter has no setBeans or addBeans, so the
 * list given to the constructor stays its only data source. Click handlers are attached while
 * binding and only when a listener is already set.
 */
package com.callevex.leisure.adapter.user;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.iBookStar.R;
import com.callevex.leisure.bean.my.MyTabBean;

import java.util.List;

public class MyTabAdapter extends RecyclerView.Adapter<MyTabAdapter.ViewHolder> {
    public List<MyTabBean> tabs;
    public Context context;
    public MyTabItemClickListener listener;

    public interface MyTabItemClickListener {
        void onItemClick(int position);
    }


    /**
     * Must be called before rows are bound; onBindViewHolder attaches handlers only when listener
     * is non-null.
     */
    public void setOnItemClickListener(MyTabItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Only position reaches the listener; the clicked view is ignored.
     */
    private void dispatchClick(int position, View view) {
        listener.onItemClick(position);//响应子项目里面的绑定的控件
    }

    public MyTabAdapter(Context context, List<MyTabBean> tabs) {
        this.context = context;
        this.tabs = tabs;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int position) {
        View view = LayoutInflater.from(context).inflate(2131427455, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyTabAdapter.ViewHolder holder, int position) {
        if(holder == null) return;
        MyTabBean tab = tabs.get(position);
        if(tab == null) return;
        holder.nameText.setText(tab.getName());
        // getImgId is taken as a drawable resource id for the icon.
        holder.iconView.setImageResource(tab.getImgId());

        if (listener != null) {
            // position is captured at bind time; since this adapter never changes its list, the
            // captured value keeps matching the row.
            holder.rootLayout.setOnClickListener(view -> dispatchClick(position, view));
        }
    }

    @Override
    public int getItemCount() {
        return tabs.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder{
        public ImageView iconView;
        public TextView nameText;
        public ConstraintLayout rootLayout;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            // The name id is taken from com.od.R, while the icon and root ids come from the
            // imported R class; each id must exist in the inflated layout, or findViewById returns
            // null.
            nameText = itemView.findViewById(com.od.R.id.tv_name);
            iconView = itemView.findViewById(R.id.iv_img);
            rootLayout = itemView.findViewById(R.id.include_root);
        }
    }
}
