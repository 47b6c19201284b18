/*
 * Receives from PostCommentPresenter a comment page's rows, the empty result of a removal, or an
 * error message for either.
 */
package app.post;

import com.callevex.leisure.bean.EmptyModel;
import com.callevex.leisure.bean.post.PostCommentBean;

import java.util.List;

public interface PostCommentView {
    void showComments(List<PostCommentBean> commentBeans);

    void showCommentsFail(String msg);

    void onRemoveCommentFail(String msg);

    void onCommentRemoved(EmptyModel emptyModel);
}
