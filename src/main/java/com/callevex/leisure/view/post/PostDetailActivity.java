/*
 * Shows one post, fetched by the "id" extra, with an author header, image grid, share, like and
 * flower actions, three tabs and a reply bar. initData2 binds the views; initListeners creates the
 * presenter, requests the post and builds the tab fragments, whose list positions 0, 1 and 2 the
 * callbacks cast back to the comment, zan and flower types, so the add order must stay fixed.
 * showPost stores the post, and every action needing it returns early while it is null. After each
 * successful zan, flower or comment, the matching fragment reloads and the post is fetched again
 * so counts and labels refresh.
 */
package com.callevex.leisure.view.post;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.od.R;
import com.callevex.leisure.adapter.psot.PostImageAdapter;
import com.callevex.leisure.base.BaseActivity;
import com.callevex.leisure.bean.ConfigInfo;
import com.callevex.leisure.bean.EmptyModel;
import com.callevex.leisure.bean.event.ShareEvent;
import com.callevex.leisure.bean.post.PostBean;
import com.callevex.leisure.util.AppUtils;
import com.callevex.leisure.util.SoftKeyBoardListener;
import com.callevex.leisure.util.glide.GlideUtil;
import com.callevex.leisure.util.log.LogUtil;
import com.callevex.leisure.util.rxbus.RxBus2;
import com.callevex.leisure.view.other.BigImageActivity;
import com.callevex.leisure.view.post.fragment.PostCommentFragment;
import com.callevex.leisure.view.post.fragment.PostFlowerFragment;
import com.callevex.leisure.view.post.fragment.PostZanFragment;

import app.post.PostDetailPresenter;
import app.post.PostDetailView;
import app.base.core.share.ShareUtil;

import io.reactivex.disposables.Disposable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/*
 * 帖子详情
 */
public class PostDetailActivity extends BaseActivity implements View.OnClickListener, PostDetailView {

    public TextView titleText;
    public TextView nameText;
    public TextView timeText;
    public TextView contentText;
    public ImageView avatarImage;
    public LinearLayout inputLayout;
    public EditText replyInput;
    public TextView sendButton;
    public RecyclerView imageRecycler;
    public PostImageAdapter imageAdapter;
    public LinearLayout shareWxLayout;
    public LinearLayout shareMomentsLayout;
    public LinearLayout likeLayout;
    public LinearLayout favoriteLayout;
    public TextView likeText;
    /**
     * Null until the presenter's first showPost callback; the click and editor handlers test it
     * before using it.
     */
    public PostBean post;
    public PostDetailPresenter presenter;
    /**
     * Read from the "id" intent extra; used to load the post, to build the tab fragments and when
     * a share is reported.
     */
    public String postId;
    public Disposable subscription;

    public View commentTab;
    public View likeTab;
    public View flowerTab;

    public TextView commentTabText;
    public TextView likeTabText;
    public TextView flowerTabText;

    public View commentIndicator;
    public View likeIndicator;
    public View flowerIndicator;

    public TextView commentCountText;
    public TextView likeCountText;
    public TextView flowerCountText;

