/*
 * Lists LuckyRecordBean entries, each row showing a prize name and the text from getLotteryTime.
 * setRecords replaces the held list while addRecords appends to it in place; both redraw every
 * row, and getRecords returns the list the adapter reads from.
 */
package com.callevex.leisure.adapter.lucky;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.od.R;
import com.callevex.leisure.bean.home.LuckyRecordBean;

import java.util.List;

public class LuckyRecordAdapter extends RecyclerView.Adapter<LuckyRecordAdapter.ViewHolder> {

    public Context                context;
    public List<LuckyRecordBean> records;

    public LuckyRecordAdapter(Context context, List<LuckyRecordBean> records) {
        this.context = context;
        this.records = records;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false; RecyclerView adds the row to the parent.
        View view = LayoutInflater.from(context).inflate(2131427452, parent,
                false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if (holder == null) {
            return;
        }
        LuckyRecordBean recordBean = records.get(position);
        // Null entries are skipped, so a reused holder keeps its earlier text.
        if (recordBean == null) {
            return;
        }
        holder.title.setText(recordBean.getPrizeName());
        // The time string is shown exactly as the bean returns it; no formatting happens here.
        holder.time.setText(recordBean.getLotteryTime());
    }

    @Override
    public int getItemCount() {
        return records.size();
    }

    public void setRecords(List<LuckyRecordBean> records) {
        this.records = records;
        notifyDataSetChanged();
    }

    /**
     * Adds to the current list in place, so that list must be modifiable; an empty argument still
     * triggers a full refresh.
     */
    public void addRecords(List<LuckyRecordBean> records) {
        this.records.addAll(records);
        notifyDataSetChanged();
    }

    /**
     * This is the same object the adapter reads from, so a caller that changes it must notify
     * afterwards.
     */
    public List<LuckyRecordBean> getRecords() {
        return records;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView title;
        public TextView time;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_title);
            time = itemView.findViewById(R.id.tv_time);
        }
    }
}
