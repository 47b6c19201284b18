/*
 * Uploads one file and reports either the URL taken from the response or the fault message to an
 * UploadView. No parameter map is built; the File goes straight to MethodApi.uploadFile.
 */
package app.upload;

import android.content.Context;

import com.callevex.leisure.bean.other.UpdateFIleBean;
import com.callevex.leisure.util.http.MethodApi;
import com.callevex.leisure.util.http.OnSuccessAndFaultSub;
import com.callevex.leisure.util.http.ResponseCallback;

import java.io.File;

public class UploadPresenter {

    public UploadView view;
    public Context context;

    public UploadPresenter(Context context, UploadView view) {
        this.view = view;
        this.context = context;
    }

    public void uploadFile(File file) {
        ResponseCallback<UpdateFIleBean> callback = new ResponseCallback<UpdateFIleBean>() {

            @Override
            public void onSuccess(UpdateFIleBean bean) {
                // The view receives only the URL string, not the whole response bean.
                view.showUploadSuccess(bean.getUrl());
            }

            @Override
            public void onFault(String msg) {
                view.showUploadError(msg);
            }
        };
        MethodApi.uploadFile(file, new OnSuccessAndFaultSub(callback, context));
    }
}
