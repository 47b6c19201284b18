/*
 * Shows one type of goods as a two-column paged grid, loading pages through GoodsListPresenter,
 * which answers through showGoodsList or showGoodsListError. The first page loads once the
 * fragment is visible, either in initData or later in setUserVisibleHint, and needsLoad prevents a
 * repeat after a refresh succeeds. Scrolling near the end calls loadNextPage. The fields page,
 * loadMode and loading are shared between the request methods and the callbacks, so a reply knows
 * whether to replace or append and whether another request may start.
 */
package com.callevex.leisure.view.goods;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.iBookStar.R;
import com.callevex.leisure.adapter.base.EndlessRecyclerOnScrollListener;
import com.callevex.leisure.adapter.base.LoadMoreWrapper;
import com.callevex.leisure.adapter.goods.GoodsListAdapter;
import com.callevex.leisure.base.BaseFragment;
import com.callevex.leisure.bean.goods.GoodsListBean;

import app.goods.GoodsListView;
import app.goods.GoodsListPresenter;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * @annotation:
 * 商品列表Fragment.
 */
public class GoodsListFragment extends BaseFragment implements GoodsListView {

    public RecyclerView recyclerView;
    public GoodsListPresenter presenter;
    public String goodsType;
    public GoodsListAdapter adapter;
    public LoadMoreWrapper loadMoreWrapper;
    /**
     * Copy of the adapter's current list, used to map a clicked position to a goods id.
     */
    public List<GoodsListBean> goodsList = new ArrayList<>();
    // 页号
    public int page = 1;
    // 加载方式：1刷新 2加载下一页
    public int loadMode = 1;
    // 是否正在加载
    public boolean loading = false;
    public Disposable disposable;
    /**
     * Set to true in onCreate and cleared only by a successful refresh, so a failed first load is
     * retried the next time the fragment becomes visible.
     */
    public boolean needsLoad;

    /**
     * The goods type goes into the arguments Bundle, which onCreate reads back, so it is restored
     * when the fragment is recreated.
     */
    public static Fragment newInstance(String goodsType) {
        Fragment fragment = new GoodsListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("goodsType", goodsType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            goodsType = arguments.getString("goodsType");
        }
        needsLoad = true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_goods_list;
    }

    @Override
    public void initViews() {
        setupRecyclerView();
    }

    @Override
    public void initData() {
        presenter = new GoodsListPresenter(context, this);
        page = 1;
        // Loads now only if the fragment is already visible. Otherwise setUserVisibleHint starts
        // the load when it becomes visible.
        if (getUserVisibleHint()) {
            refreshGoods();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // The loading check stops a second request when initData and the visibility callback
            // both fire.
            if (needsLoad && !loading) {
                refreshGoods();
            }
        }
    }

    /**
     * The presenter is created in initData, so no request may run before that.
     */
    public final void requestGoods(int page) {
        presenter.loadGoodsPage(goodsType, page);
    }

    /**
     * The page number is incremented before the request; a failed load rolls it back, so the
     * next scroll asks for the same page again.
     */
    public void loadNextPage() {
        loading = true;
        loadMode = 2;
        requestGoods(++page);
    }

    /**
     * Resets to page 1 with loadMode 1, so the reply replaces the whole list.
     */
    public void refreshGoods() {
        page = 1;
        loading = true;
        loadMode = 1;
        requestGoods(1);
    }

    public final void setupRecyclerView() {
        recyclerView = findView(R.id.rv_goods);
        recyclerView.setLayoutManager(new GridLayoutManager(activity, 2));

        adapter = new GoodsListAdapter(activity, new ArrayList<>());
        // The wrapper adds a load-more footer around the adapter. Its state 3 means no more data;
        // this fragment sets 1 just before a next-page request and 2 when more pages may follow.
        loadMoreWrapper = new LoadMoreWrapper(adapter);
        recyclerView.setAdapter(loadMoreWrapper);

        adapter.setListener(this::openGoodsDetail);
        recyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                if (loading)  // 正在加载数据
                    return;
                // A next-page request starts only when nothing is loading and the end has not been
                // reached.
                if (loadMoreWrapper.getLoadState() == 3) {  // 没有更多数据
                    return;
                }
                loadMoreWrapper.setLoadState(1);
                loadNextPage();
            }
        });
    }

    private void openGoodsDetail(int position) {
        Intent intent = new Intent(context, GoodsDetailActivity.class);
        intent.putExtra("id", goodsList.get(position).getId());
        startActivity(intent);
    }

    @Override
    public void showGoodsList(List<GoodsListBean> goodsList) {
        // A null reply is treated as empty, so a refresh clears the grid and the list is marked as
        // ended.
        if (goodsList == null) {
            goodsList = new ArrayList<>();
        }
        if (loadMode == 1) {
            adapter.setGoods(goodsList);
            needsLoad = false;
        } else {
            adapter.addGoods(goodsList);
        }
        this.goodsList = adapter.getGoods();
        loading = false;
        // The size check uses this reply's parameter, not the field. Example: a page of 10 items
        // sets state 2 and scrolling then asks for page + 1; a page of 7 sets state 3 and later
        // scrolls are ignored.
        if (goodsList.size() >= 10) {
            loadMoreWrapper.setLoadState(2);
        } else {
            loadMoreWrapper.setLoadState(3);
        }
    }

    @Override
    public void showGoodsListError(String message) {
        showShortToast(message);
        loading = false;
        // Only next-page failures roll page back. State 2 lets the next scroll try again.
        if (loadMode == 2) {
            page--;
        }
        loadMoreWrapper.setLoadState(2);
    }
}
