/*
 * Displays PartnerListBean entries in one of two row styles, chosen for the whole list by the type
 * string fixed at construction. For "register", "", "ticket" and "xd" every row uses the head
 * layout (avatar, nickname, time, plus a real-name tag for "register" and a user-type tag for "").
 * Any other type uses a record row with title, time and bonus, tinted differently when type is
 * "hyd". View type 1 creates a ViewHeadHolder and 0 a ViewHolder, and binding branches on the
 * holder's class, so these three methods must stay in step.
 */
package com.callevex.leisure.adapter.user;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.iBookStar.R;
import com.callevex.leisure.bean.user.PartnerListBean;
import com.callevex.leisure.util.glide.GlideUtil;

import java.util.List;

public class PartnerListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List<PartnerListBean> beans;
    public Context context;
    /**
     * Set only in the constructor and read with equals on every view-type lookup and bind, so it
     * must be non-null.
     */
    public String type;

    public PartnerListAdapter(Context context, List<PartnerListBean> beans, String type) {
        this.context = context;
        this.beans = beans;
        this.type = type;
    }

    public void setBeans(List<PartnerListBean> beans) {
        this.beans = beans;
        notifyDataSetChanged();
    }

    public void addBeans(List<PartnerListBean> beans) {
        this.beans.addAll(beans);
        notifyDataSetChanged();
    }

    public List<PartnerListBean> getBeans() {
        return this.beans;
    }

    @Override
    public int getItemCount() {
        return beans.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The result depends only on type, never on position, so every row shares one view type:
        // type "ticket" gives 1 for all rows, and "hyd" gives 0.
        if(type.equals("register") || type.equals("") || type.equals("ticket") || type.equals("xd")){
            return 1;
        }
        return 0;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, final int position) {
        // The parameter called position is actually the view type returned by getItemViewType, so
        // 1 here selects the head layout.
        if (position == 1) {
            View headView = LayoutInflater.from(context).inflate(2131427460, parent, false);
            return new PartnerListAdapter.ViewHeadHolder(headView);
        } else {
            View view = LayoutInflater.from(context).inflate(2131427459, parent, false);
            return new PartnerListAdapter.ViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        if (holder == null) return;
        PartnerListBean bean = beans.get(position);
        if (bean == null) return;

        if (holder instanceof ViewHolder) {
            ViewHolder viewHolder = (ViewHolder) holder;
            viewHolder.titleText.setText(bean.getTitle());
            viewHolder.timeText.setText(bean.getCreateTime());
            viewHolder.bonusText.setText(bean.getBonusStr());
            // The default resource is set first and replaced only for "hyd", so a recycled row
            // always ends with the pair that matches the current type.
            viewHolder.backgroundView.setBackgroundResource(2131034187);
            viewHolder.bonusText.setTextColor(ContextCompat.getColor(context, 2131034187));
            if(type.equals("hyd")){
                viewHolder.backgroundView.setBackgroundResource(2131034171);
                viewHolder.bonusText.setTextColor(ContextCompat.getColor(context, 2131034171));
            }
        } else if (holder instanceof ViewHeadHolder) {
            ViewHeadHolder headHolder = (ViewHeadHolder) holder;
            // Both optional tags are hidden first and shown only for the matching type, so a row
            // never shows a tag meant for another type.
            headHolder.typeText.setVisibility(View.GONE);
            headHolder.realNameText.setVisibility(View.GONE);
            // loadCircleImage draws the avatar as a circle through GlideUtil, while the record
            // rows carry no image.
            GlideUtil.loadCircleImage(context, bean.getAvatar(), headHolder.avatarImage);
            headHolder.nameText.setText(bean.getNickname());
            // The default prefix "使用时间：" (time used) is overwritten with "注册时间：" (registration
            // time) when type is "register".
            headHolder.timeText.setText("使用时间：" + bean.getRegTime());
            if(type.equals("register")){
                headHolder.timeText.setText("注册时间：" + bean.getRegTime());
                headHolder.realNameText.setVisibility(View.VISIBLE);
                // The tag starts as "未实名" (not verified) and switches to "已实名" (verified) only
                // when getRealNameFlag equals "1"; "0" or any other value keeps the first tag. The
                // flag must be non-null, since equals is called on it.
                headHolder.realNameText.setText("未实名");
                headHolder.realNameText.setBackgroundResource(2131034192);
                if (bean.getRealNameFlag().equals("1")) {
                    headHolder.realNameText.setText("已实名");
                    headHolder.realNameText.setBackgroundResource(2131034185);
                }
            }

            // Only the empty type shows the user-type tag, filled from getUserType.
            if(type.equals("")){
                headHolder.typeText.setVisibility(View.VISIBLE);
                headHolder.typeText.setText(bean.getUserType());
            }
        }
    }

    public class ViewHeadHolder extends RecyclerView.ViewHolder {
        public ImageView avatarImage;
        public TextView nameText, timeText, realNameText, typeText;

        public ViewHeadHolder(@NonNull View itemView) {
            super(itemView);
            avatarImage = itemView.findViewById(R.id.iv_img);
            nameText = itemView.findViewById(com.od.R.id.tv_name);
            timeText = itemView.findViewById(com.od.R.id.tv_time);
            typeText = itemView.findViewById(R.id.tv_type);
            realNameText = itemView.findViewById(R.id.tv_realname);
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public View backgroundView;
        public TextView titleText, bonusText, timeText;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            titleText = itemView.findViewById(R.id.tv_title);
            timeText = itemView.findViewById(com.od.R.id.tv_time);
            bonusText = itemView.findViewById(R.id.tv_value);
            backgroundView = itemView.findViewById(R.id.include_badge);
        }
    }
}
