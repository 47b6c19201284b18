/*
 * Binds a list of TeamListBean to rows of item_team_list. The isPush flag, fixed at construction,
 * decides two things per row: whether the team-size text is visible and whether a tap reaches the
 * OnItemClickListener. The adapter keeps the caller's list by reference. setBeans swaps that list
 * and addBeans appends into it, and both redraw every row.
 */
package com.callevex.leisure.adapter.user;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.callevex.leisure.R;
import com.callevex.leisure.bean.user.TeamListBean;
import com.callevex.leisure.util.glide.GlideUtil;

import java.util.List;

/**
 * Team member rows: avatar, nickname, registration time, real-name state and activity. The team tab
 * also shows each member's team size and reports taps; the direct-invitee list (push) shows neither.
 */
public class TeamListAdapter extends RecyclerView.Adapter<TeamListAdapter.ViewHolder> {
    public List<TeamListBean> beans;
    public Context context;
    /**
     * False when built through the two-argument constructor.
     */
    public boolean isPush;
    public OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public TeamListAdapter(Context context, List<TeamListBean> beans) {
        this(context, beans, false);
    }

    public TeamListAdapter(Context context, List<TeamListBean> beans, boolean isPush) {
        this.context = context;
        this.beans = beans;
        this.isPush = isPush;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setBeans(List<TeamListBean> beans) {
        this.beans = beans;
        notifyDataSetChanged();
    }

    public void addBeans(List<TeamListBean> beans) {
        // Appends into the list currently held, which may be the caller's own list, so that list
        // must be mutable.
        this.beans.addAll(beans);
        notifyDataSetChanged();
    }

    public List<TeamListBean> getBeans() {
        return this.beans;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_team_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        TeamListBean bean = beans.get(position);
        GlideUtil.loadCircleImage(context, bean.getAvatar(), holder.avatarImage);
        holder.nameText.setText(bean.getNickname());
        holder.timeText.setText("注册时间：" + bean.getRegTime());
        // Only the exact string "1" picks the first label; null or any other value shows the
        // second.
        holder.realNameText.setText("1".equals(bean.getRealNameFlag()) ? "已实名" : "未实名");
        holder.hydText.setText("活跃度：" + bean.getHydSelf());
        // Visibility is set on every bind because holders are recycled between rows.
        holder.teamText.setVisibility(isPush ? View.GONE : View.VISIBLE);
        holder.teamText.setText("团队人数：" + bean.getTeamUserTotal());
        // Passing null clears a click handler left on a recycled holder, so push rows, and rows
        // bound before a listener was set, never react to taps.
        holder.itemView.setOnClickListener(isPush || listener == null ? null : v -> listener.onItemClick(position));
    }

    @Override
    public int getItemCount() {
        return beans.size();
    }

    /**
     * Holds the six row views, looked up once per inflated layout so that binding does no view
     * searches.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView avatarImage;
        public TextView nameText, timeText, realNameText, hydText, teamText;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            avatarImage = itemView.findViewById(R.id.iv_img);
            nameText = itemView.findViewById(R.id.tv_name);
            timeText = itemView.findViewById(R.id.tv_time);
            realNameText = itemView.findViewById(R.id.tv_realname);
            hydText = itemView.findViewById(R.id.tv_hyd);
            teamText = itemView.findViewById(R.id.tv_team);
        }
    }
}
