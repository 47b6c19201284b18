/*
 * Lists one type of asset record for one month, fetched page by page through AssetRecordPresenter,
 * with pull-to-refresh and endless scrolling. A first-page load replaces the list and a next-page
 * load appends to it. requestMode remembers which kind is in flight so the presenter's callbacks
 * know what to do, and loading blocks a second request until one of those callbacks clears it. The
 * type and month come from the arguments built by newInstance, and setMonth changes the month
 * later.
 */
package com.callevex.leisure.view.user.assetRecord;

import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.od.R;
import com.callevex.leisure.adapter.base.EndlessRecyclerOnScrollListener;
import com.callevex.leisure.adapter.base.LoadMoreWrapper;
import com.callevex.leisure.adapter.user.AssetRecordAdapter;
import com.callevex.leisure.base.BaseFragment;
import com.callevex.leisure.bean.user.AssetRecordBean;

import app.user.AssetRecordPresenter;
import app.user.AssetRecordView;

import java.util.ArrayList;
import java.util.List;

public class AssetRecordFragment extends BaseFragment implements AssetRecordView {

    public SwipeRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public AssetRecordPresenter presenter;
    public AssetRecordAdapter adapter;
    public LoadMoreWrapper loadMoreWrapper;
    public int page = 1;
    public int requestMode = 1;//加载模式：1刷新，2加载更多
    public boolean loading = false;
    /**
     * Set in onCreate so that a visibility change arriving before creation starts no request.
     */
    public boolean created;
    public String recordType;
    /**
     * Month string sent with every page request. Its argument key is "phase".
     */
    public String month = "";

    @Override
    public int getLayoutId() {
        return R.layout.fragment_asset_record_layout;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle!=null){
            recordType = bundle.getString("type");
            month = bundle.getString("phase");
        }
        this.created=true;
    }

    @Override
    public void initViews() {
        initRefreshLayout();
        initRecyclerView();
    }

    public static Fragment newInstance(String type,String phase){
        Fragment fragment = new AssetRecordFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type",type);
        bundle.putString("phase",phase);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser){
        super.setUserVisibleHint(isVisibleToUser);
        if(isVisibleToUser){
            if(created && !loading){
                loadFirstPage();
            }
        }
    }

    @Override
    public void initData() {
        presenter = new AssetRecordPresenter(context, this);
        // The presenter exists from here on. A page that is already visible loads now, while the
        // others wait for setUserVisibleHint.
        if (this.getUserVisibleHint()) {
            loadFirstPage();
        }
    }

    public final void loadPage(int page) {
        // The presenter answers through showAssetRecords or showAssetRecordError.
        presenter.loadAssetRecords(page,month,recordType);
    }

    public void loadNextPage() {
        loading = true;
        // page is increased before the request and rolled back in showAssetRecordError, so a
        // failed page is requested again on the next scroll.
        page++;
        requestMode = 2;
        loadPage(page);
    }

    /**
     * 加载第一页
     */
    public final void loadFirstPage() {
        refreshLayout.setRefreshing(true);
        // Resetting page to 1 here is why an error in refresh mode needs no rollback.
        page = 1;
        loading = true;
        requestMode = 1;
        loadPage(page);
    }

    public final void initRecyclerView() {
        recyclerView = findView(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayout.VERTICAL, false));
        adapter = new AssetRecordAdapter(activity, new ArrayList<>());
        loadMoreWrapper = new LoadMoreWrapper(adapter);
        recyclerView.setAdapter(loadMoreWrapper);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        recyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener() {

            @Override
            public void onLoadMore() {
                // 状态3表示没有更多数据
                if (!loading && loadMoreWrapper.getLoadState() != 3) {
                    // State 1 marks the footer as loading before the request goes out.
                    loadMoreWrapper.setLoadState(1);
                    loadNextPage();
                }
            }
        });
    }

    /**
     * 初始化SwipeRefreshLayout
     */
    public final void initRefreshLayout() {
        refreshLayout = findView(R.id.refreshLayout);
        refreshLayout.setColorSchemeResources(R.color.common_theme);
        refreshLayout.setOnRefreshListener(() -> onPullRefresh());
    }

    private void onPullRefresh() {
        // A pull is ignored while any request runs. The spinner started by the pull is then
        // stopped by that request's own callback, since both callbacks clear it.
        if (loading) {
            return;
        }
        // 重新加载第一页数据
        loadFirstPage();
    }

    @Override
    public void showAssetRecords(List<AssetRecordBean> list) {
        // A null result is treated as an empty page, so it ends paging like any short page.
        if (list == null) list = new ArrayList<>();
        refreshLayout.setRefreshing(false);
        if (requestMode == 1) {
            adapter.setBeans(list);
        } else {
            adapter.addBeans(list);
        }
        adapter.getBeans();
        loading = false;
        // A page of at least ten rows is taken as a sign that more may follow, which sets state 2.
        // For example, seven rows sets state 3, and onLoadMore then stops requesting.
        if (list.size() >= 10) {
            loadMoreWrapper.setLoadState(2);
        } else {
            loadMoreWrapper.setLoadState(3);
        }
    }

    @Override
    public void showAssetRecordError(String error) {
        showShortToast(error);
        // Only a next-page request moved page forward, so only then is it stepped back.
        if (requestMode == 2) {
            page--;
        }
        loading = false;
        // State 2 lets a later scroll retry after the failure.
        loadMoreWrapper.setLoadState(2);
        refreshLayout.setRefreshing(false);
    }

    public void setMonth(String month){
        this.month = month;
        // Only the visible page reloads at once. The others pick up the new month through
        // setUserVisibleHint when they next become visible.
        if (this.getUserVisibleHint()) {
            loadFirstPage();
        }
    }


}
