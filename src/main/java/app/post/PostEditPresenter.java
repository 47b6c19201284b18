/*
 * Supports creating or editing a post. It loads the list of post classifies, uploads an image file
 * and returns its URL, and saves the post. Each request goes through MethodApi with a callback
 * wrapped in OnSuccessAndFaultSub, which calls a PostEditView method on success or on failure. The
 * presenter stores nothing between calls: the uploaded URL goes only to the view, and savePost
 * takes its images as a single string argument.
 */
package app.post;

import android.content.Context;
import android.text.TextUtils;

import com.callevex.leisure.bean.BasePageModel;
import com.callevex.leisure.bean.EmptyModel;
import com.callevex.leisure.bean.other.UpdateFIleBean;
import com.callevex.leisure.bean.post.PostClassifyBean;
import com.callevex.leisure.util.http.MethodApi;
import com.callevex.leisure.util.http.OnSuccessAndFaultSub;
import com.callevex.leisure.util.http.ResponseCallback;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class PostEditPresenter {
    public PostEditView view;
    public Context context;

    public PostEditPresenter(Context context, PostEditView view) {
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
        // Only the first page of 10 classifies is requested, so any classify beyond the tenth
        // never reaches the view.
        map.put("pageNo", "1");
        map.put("pageSize", "10");
        MethodApi.getPostClassify(map, new OnSuccessAndFaultSub(callback, context, false));
    }

    public void savePost(boolean isTop, String id, String classifyId, String title, String content,
                         String cityCode, String imgs) {
        ResponseCallback<EmptyModel> callback = new ResponseCallback<EmptyModel>() {
            @Override
            public void onSuccess(EmptyModel model) {
                view.onPostSaved(model);
            }

            @Override
            public void onFault(String msg) {
                view.savePostFail(msg);
            }
        };
        Map<String, String> map = new HashMap<>();
        map.put("forumId", classifyId);
        map.put("postTitle", title);
        map.put("postContent", content);
        map.put("cityCode", cityCode);
        map.put("imgs", imgs);
        map.put("isTop", isTop ? "0" : "1");
        // An empty or null id means a new post, sent through sendPost. Any other id turns the call
        // into updatePost with that id added to the map, so the same fields serve both cases.
        if (TextUtils.isEmpty(id))
            MethodApi.sendPost(map, new OnSuccessAndFaultSub(callback, context, false));
        else {
            map.put("id", id);
            MethodApi.updatePost(map, new OnSuccessAndFaultSub(callback, context, false));
        }
    }

    public void uploadFile(File file) {
        ResponseCallback<UpdateFIleBean> callback = new ResponseCallback<UpdateFIleBean>() {
            @Override
            public void onSuccess(UpdateFIleBean model) {
                // Only the URL from the upload result reaches the view.
                view.showUploadedUrl(model.getUrl());
            }

            @Override
            public void onFault(String msg) {
                view.uploadFail(msg);
            }
        };
        MethodApi.uploadFile(file, new OnSuccessAndFaultSub(callback, context));
    }
}
