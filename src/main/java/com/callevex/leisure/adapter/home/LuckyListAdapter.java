/*
 * Binds LuckyBean prizes into RecyclerView rows, each showing a circular logo and the prize name.
 * The list is kept by reference, and setPrizes swaps it for a new one and redraws every row
 * through notifyDataSetChanged; the adapter sets up no click handling.
 */
package com.callevex.leisure.adapter.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.od.R;
import com.callevex.leisure.bean.home.LuckyBean;
import com.callevex.leisure.util.glide.GlideUtil;

import java.util.List;

public class LuckyListAdapter extends RecyclerView.Adapter<LuckyListAdapter.ViewHolder> {

    public Context context;
    public List<LuckyBean> prizes;

    public LuckyListAdapter(Context context, List<LuckyBean> prizes) {
        this(context, prizes, false);
    }

    /**
     * Both constructors leave the same state: the context and the list reference given.
     */
    public LuckyListAdapter(Context context, List<LuckyBean> prizes, boolean hide) {
        this.context = context;
        this.prizes = prizes;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false so RecyclerView attaches the row itself.
        View view = LayoutInflater.from(context).inflate(2131427451, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if (holder == null) {
            return;
        }
        LuckyBean luckyBean = prizes.get(position);
        // A null prize is skipped, leaving the reused holder showing its previous content.
        if (luckyBean == null) {
            return;
        }
        GlideUtil.loadCircleImage(context, luckyBean.getPrizeLogo(), holder.logo);
        holder.name.setText(luckyBean.getPrizeName());
    }

    @Override
    public int getItemCount() {
        // The list must be non-null from construction on, since size is read without a check.
        return prizes.size();
    }

    public void setPrizes(List<LuckyBean> prizes) {
        this.prizes = prizes;
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView logo;
        public TextView  name;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // The two ids come from different R classes, so both must be present in the inflated
            // row.
            name = itemView.findViewById(R.id.tv_name);
            logo = itemView.findViewById(com.iBookStar.R.id.iv_img);
        }
    }
}
