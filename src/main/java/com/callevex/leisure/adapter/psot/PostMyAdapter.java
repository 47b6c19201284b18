/*
 * Shows a list of posts like PostAdapter, but in one of two modes fixed at construction by the
 * mine flag. With mine set, each row shows the post's status, and a tap on the more area calls
 * onMineClick directly. Otherwise the status is hidden, a top icon is shown, and the tap opens a
 * ConfirmPopupWindow that leads to onMoreAction. Each holder owns one reused PostImageAdapter for
 * a three-column image grid, and all taps reach one OnPostMyActionListener with the position
 * captured at bind time.
 */
package com.callevex.leisure.adapter.psot;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.od.R;
import com.callevex.leisure.bean.post.PostBean;
import com.callevex.leisure.util.glide.GlideUtil;

import app.popup.ConfirmPopupWindow;

import java.util.ArrayList;
import java.util.List;

public class PostMyAdapter extends RecyclerView.Adapter<PostMyAdapter.ViewHolder> {
    /**
     * Live list shared with whoever supplied it; addPosts appends into it in place.
     */
    public List<PostBean> posts;
    public Context context;
    public OnPostMyActionListener listener;
    /**
     * Fixed after construction. There is no setter, so switching modes needs a new adapter.
     */
    public boolean mine;

    public PostMyAdapter(Context context, List<PostBean> posts, boolean mine) {
        this.context = context;
        this.posts = posts;
        this.mine = mine;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        if (viewHolder == null) {
            return;
        }
        PostBean bean = posts.get(position);
        if (bean == null) {
            return;
        }
        GlideUtil.loadImage(context, bean.getAvatar(), viewHolder.avatar);
        viewHolder.nickname.setText(bean.getNickname());
        viewHolder.createTime.setText(bean.getCreateTime());
        viewHolder.forumName.setText(bean.getForumName());
        viewHolder.postTitle.setText(bean.getPostTitle());
        viewHolder.postContent.setText(bean.getPostContent());
        viewHolder.likeCount.setText(bean.getPostLike());
        viewHolder.commentCount.setText(bean.getCommentNum());
        viewHolder.shareCount.setText(bean.getPostShare());
        viewHolder.flowerCount.setText(bean.getPostFlower());
        // Reset to hidden on each bind, so a recycled holder does not keep an earlier post's image
        // grid visible when the new post has no images.
        viewHolder.imageList.setVisibility(View.GONE);
        if (bean.getWxPostImages().size() > 0) {
            viewHolder.imageList.setVisibility(View.VISIBLE);
            viewHolder.imageAdapter.setImages(bean.getWxPostImages());
        }
        // 状态只在 mine 为 true 时显示，否则显示 topIcon
        viewHolder.statusText.setText(bean.getPostStatusStr());
        // All three views start hidden on every bind, and each branch re-shows only its own views,
        // so a recycled row never shows both the status and the top icon.
        viewHolder.statusLayout.setVisibility(View.GONE);
        viewHolder.topIcon.setVisibility(View.GONE);
        viewHolder.statusText.setVisibility(View.GONE);
        if (mine) {
            viewHolder.statusLayout.setVisibility(View.VISIBLE);
            viewHolder.statusText.setVisibility(View.VISIBLE);
        } else {
            viewHolder.topIcon.setVisibility(View.VISIBLE);
        }
        // Handlers are attached only if a listener is present at bind time. setListener does not
        // rebind, so rows bound before it get no handlers until they are redrawn.
        if (listener != null) {
            // The image index from the nested adapter is paired with this row's bound position.
            // For example, post 4 and image 2 give onImageClick(4, 2).
            viewHolder.imageAdapter.setListener(imgIndex -> onImageClick(position, imgIndex));
            viewHolder.itemView.setOnClickListener(v -> onItemClick(position, v));
            viewHolder.moreLayout.setOnClickListener(v -> showMorePopup(position, viewHolder, v));
            viewHolder.avatar.setOnClickListener(v -> onAvatarClick(position, v));
        }
    }

    @Override
    public int getItemCount() {
        return posts.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(2131427453, parent, false);
        return new ViewHolder(view);
    }



    public List<PostBean> getPosts() {
        return posts;
    }

