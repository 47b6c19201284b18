/*
 * Shows the user's ScrollListBean entries as rows with the bean's background, scroll name, two
 * output strings, an hyd string and a remaining-time label. setBeans replaces the backing list and
 * addBeans appends to it in place, both followed by a full rebind. getItemCount and
 * onBindViewHolder read the same list, so its size and order decide what each row shows.
 */
package com.callevex.leisure.adapter.scroll;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.od.R;
import com.callevex.leisure.bean.scroll.ScrollListBean;

import java.util.List;

public class MyScrollAdapter extends RecyclerView.Adapter<MyScrollAdapter.ViewHolder> {
    public List<ScrollListBean> beans;
    public Context context;

    public MyScrollAdapter(Context context, List<ScrollListBean> beans) {
        this.context = context;
        this.beans = beans;
    }

    public void setBeans(List<ScrollListBean> beans){
        this.beans = beans;
        notifyDataSetChanged();
    }

    /**
     * Mutates the current list directly, so that list must allow addAll, and any other holder of
     * the same list sees the added items.
     */
    public void addBeans(List<ScrollListBean> beans){
        this.beans.addAll(beans);
        notifyDataSetChanged();
    }

    public List<ScrollListBean> getBeans(){
        return this.beans;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, final int position) {
        View view = LayoutInflater.from(context).inflate(2131427454, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyScrollAdapter.ViewHolder holder, int position) {
        if(holder == null) return;
        ScrollListBean bean = beans.get(position);
        // A null bean returns early, leaving that row's views as they were before this bind.
        if(bean == null) return;
        holder.backgroundView.setBackgroundResource(bean.getBgImg());
        holder.nameText.setText(bean.getScrollName());
        // The label "剩余" (remaining) is prefixed to the bean's string; if getOutputDayWaitStr
        // returns "5", the row reads "剩余5".
        holder.dayWaitText.setText("剩余" + bean.getOutputDayWaitStr());
        holder.avgXdText.setText(bean.getOutputAvgXdStr());
        holder.xdText.setText(bean.getOutputXdStr());
        holder.hydText.setText(bean.getHydStr());
    }

    @Override
    public int getItemCount() {
        return beans.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder{
        public View backgroundView;
        public TextView nameText, avgXdText, xdText, hydText, dayWaitText;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            backgroundView = itemView.findViewById(R.id.include_bg);
            nameText = itemView.findViewById(R.id.tv_name);
            avgXdText = itemView.findViewById(R.id.tv_avg_xd);
            hydText = itemView.findViewById(R.id.tv_hyd);
            // The remaining-time text is shown in the view with id tv_status, so the layout's
            // status slot carries it here.
            dayWaitText = itemView.findViewById(R.id.tv_status);
            xdText = itemView.findViewById(R.id.tv_xd);
        }
    }
}
