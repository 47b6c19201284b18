/*
 * Renders OrderExpressBean entries as rows of a time and a text taken from getContext. Entries
 * only arrive through addExpress, which appends to the list given to the constructor in place and
 * redraws every row; the adapter offers no way to replace or clear that list.
 */
package com.callevex.leisure.adapter.order;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.od.R;
import com.callevex.leisure.bean.order.OrderExpressBean;

import java.util.List;

public class OrderExpressAdapter extends RecyclerView.Adapter<OrderExpressAdapter.ViewHolder> {

    public Context                context;
    public List<OrderExpressBean> expressList;

    public OrderExpressAdapter(Context context, List<OrderExpressBean> expressList) {
        this.context = context;
        this.expressList = expressList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false; RecyclerView adds the row to its parent.
        View view = LayoutInflater.from(context).inflate(2131427457, parent,
                false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if (holder == null) {
            return;
        }
        OrderExpressBean orderExpressBean = expressList.get(position);
        if (orderExpressBean == null) {
            // Null entries are skipped and the reused holder keeps its earlier text.
            return;
        }
        holder.time.setText(orderExpressBean.getTime());
        // getContext here is the bean's text field, unrelated to the adapter's Android Context.
        holder.name.setText(orderExpressBean.getContext());
    }

    @Override
    public int getItemCount() {
        return expressList.size();
    }

    /**
     * The constructor's list must be non-null and modifiable; each call adds to it, so passing the
     * same entries twice shows them twice.
     */
    public void addExpress(List<OrderExpressBean> express) {
        expressList.addAll(express);
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView time;
        public TextView name;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            time = itemView.findViewById(R.id.tv_time);
            name = itemView.findViewById(R.id.tv_name);
        }
    }
}
