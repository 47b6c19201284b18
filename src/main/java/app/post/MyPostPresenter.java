/*
 * Loads one page of posts for a given user and sends a report on a post, passing each server
 * result to a MyPostView. Each request goes out through MethodApi with a ResponseCallback wrapped
 * in OnSuccessAndFaultSub, and that callback forwards either the page's rows or the error message
 * to the view. The view and context are set once in the constructor and shared by every request,
 * so the view must be ready for calls from either method.
 */
package app.post;

import android.content.Context;
import android.text.TextUtils;

import com.callevex.leisure.bean.BasePageModel;
import com.callevex.leisure.bean.EmptyModel;
import com.callevex.leisure.bean.MySelfInfo;
import com.callevex.leisure.bean.post.PostBean;
import com.callevex.leisure.util.http.MethodApi;
import com.callevex.leisure.util.http.OnSuccessAndFaultSub;
import com.callevex.leisure.util.http.ResponseCallback;

import java.util.HashMap;
import java.util.Map;

public class MyPostPresenter {
    public MyPostView view;
    public Context context;

    public MyPostPresenter(Context context, MyPostView view) {
        this.view = view;
        this.context = context;
    }

    /**
     * Both branches ask for the given page, 10 posts a page.
     */
    public void loadPosts(int pageNo, String userId) {
        // When userId matches the signed-in user from MySelfInfo, the request goes to getPostMy
        // without a userId. Otherwise getPostList gets the userId as a filter. TextUtils.equals
        // treats two nulls as equal, so a null userId with no signed-in id takes the first branch.
        if (TextUtils.equals(userId, MySelfInfo.getInstance().getUserId())) {
            ResponseCallback<BasePageModel<PostBean>> callback = new ResponseCallback<BasePageModel<PostBean>>() {
                @Override
                public void onSuccess(BasePageModel<PostBean> model) {
                    // Only the rows of the returned page reach the view; any other fields of the
                    // BasePageModel are dropped here.
                    view.showPosts(model.getRows());
                }

                @Override
                public void onFault(String msg) {
                    view.showPostsFail(msg);
                }
            };
            Map<String, String> map = new HashMap<>();
            map.put("pageNo", String.valueOf(pageNo));
            map.put("pageSize", "10");
            MethodApi.getPostMy(map, new OnSuccessAndFaultSub(callback, context, false));
        } else {
            ResponseCallback<BasePageModel<PostBean>> callback = new ResponseCallback<BasePageModel<PostBean>>() {
                @Override
                public void onSuccess(BasePageModel<PostBean> model) {
                    view.showPosts(model.getRows());
                }

                @Override
                public void onFault(String msg) {
                    view.showPostsFail(msg);
                }
            };
            Map<String, String> map = new HashMap<>();
            map.put("pageNo", String.valueOf(pageNo));
            map.put("pageSize", "10");
            map.put("userId", userId);
            MethodApi.getPostList(map, new OnSuccessAndFaultSub(callback, context, false));
        }
    }

    public void reportPost(String id) {
        ResponseCallback<EmptyModel> callback = new ResponseCallback<EmptyModel>() {
            @Override
            public void onSuccess(EmptyModel model) {
                view.onReportSuccess(model);
            }

            @Override
            public void onFault(String msg) {
                view.reportFail(msg);
            }
        };
        Map<String, String> map = new HashMap<>();
        map.put("postId", id);
        // Unlike the loading calls, this wrapper is built with two arguments, without the false
        // flag.
        MethodApi.reportPost(map, new OnSuccessAndFaultSub(callback, context));
    }
}
