/*
 * Callbacks through which PostListPresenter delivers the post rows, the classify list and a report
 * result, each paired with a method for the error message.
 */
package app.post;

import com.callevex.leisure.bean.EmptyModel;
import com.callevex.leisure.bean.post.PostBean;
import com.callevex.leisure.bean.post.PostClassifyBean;

import java.util.List;

/**
 * 帖子列表
 */

public interface PostListView {
    void showPosts(List<PostBean> postBeans);

    void showListFail(String msg);

    void showClassifies(List<PostClassifyBean> postClassifyBeans);

    void classifyFail(String msg);

    void onReportSuccess(EmptyModel model);

    void reportFail(String msg);
}
