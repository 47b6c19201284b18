/*
 * Lists the posts of the user named by the "userId" extra, titled as the viewer's own when that id
 * matches the current user, with pull-to-refresh and page-by-page loading on scroll. refreshList
 * and loadNextPage set the loading flag, page number and loadMode before asking the presenter;
 * showPosts or showPostsFail then replaces or appends the rows and clears the flag. A
 * PostListRefEvent on the bus also reloads from page 1. Row taps open the post detail, the edit
 * screen, the image viewer, a report request or the author's own list.
 */
package com.callevex.leisure.view.post;

import android.content.Intent;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.od.R;
import com.callevex.leisure.adapter.base.EndlessRecyclerOnScrollListener;
import com.callevex.leisure.adapter.base.LoadMoreWrapper;
import com.callevex.leisure.adapter.psot.PostMyAdapter;
import com.callevex.leisure.base.BaseActivity;
import com.callevex.leisure.bean.EmptyModel;
import com.callevex.leisure.bean.MySelfInfo;
import com.callevex.leisure.bean.event.PostListRefEvent;
import com.callevex.leisure.bean.post.PostBean;
import com.callevex.leisure.util.rxbus.RxBus2;
import com.callevex.leisure.view.other.BigImageActivity;

import app.post.MyPostPresenter;
import app.post.MyPostView;

import io.reactivex.disposables.Disposable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/*
 * 用户的帖子列表
 */
public class PostMyActivity extends BaseActivity implements MyPostView {

    public RecyclerView recyclerView;
    public SwipeRefreshLayout refreshLayout;
    public PostMyAdapter adapter;
    /**
     * True while a request is in flight; blocks scroll loading and swipe refresh.
     */
    public boolean loading = false;
    public int page = 1;
    /**
     * 1 makes the next result replace the adapter's list, 2 makes it append.
     */
    public int loadMode = 1;
    public LoadMoreWrapper loadMoreWrapper;
    /**
     * Set from the adapter's list after each load so the row callbacks index the same items the
     * adapter shows.
     */
    public List<PostBean> posts;
    public MyPostPresenter presenter;
    public String userId;
    public boolean isSelf;
    public Disposable subscription;
    public String userName;

    @Override
    public int getLayoutId() {
        return R.layout.activity_post_my;
    }

    @Override
    public void initData2() {
        userId = intent.getStringExtra("userId");
        userName = intent.getStringExtra("userName");
        // isSelf is settled here, before initList passes it to the adapter.
        if (TextUtils.equals(userId, MySelfInfo.getInstance().getUserId())) {
            showTitle("我的帖子");
            isSelf = true;
        } else {
            showTitle(userName + "的帖子");
            isSelf = false;
        }
        initRefresh();
        initList();
        refreshLayout.setBackgroundResource(R.color.white);
    }

    @Override
    public void initListeners() {
        presenter = new MyPostPresenter(context, this);
        // This reload ignores the loading flag, unlike a swipe.
        subscription = RxBus2.getInstance().toObservable(PostListRefEvent.class, postListRefEvent -> onListRefreshEvent(postListRefEvent));
        page = 1;
        refreshList();
    }

    private void onListRefreshEvent(PostListRefEvent postListRefEvent) throws Exception {
        refreshList();
    }

    @Override
    public void showPostsFail(String errorMessage) {
        showShortToast(errorMessage);
        loading = false;
        // Failure resets paging to state 2 so scrolling can retry; a failed next page rolls
        // page back, so a retry asks for the same page.
        if (loadMode == 2) {
            page--;
        }
        loadMoreWrapper.setLoadState(2);
        refreshLayout.setRefreshing(false);
    }

    public final void requestPage(int page) {
        presenter.loadPosts(page, userId);
    }

    @Override
    public void showPosts(List<PostBean> posts) {
        // A null result counts as empty, so a refresh returning null clears the list.
        if (posts == null) {
            posts = new ArrayList<>();
        }
        refreshLayout.setRefreshing(false);
        if (loadMode == 1) {
            adapter.setPosts(posts);
        } else {
            adapter.addPosts(posts);
        }
        this.posts = adapter.getPosts();
        loading = false;
        // A full page of 10 or more keeps scroll loading on (state 2); fewer ends it (state 3).
        // Example: page 2 returning 7 posts sets state 3, and later scrolls do nothing until a
        // refresh returns 10 or more.
        if (posts.size() >= 10) {
            loadMoreWrapper.setLoadState(2);
        } else {
            loadMoreWrapper.setLoadState(3);
        }
    }

    @Override
    public void reportFail(String errorMessage) {
        showShortToast(errorMessage);
    }

    private void onRefreshRequested() {
        // A swipe during a load is ignored; the pending request's callback stops the spinner.
        if (loading) {
            return;
        }
        refreshList();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
        }
    }

    @Override
    public void onReportSuccess(EmptyModel emptyModel) {
        showShortToast("举报成功");
    }

    /**
     * The page is raised before the request; showPostsFail lowers it again if the request fails.
     */
    public void loadNextPage() {
        loading = true;
        page++;
        loadMode = 2;
        requestPage(page);
    }

    public void refreshList() {
        refreshLayout.setRefreshing(true);
        page = 1;
        loading = true;
        loadMode = 1;
        requestPage(1);
    }

    public final void initList() {
        recyclerView = findView(R.id.recycler_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        adapter = new PostMyAdapter(activity, new ArrayList<>(),  isSelf);
        loadMoreWrapper = new LoadMoreWrapper(adapter);
        recyclerView.setAdapter(loadMoreWrapper);
        adapter.setListener(new PostMyActionListener());
        recyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                // Skips while a request runs or after a short page has set state 3.
                if (loading || loadMoreWrapper.getLoadState() == 3) {
                    return;
                }
                loadMoreWrapper.setLoadState(1);
                loadNextPage();
            }
        });
    }

    public final void initRefresh() {
        refreshLayout = findView(R.id.layout_refresh);
        refreshLayout.setColorSchemeResources(R.color.text_theme);
        refreshLayout.setOnRefreshListener(() -> onRefreshRequested());
    }

    private class PostMyActionListener implements PostMyAdapter.OnPostMyActionListener {

        @Override
        public void onItemClick(int position) {
            // posts holds the adapter's list, so position indexes the tapped row.
            Intent intent = new Intent(context, PostDetailActivity.class);
            intent.putExtra("id", posts.get(position).getId());
            startActivity(intent);
        }

        @Override
        public void onMineClick(int position) {
            // Passes the whole post as the "data" extra to the edit screen.
            Intent intent = new Intent(context, SendPostActivity.class);
            intent.putExtra("data", posts.get(position));
            startActivity(intent);
        }

        @Override
        public void onMoreAction(int position) {
            presenter.reportPost(posts.get(position).getId());
        }

        @Override
        public void onImageClick(int position, int imgIndex) {
            Intent intent = new Intent(context, BigImageActivity.class);
            intent.putExtra("BANNER_IMGS", (Serializable) posts.get(position).getWxPostImagesList());
            intent.putExtra("BANNER_INDEX", imgIndex);
            startActivity(intent);
        }

        @Override
        public void onAvatarClick(int position) {
            // Opens another instance of this screen for the post's author; it shows the own-posts
            // title when that author is the current user.
            Intent intent = new Intent(context, PostMyActivity.class);
            intent.putExtra("userId", posts.get(position).getUserId());
            intent.putExtra("userName", posts.get(position).getNickname());
            startActivity(intent);
        }
    }

}
