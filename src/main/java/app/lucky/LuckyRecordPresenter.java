/*
 * Loads one page of lucky records and passes that page's rows, not the page wrapper, to a
 * LuckyRecordView; failures go to showError. Each call makes a separate request, so the caller
 * keeps track of which page to ask for next.
 */
package app.lucky;

import android.content.Context;

import com.callevex.leisure.bean.BasePageModel;
import com.callevex.leisure.bean.home.LuckyRecordBean;
import com.callevex.leisure.util.http.MethodApi;
import com.callevex.leisure.util.http.OnSuccessAndFaultSub;
import com.callevex.leisure.util.http.ResponseCallback;

import java.util.HashMap;
import java.util.Map;

public class LuckyRecordPresenter {
    public LuckyRecordView view;
    public Context context;

    public LuckyRecordPresenter(Context context, LuckyRecordView view) {
        this.view = view;
        this.context = context;
    }

    public void loadLuckyRecords(int pageNo){
        // The page size is fixed, so loadLuckyRecords(2) sends pageNo "2" and pageSize "10".
        int pageSize = 10;
        ResponseCallback<BasePageModel<LuckyRecordBean>> responseCallback = new ResponseCallback<BasePageModel<LuckyRecordBean>>() {

            @Override
            public void onSuccess(BasePageModel<LuckyRecordBean> data) {
                view.showLuckyRecords(data.getRows());
            }

            @Override
            public void onFault(String errorMsg) {
                view.showError(errorMsg);
            }
        };

        Map<String, String> params = new HashMap<>();
        params.put("pageNo", "" + pageNo);
        params.put("pageSize", "" + pageSize);
        // Unlike LuckyMorePresenter, this uses the three-argument OnSuccessAndFaultSub form with
        // false.
        MethodApi.getLuckyRecord(params, new OnSuccessAndFaultSub(responseCallback, this.context,false));
    }

}
