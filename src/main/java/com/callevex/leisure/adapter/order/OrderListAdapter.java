/*
 * Draws a flat list of OrderChildListBean rows in which one row can carry up to three parts of a
 * parent order: a header with name and status, a goods block, and a footer with totals, remarks
 * and action buttons. The isTitle, isGoods and isLast flags on each bean decide which parts a row
 * shows. The footer's buttons follow the parent status string. Each button tap reports the parent
 * position stored in the bean, and a tap on the row itself also reports the child position, both
 * taken from the bean rather than from the adapter position.
 */
package com.callevex.leisure.adapter.order;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.iBookStar.R;
import com.callevex.leisure.bean.order.OrderChildListBean;
import com.callevex.leisure.util.glide.GlideUtil;

import java.util.List;

public class OrderListAdapter extends RecyclerView.Adapter<OrderListAdapter.ViewHolder> {

    public Context                 context;
    public List<OrderChildListBean> orders;
    /**
     * Read only while binding; rows bound before setListener is called get no click handlers until
     * they are bound again.
     */
    public OnOrderActionListener   listener;

    public OrderListAdapter(Context context, List<OrderChildListBean> orders) {
        this.context = context;
        this.orders = orders;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false so RecyclerView attaches the row itself.
        View view = LayoutInflater.from(context).inflate(2131427458, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if (holder == null) {
            return;
        }
        OrderChildListBean orderChildListBean = orders.get(position);
        if (orderChildListBean == null) {
            return;
        }
        // All three sections start hidden because holders are reused; each flag below turns its
        // own section on, so a row flagged both isTitle and isLast shows header and footer
        // together.
        holder.header.setVisibility(View.GONE);
        holder.footer.setVisibility(View.GONE);
        holder.goodsLayout.setVisibility(View.GONE);
        if (orderChildListBean.isTitle()) {
            holder.header.setVisibility(View.VISIBLE);
            holder.parentName.setText(orderChildListBean.getParentName());
            // The header shows getParentStatusStr, the display text, while the button choice below
            // is made from getParentStatus.
            holder.statusText.setText(orderChildListBean.getParentStatusStr());
        }
        if (orderChildListBean.isLast()) {
            holder.footer.setVisibility(View.VISIBLE);
            // Totals come from the bean as strings; nothing is summed over the child rows here.
            holder.totalNum.setText(orderChildListBean.getParentNumStr());
            holder.totalPrice.setText(orderChildListBean.getParentPriceStr());
            holder.remarks.setText(orderChildListBean.getBackRemarks());
            // Set hidden after the text and shown only when the remarks are non-empty, so a reused
            // row never keeps an earlier order's remarks visible.
            holder.remarks.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(orderChildListBean.getBackRemarks())) {
                holder.remarks.setVisibility(View.VISIBLE);
            }
            // Every action button is cleared first so only the set for the current status shows; a
            // status with no matching case leaves the footer with no buttons.
            holder.hideActionButtons();
            // 等待支付（WAIT_PAY）：取消订单、删除订单、查看物流
            // 等待发货（SUCCESS_WAIT_SHIPMENTS）：删除订单、确认收货
            // 已完成（SUCCESS）：评价
            // 待评价（EVALUATION）：评价
            // 已取消（CANCEL）：申请退换
            // 关闭物流（SUCCESS_CLOSED_SHIPMENTS）：提醒发货、评价
            switch (orderChildListBean.getParentStatus()) {
                // getParentStatus must be non-null here, since a switch on a null String throws
                // NullPointerException; labels match only exactly, case included.
                case "WAIT_PAY":
                    holder.btnCancel.setVisibility(View.VISIBLE);
                    holder.btnDelete.setVisibility(View.VISIBLE);
                    holder.btnLogistics.setVisibility(View.VISIBLE);
                    break;
                case "SUCCESS_WAIT_SHIPMENTS":
                    holder.btnConfirm.setVisibility(View.VISIBLE);
                    holder.btnDelete.setVisibility(View.VISIBLE);
                    break;
                // SUCCESS falls through to EVALUATION, so both statuses show only the evaluate
                // button.
                case "SUCCESS":
                case "EVALUATION":
                    holder.btnEvaluate.setVisibility(View.VISIBLE);
                    break;
                case "CANCEL":
                    holder.btnRefund.setVisibility(View.VISIBLE);
                    break;
                case "SUCCESS_CLOSED_SHIPMENTS":
                    holder.btnRemind.setVisibility(View.VISIBLE);
                    holder.btnEvaluate.setVisibility(View.VISIBLE);
                    break;
            }
        }
        // The goods block can appear on the same row as a header or a footer, since the three
        // flags are checked independently.
        if (orderChildListBean.isGoods()) {
            holder.goodsLayout.setVisibility(View.VISIBLE);
            GlideUtil.loadImage(context, orderChildListBean.getGoodsImg(), holder.goodsImage);
            holder.goodsName.setText(orderChildListBean.getGoodsName());
            holder.unitPrice.setText(orderChildListBean.getUnitPriceStr());
            holder.unitPoints.setText(orderChildListBean.getUnitPointStr());
        }
        // Handlers are attached to every button even on rows without a footer; GONE views take no
        // taps, so only the footer's visible buttons can fire.
        if (listener != null) {
            holder.btnLogistics.setOnClickListener(v -> onViewLogisticsClicked(orderChildListBean,
                    v));
            holder.btnCancel.setOnClickListener(v -> onCancelOrderClicked(orderChildListBean, v));
            holder.btnRemind.setOnClickListener(v -> onRemindShipmentClicked(orderChildListBean,
                    v));
            holder.btnRefund.setOnClickListener(v -> onApplyRefundClicked(orderChildListBean, v));
            holder.btnDelete.setOnClickListener(v -> onDeleteOrderClicked(orderChildListBean, v));
            holder.btnConfirm.setOnClickListener(v -> onConfirmReceiptClicked(orderChildListBean,
                    v));
            holder.btnEvaluate.setOnClickListener(v -> onEvaluateClicked(orderChildListBean, v));
            // A tap anywhere on the row outside the buttons reports as a child item click,
            // whichever sections the row shows.
            holder.itemView.setOnClickListener(v -> onChildItemClicked(orderChildListBean, v));
        }
    }