    /**
     * Holds the comment, zan and flower fragments in that order; selectTab and the success
     * callbacks index into it.
     */
    public List<Fragment> fragments = new ArrayList<>();
    /**
     * Comment id sent as the reply target with each comment. Null until setReplyTarget sets it or
     * the keyboard first hides, which resets it to an empty string.
     */
    public String replyToId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_post_detail;
    }

    @Override
    public void initData2() {
        postId = intent.getStringExtra("id");
        showTitle("帖子详情");
        // selectTab dereferences the tab views and inputLayout bound by these calls, so it can
        // only work after them.
        initImageList();
        initHeaderViews();
        initTabViews();
        initInputBar();
    }

    @Override
    public void initListeners() {
        presenter = new PostDetailPresenter(context, this);
        presenter.loadPost(postId);
        // The order must match the indices used by onCommentSent (0), onZanSuccess (1) and
        // onFlowerSent (2).
        fragments.add(PostCommentFragment.newInstance(postId));
        fragments.add(PostZanFragment.newInstance(postId));
        fragments.add(PostFlowerFragment.newInstance(postId));
        selectTab(0);
        // Any ShareEvent posted on the bus while this screen lives makes the presenter report a
        // share of this post.
        subscription = RxBus2.getInstance().toObservable(ShareEvent.class, shareEvent -> onShareEvent(shareEvent));
    }

    private void onShareEvent(ShareEvent shareEvent) throws Exception {
        presenter.sharePost(postId);
    }

    private void openBigImage(int position) {
        Intent intent = new Intent(context, BigImageActivity.class);
        // The grid is filled only by showPost, so post is set whenever an image can be tapped; the
        // tapped grid position becomes the viewer's starting index.
        intent.putExtra("BANNER_IMGS", (Serializable) post.getWxPostImagesList());
        intent.putExtra("BANNER_INDEX", position);
        startActivity(intent);
    }

    @Override
    public void showPostFail(String errorMessage) {
    }

    @Override
    public void showPost(PostBean post) {
        this.post = post;
        if (!TextUtils.isEmpty(post.getForumName())) {
            showTitle(post.getForumName());
        }
        GlideUtil.loadImage(context, post.getAvatar(), avatarImage);
        nameText.setText(post.getNickname());
        timeText.setText(post.getCreateTime());
        titleText.setText(post.getPostTitle());
        contentText.setText(post.getPostContent());
        // The label follows the current zan state, offering to undo it when it is already set.
        likeText.setText(post.isZan() ? "取消点赞" : "为TA点赞");

        imageAdapter.setImages(post.getWxPostImages());
        // Hidden by default and shown only when the post has at least one image; zero images
        // leaves the grid gone.
        imageRecycler.setVisibility(View.GONE);
        if (post.getWxPostImages().size() > 0) {
            imageRecycler.setVisibility(View.VISIBLE);
        }

        likeCountText.setText(post.getPostLike());
        commentCountText.setText(post.getCommentNum());
        flowerCountText.setText(post.getPostFlower());
    }

    @Override
    public void onZanSuccess(EmptyModel emptyModel) {
        // The local flag flips first so the toast wording matches the new state; the reload that
        // follows redraws the label from the server's copy.
        post.setZan(!post.isZan());
        showShortToast(post.isZan() ? "点赞成功" : "取消点赞成功");
        PostZanFragment fragment = (PostZanFragment) fragments.get(1);
        fragment.loadData();
        presenter.loadPost(postId);
    }

    @Override
    public void onCommentFail(String errorMessage) {
        LogUtil.e("回复失败");
        showShortToast(errorMessage);
    }

    @Override
    public void onZanFail(String errorMessage) {
        showShortToast(errorMessage);
    }

    @Override
    public void onFlowerSent(EmptyModel emptyModel) {
        showShortToast("送花成功");
        PostFlowerFragment fragment = (PostFlowerFragment) fragments.get(2);
        fragment.loadData();
        presenter.loadPost(postId);
    }

    @Override
    public void onFlowerFail(String errorMessage) {
        showShortToast(errorMessage);
    }

    @Override
    public void onCommentSent(EmptyModel emptyModel) {
        showShortToast("回复成功");

        // Clears the typed text but keeps replyToId; the target is reset only when the keyboard
        // hides.
        PostCommentFragment fragment = (PostCommentFragment) fragments.get(0);
        fragment.refreshComments();
        replyInput.setText("");
        presenter.loadPost(postId);
    }

    @Override
    public void onShareSuccess(EmptyModel emptyModel) {
        LogUtil.e("分享成功");
    }

    @Override
    public void onShareFail(String errorMessage) {
        LogUtil.e("分享失败" + errorMessage);
    }

    /**
     * Handles the keyboard's send key with the same checks as the send button: nothing happens
     * before the post loads, and empty text shows a toast. Every branch returns false, leaving the
     * event unconsumed so the editor's default handling still runs.
     */
    private boolean onReplyEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            if (post == null) {
                return false;
            }
            if (TextUtils.isEmpty(replyInput.getText().toString())) {
                showShortToast("回复数据为空");
                return false;
            }
            presenter.sendComment(post.getId(), replyInput.getText().toString(), replyToId);
            AppUtils.HideKeyboard(replyInput);
            return false;
        }
        return false;
    }

    @SuppressLint("MissingSuperCall")
    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy that comes before initListeners has subscribed.
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Send, share, zan and flower actions all need a loaded post; taps before showPost are
            // ignored.
            case R.id.tv_send:
                if (post == null) {
                    return;
                }
                if (TextUtils.isEmpty(replyInput.getText().toString())) {
                    showShortToast("回复数据为空");
                    return;
                }
                presenter.sendComment(post.getId(), replyInput.getText().toString(), replyToId);
                AppUtils.HideKeyboard(replyInput);
                break;
            case R.id.layout_share_wx:
                if (post == null) {
                    return;
                }
                // The mode argument, 0 here and 1 below, is the only difference between the two
                // share buttons; both pass the title, content and configured share url.
                ShareUtil.getInstance().share(context, 0, post.getPostTitle(), post.getPostContent(), "",  ConfigInfo.getInstance().getShareUrl());
                break;
            case R.id.layout_share_moments:
                if (post == null) {
                    return;
                }
                ShareUtil.getInstance().share(context, 1, post.getPostTitle(), post.getPostContent(), "", ConfigInfo.getInstance().getShareUrl());
                break;
            case R.id.layout_like:
                if (post == null) {
                    return;
                }
                // Requests the opposite of the current zan state; the local flag itself flips only
                // in onZanSuccess.
                presenter.toggleZan(post.getId(), !post.isZan());
                break;
            case R.id.layout_favorite:
                if (post == null) {
                    return;
                }
                presenter.sendFlower(post.getId(), 1);
                break;
            // tab
            case R.id.layout_comment:
                selectTab(0);
                break;
            case R.id.layout_like_tab:
                selectTab(1);
                break;
            case R.id.layout_flower:
                selectTab(2);
                break;
        }
    }

    /**
     * Binds the header views and routes the four action layouts to onClick.
     */
    public final void initHeaderViews() {
        titleText = findView(R.id.tv_title);
        nameText = findView(R.id.tv_name);
        timeText = findView(R.id.tv_time);
        contentText = findView(R.id.tv_content);
        avatarImage = findView(R.id.iv_pic);
        shareWxLayout = findView(R.id.layout_share_wx);
        shareMomentsLayout = findView(R.id.layout_share_moments);
        likeLayout = findView(R.id.layout_like);
        favoriteLayout = findView(R.id.layout_favorite);
        likeText = findView(R.id.tv_like);
        shareWxLayout.setOnClickListener(this);
        shareMomentsLayout.setOnClickListener(this);
        likeLayout.setOnClickListener(this);
        favoriteLayout.setOnClickListener(this);
    }

    /**
     * Binds the reply bar; the send key and the send button both end in presenter.sendComment.
     */
    public final void initInputBar() {
        inputLayout = findView(R.id.layout_input);
        replyInput = findView(R.id.et_input);
        sendButton = findView(R.id.tv_send);
        LinearLayout contentLayout = findView(R.id.layout_content);

        replyInput.setOnEditorActionListener((textView, actionId, keyEvent) -> onReplyEditorAction(textView, actionId, keyEvent));
        sendButton.setOnClickListener(this);
        listenSoftKeyboard();
    }

    /**
     * Three-column image grid that starts with an empty adapter; tapping an image opens the viewer
     * at that position.
     */
    public final void initImageList() {
        imageRecycler = findView(R.id.recycler_view);
        imageRecycler.setLayoutManager(new GridLayoutManager(context, 3));
        imageAdapter = new PostImageAdapter(context, new ArrayList<>());
        imageRecycler.setAdapter(imageAdapter);
        imageAdapter.setListener(position -> openBigImage(position));
    }

    public void initTabViews() {
        commentTab = findView(R.id.layout_comment);
        likeTab = findView(R.id.layout_like_tab);
        flowerTab = findView(R.id.layout_flower);

        commentTabText = findView(R.id.tv_comment);
        likeTabText = findView(R.id.tv_like_tab);
        flowerTabText = findView(R.id.tv_flower);

        commentIndicator = findView(R.id.view_comment);
        likeIndicator = findView(R.id.view_like_tab);
        flowerIndicator = findView(R.id.view_flower);

        commentCountText = findView(R.id.tv_comment_count);
        likeCountText = findView(R.id.tv_like_count);
        flowerCountText = findView(R.id.tv_flower_count);

        commentTab.setOnClickListener(this);
        likeTab.setOnClickListener(this);
        flowerTab.setOnClickListener(this);
    }

    /**
     * Resets all three tabs to the hint color with hidden indicators and a hidden input bar, then
     * highlights only the chosen one; the reply bar returns only for tab 0. Example: selectTab(1)
     * colors the zan label, shows its indicator and keeps the input hidden.
     */
    public void selectTab(int tabIndex) {
        commentTabText.setTextColor(ContextCompat.getColor(context, R.color.text_hint));
        likeTabText.setTextColor(ContextCompat.getColor(context, R.color.text_hint));
        flowerTabText.setTextColor(ContextCompat.getColor(context, R.color.text_hint));
        commentIndicator.setVisibility(View.GONE);
        likeIndicator.setVisibility(View.GONE);
        flowerIndicator.setVisibility(View.GONE);
        inputLayout.setVisibility(View.GONE);
        switch (tabIndex) {
            case 0:
                commentTabText.setTextColor(ContextCompat.getColor(context, R.color.theme));
                commentIndicator.setVisibility(View.VISIBLE);
                inputLayout.setVisibility(View.VISIBLE);
                break;
            case 1:
                likeTabText.setTextColor(ContextCompat.getColor(context, R.color.theme));
                likeIndicator.setVisibility(View.VISIBLE);
                inputLayout.setVisibility(View.GONE);
                break;
            case 2:
                flowerTabText.setTextColor(ContextCompat.getColor(context, R.color.theme));
                flowerIndicator.setVisibility(View.VISIBLE);
                inputLayout.setVisibility(View.GONE);
                break;
        }
        // Hides every fragment already added, then shows the chosen one, or adds it into
        // layout_root the first time, so each fragment is created once and reused.
        // commitAllowingStateLoss lets the commit proceed even after the state has been saved.
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        for (Fragment fragment : fragments) {
            if (fragment.isAdded()) {
                ft.hide(fragment);
            }
        }
        // An index outside 0 to 2 throws here and is only printed; the transaction is never
        // committed, so the tab styling stays reset while the fragment shown before stays visible.
        try {
            if (fragments.get(tabIndex).isAdded()) {
                ft.show(fragments.get(tabIndex)).commitAllowingStateLoss();
            } else {
                ft.add(R.id.layout_root, fragments.get(tabIndex)).commitAllowingStateLoss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Points the next send at a comment: the hint names the nickname, the input gets focus with
     * the keyboard open, old text is cleared and commentId becomes replyToId.
     */
    public void setReplyTarget(String nickname, String commentId) {
        replyInput.setHint("回复" + nickname);
        replyInput.setFocusable(true);
        replyInput.requestFocus();
        AppUtils.ShowKeyboard(replyInput);
        replyInput.setText("");
        replyToId = commentId;
    }

    /**
     * Only the hide event acts: hiding the keyboard drops any reply target and restores the
     * default hint, so a target lasts only while the keyboard stays open.
     */
    public final void listenSoftKeyboard() {
        // 监听软键盘显示与隐藏
        SoftKeyBoardListener softKeyBoardListener = new SoftKeyBoardListener(activity);
        softKeyBoardListener.setListener(new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
            }

            @Override
            public void keyBoardHide(int height) {
                replyToId = "";
                replyInput.setHint("评论...");
            }
        });
    }

}
