/*
 * Fetches the Zan list for one post and passes its rows to a PostZanView, or the error text when
 * the request fails. Only the post id is sent, with no paging parameters. A new callback is made
 * on each call, so every request reports back through its own instance to the shared view.
 */
package app.post;

import android.content.Context;

import com.callevex.leisure.bean.BasePageModel;
import com.callevex.leisure.bean.post.PostZanBean;
import com.callevex.leisure.util.http.MethodApi;
import com.callevex.leisure.util.http.OnSuccessAndFaultSub;
import com.callevex.leisure.util.http.ResponseCallback;

import java.util.HashMap;

public class PostZanPresenter {
    public PostZanView view;
    public Context context;

    public PostZanPresenter(Context context, PostZanView view) {
        this.view = view;
        this.context = context;
    }

    public void loadZans(String postId) {
        ResponseCallback<BasePageModel<PostZanBean>> callback = new ResponseCallback<BasePageModel<PostZanBean>>() {
            @Override
            public void onSuccess(BasePageModel<PostZanBean> model) {
                view.showZans(model.getRows());
            }

            @Override
            public void onFault(String msg) {
                view.showZansFail(msg);
            }
        };
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("postId", postId);
        MethodApi.getPostZanList(hashMap, new OnSuccessAndFaultSub(callback, context, false));
    }
}
