/*
 * Drives a post detail screen: it fetches one post by id and sends the actions a user takes on it,
 * namely Zan toggles, flowers, comments and shares, reporting each result to a PostDetailView.
 * Every method follows the same path: it builds a map keyed by "postId", calls one MethodApi
 * endpoint through an OnSuccessAndFaultSub-wrapped callback, and forwards the result or the error
 * text to a matching pair of view methods. Only loadPost returns data; the other actions return an
 * EmptyModel that is passed on as is.
 */
package app.post;

import android.content.Context;

import com.callevex.leisure.bean.EmptyModel;
import com.callevex.leisure.bean.post.PostBean;
import com.callevex.leisure.util.http.MethodApi;
import com.callevex.leisure.util.http.OnSuccessAndFaultSub;
import com.callevex.leisure.util.http.ResponseCallback;

import java.util.HashMap;
import java.util.Map;

public class PostDetailPresenter {
    public PostDetailView view;
    public Context context;

    public PostDetailPresenter(Context context, PostDetailView view) {
        this.view = view;
        this.context = context;
    }

    public void loadPost(String id) {
        ResponseCallback<PostBean> callback = new ResponseCallback<PostBean>() {
            @Override
            public void onSuccess(PostBean postBean) {
                // The PostBean is passed straight to the view, with no checks made on it here.
                view.showPost(postBean);
            }

            @Override
            public void onFault(String msg) {
                view.showPostFail(msg);
            }
        };
        Map<String, String> map = new HashMap<>();
        map.put("postId", id);
        MethodApi.queryByPostId(map, new OnSuccessAndFaultSub(callback, context));
    }

    public void toggleZan(String id, boolean isZan) {
        ResponseCallback<EmptyModel> callback = new ResponseCallback<EmptyModel>() {
            @Override
            public void onSuccess(EmptyModel model) {
                view.onZanSuccess(model);
            }

            @Override
            public void onFault(String msg) {
                view.onZanFail(msg);
            }
        };
        Map<String, String> map = new HashMap<>();
        map.put("postId", id);
        // isZan picks the endpoint: true calls sendPostZan and false calls sendPostZanUn. Both
        // share one callback, so the view gets onZanSuccess or onZanFail either way and cannot
        // tell from those calls which request was sent.
        if (isZan)
            MethodApi.sendPostZan(map, new OnSuccessAndFaultSub(callback, context));
        else
            MethodApi.sendPostZanUn(map, new OnSuccessAndFaultSub(callback, context));
    }

    public void sendFlower(String id, int flowerNum) {
        ResponseCallback<EmptyModel> callback = new ResponseCallback<EmptyModel>() {
            @Override
            public void onSuccess(EmptyModel model) {
                view.onFlowerSent(model);
            }

            @Override
            public void onFault(String msg) {
                view.onFlowerFail(msg);
            }
        };
        Map<String, String> map = new HashMap<>();
        map.put("postId", id);
        // flowerNum is sent as its decimal text, so 5 becomes "5". No range check is made here, so
        // zero or negative counts pass through unchanged.
        map.put("flowerNum", flowerNum + "");
        MethodApi.sendPostFlower(map, new OnSuccessAndFaultSub(callback, context));
    }

    public void sendComment(String id, String content, String pid) {
        ResponseCallback<EmptyModel> callback = new ResponseCallback<EmptyModel>() {
            @Override
            public void onSuccess(EmptyModel model) {
                view.onCommentSent(model);
            }

            @Override
            public void onFault(String msg) {
                view.onCommentFail(msg);
            }
        };
        Map<String, String> map = new HashMap<>();
        map.put("postId", id);
        map.put("comment", content);
        // pid is put in as given, and a HashMap keeps null values, so a null pid still appears as
        // a key.
        map.put("pid", pid);
        MethodApi.sendPostComment(map, new OnSuccessAndFaultSub(callback, context));
    }

    public void sharePost(String id) {
        ResponseCallback<EmptyModel> callback = new ResponseCallback<EmptyModel>() {
            @Override
            public void onSuccess(EmptyModel model) {
                view.onShareSuccess(model);
            }

            @Override
            public void onFault(String msg) {
                view.onShareFail(msg);
            }
        };
        Map<String, String> map = new HashMap<>();
        map.put("postId", id);
        MethodApi.getPostShare(map, new OnSuccessAndFaultSub(callback, context, false));
    }
}
