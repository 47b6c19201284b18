/*
 * Callbacks that PostEditPresenter uses to return an uploaded file's URL, the outcome of saving a
 * post and the classify list, each with a failure counterpart.
 */
package app.post;

import com.callevex.leisure.bean.EmptyModel;
import com.callevex.leisure.bean.post.PostClassifyBean;

import java.util.List;

/**
 * 负责帖子的编辑
 */

public interface PostEditView {
    void uploadFail(String msg);
    void showUploadedUrl(String url);
    void onPostSaved(EmptyModel emptyModel);
    void savePostFail(String msg);

    void showClassifies(List<PostClassifyBean> classifies);
    void classifyFail(String msg);
}
