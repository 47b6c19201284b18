/*
 * Loads a page of comments for one post and removes a single comment, reporting each outcome to a
 * PostCommentView. Each method builds a string map of request parameters and passes it to
 * MethodApi with a callback wrapped in OnSuccessAndFaultSub. The callback then forwards either the
 * rows or the error message to the view.
 */
package app.post;

import android.content.Context;

import com.callevex.leisure.bean.BasePageModel;
import com.callevex.leisure.bean.EmptyModel;
import com.callevex.leisure.bean.post.PostCommentBean;
import com.callevex.leisure.util.http.MethodApi;
import com.callevex.leisure.util.http.OnSuccessAndFaultSub;
import com.callevex.leisure.util.http.ResponseCallback;

import java.util.HashMap;
import java.util.Map;

public class PostCommentPresenter {
    public PostCommentView view;
    public Context context;

    public PostCommentPresenter(Context context, PostCommentView view) {
        this.view = view;
        this.context = context;
    }

    public void loadComments(int pageNo, String postId) {
        ResponseCallback<BasePageModel<PostCommentBean>> callback = new ResponseCallback<BasePageModel<PostCommentBean>>() {
            @Override
            public void onSuccess(BasePageModel<PostCommentBean> model) {
                view.showComments(model.getRows());
            }

            @Override
            public void onFault(String msg) {
                view.showCommentsFail(msg);
            }
        };
        HashMap<String, String> hashMap = new HashMap<>();
        // pageNo is turned into text by string concatenation, so page 2 is sent as "2", and the
        // page size is fixed at 10.
        hashMap.put("pageNo", pageNo + "");
        hashMap.put("pageSize", "10");
        hashMap.put("postId", postId);
        MethodApi.getPostCommentList(hashMap, new OnSuccessAndFaultSub(callback, context, false));
    }

    public void removeComment(String commentId) {
        ResponseCallback<EmptyModel> callback = new ResponseCallback<EmptyModel>() {
            @Override
            public void onSuccess(EmptyModel model) {
                view.onCommentRemoved(model);
            }

            @Override
            public void onFault(String msg) {
                view.onRemoveCommentFail(msg);
            }
        };
        Map<String, String> map = new HashMap<>();
        map.put("commentId", commentId);
        // The removal wrapper takes no third argument, unlike the comment list request.
        MethodApi.removeComment(map, new OnSuccessAndFaultSub(callback, context));
    }
}
