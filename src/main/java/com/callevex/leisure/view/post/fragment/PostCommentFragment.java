/*
 * Shows a post's comments as a paged list with a load-more footer, and lets users delete their own
 * comments. refreshComments and loadMore set pageNum, loadMode and isLoading before asking
 * PostCommentPresenter for a page. showComments and showCommentsFail use loadMode to replace or
 * append the comments and to set the footer state. After a successful delete, the list reloads
 * from page 1.
 */
package com.callevex.leisure.view.post.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.callevex.leisure.R;
import com.callevex.leisure.adapter.base.EndlessRecyclerOnScrollListener;
import com.callevex.leisure.adapter.base.LoadMoreWrapper;
import com.callevex.leisure.adapter.psot.PostCommentAdapter;
import com.callevex.leisure.base.BaseFragment;
import com.callevex.leisure.bean.EmptyModel;
import com.callevex.leisure.bean.MySelfInfo;
import com.callevex.leisure.bean.post.PostCommentBean;
import com.callevex.leisure.view.post.PostDetailActivity;

import app.dialog2.TwoButtonDialog;
import app.post.PostCommentPresenter;
import app.post.PostCommentView;

import java.util.ArrayList;
import java.util.List;

/**
 * 帖子评论列表页面
 */
public class PostCommentFragment extends BaseFragment implements PostCommentView {
    public RecyclerView recyclerView;
    public PostCommentAdapter adapter;
    public LoadMoreWrapper loadMoreWrapper;
    public PostCommentPresenter presenter;
    /**
     * pageNum is the last page requested, loadMode chooses between replacing (1) and appending
     * (2), and isLoading blocks overlapping scroll requests.
     */
    public int pageNum = 1;//加载页码
    public int loadMode = 1;//加载模式：1刷新，2加载更多
    public boolean isLoading = false;
    public String postId;

    /**
     * The post id travels in the arguments under "id" and is read back in onCreate.
     */
    public static Fragment newInstance(String postId) {
        PostCommentFragment fragment = new PostCommentFragment();
        Bundle arg = new Bundle();
        arg.putString("id", postId);
        fragment.setArguments(arg);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_post_zan;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arg = getArguments();
        if (arg != null) {
            postId = arg.getString("id");
        }
    }

    @Override
    public void initData() {
        // requestComments does nothing while the presenter is null, so the first load must come
        // after this line.
        presenter = new PostCommentPresenter(context, this);
        refreshComments();
    }

    @Override
    public void initViews() {
        initRecyclerView();
    }

    public final void initRecyclerView() {
        recyclerView = findView(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        adapter = new PostCommentAdapter(activity, new ArrayList<>());
        loadMoreWrapper = new LoadMoreWrapper(adapter);
        recyclerView.setAdapter(loadMoreWrapper);
        adapter.setReplyListener(this::openReply);
        adapter.setActionListener(this::onCommentLongClick);
        recyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                // isLoading is set by refreshComments and loadMore, and cleared in both result
                // callbacks.
                if (isLoading) {
                    return;
                }
                // 状态3表示没有更多数据
                if (loadMoreWrapper.getLoadState() == 3) {
                    return;
                }
                // The footer is set to state 1 before the next page is requested.
                loadMoreWrapper.setLoadState(1);
                PostCommentFragment.this.loadMore();
            }
        });
    }

    @Override
    public void showComments(List<PostCommentBean> commentBeans) {
        if (commentBeans == null) {
            commentBeans = new ArrayList<>();
        }
        if (loadMode == 1) {
            adapter.setComments(commentBeans);
        } else {
            adapter.addComments(commentBeans);
        }
        adapter.getComments();
        isLoading = false;
        // A page of 10 or more means more may exist, so state 2 keeps scrolling live; for example,
        // 10 rows allow page 2, while 4 rows set state 3 and end further loads.
        if (commentBeans.size() >= 10) {
            loadMoreWrapper.setLoadState(2);
        } else {
            loadMoreWrapper.setLoadState(3);
        }
    }

    @Override
    public void showCommentsFail(String msg) {
        showLongToast(msg);
        isLoading = false;
        // A failed load-more rolls pageNum back, e.g. a failed page 2 returns to 1, so the next
        // scroll retries page 2.
        if (loadMode == 2) {
            pageNum = pageNum - 1;
        }
        loadMoreWrapper.setLoadState(2);
    }

    public void refreshComments() {
        pageNum = 1;
        isLoading = true;
        loadMode = 1;
        requestComments(pageNum);
    }

    public final void requestComments(int pageNum) {
        if (presenter != null) {
            presenter.loadComments(pageNum, postId);
        }
    }

    public void loadMore() {
        isLoading = true;
        pageNum = pageNum + 1;
        loadMode = 2;
        requestComments(pageNum);
    }

    private void openReply(String userId, String userName) {
        // The host must be PostDetailActivity; the tapped user becomes the reply target there.
        PostDetailActivity activity = (PostDetailActivity) getActivity();
        activity.setReplyTarget(userId, userName);
    }

    /**
     * 评论属于当前用户且 isBest 不为 "1" 时，弹出确认删除对话框
     *
     * @param replyUserId 评论的用户id
     * @param commentId   评论id
     * @param isBest      为 "1" 时不允许删除
     */
    private void onCommentLongClick(String replyUserId, String commentId, String isBest) {
        // Only the current user's own comments can be deleted, and not those with isBest "1";
        // other comments are ignored silently.
        if (!replyUserId.equals(MySelfInfo.getInstance().getUserId())) {
            return;
        }
        if (isBest.equals("1")) {
            return;
        }
        TwoButtonDialog buttonDialog = new TwoButtonDialog(context);
        buttonDialog.setMessage("确认删除？");
        buttonDialog.setOnConfirmListener(v -> deleteComment(commentId, v));
        buttonDialog.show();
    }

    private void deleteComment(String commentId, View v) {
        presenter.removeComment(commentId);
    }

    @Override
    public void onCommentRemoved(EmptyModel model) {
        showLongToast("删除成功");
        // Reloads from page 1, so the deleted comment disappears and paging starts over.
        refreshComments();
    }

    @Override
    public void onRemoveCommentFail(String msg) {
        showLongToast(msg);
    }
}
