/*
 * Fetches the flower list for one post and gives its rows to a PostFlowerView, or the error
 * message when the request fails. The request sends only the post id, with no page number or page
 * size. The view receives just the rows of the returned page, and any other BasePageModel fields
 * are dropped.
 */
package app.post;

import android.content.Context;

import com.callevex.leisure.bean.BasePageModel;
import com.callevex.leisure.bean.post.PostFlowerBean;
import com.callevex.leisure.util.http.MethodApi;
import com.callevex.leisure.util.http.OnSuccessAndFaultSub;
import com.callevex.leisure.util.http.ResponseCallback;

import java.util.HashMap;
import java.util.Map;

public class PostFlowerPresenter {
    public PostFlowerView view;
    public Context context;

    public PostFlowerPresenter(Context context, PostFlowerView view) {
        this.view = view;
        this.context = context;
    }

    public void loadFlowers(String postId) {
        ResponseCallback<BasePageModel<PostFlowerBean>> callback = new ResponseCallback<BasePageModel<PostFlowerBean>>() {
            @Override
            public void onSuccess(BasePageModel<PostFlowerBean> model) {
                view.showFlowers(model.getRows());
            }

            @Override
            public void onFault(String msg) {
                view.showFlowersFail(msg);
            }
        };
        Map<String, String> map = new HashMap<>();
        map.put("postId", postId);
        MethodApi.getPostFlowerList(map, new OnSuccessAndFaultSub(callback, context, false));
    }
}
