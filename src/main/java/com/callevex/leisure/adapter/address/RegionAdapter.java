/*
 * Lists regions in a RecyclerView using item_region rows that show the region name and a
 * drill-down arrow. The arrow is hidden for regions at level 3 or deeper. Tapping a row reports
 * its position to a RegionSelectListener. There is no constructor, so callers must assign context
 * and regionList directly before the adapter is attached, because getItemCount and
 * onCreateViewHolder read them.
 */
package com.callevex.leisure.adapter.address;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.od.R;
import com.callevex.leisure.bean.address.ListReginBean;

import java.util.List;

public class RegionAdapter extends RecyclerView.Adapter<RegionAdapter.ViewHolder> {
    public Context context;
    public List<ListReginBean> regionList;
    public RegionSelectListener listener;

    @Override
    public void onBindViewHolder(@NonNull RegionAdapter.ViewHolder holder, int position) {
        if (holder == null) {
            return;
        }

        ListReginBean regionInfo = regionList.get(position);
        if (regionInfo == null) {
            return;
        }

        holder.titleView.setText(regionInfo.getName());

        // Example: a region with level 2 keeps its arrow, while a region with level 3 or 4 has it
        // removed from the layout.
        if (regionInfo.getLevel() >= 3) {
            holder.arrowView.setVisibility(View.GONE);
        } else {
            holder.arrowView.setVisibility(View.VISIBLE);
        }

        // The listener is read at bind time, so it must be assigned before rows are shown for taps
        // to be reported.
        if (listener != null) {
            holder.itemView.setOnClickListener(v -> RegionAdapter.this.onItemClick(position, v));
        }
    }

    @NonNull
    @Override
    public RegionAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_region, parent, false);
        return new RegionAdapter.ViewHolder(v);
    }

    @Override
    public int getItemCount() {
        return regionList.size();
    }

    private void onItemClick(int position, View view){
        listener.onRegionSelected(position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public ImageView arrowView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_title);
            arrowView = itemView.findViewById(R.id.iv_arrow);
        }
    }

    public interface RegionSelectListener {
        void onRegionSelected(int position);
    }
}
