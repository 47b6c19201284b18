/*
 * Shows a paged, searchable and filterable post feed, with a horizontal category strip and buttons
 * to send a post or open the user's own posts. Every search, swipe, category pick, popup choice,
 * bus event and reset goes through refreshPosts, which asks the presenter for page 1 with the
 * current keyword, city code, category and popup selection. Scrolling to the end goes through
 * loadNextPage instead. The presenter answers through showPosts or showListFail, which read
 * loadMode to decide between replacing and appending, and which clear the loading flag.
 * refreshPosts uses sr_refresh and mPresenter, so both must be set before the first request.
 */
package com.callevex.leisure.view.home.fragment;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.callevex.leisure.R;
import com.callevex.leisure.adapter.base.EndlessRecyclerOnScrollListener;
import com.callevex.leisure.adapter.base.LoadMoreWrapper;
import com.callevex.leisure.adapter.psot.PostAdapter;
import com.callevex.leisure.adapter.psot.PostClassifyAdapter;
import com.callevex.leisure.base.BaseFragment;
import com.callevex.leisure.bean.EmptyModel;
import com.callevex.leisure.bean.MySelfInfo;
import com.callevex.leisure.bean.event.PostListRefEvent;
import com.callevex.leisure.bean.post.PostBean;
import com.callevex.leisure.bean.post.PostClassifyBean;
import com.callevex.leisure.util.AppUtils;
import com.callevex.leisure.util.rxbus.RxBus2;
import com.callevex.leisure.view.other.BigImageActivity;
import com.callevex.leisure.view.post.PostDetailActivity;
import com.callevex.leisure.view.post.PostMyActivity;
import com.callevex.leisure.view.post.SendPostActivity;

import app.post.PostListPresenter;
import app.post.PostListView;
import app.popup.PostFilterPopupWindow;