    public void setPosts(List<PostBean> posts) {
        this.posts = posts;
        notifyDataSetChanged();
    }

    /**
     * Appends in place and redraws every row. For example, 10 posts plus a page of 10 more gives
     * getItemCount 20.
     */
    public void addPosts(List<PostBean> posts) {
        this.posts.addAll(posts);
        notifyDataSetChanged();
    }

    public void setListener(OnPostMyActionListener listener) {
        this.listener = listener;
    }

    /**
     * onMineClick is called only in mine mode, and onMoreAction only from the popup in the other
     * mode, so one adapter ever reports just one of the two.
     */
    public interface OnPostMyActionListener {

        void onItemClick(int position);

        void onMoreAction(int position);

        void onImageClick(int position, int imgIndex);

        void onAvatarClick(int position);

        void onMineClick(int position);
    }

    private void onItemClick(int position, View view) {
        listener.onItemClick(position);
    }

    private void showMorePopup(int position, ViewHolder holder, View view) {
        // The mode decides the path. With mine, the listener is called at once with the position;
        // otherwise the popup's listener forwards to onMoreAction whenever the popup invokes it.
        if (mine) {
            listener.onMineClick(position);
        } else {
            // Casts context to Activity, so the non-mine path needs an adapter built with an
            // Activity context or it throws ClassCastException.
            ConfirmPopupWindow popupWindow = new ConfirmPopupWindow((Activity) context, holder.moreLayout);
            popupWindow.setListener(() -> onMoreAction(position));
            popupWindow.show(holder.moreLayout);
        }
    }

    private void onMoreAction(int position) {
        listener.onMoreAction(position);
    }

    private void onImageClick(int position, int imgIndex) {
        listener.onImageClick(position, imgIndex);
    }

    private void onAvatarClick(int position, View view) {
        listener.onAvatarClick(position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView avatar;
        public TextView nickname;
        public TextView createTime;
        public TextView forumName;
        public TextView postTitle;
        public TextView postContent;
        public RecyclerView imageList;

        public LinearLayout moreLayout;

        public TextView likeCount;
        public TextView commentCount;
        public TextView flowerCount;
        public TextView shareCount;

        public PostImageAdapter imageAdapter;

        public TextView statusText; // 审核状态
        public TextView statusLayout;

        public ImageView topIcon;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.iv_avatar);
            nickname = itemView.findViewById(R.id.tv_name);
            createTime = itemView.findViewById(R.id.tv_time);
            forumName = itemView.findViewById(R.id.tv_forum);
            postTitle = itemView.findViewById(R.id.tv_title);
            postContent = itemView.findViewById(R.id.tv_content);
            imageList = itemView.findViewById(R.id.rv_img);

            LinearLayout likeLayout = itemView.findViewById(R.id.ll_like);
            LinearLayout commentLayout = itemView.findViewById(R.id.ll_comment);
            LinearLayout shareLayout = itemView.findViewById(R.id.ll_shard);
            LinearLayout flowerLayout = itemView.findViewById(R.id.ll_flower);
            moreLayout = itemView.findViewById(R.id.ll_more);

            ImageView likeIcon = itemView.findViewById(R.id.iv_like);
            ImageView commentIcon = itemView.findViewById(R.id.iv_comment);
            ImageView flowerIcon = itemView.findViewById(R.id.iv_flower);
            ImageView shareIcon = itemView.findViewById(R.id.iv_share);

            likeCount = itemView.findViewById(R.id.tv_like);
            commentCount = itemView.findViewById(R.id.tv_comment);
            flowerCount = itemView.findViewById(R.id.tv_flower);
            shareCount = itemView.findViewById(R.id.tv_share);
            statusText = itemView.findViewById(R.id.tv_status_text);
            statusLayout = itemView.findViewById(R.id.tv_status);
            topIcon = itemView.findViewById(R.id.iv_top);

            initImageList();
        }

        public final void initImageList() {
            // Three columns. The nested adapter starts empty and is reused across every post this
            // holder binds.
            imageList.setLayoutManager(new GridLayoutManager(context, 3));
            imageAdapter = new PostImageAdapter(context, new ArrayList<>());
            imageList.setAdapter(imageAdapter);
        }
    }
}
