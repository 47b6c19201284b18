/*
 * Renders a comment thread in which each comment row holds its own nested PostCommentAdapter, in
 * secondLevel mode, for that comment's children. Binding a row hands bean.getChild() to the nested
 * adapter. When listeners are present, binding also makes the nested adapter forward reply and
 * action events upward, so events from any depth reach the listeners set on the top-level adapter.
 * secondLevel only switches the row title between the nickname and the second-level title.
 */
package com.callevex.leisure.adapter.psot;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.od.R;
import com.callevex.leisure.bean.post.PostCommentBean;
import com.callevex.leisure.util.glide.GlideUtil;

import java.util.ArrayList;
import java.util.List;

public class PostCommentAdapter extends RecyclerView.Adapter<PostCommentAdapter.ViewHolder> {
    public List<PostCommentBean> comments;
    public Context context;
    public OnReplyListener replyListener;
    public OnCommentActionListener actionListener;
    /**
     * False for the top-level list. Every adapter created inside a ViewHolder gets true, so all
     * nested levels use getSecondLevelTitle.
     */
    public boolean secondLevel;

    public PostCommentAdapter(Context context, List<PostCommentBean> comments) {
        this(context, comments, false);
    }

    public PostCommentAdapter(Context context, List<PostCommentBean> comments, boolean secondLevel) {
        this.context = context;
        this.comments = comments;
        this.secondLevel = secondLevel;
    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        if (viewHolder == null) {
            return;
        }
        PostCommentBean bean = comments.get(position);
        if (bean == null) {
            return;
        }
        GlideUtil.loadImage(context, bean.getAvatar(), viewHolder.avatar);
        viewHolder.content.setText(bean.getComment());
        // A deleted comment keeps its other fields but shows a fixed placeholder instead of its
        // text. The content is set again on every bind, so a recycled row does not carry the
        // placeholder over.
        if (bean.isDel()) {
            viewHolder.content.setText("此评论已屏蔽");
        }
        viewHolder.createTime.setText(bean.getCreateTime());
        // Handing over the child list redraws the whole nested list. Each nested adapter does the
        // same for its own rows, so the nesting depth follows the data.
        viewHolder.childAdapter.setComments(bean.getChild());
        if (secondLevel) {
            viewHolder.title.setText(bean.getSecondLevelTitle());
        } else {
            viewHolder.title.setText(bean.getNickname());
        }

        // Forwarding lambdas are installed only when a listener exists at bind time.
        // setReplyListener and setActionListener do not rebind, so they must be called before the
        // data arrives for the handlers to appear.
        if (replyListener != null) {
            viewHolder.replyButton.setOnClickListener(v -> onNameClick(bean, v));
            viewHolder.childAdapter.setReplyListener((nickName, commentId) -> onReplyClick(nickName, commentId));
        }
        if (actionListener != null) {
            // A long press reports this comment's user id, id and status to the action listener.
            viewHolder.itemView.setOnLongClickListener(v -> onLongClick(bean, v));
            viewHolder.childAdapter.setActionListener((userId, commentId, status) -> onCommentAction(userId, commentId, status));
        }
    }

    @Override
    public int getItemCount() {
        return comments.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        View view = LayoutInflater.from(context).inflate(2131427463, parent, false);
        return new ViewHolder(view);
    }

    public void setComments(List<PostCommentBean> comments) {
        this.comments = comments;
        notifyDataSetChanged();
    }

    /**
     * Appends into the current list instance in place, so that list must accept addAll; all rows
     * are then redrawn.
     */
    public void addComments(List<PostCommentBean> comments) {
        this.comments.addAll(comments);
        notifyDataSetChanged();
    }

    public List<PostCommentBean> getComments() {
        return comments;
    }

    public void setReplyListener(OnReplyListener replyListener) {
        this.replyListener = replyListener;
    }

    private void onNameClick(PostCommentBean bean, View view) {
        // The reply button replies to this row's own comment, passing its nickname and id.
        replyListener.onReply(bean.getNickname(), bean.getId());
    }

    private void onReplyClick(String nickName, String commentId) {
        replyListener.onReply(nickName, commentId);
    }

    public interface OnReplyListener {
        void onReply(String nickName, String commentId);
    }

    public void setActionListener(OnCommentActionListener actionListener) {
        this.actionListener = actionListener;
    }

    private boolean onLongClick(PostCommentBean bean, View v) {
        actionListener.onClick(bean.getUserId(), bean.getId(), bean.getCommentStatus());
        // Returning false reports the long press as not consumed.
        return false;
    }

    private void onCommentAction(String userId, String commentId, String status){
        actionListener.onClick(userId, commentId, status);
    }

    public interface OnCommentActionListener {
        void onClick(String userId, String commentId, String status);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView avatar;
        public TextView title;
        public TextView content;
        public TextView createTime;
        public TextView replyButton;
        public RecyclerView childList;
        public PostCommentAdapter childAdapter;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.iv_avatar);
            title = itemView.findViewById(R.id.tv_title);
            content = itemView.findViewById(R.id.tv_content);
            createTime = itemView.findViewById(R.id.tv_time);
            replyButton = itemView.findViewById(R.id.tv_reply);
            childList = itemView.findViewById(R.id.rv_child);
            initChildList();
        }


        public final void initChildList() {
            childList.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
            // The nested adapter is created once per holder, not per bind, and is reused when the
            // holder shows another comment. Its listeners are set on it during the parent's bind.
            childAdapter = new PostCommentAdapter(context, new ArrayList<>(), true);
            childList.setAdapter(childAdapter);
        }
    }
}