import io.reactivex.disposables.Disposable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PostFragment extends BaseFragment implements View.OnClickListener, PostListView {
    public ImageView iv_send;
    public View v_mine;
    public TextView tv_tip;
    public ImageView iv_tip;
    public RecyclerView rv_list, rv_classify;

    public PostAdapter mAdapter;
    public PostClassifyAdapter mClassifyAdapter;
    public LoadMoreWrapper mLoadMoreWrapper;

    /**
     * Set from the adapter's getPosts after each showPosts, and the item callbacks index into it
     * by position; it is null until the first result arrives.
     */
    public List<PostBean> mList;
    /**
     * Set from the classify adapter in showClassifies and null until then; clearClassifySelection
     * allows for null, but selectClassify indexes it directly.
     */
    public List<PostClassifyBean> mClassifys;
    /**
     * Next page to request: reset to 1 on every refresh, raised by one for each scroll load, and
     * lowered again when that load fails.
     */
    public int page = 1;

    // loadMode = 1 下拉刷新
    // loadMode = 2 上啦加载
    public int loadMode = 1;
    public PostListPresenter mPresenter;
    /**
     * True from the start of any request until showPosts or showListFail runs; while it is set,
     * scroll loads and swipe refreshes are skipped.
     */
    public boolean loading = false;
    public TextView tv_city;
    public View v_selected_pop, v_reset;
    public EditText et_input;
    public ImageView iv_classification;
    public PostFilterPopupWindow mFilterPopupWindow;
    public SwipeRefreshLayout sr_refresh;


    /**
     * Filled by the popup's onClick and cleared by its onReset; sent on every post request
     * together with classifyId and keyword.
     */
    public String selectedId = "";
    public String selectedName = "";
    public String selectedType = "";
    /**
     * Category picked in the strip or the popup; resetFilters clears it together with keyword, but
     * leaves the three selected values as they are.
     */
    public String classifyId = "";
    public String keyword = "";
    public Disposable disposable;
    /**
     * Mirrors onHiddenChanged so that onResume skips updating the buttons while the fragment is
     * hidden.
     */
    public boolean hidden;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_post;
    }

    @Override
    public void initData() {
        // The presenter has to exist before refreshPosts and loadClassifyList below call it.
        mPresenter = new PostListPresenter(context, this);


        // Any PostListRefEvent on the bus reloads page 1; the subscription is disposed in
        // onDestroy.
        disposable = RxBus2.getInstance().toObservable(PostListRefEvent.class, this::onPostListRefresh);
        page = 1;
        refreshPosts();
        loadClassifyList();
    }

    @Override
    public void initViews() {
        iv_send = findView(R.id.iv_send);
        v_mine = findView(R.id.v_mine);
        tv_tip = findView(R.id.tv_tip);
        iv_tip = findView(R.id.iv_tip);
        iv_classification = findView(R.id.iv_classification);
        v_reset = findView(R.id.v_reset);
        v_selected_pop = findView(R.id.v_selected_pop);
        et_input = findView(R.id.et_input);

        iv_send.setOnClickListener(this);
        v_mine.setOnClickListener(this);
        iv_classification.setOnClickListener(this);
        v_reset.setOnClickListener(this);

        // initRefresh binds sr_refresh, which every refreshPosts call uses.
        initRefresh();
        initPostList();
        initClassifyList();
        initSearch();

        tv_city = findView(R.id.tv_city);
        // Besides naming the user's city, this label's text colour later shows whether a category
        // filter is active.
        tv_city.setText(MySelfInfo.getInstance().getUserCity());
    }

    public final void initSearch() {
        et_input.setOnEditorActionListener(this::onSearchAction);
    }

    /**
     * Only the search action is handled: it stores the field's text as keyword, hides the
     * keyboard, reloads from page 1 and returns false. Any other action returns true without
     * loading.
     */
    private boolean onSearchAction(TextView v, int actionId, KeyEvent event) {
        switch (actionId) {
            case EditorInfo.IME_ACTION_SEARCH:
                keyword = v.getText().toString();
                AppUtils.HideKeyboard(et_input);
                refreshPosts();
                return false;
        }
        return true;
    }

    public final void initPostList() {
        rv_list = findView(R.id.rv_list);
        rv_list.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        mAdapter = new PostAdapter(activity, new ArrayList<>());
        // The list shows the wrapper rather than the adapter itself; the scroll listener and the
        // result callbacks drive the wrapper's load state.
        mLoadMoreWrapper = new LoadMoreWrapper(mAdapter);
        rv_list.setAdapter(mLoadMoreWrapper);


        mAdapter.setListener(new PostAdapter.OnPostActionListener() {
            @Override
            public void onItemClick(int position) {//详情
                Intent intent = new Intent(context, PostDetailActivity.class);
                intent.putExtra("id", mList.get(position).getId());
                startActivity(intent);
            }

            @Override
            public void onMoreAction(int position) {
                // The outcome of the report comes back through onReportSuccess or reportFail.
                mPresenter.reportPost(mList.get(position).getId());
            }

            @Override
            public void onImageClick(int position, int imgIndex) {
                Intent intent = new Intent(context, BigImageActivity.class);
                // The tapped post's image list is cast to Serializable for the extra, and the
                // tapped index is sent alongside it.
                intent.putExtra("BANNER_IMGS", (Serializable) mList.get(position).getWxPostImagesList());
                intent.putExtra("BANNER_INDEX", imgIndex);
                startActivity(intent);
            }

            @Override
            public void onAvatarClick(int position) {
                Intent intent = new Intent(context, PostMyActivity.class);
                intent.putExtra("userId", mList.get(position).getUserId());
                intent.putExtra("userName", mList.get(position).getNickname());
                startActivity(intent);
            }
        });

        rv_list.addOnScrollListener(new EndlessRecyclerOnScrollListener() {

            @Override
            public void onLoadMore() {
                // State 3 means the last page was short, so further scroll loads are refused. The
                // loading check stops a second request while one is still running; state 1 is set
                // just before the next page is asked for.
                if (!loading && mLoadMoreWrapper.getLoadState() != 3) {
                    mLoadMoreWrapper.setLoadState(1);
                    loadNextPage();
                }
            }
        });
    }

    @Override
    public void showPosts(List<PostBean> mList) {
        // The parameter shadows the field. A null result counts as an empty page, so an append
        // adds nothing and the load state ends at 3.
        if (mList == null)
            mList = new ArrayList<>();

        sr_refresh.setRefreshing(false);
        // loadMode 1 comes from refreshPosts and replaces the list; loadMode 2 comes from
        // loadNextPage and appends to it.
        if (loadMode == 1) {
            mAdapter.setPosts(mList);
        } else {
            mAdapter.addPosts(mList);
        }
        this.mList = mAdapter.getPosts();
        loading = false;
        // Only this page's size counts, not the total. For example, if page 1 returns 10 posts the
        // state is 2 and scrolling asks for page 2; if page 2 returns 4 posts they are appended,
        // the state becomes 3 and no more pages are requested.
        if (mList.size() >= 10) {
            mLoadMoreWrapper.setLoadState(2);
        } else {
            mLoadMoreWrapper.setLoadState(3);
        }
    }

    @Override
    public void showListFail(String msg) {
        showShortToast(msg);
        loading = false;
        // State goes back to 2 so scrolling can try again. page was already raised by
        // loadNextPage, so it is lowered again and a retry asks for the same page.
        if (loadMode == 2) {
            page--;
        }
        mLoadMoreWrapper.setLoadState(2);
        sr_refresh.setRefreshing(false);
    }


    public final void initClassifyList() {
        rv_classify = findView(R.id.rv_classify);
        rv_classify.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        mClassifyAdapter = new PostClassifyAdapter(activity, new ArrayList<>());
        rv_classify.setAdapter(mClassifyAdapter);
        mClassifyAdapter.setListener(this::onClassifyClick);
    }

    @Override
    public void showClassifies(List<PostClassifyBean> classifyList) {
        if (classifyList == null)
            classifyList = new ArrayList<>();
        mClassifyAdapter.setClassifies(classifyList);
        this.mClassifys = mClassifyAdapter.getClassifies();
    }

    @Override
    public void classifyFail(String msg) {
        showShortToast(msg);
    }

    @Override
    public void reportFail(String msg) {
        showShortToast(msg);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_send://发送
                Intent intent = new Intent(context, SendPostActivity.class);
                startActivity(intent);
                break;
            case R.id.v_mine:
                intent = new Intent(context, PostMyActivity.class);
                intent.putExtra("userId", MySelfInfo.getInstance().getUserId());
                startActivity(intent);
                break;
            case R.id.iv_classification://分类筛选
                if (mFilterPopupWindow == null) {
                    // The popup is built once, on the first tap, with the category list as it is
                    // at that moment; later taps reuse it.
                    mFilterPopupWindow = new PostFilterPopupWindow(activity, v_selected_pop, mClassifys);
                    mFilterPopupWindow.setListener(new PostFilterPopupWindow.FilterListener() {

                        @Override
                        public void onClassifyChanged(int position) {
                            selectClassify(position);
                        }

                        @Override
                        public void onReset() {
                            // Clears only the popup selection and icon; classifyId and keyword
                            // stay in effect for the reload.
                            selectedId = selectedName = selectedType = "";
                            iv_classification.setImageResource(R.mipmap.icon_drop_down_);
                            refreshPosts();
                        }

                        @Override
                        public void onClick(String id, String name, String type) {
                            selectedId = id;
                            selectedType = type;
                            selectedName = name;
                            iv_classification.setImageResource(R.mipmap.icon_drop_down);
                            refreshPosts();
                        }
                    });
                }
                mFilterPopupWindow.show2(v_selected_pop);
                break;
            case R.id.v_reset:
                resetFilters();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the bus subscription so events no longer trigger loads after destruction.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    @Override
    public void onReportSuccess(EmptyModel model) {
        showShortToast("举报成功");
    }


    @Override
    public void onHiddenChanged(boolean isHidden) {
        super.onHiddenChanged(isHidden);
        hidden = isHidden;
        // Button visibility is refreshed each time the fragment comes back into view, because
        // canFt may have changed meanwhile.
        if (!isHidden) {
            updatePublishButtons();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!hidden) {
            updatePublishButtons();
        }
    }


    public final void loadClassifyList() {
        mPresenter.loadClassifies();
    }


    public final void loadPosts(int page) {
        // All filter fields are read at call time, so a scroll load sends whatever filters are
        // current when it runs.
        mPresenter.loadPosts(keyword, page, MySelfInfo.getInstance().getUserCityCode(),
                classifyId, selectedId, selectedName, selectedType);
    }

    public void refreshPosts() {
        // Shows the spinner, restarts at page 1 and sets loadMode 1, so the result replaces the
        // list instead of being appended.
        sr_refresh.setRefreshing(true);
        page = 1;
        loading = true;
        loadMode = 1;
        loadPosts(page);
    }

    public void loadNextPage() {
        loading = true;
        // page is raised before the request and lowered again in showListFail if it fails.
        page++;
        loadMode = 2;
        loadPosts(page);
    }

    private void onPostListRefresh(PostListRefEvent event) throws Exception {
        refreshPosts();
    }

    /**
     * 点击分类列表条目
     */
    private void onClassifyClick(int position) {
        selectClassify(position);
    }

    /**
     * 选择分类
     */
    public final void selectClassify(int position) {
        // Only the tapped category stays marked. The city label turns to the active colour, and
        // page 1 is reloaded with the new classifyId.
        clearClassifySelection();
        mClassifys.get(position).setClick(true);
        mClassifyAdapter.notifyDataSetChanged();
        classifyId = mClassifys.get(position).getId();
        tv_city.setTextColor(ContextCompat.getColor(context, R.color.clr_4FB0FC));
        refreshPosts();
    }

    private void onSwipeRefresh() {
        // A swipe while a load is running does nothing more; its spinner stops when that load's
        // showPosts or showListFail runs.
        if (loading) {
            return;
        }
        refreshPosts();
    }

    public final void clearClassifySelection() {
        if (mClassifys == null) {
            return;
        }
        for (int index = 0; index < mClassifys.size(); index++) {
            mClassifys.get(index).setClick(false);
        }
    }

    public final void resetFilters() {
        // Clears keyword and category, empties the search field, unmarks the strip, restores the
        // city label colour and reloads; the popup selection is left alone.
        classifyId = keyword = "";
        et_input.setText("");
        clearClassifySelection();
        mClassifyAdapter.notifyDataSetChanged();
        tv_city.setTextColor(ContextCompat.getColor(context, R.color.main));
        refreshPosts();
    }

    public final void initRefresh() {
        sr_refresh = findView(R.id.sr_refresh);
        sr_refresh.setColorSchemeResources(R.color.main);
        sr_refresh.setOnRefreshListener(this::onSwipeRefresh);
    }

    public void updatePublishButtons() {
        // The four posting controls are shown or hidden together, depending on canFt.
        if (MySelfInfo.getInstance().canFt()) {
            v_mine.setVisibility(View.VISIBLE);
            iv_tip.setVisibility(View.VISIBLE);
            tv_tip.setVisibility(View.VISIBLE);
            iv_send.setVisibility(View.VISIBLE);
        } else {
            v_mine.setVisibility(View.GONE);
            iv_tip.setVisibility(View.GONE);
            tv_tip.setVisibility(View.GONE);
            iv_send.setVisibility(View.GONE);
        }
    }
}
