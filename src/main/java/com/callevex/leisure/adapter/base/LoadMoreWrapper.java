/*
 * Wraps another RecyclerView adapter and appends one footer row that shows loading progress or an
 * end-of-list view. Every position except the last goes straight to the inner adapter for view
 * type, creation and binding, so positions line up with the inner list. Callers switch the footer
 * between states with setLoadState, which redraws the whole list. In a GridLayoutManager the
 * footer spans the full row.
 */
package com.callevex.leisure.adapter.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.od.R;

public class LoadMoreWrapper extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_FOOTER = 2;   //底部footView
    /**
     * Starts at 2, the same value as LOADING_MORE.
     */
    public int loadState = 2;

    //上拉加载更多
    private static final int PULLUP_LOAD_MORE = 1;
    //正在加载中
    private static final int LOADING_MORE = 2;
    //加载完成没有更多数据
    private static final int NO_LOAD_MORE = 3;

    /**
     * The wrapped adapter; its item count, view types and view holders are used directly.
     */
    public RecyclerView.Adapter innerAdapter;


    public LoadMoreWrapper(RecyclerView.Adapter innerAdapter) {
        this.innerAdapter = innerAdapter;
    }

    //设置状态值
    public void setLoadState(int loadState) {
        this.loadState = loadState;
        // Redraws every row, including the inner adapter's rows, not only the footer.
        notifyDataSetChanged();
    }

    //获取状态值
    public int getLoadState() {
        return loadState;
    }

    @Override
    public int getItemCount() {
        // One extra slot for the footer: an inner adapter with 10 items gives 11 positions with
        // the footer at position 10, and an empty inner adapter still shows the footer at position
        // 0.
        return innerAdapter.getItemCount() + 1;
    }

    //获得itemView的类型
    @Override
    public int getItemViewType(int position) {
        // The last position is the footer; every other position keeps the inner adapter's own view
        // type.
        if (position + 1 == getItemCount()) {
            return TYPE_FOOTER;
        }
        return innerAdapter.getItemViewType(position);
    }

    /**
     * 处理布局管理器为GridLayoutManager的情况，加载更多的跨度修改为相应跨度值
     */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = ((GridLayoutManager) manager);
            // Applied when the wrapper is attached, replacing any span lookup already on the
            // manager, so the layout manager must be set before the adapter.
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // With a span count of 3 the footer takes all 3 columns and each inner item
                    // takes 1.
                    return getItemViewType(position) == TYPE_FOOTER ? gridManager.getSpanCount() : 1;
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (viewType == TYPE_FOOTER) {
            // Inflates with the parent's context, since the wrapper holds no context of its own.
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_load_more, parent, false);
            holder = new LoadMoreViewHolder(v);
        } else {
            holder = innerAdapter.onCreateViewHolder(parent, viewType);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof LoadMoreViewHolder) {
            LoadMoreViewHolder loadMoreViewHolder = (LoadMoreViewHolder) holder;
            // A state value other than the three handled cases leaves the footer views as they
            // were last bound.
            switch (loadState) {
                case PULLUP_LOAD_MORE:
                    loadMoreViewHolder.progressBar.setVisibility(View.VISIBLE);
                    loadMoreViewHolder.messageView.setVisibility(View.VISIBLE);
                    loadMoreViewHolder.endLayout.setVisibility(View.GONE);
                    break;

                //正在加载中
                case LOADING_MORE:
                    // In this state the progress bar and message stay laid out but unseen, so the
                    // footer keeps its height.
                    loadMoreViewHolder.progressBar.setVisibility(View.INVISIBLE);
                    loadMoreViewHolder.messageView.setVisibility(View.INVISIBLE);
                    loadMoreViewHolder.endLayout.setVisibility(View.GONE);
                    break;

                //没有更多数据
                case NO_LOAD_MORE:
                    loadMoreViewHolder.progressBar.setVisibility(View.GONE);
                    loadMoreViewHolder.messageView.setVisibility(View.GONE);
                    loadMoreViewHolder.endLayout.setVisibility(View.VISIBLE);
                    break;
            }
        } else {
            // The footer is last, so inner positions need no offset.
            innerAdapter.onBindViewHolder(holder, position);
        }
    }

    /*
       底部FootView布局
    */
    public class LoadMoreViewHolder extends RecyclerView.ViewHolder {

        public TextView messageView;
        public ProgressBar progressBar;
        public LinearLayout endLayout;

        public LoadMoreViewHolder(@NonNull View itemView) {
            super(itemView);
            progressBar = itemView.findViewById(R.id.pb_load_more);
            messageView = itemView.findViewById(R.id.tv_message);
            endLayout = itemView.findViewById(R.id.ll_end_view);
        }
    }
}
