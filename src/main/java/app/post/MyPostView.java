/*
 * Callbacks a screen implements so MyPostPresenter can hand it a page of posts, a report result,
 * or an error message.
 */
package app.post;

import com.callevex.leisure.bean.EmptyModel;
import com.callevex.leisure.bean.post.PostBean;

import java.util.List;

public interface MyPostView {
    void showPosts(List<PostBean> postBeans);

    void showPostsFail(String msg);

    void onReportSuccess(EmptyModel model);

    void reportFail(String msg);
}
