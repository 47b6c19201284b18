/*
 * Lists TeamBillBean entries as rows of title, creation time and bonus text, with no click
 * handling. setBeans replaces the backing list and addBeans appends to it in place, and both
 * rebind all rows through notifyDataSetChanged. getItemCount and onBindViewHolder read that same
 * list.
 */
package com.callevex.leisure.adapter.user;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.od.R;
import com.callevex.leisure.bean.user.TeamBillBean;

import java.util.List;

public class TeamBillAdapter extends RecyclerView.Adapter<TeamBillAdapter.ViewHolder> {
    public List<TeamBillBean> beans;
    public Context context;

    public TeamBillAdapter(Context context, List<TeamBillBean> beans) {
        this.context = context;
        this.beans = beans;
    }

    public void setBeans(List<TeamBillBean> beans){
        this.beans = beans;
        notifyDataSetChanged();
    }

    /**
     * Appends into the list the adapter already holds, so that list must support addAll, and
     * another holder of the same list sees the change.
     */
    public void addBeans(List<TeamBillBean> beans){
        this.beans.addAll(beans);
        notifyDataSetChanged();
    }

    public List<TeamBillBean> getBeans(){
        return this.beans;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, final int position) {
        // The view-type argument is unused because every row uses one layout; attachToRoot false
        // lets RecyclerView attach the row.
        View view = LayoutInflater.from(context).inflate(2131427470, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final TeamBillAdapter.ViewHolder holder, int position) {
        // A null bean returns early, so that row keeps the text of whatever was bound to it
        // before.
        if(holder == null) return;
        TeamBillBean bean = beans.get(position);
        if(bean == null) return;
        holder.titleText.setText(bean.getTitle());
        holder.timeText.setText(bean.getCreateTime());
        holder.bonusText.setText(bean.getBonusStr());
    }

    @Override
    public int getItemCount() {
        return beans.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder{
        public TextView titleText, bonusText, timeText;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            titleText = itemView.findViewById(R.id.tv_title);
            timeText = itemView.findViewById(R.id.tv_time);
            bonusText = itemView.findViewById(R.id.tv_value);
        }
    }

}
