/*
 * Singleton HTTP client for IP lookups, where each request carries a numeric id. queryIpInfo sends
 * the caller's URL under id 20002 with the caller's callback. fetchCityInfo sends a fixed URL
 * under id 20001 with this object as the callback, and onSuccess then stores the parsed IP in
 * shared preferences. createListener logs each response and maps failures to AdError2 codes.
 */
package app.netinfo;

import android.text.TextUtils;

import ad.config.AdError2;
import sdk.ads.core.listener.HttpResponseListener;
import app.util.IpJsonParser;
import app.ads.util.Logger;
import app.util.SharedPrefsHelper;

public class IpLocator extends BaseHttpClient implements ResponseCallback2 {

    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed instance
     * to other threads.
     */
    public static volatile IpLocator instance = null;

    public static IpLocator getInstance() {
        if (instance == null) {
            synchronized (IpLocator.class) {
                if (instance == null) {
                    instance = new IpLocator();
                }
            }
        }
        return instance;
    }

    public IpLocator() {
    }

    @Override
    public HttpResponseListener createListener(final int requestId, final String url, final ResponseCallback2 callback) {
        return new HttpResponseListener() {
            @Override
            public void onSuccess(String result) {
                Logger.log("http", "response->code:" + requestId + ",url:" + url);
                Logger.log("http", "response->result:" + result);
                if (callback == null) {
                    return;
                }
                callback.onSuccess(requestId, result);
            }

            @Override
            public void onError(String result) {
                Logger.log("http", "response error->url:" + url + ",result:" + result);
                if (callback == null) {
                    return;
                }
                // A result of exactly timeout maps to 200104; any other error text, null included,
                // maps to 200103.
                AdError2 error = AdError2.forCode("timeout".equals(result) ? 200104 : 200103);
                callback.onError(requestId, error.getCode(), error.getMessage());
            }
        };
    }

    public void queryIpInfo(final String url, final ResponseCallback2 callback) {
        get(20002, url, null, callback);
    }

    public void fetchCityInfo() {
        String url = "http://pv.sohu.com/cityjson";
        get(20001, url, null, this);
    }

    @Override
    public void onSuccess(int requestId, String result) {
        // Store the IP parsed from the city lookup response
        if (requestId == 20001) {
            // An empty or null parse result leaves the previously stored IP unchanged.
            String ip = IpJsonParser.parse(result);
            if (!TextUtils.isEmpty(ip)) {
                SharedPrefsHelper.getInstance().putString2("s_ip_global", ip);
            }
        }
    }

    /**
     * Errors reaching this callback are ignored, so a failed city lookup keeps any previously
     * stored IP.
     */
    @Override
    public void onError(int requestId, int errorCode, String errorMsg) {
    }
}
