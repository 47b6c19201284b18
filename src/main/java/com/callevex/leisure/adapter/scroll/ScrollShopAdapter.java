package com.callevex.leisure.adapter.scroll;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.od.R;
import com.callevex.leisure.bean.scroll.ScrollListBean;

import java.util.List;

/**
 * Lists ScrollListBean items as shop rows with name, holding limit, output figures and a combined
 * xd+dhz string, and forwards taps on each row's click area to a ScrollShopItemClickListener as an
 * adapter position. Click handlers are attached during binding and only while listener is
 * non-null, so the listener has to be set before rows are bound. Text colour for each row comes
 * from the bean through getTextColor(position), resolved against the context.
 */
public class ScrollShopAdapter extends RecyclerView.Adapter<ScrollShopAdapter.ViewHolder> {
    public ScrollShopItemClickListener listener;
    public List<ScrollListBean> beans;
    public Context context;

    public interface ScrollShopItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Runs only from handlers installed while listener was non-null; the tapped view is received
     * but only the position is passed on.
     */
    private void dispatchClick(int position, View view) {
        listener.onItemClick(position);//响应子项目里面的绑定的控件
    }

    /**
     * Only rows bound after this call get a click handler; rows already on screen pick it up when
     * they are next rebound.
     */
    public void setListener(ScrollShopItemClickListener listener) {
        this.listener = listener;
    }

    public ScrollShopAdapter(Context context, List<ScrollListBean> beans) {
        this.context = context;
        this.beans = beans;
    }

    public void setBeans(List<ScrollListBean> beans){
        this.beans = beans;
        notifyDataSetChanged();
    }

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
        View view = LayoutInflater.from(context).inflate(2131427469, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ScrollShopAdapter.ViewHolder holder, int position) {
        if(holder == null) return;
        ScrollListBean bean = beans.get(position);
        if(bean == null) return;
        holder.backgroundView.setBackgroundResource(bean.getBgImg());
        // getTextColor receives the row index and returns a colour resource id, which
        // ContextCompat resolves to a colour value; the same colour goes to both xdDhzText and
        // colorText.
        holder.xdDhzText.setTextColor(ContextCompat.getColor(context, bean.getTextColor(position)));
        holder.colorText.setTextColor(ContextCompat.getColor(context, bean.getTextColor(position)));
        holder.nameText.setText(bean.getScrollName());
        // maxHold supplies the holding-limit text; the bean's remaining getters fill the other
        // text views below.
        holder.maxHoldText.setText(bean.maxHold());
        holder.avgXdText.setText(bean.getOutputAvgXdStr());
        holder.dayText.setText(bean.getOutputDayStr());
        holder.xdText.setText(bean.getOutputXd());
        holder.hydText.setText(bean.getHydStr());
        // Concatenates the two strings with a plus sign: getXdStr "10" and getDhzStr "5" give
        // "10+5".
        holder.xdDhzText.setText(bean.getXdStr() + "+" + bean.getDhzStr());
        if (listener != null) {
            // The lambda captures position at bind time; every list change made through setBeans
            // or addBeans calls notifyDataSetChanged, which rebinds the rows and refreshes the
            // captured value.
            holder.clickView.setOnClickListener(view -> dispatchClick(position, view));
        }
    }

    @Override
    public int getItemCount() {
        return beans.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder{
        public View backgroundView, clickView;
        public TextView nameText, avgXdText, xdText, hydText, dayText, maxHoldText, xdDhzText, colorText;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            nameText = itemView.findViewById(R.id.tv_name);
            maxHoldText = itemView.findViewById(R.id.tv_max_hold);
            avgXdText = itemView.findViewById(R.id.tv_avg_xd);
            hydText = itemView.findViewById(R.id.tv_hyd);
            dayText = itemView.findViewById(R.id.tv_status);
            xdDhzText = itemView.findViewById(R.id.tv_value);
            xdText = itemView.findViewById(R.id.tv_xd);
            colorText = itemView.findViewById(R.id.tv_color);
            backgroundView = itemView.findViewById(R.id.include_bg);
            // Taps are taken only by the include_click view, a separate view from the include_bg
            // background.
            clickView = itemView.findViewById(R.id.include_click);
        }
    }
}
