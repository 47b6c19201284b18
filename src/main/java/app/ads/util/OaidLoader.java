/*
 * Requests the device OAID through OaidClient and stores it in SpStore with the type text "oaid";
 * if the request reports an error or the id comes back empty, it hands off to
 * AdConfig.loadFallbackId instead.
 */
package app.ads.util;

import android.content.Context;

import androidx.annotation.NonNull;

import app.ads.oaid.OaidClient;
import ad.sdk.core.net.AdConfig;

/**
 * 获取OAID
 * **/
public class OaidLoader {

    /**
     * 加载获取
     * */
    public static void loadOaid(final Context context) {
        //获取OAID
        OaidClient aidHelper = new OaidClient(new OaidClient.OaidCallback() {
            @Override
            public void OnError(String error) {
                AdConfig.loadFallbackId(context);
            }

            @Override
            public void OnIdsAvalid(@NonNull String oAid) {
                // Null and empty ids both take the fallback path, so each callback either saves an
                // id or falls back, never both.
                if (oAid != null && !oAid.equals("")) {
                    //保存ID
                    SpStore.saveDeviceId(context, oAid);
                    SpStore.saveDeviceTypeText(context,"oaid");
                }else{
                    //OAID为空时使用备用方式
                    AdConfig.loadFallbackId(context);
                }
            }
        });
        aidHelper.getDeviceIds(context);
    }

}
