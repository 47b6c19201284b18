/*
 * Backs a filtered post list: it loads the classify list, loads a page of posts matching search
 * and sort options, and reports a post, handing each result to a PostListView. Each method builds
 * a map of string parameters and calls MethodApi with a callback wrapped in OnSuccessAndFaultSub.
 * The callback forwards either the rows or an error message to the view.
 */
package app.post;

import android.content.Context;

import com.callevex.leisure.bean.BasePageModel;
import com.callevex.leisure.bean.EmptyModel;
import com.callevex.leisure.bean.post.PostBean;
import com.callevex.leisure.bean.post.PostClassifyBean;
import com.callevex.leisure.util.http.MethodApi;
import com.callevex.leisure.util.http.OnSuccessAndFaultSub;
import com.callevex.leisure.util.http.ResponseCallback;

import java.util.HashMap;
import java.util.Map;

public class PostListPresenter {
    public PostListView view;
    public Context context;

    public PostListPresenter(Context context, PostListView view) {
        this.view = view;
        this.context = context;
    }

    public void loadClassifies() {
        ResponseCallback<BasePageModel<PostClassifyBean>> callback = new ResponseCallback<BasePageModel<PostClassifyBean>>() {
            @Override
            public void onSuccess(BasePageModel<PostClassifyBean> model) {
                view.showClassifies(model.getRows());
            }

            @Override
            public void onFault(String msg) {
                view.classifyFail(msg);
            }
        };
        Map<String, String> map = new HashMap<>();
        // As in the edit screen, only the first page of 10 classifies is requested.
        map.put("pageNo", "1");
        map.put("pageSize", "10");
        MethodApi.getPostClassify(map, new OnSuccessAndFaultSub(callback, context, false));
    }


    public void loadPosts(String title, int pageNo, String cityCode, String classifyId,
                          String postResType, String orderType, String orderMode) {
        ResponseCallback<BasePageModel<PostBean>> callback = new ResponseCallback<BasePageModel<PostBean>>() {
            @Override
            public void onSuccess(BasePageModel<PostBean> model) {
                view.showPosts(model.getRows());
            }

            @Override
            public void onFault(String msg) {
                view.showListFail(msg);
            }
        };
        // All seven filter values are put in as given. A HashMap keeps null values, so an unset
        // filter still appears as a key whose value is null.
        Map<String, String> map = new HashMap<>();
        map.put("postTitle", title);
        map.put("pageNo", pageNo + "");
        map.put("pageSize", "10");
        map.put("cityCode", cityCode);
        map.put("fourmId", classifyId);
        // postResType is sent under the key "selectTime".
        map.put("selectTime", postResType);
        map.put("orderType", orderType);
        map.put("orderMode", orderMode);
        MethodApi.getPostList(map, new OnSuccessAndFaultSub(callback, context, false));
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
        // Reporting uses the two-argument wrapper, unlike the list and classify requests.
        MethodApi.reportPost(map, new OnSuccessAndFaultSub(callback, context));
    }
}
