/*
 * Shows TeamTipBean entries in item_team_tip rows, one per list element, copying name, condition
 * and interest text straight into three TextViews. The list is kept by reference. setTips replaces
 * it and redraws every row, so the rows can be filled after the adapter is attached.
 */
package com.callevex.leisure.adapter.user;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.callevex.leisure.R;
import com.callevex.leisure.bean.user.TeamTipBean;

import java.util.List;

/**
 * The team level rules in the tip dialog: one row per level with its name, condition and interest.
 */
public class TeamTipAdapter extends RecyclerView.Adapter<TeamTipAdapter.ViewHolder> {
    public List<TeamTipBean> tips;
    public Context context;

    public TeamTipAdapter(Context context, List<TeamTipBean> tips) {
        this.context = context;
        this.tips = tips;
    }

    public void setTips(List<TeamTipBean> tips) {
        // A new list fully replaces the old one; this adapter has no append path.
        this.tips = tips;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_team_tip, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Position always comes from RecyclerView below getItemCount, so the list must not shrink
        // without a notify call.
        TeamTipBean tip = tips.get(position);
        holder.nameText.setText(tip.getName());
        holder.conditionText.setText(tip.getCondition());
        holder.interestText.setText(tip.getInterest());
    }

    @Override
    public int getItemCount() {
        return tips.size();
    }

    /**
     * Caches the three TextViews found once at inflation.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText, conditionText, interestText;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.tv_name);
            conditionText = itemView.findViewById(R.id.tv_condition);
            interestText = itemView.findViewById(R.id.tv_interest);
        }
    }
}
