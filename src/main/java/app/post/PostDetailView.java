/*
 * Success and failure callbacks, one pair per action, that PostDetailPresenter calls after loading
 * a post or after a Zan, flower, comment or share request.
 */
package app.post;

import com.callevex.leisure.bean.EmptyModel;
import com.callevex.leisure.bean.post.PostBean;

/**
 * 帖子详情展示
 */

public interface PostDetailView {
    void showPost(PostBean postBean);

    void showPostFail(String msg);

    void onZanSuccess(EmptyModel model);

    void onZanFail(String msg);

    void onFlowerSent(EmptyModel model);

    void onFlowerFail(String msg);

    void onCommentSent(EmptyModel model);

    void onCommentFail(String msg);

    void onShareSuccess(EmptyModel model);

    void onShareFail(String msg);
}
