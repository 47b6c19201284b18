/*
 * Shows ScrollListBean entries as rows carrying the bean's background resource, its scroll name,
 * two output strings and a fixed status label. setBeans swaps the backing list and addBeans
 * appends to it in place, and both rebind every row; getItemCount and onBindViewHolder read that
 * same list. The status text never comes from the bean: each row gets the constant "已过期"
 * (expired).
 */
package com.callevex.leisure.adapter.scroll;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.od.R;
import com.callevex.leisure.bean.scroll.ScrollListBean;

import java.util.List;

public class ExpireScrollAdapter extends RecyclerView.Adapter<ExpireScrollAdapter.ViewHolder> {
    public List<ScrollListBean> beans;
    public Context context;

    public ExpireScrollAdapter(Context context, List<ScrollListBean> beans) {
        this.context = context;
        this.beans = beans;
    }

    public void setBeans(List<ScrollListBean> beans){
        this.beans = beans;
        notifyDataSetChanged();
    }

    /**
     * Appends into the current list object, so the list given to the constructor or setBeans must
     * be mutable, and a caller still holding that list sees the new items too. The full
     * notifyDataSetChanged rebinds all rows, not only the appended range.
     */
    public void addBeans(List<ScrollListBean> beans){
        this.beans.addAll(beans);
        notifyDataSetChanged();
    }

    public List<ScrollListBean> getBeans(){
        return this.beans;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, final int position) {
        // The view-type argument is unused because every row shares one layout; attachToRoot false
        // leaves attaching the row to RecyclerView.
        View view = LayoutInflater.from(context).inflate(2131427448, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ExpireScrollAdapter.ViewHolder holder, int position) {
        if(holder == null) return;
        ScrollListBean bean = beans.get(position);
        if(bean == null) return;
        // getBgImg is used as a resource id; setBackgroundResource replaces any background the
        // layout gave the included view.
        holder.backgroundView.setBackgroundResource(bean.getBgImg());
        holder.nameText.setText(bean.getScrollName());
        // Set on every bind, so recycled rows always show the same status label whatever their
        // bean holds.
        holder.statusText.setText("已过期");
        holder.avgXdText.setText(bean.getOutputAvgXdStr());
        holder.xdText.setText(bean.getOutputXdStr());
    }

    @Override
    public int getItemCount() {
        return beans.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder{
        public View backgroundView;
        public TextView nameText, avgXdText, xdText, statusText;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            backgroundView = itemView.findViewById(R.id.include_bg);
            nameText = itemView.findViewById(R.id.tv_name);
            avgXdText = itemView.findViewById(R.id.tv_avg_xd);
            xdText = itemView.findViewById(R.id.tv_xd);
            statusText = itemView.findViewById(R.id.tv_status);
        }
    }
}
