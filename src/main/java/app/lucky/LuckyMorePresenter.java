/*
 * Fetches the lucky-more data and hands it to a LuckyMoreView. The result reaches the view only
 * through the anonymous callback, either as the parsed bean or as an error message.
 */
package app.lucky;

import android.content.Context;

import com.callevex.leisure.bean.home.LuckyMoreBean;
import com.callevex.leisure.util.http.MethodApi;
import com.callevex.leisure.util.http.OnSuccessAndFaultSub;
import com.callevex.leisure.util.http.ResponseCallback;

import java.util.HashMap;
import java.util.Map;

public class LuckyMorePresenter {
    public LuckyMoreView view;
    public Context context;

    public LuckyMorePresenter(Context context, LuckyMoreView view) {
        this.view = view;
        this.context = context;
    }


    public void loadLuckyMore() {
        ResponseCallback<LuckyMoreBean> responseCallback = new ResponseCallback<LuckyMoreBean>() {
            @Override
            public void onSuccess(LuckyMoreBean data) {
                view.showLuckyMore(data);
            }

            @Override
            public void onFault(String errorMsg) {
                view.showError(errorMsg);
            }
        };

        // No parameters are sent, but getLuckyMore still takes a map, so an empty one is passed.
        Map<String, String> params = new HashMap<>();
        MethodApi.getLuckyMore(params, new OnSuccessAndFaultSub(responseCallback, context));
    }

}
