/*
 * Loads user info and a config bean for the setup screen and checks for an app update, reporting
 * to a SetupView. loadUserInfo and loadKindConfig forward their results unchanged. checkAppUpdate
 * filters the returned update list on the client and may finish without calling the view at all.
 * All three send an empty map through MethodApi, with an OnSuccessAndFaultSub wrapping the
 * callback, the stored context and false.
 */
package app.setup;

import android.content.Context;
import android.text.TextUtils;

import com.callevex.leisure.bean.login.ConfigBean;
import com.callevex.leisure.bean.login.UserInfo;
import com.callevex.leisure.bean.other.AppUpdateBean;
import com.callevex.leisure.util.AppUtils;
import com.callevex.leisure.util.http.MethodApi;
import com.callevex.leisure.util.http.OnSuccessAndFaultSub;
import com.callevex.leisure.util.http.ResponseCallback;

import java.util.HashMap;
import java.util.List;

public class SetupPresenter {

    public SetupView view;
    public Context context;

    public SetupPresenter(Context context, SetupView view) {
        this.view = view;
        this.context = context;
    }

    public void loadUserInfo() {
        ResponseCallback<UserInfo> sub = new ResponseCallback<UserInfo>() {
            @Override
            public void onSuccess(UserInfo data) {
                view.showUserInfo(data);
            }

            @Override
            public void onFault(String errorMsg) {
                view.showUserInfoError(errorMsg);
            }
        };
        MethodApi.getUserInfo(new HashMap<>(), new OnSuccessAndFaultSub(sub, context, false));
    }

    public void loadKindConfig() {
        ResponseCallback<ConfigBean> sub = new ResponseCallback<ConfigBean>() {
            @Override
            public void onSuccess(ConfigBean data) {
                view.showKindConfig(data);
            }

            @Override
            public void onFault(String errorMsg) {
                view.showKindConfigError(errorMsg);
            }
        };
        MethodApi.getKindConfig(new HashMap<>(), new OnSuccessAndFaultSub(sub, context, false));
    }

    public void checkAppUpdate() {
        ResponseCallback<List<AppUpdateBean>> sub = new ResponseCallback<List<AppUpdateBean>>() {
            @Override
            public void onSuccess(List<AppUpdateBean> data) {
                // A null list ends the call silently, so neither showAppUpdate nor showUpdateError
                // is called.
                if (data == null) return;
                AppUpdateBean appUpdateBean = null;
                // The loop never breaks, so if several entries have appType "xxb", the last one
                // wins.
                for (int i = 0; i < data.size(); i++) {
                    if (data.get(i).getAppType().equals("xxb")) {
                        appUpdateBean = data.get(i);
                    }
                }
                if (appUpdateBean == null) return;
                float newVersion = appUpdateBean.getVer();
                // The float getVer is compared with the installed int version code. For example,
                // ver 13.0 against code 12 continues, while ver 12.0 against code 12 returns with
                // no update shown.
                if (newVersion <= AppUtils.getVersionCodeInt()) return;
                // An entry with a newer version is still ignored if its download URL is null or
                // empty, since TextUtils.isEmpty is true for both.
                if (TextUtils.isEmpty(appUpdateBean.getDownloadUrl())) return;
                view.showAppUpdate(appUpdateBean);
            }

            @Override
            public void onFault(String errorMsg) {
                view.showUpdateError(errorMsg);
            }
        };
        MethodApi.appUpdate(new HashMap<>(), new OnSuccessAndFaultSub(sub, context, false));
    }

}
