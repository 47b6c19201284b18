/*
 * Shows a scrolling list of posts, filling one row per PostBean with the author's avatar, the
 * texts, the counters and an optional grid of images. Each ViewHolder owns a nested
 * PostImageAdapter that is created once, and binding only swaps that adapter's image list. Taps on
 * the row, the avatar, an image or the "more" area become position-based calls on one
 * OnPostActionListener; the "more" path first goes through a ConfirmPopupWindow. The listener must
 * be set before rows are bound, because binding is the only place handlers are attached.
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

public class PostAdapter extends RecyclerView.Adapter<PostAdapter.ViewHolder> {
    /**
     * Live list behind the rows. addPosts appends into this same instance, so any list given to
     * the constructor or to setPosts must support addAll and stays shared with the caller.
     */
    public List<PostBean> beans;
    public Context context;
    public OnPostActionListener listener;

    public PostAdapter(Context context, List<PostBean> beans) {
        this.context = context;
        this.beans = beans;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        if (viewHolder == null) {
            return;
        }
        PostBean bean = beans.get(position);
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
        // Reset to hidden on every bind because holders are recycled; without this, a post with no
        // images would keep showing the grid of an earlier post.
        viewHolder.imageList.setVisibility(View.GONE);
        if (bean.getWxPostImages().size() > 0) {
            viewHolder.imageList.setVisibility(View.VISIBLE);
            // The nested adapter receives the bean's own list reference, so the grid shows that
            // list itself rather than a copy.
            viewHolder.imageAdapter.setImages(bean.getWxPostImages());
        }
        // Handlers are attached only when a listener exists at bind time. setListener does not
        // trigger a rebind, so a listener set later reaches only rows that are bound afterwards.
        if (listener != null) {
            // Each lambda captures the position this row was bound at. For example, the third post
            // gives position 2, and a tap on its first image calls onImageClick(2, 0).
            viewHolder.imageAdapter.setListener(imgIndex -> onImageClick(position, imgIndex));
            viewHolder.itemView.setOnClickListener(v -> onItemClick(position, v));
            viewHolder.moreLayout.setOnClickListener(v -> showMorePopup(viewHolder, position, v));
            viewHolder.avatar.setOnClickListener(v -> onAvatarClick(position, v));
        }
    }

    @Override
    public int getItemCount() {
        return beans.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates the row layout from a raw resource id without attaching it to the parent, since
        // RecyclerView attaches the view itself.
        View view = LayoutInflater.from(context).inflate(2131427461, parent, false);
        return new ViewHolder(view);
    }



    /**
     * Returns the live list, not a copy, so changes made through it appear only after a notify
     * call on this adapter.
     */
    public List<PostBean> getPosts() {
        return beans;
    }

    /**
     * Replaces the list reference and redraws every row; later addPosts calls then append into
     * this new list.
     */
    public void setPosts(List<PostBean> beans) {
        this.beans = beans;
        notifyDataSetChanged();
    }

    /**
     * Appends in place and redraws all rows rather than only the inserted range. For example, 20
     * posts plus 10 more gives getItemCount 30.
     */
    public void addPosts(List<PostBean> beans) {
        this.beans.addAll(beans);
        notifyDataSetChanged();
    }

    public void setListener(OnPostActionListener listener) {
        this.listener = listener;
    }

    /**
     * Callbacks receive positions as captured at bind time. onMoreAction is reached only through
     * the popup, never directly from the tap.
     */
    public interface OnPostActionListener {

        void onItemClick(int position);

        void onMoreAction(int position);

        void onImageClick(int position, int imgIndex);

        void onAvatarClick(int position);
    }

    private void onItemClick(int position, View view) {
        listener.onItemClick(position);
    }

    private void showMorePopup(ViewHolder viewHolder, int position, View view) {
        // Casts context to Activity, so an adapter built with a non-Activity context throws
        // ClassCastException here on the first tap of the more area.
        ConfirmPopupWindow popupWindow = new ConfirmPopupWindow((Activity) context, viewHolder.moreLayout);
        popupWindow.setListener(() -> onMoreAction(position));
        popupWindow.show(viewHolder.moreLayout);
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

    /**
     * A non-static inner class, so initImageList can read the adapter's context.
     */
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

            initImageList();
        }

        public final void initImageList() {
            // Three-column grid. The nested adapter starts empty and is reused for every post this
            // holder shows.
            imageList.setLayoutManager(new GridLayoutManager(context, 3));
            imageAdapter = new PostImageAdapter(context, new ArrayList<>());
            imageList.setAdapter(imageAdapter);
        }
    }
}
