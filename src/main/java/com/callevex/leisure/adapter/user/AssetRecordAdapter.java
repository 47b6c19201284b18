/*
 * Renders AssetRecordBean records as rows with title, time, new value and change, and colours a
 * badge and the value text from the record's type string. Each bind first applies a default
 * resource to both, then a switch on the type may replace it. Because of this reset, a recycled
 * row never keeps colours from an earlier record, and a type outside the five cases shows the
 * default.
 */
package com.callevex.leisure.adapter.user;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.od.R;
import com.callevex.leisure.bean.user.AssetRecordBean;

import java.util.List;

public class AssetRecordAdapter extends RecyclerView.Adapter<AssetRecordAdapter.ViewHolder> {
    public List<AssetRecordBean> beans;
    public Context context;

    public AssetRecordAdapter(Context context, List<AssetRecordBean> beans) {
        this.context = context;
        this.beans = beans;
    }

    public void setBeans(List<AssetRecordBean> beans){
        this.beans = beans;
        notifyDataSetChanged();
    }

    /**
     * Adds to the current list in place, so that list must be mutable; every row is then rebound.
     */
    public void addBeans(List<AssetRecordBean> beans){
        this.beans.addAll(beans);
        notifyDataSetChanged();
    }

    public List<AssetRecordBean> getBeans(){
        return this.beans;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, final int position) {
        View view = LayoutInflater.from(context).inflate(2131427445, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final AssetRecordAdapter.ViewHolder holder, int position) {
        if(holder == null) return;
        AssetRecordBean bean = beans.get(position);
        if(bean == null) return;
        // The text fields come straight from the bean's getters, and only the colours below depend
        // on the type.
        holder.titleText.setText(bean.getTitle());
        holder.timeText.setText(bean.getCreateTime());
        holder.valueText.setText(bean.getValNewStr());
        holder.changeText.setText(bean.getValChangeStr());
        // The default is set before the switch so that a recycled holder drops its previous
        // colours; the same resource id is used both as the badge background and as the value's
        // text colour.
        holder.badgeView.setBackgroundResource(2131034187);
        holder.valueText.setTextColor(ContextCompat.getColor(context, 2131034187));
        // A switch on a String compares with hashCode and equals, so getType must not return null
        // or this bind throws NullPointerException.
        switch (bean.getType()){
            // The "xd" case repeats the default pair, so "xd" rows look the same as rows with an
            // unmatched type.
            case "xd":
                holder.badgeView.setBackgroundResource(2131034187);
                holder.valueText.setTextColor(ContextCompat.getColor(context, 2131034187));
                break;
            case "dhz":
                holder.badgeView.setBackgroundResource(2131034189);
                holder.valueText.setTextColor(ContextCompat.getColor(context, 2131034189));
                break;
            case "hyd":
                holder.badgeView.setBackgroundResource(2131034171);
                holder.valueText.setTextColor(ContextCompat.getColor(context, 2131034171));
                break;
            case "ksed":
                holder.badgeView.setBackgroundResource(2131034185);
                holder.valueText.setTextColor(ContextCompat.getColor(context, 2131034185));
                break;
            case "gxd":
                holder.badgeView.setBackgroundResource(2131034180);
                holder.valueText.setTextColor(ContextCompat.getColor(context, 2131034180));
                break;
        }
    }

    @Override
    public int getItemCount() {
        return beans.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder{
        public View badgeView;
        public TextView titleText, timeText, valueText, changeText;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            titleText = itemView.findViewById(R.id.tv_title);
            timeText = itemView.findViewById(R.id.tv_time);
            valueText = itemView.findViewById(R.id.tv_value);
            changeText = itemView.findViewById(R.id.tv_change);
            badgeView = itemView.findViewById(R.id.include_badge);
        }
    }

}