    @Override
    public int getItemCount() {
        return orders.size();
    }

    public void setOrders(List<OrderChildListBean> orders) {
        // Replaces the reference and redraws all rows; the previous list is not touched.
        this.orders = orders;
        notifyDataSetChanged();
    }

    /**
     * Appends in place, so the held list must be modifiable, and the new beans must already carry
     * their flags and positions, since the adapter computes none of them.
     */
    public void addOrders(List<OrderChildListBean> orders) {
        this.orders.addAll(orders);
        notifyDataSetChanged();
    }

    /**
     * Returns the list the adapter reads from, not a copy.
     */
    public List<OrderChildListBean> getOrders() {
        return orders;
    }

    /**
     * Holds the views of all three sections; onBindViewHolder decides which are visible on each
     * bind.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        // 父订单信息
        public ConstraintLayout header;
        public TextView         parentName;
        public TextView         statusText;
        // 子订单信息
        public ConstraintLayout goodsLayout;
        public ImageView        goodsImage;
        public TextView         goodsName;
        public TextView         unitPrice;
        public TextView         unitPoints;
        // 数量计算，金额计算
        public LinearLayout     footer;
        public TextView         totalNum;
        public TextView         totalPrice;
        // 订单操作
        public TextView         btnEvaluate;
        public TextView         btnConfirm;
        public TextView         btnLogistics;
        public TextView         btnCancel;
        public TextView         btnRemind;
        public TextView         btnRefund;
        public TextView         btnDelete;
        public TextView         remarks;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            header = itemView.findViewById(R.id.layout_header);
            parentName = itemView.findViewById(R.id.tv_parent_name);
            statusText = itemView.findViewById(R.id.tv_status_text);

            // These lookups search the whole row, so their ids must not repeat in the header or
            // footer, or the first match would be returned.
            goodsLayout = itemView.findViewById(R.id.include_goods);
            goodsImage = itemView.findViewById(R.id.iv_img);
            goodsName = itemView.findViewById(com.od.R.id.tv_name);
            unitPrice = itemView.findViewById(R.id.tv_price);
            unitPoints = itemView.findViewById(R.id.tv_points);

            footer = itemView.findViewById(R.id.layout_footer);
            totalNum = itemView.findViewById(R.id.tv_total_num);
            totalPrice = itemView.findViewById(R.id.tv_total_price);

            btnEvaluate = itemView.findViewById(R.id.tv_evaluate);
            btnConfirm = itemView.findViewById(R.id.tv_confirm);
            btnLogistics = itemView.findViewById(R.id.tv_logistics);
            btnCancel = itemView.findViewById(R.id.tv_cancel);
            btnRemind = itemView.findViewById(R.id.tv_remind);
            btnRefund = itemView.findViewById(R.id.tv_refund);
            btnDelete = itemView.findViewById(R.id.tv_delete);

            remarks = itemView.findViewById(R.id.tv_remarks);
        }

        /**
         * Called from onBindViewHolder before the status switch; it leaves the remarks view alone.
         */
        public void hideActionButtons() {
            btnEvaluate.setVisibility(View.GONE);
            btnConfirm.setVisibility(View.GONE);
            btnLogistics.setVisibility(View.GONE);
            btnCancel.setVisibility(View.GONE);
            btnRemind.setVisibility(View.GONE);
            btnRefund.setVisibility(View.GONE);
            btnDelete.setVisibility(View.GONE);
        }
    }

    /**
     * Positions passed to these methods come from getParentPos and getChildPos on the bean, not
     * from the adapter, so they mean whatever those fields were set to.
     */
    public interface OnOrderActionListener {

        void onDeleteOrder(int pos);

        void onCancelOrder(int pos);

        void onRemindShipment(int pos);

        void onConfirmReceipt(int pos);

        void onApplyRefund(int pos);

        /**
         * The only callback with two positions; a tap on the row itself triggers it.
         */
        void onChildItemClick(int parentPos, int childPos);

        void onEvaluate(int pos);

        void onViewLogistics(int pos);
    }

    public void setListener(OnOrderActionListener listener) {
        this.listener = listener;
    }

    /**
     * Like the other button helpers below, it passes only the parent position and drops the tapped
     * view.
     */
    private void onViewLogisticsClicked(OrderChildListBean orderChildListBean, View v) {
        listener.onViewLogistics(orderChildListBean.getParentPos());
    }

    private void onCancelOrderClicked(OrderChildListBean orderChildListBean, View v) {
        listener.onCancelOrder(orderChildListBean.getParentPos());
    }

    private void onRemindShipmentClicked(OrderChildListBean orderChildListBean, View v) {
        listener.onRemindShipment(orderChildListBean.getParentPos());
    }

    private void onApplyRefundClicked(OrderChildListBean orderChildListBean, View v) {
        listener.onApplyRefund(orderChildListBean.getParentPos());
    }

    private void onDeleteOrderClicked(OrderChildListBean orderChildListBean, View v) {
        listener.onDeleteOrder(orderChildListBean.getParentPos());
    }

    private void onConfirmReceiptClicked(OrderChildListBean orderChildListBean, View v) {
        listener.onConfirmReceipt(orderChildListBean.getParentPos());
    }

    private void onEvaluateClicked(OrderChildListBean orderChildListBean, View v) {
        listener.onEvaluate(orderChildListBean.getParentPos());
    }

    /**
     * Both values come from the bean captured at bind time, so a later change to the list is seen
     * only after that row is bound again.
     */
    private void onChildItemClicked(OrderChildListBean orderChildListBean, View v) {
        listener.onChildItemClick(orderChildListBean.getParentPos(),
                orderChildListBean.getChildPos());
    }
}
