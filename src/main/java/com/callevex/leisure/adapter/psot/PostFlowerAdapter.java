/*
 * A display-only list of flower records: each row shows a loaded avatar, a real name, a creation
 * time and a flower number from a PostFlowerBean. It has no click listeners. The list changes only
 * through setFlowers, which swaps the reference and redraws every row.
 */
package com.callevex.leisure.adapter.psot;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.od.R;
import com.callevex.leisure.bean.post.PostFlowerBean;
import com.callevex.leisure.util.glide.GlideUtil;

import java.util.List;

public class PostFlowerAdapter extends RecyclerView.Adapter<PostFlowerAdapter.ViewHolder> {
    public List<PostFlowerBean> flowers;
    public Context context;

    public PostFlowerAdapter(Context context, List<PostFlowerBean> flowers) {
        this.context = context;
        this.flowers = flowers;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        if (viewHolder == null) {
            return;
        }
        PostFlowerBean bean = flowers.get(position);
        if (bean == null) {
            return;
        }
        GlideUtil.loadImage(context, bean.getAvatar(), viewHolder.avatar);
        viewHolder.realName.setText(bean.getRealName());
        viewHolder.createTime.setText(bean.getCreateTime());
        viewHolder.flowerNum.setText(bean.getFlowerNum());
    }

    @Override
    public int getItemCount() {
        return flowers.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        View view = LayoutInflater.from(context).inflate(2131427464, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Replaces the list rather than appending to it. For example, a list of 5 followed by a list
     * of 3 leaves getItemCount at 3.
     */
    public void setFlowers(List<PostFlowerBean> flowers) {
        this.flowers = flowers;
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, so edits made through it need a notify call on this adapter before
     * they show.
     */
    public List<PostFlowerBean> getFlowers() {
        return flowers;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView avatar;
        public TextView realName;
        public TextView createTime;
        public TextView flowerNum;

        /**
         * Views are looked up once per holder. The count view is found by a raw resource id rather
         * than an R field.
         */
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.iv_avatar);
            realName = itemView.findViewById(R.id.tv_name);
            createTime = itemView.findViewById(R.id.tv_time);
            flowerNum = itemView.findViewById(2131231949);
        }
    }
}
