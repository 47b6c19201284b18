/*
 * RecyclerView adapter for a row of channel titles. The selected index lives in the adapter;
 * setSelected stores it and rebinds every row so the old and new selection both recolour. Taps are
 * not applied here: each row reports its position to the listener, which decides whether to call
 * setSelected.
 */
package com.kc.openset.information;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.kc.openset.R;

import app.ads.loader.ProgressListener;

import java.util.List;

/**
 * The channel tabs of the news page: one title each, the selected one marked; a tap reports its position.
 */
public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.ViewHolder> {

    public Context context;
    public List<String> titles;
    public ProgressListener listener;
    /**
     * Starts at 0, so the first title is marked until setSelected is called.
     */
    public int selected;

    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView titleView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_title);
        }
    }

    public CategoryAdapter(Context context, List<String> titles, ProgressListener listener) {
        this.context = context;
        this.titles = titles;
        this.listener = listener;
    }

    public void setSelected(int position) {
        selected = position;
        // A full refresh, since both the previously and the newly selected rows change colour.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.oset_item_category, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        holder.titleView.setText(titles.get(position));
        // Every row is recoloured on bind, because recycled views keep the colour of their last
        // title.
        holder.titleView.setTextColor(position == selected ? 0xFFFF7E3D : Color.DKGRAY);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, because the bound position can be stale
                // after changes. It can be RecyclerView.NO_POSITION for a row being removed.
                listener.onItemClick(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return titles.size();
    }
}
