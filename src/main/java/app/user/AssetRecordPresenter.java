/*
 * Loads one page of asset records filtered by phase and type, and passes the rows to an
 * AssetRecordView. Paging is driven by the caller: the page number is stringified and the page
 * size is fixed at 10.
 */
package app.user;

import android.content.Context;

import com.callevex.leisure.bean.BasePageModel;
import com.callevex.leisure.bean.user.AssetRecordBean;
import com.callevex.leisure.util.http.MethodApi;
import com.callevex.leisure.util.http.OnSuccessAndFaultSub;
import com.callevex.leisure.util.http.ResponseCallback;

import java.util.HashMap;
import java.util.Map;

public class AssetRecordPresenter {

    public AssetRecordView view;
    public Context context;

    public AssetRecordPresenter(Context context, AssetRecordView view) {
        this.view = view;
        this.context = context;
    }

    public void loadAssetRecords(int pageNo, String phase, String type) {
        ResponseCallback<BasePageModel<AssetRecordBean>> callback = new ResponseCallback<BasePageModel<AssetRecordBean>>() {

            @Override
            public void onSuccess(BasePageModel<AssetRecordBean> bean) {
                view.showAssetRecords(bean.getRows());
            }

            @Override
            public void onFault(String msg) {
                view.showAssetRecordError(msg);
            }
        };
        Map<String, String> map = new HashMap<>();
        map.put("pageNo", pageNo + "");
        map.put("pageSize", "10");
        // phase and type are forwarded as given; a null value is put into the map under its key
        // rather than leaving the key out.
        map.put("phase", phase);
        map.put("type", type);
        MethodApi.assetRecord(map, new OnSuccessAndFaultSub(callback, context, false));
    }
}
