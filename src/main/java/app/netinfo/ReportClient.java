/*
 * Extends BaseHttpClient's GET path with three kinds of request, each sending the package name,
 * OAID and stored IP from deviceParams. initAd parses the server's slot list into AdConfigs and
 * sets AdSdk.initialized. requestAd parses the ads of one slot into FlashBean objects. preloadUrl
 * fires a request with no callback. All results reach callers on the main thread.
 */
package app.netinfo;

import com.calsator.libs.QYSdk;
import com.calsator.libs.bean.FlashBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import ad.config.AdError2;
import ad.config.AdUrls;
import ad.sdk.AdConfig;
import ad.sdk.AdConfigs;
import ad.sdk.AdSdk;
import ad.sdk.core.util.NetworkUtils;
import app.util.SharedPrefsHelper;

/**
 * The QY SDK's calls to its ad server: the config at init, the ads of a slot, and the tracking URLs, which
 * are sent and their answers dropped.
 */
public class ReportClient extends BaseHttpClient {

    public static final ReportClient instance = new ReportClient();

    public static ReportClient getInstance() {
        return instance;
    }

    /**
     * The answer to requestAd: the first ad the server gave, or the error.
     */
    public interface AdCallback {
        void onAdLoaded(FlashBean bean);

        void onAdError(int code, String message);
    }

    /**
     * Fetches the QY config of the app (its ad positions and the QY slots behind them) into AdConfigs. The
     * server checks the app id against the package name and refuses with 200101.
     */
    public void initAd(String appId, final InitCallback callback) {
        // The network type is read once before the request, so both outcomes report the network as
        // it was when asked, even if it changed meanwhile.
        final int netType = NetworkUtils.getNetworkType(QYSdk.getAppContext());
        Map<String, String> params = deviceParams();
        params.put("appId", appId);
        get(10001, AdUrls.configUrl, params, new ResponseCallback2() {
            @Override
            public void onSuccess(int requestId, String body) {
                AdError2 error = null;
                try {
                    JSONObject answer = new JSONObject(body);
                    // A missing code counts as the parse-failure code, so an answer without one is
                    // an error rather than a success.
                    int code = answer.optInt("code", 200202);
                    if (code != 0) {
                        error = AdError2.forCode(code);
                    } else {
                        JSONArray slots = answer.getJSONArray("data");
                        // Each slot overwrites any earlier entry with the same posId, so a
                        // repeated id keeps its last values. Slots that this answer leaves out
                        // stay from earlier inits.
                        for (int index = 0; index < slots.length(); index++) {
                            JSONObject slot = slots.getJSONObject(index);
                            AdConfig config = new AdConfig();
                            // posId is required. A slot without it throws, and the catch turns the
                            // whole answer into the parse error, though slots already stored stay
                            // in AdConfigs.
                            config.posId = slot.getString("posId");
                            config.appId = slot.optString("appId");
                            config.appKey = slot.optString("appKey");
                            config.appName = slot.optString("appName");
                            AdConfigs.configs.put(config.posId, config);
                            // A slot's own non-zero code is recorded in AdConfigs.errors while its
                            // config is still stored. A zero code clears an error left by a
                            // previous init.
                            if (slot.optInt("code") != 0) {
                                AdConfigs.errors.put(config.posId, slot.optInt("code"));
                            } else {
                                AdConfigs.errors.remove(config.posId);
                            }
                        }
                        // Set only after every slot has parsed. An empty data array still counts
                        // as success.
                        AdSdk.initialized = true;
                    }
                } catch (Exception e) {
                    // Any JSON problem, such as a body that is not an object or a missing data
                    // array, ends here, and the server's own code is lost.
                    error = AdError2.forCode(200202);
                }
                if (error == null) {
                    callback.onInitSuccess(netType);
                } else {
                    callback.onInitError(netType, error.getCode(), error.getMessage());
                }
            }

            @Override
            public void onError(int requestId, int statusCode, String body) {
                // Transport failures pass BaseHttpClient's code and message straight through.
                callback.onInitError(netType, statusCode, body);
            }
        });
    }

    /**
     * Asks for the ads of a QY slot; the first one comes back, stamped with the time and this device's IP.
     */
    public void requestAd(String appId, String key, final AdCallback callback) {
        Map<String, String> params = deviceParams();
        params.put("appId", appId);
        params.put("adId", key);
        get(10002, AdUrls.detailUrl, params, new ResponseCallback2() {
            @Override
            public void onSuccess(int requestId, String body) {
                int code;
                List<FlashBean> beans = null;
                try {
                    JSONObject answer = new JSONObject(body);
                    // Unlike initAd, a missing code reads as 0 here, so an answer with only a data
                    // array counts as success.
                    code = answer.optInt("code");
                    if (code == 0) {
                        // optJSONArray gives null when data is absent, and String.valueOf turns
                        // that into the text "null", which is what parseJson then receives.
                        beans = FlashBean.parseJson(String.valueOf(answer.optJSONArray("data")));
                    }
                } catch (Exception e) {
                    // If parseJson throws after code was read as 0, the result still becomes
                    // 200202 and beans stays null, so the loaded path is skipped.
                    code = 200202;
                }
                if (beans != null && !beans.isEmpty()) {
                    FlashBean bean = beans.get(0);
                    // The IP comes from the same preference that deviceParams sends, and is empty
                    // when none was stored.
                    bean.ip = SharedPrefsHelper.getInstance().getString2("s_ip_global");
                    bean.receiveAdTime = System.currentTimeMillis();
                    callback.onAdLoaded(bean);
                } else {
                    // Code 0 with a missing or empty list becomes -2, so a success without ads
                    // still reaches onAdError. A non-zero server code goes to AdError2 unchanged.
                    AdError2 error = AdError2.forCode(code == 0 ? -2 : code);
                    callback.onAdError(error.getCode(), error.getMessage());
                }
            }

            @Override
            public void onError(int requestId, int statusCode, String body) {
                callback.onAdError(statusCode, body);
            }
        });
    }

    public void preloadUrls(String[] urls) {
        // A null array is ignored, and preloadUrl skips null or empty entries.
        if (urls == null) {
            return;
        }
        for (String url : urls) {
            preloadUrl(url);
        }
    }

    public void preloadUrl(String url) {
        if (url != null && url.length() > 0) {
            get(10003, url, null, null);
        }
    }

    public static Map<String, String> deviceParams() {
        Map<String, String> params = new HashMap<>();
        // QYSdk.getAppContext must already hold a context, since every request here calls it.
        params.put("pkg", QYSdk.getAppContext().getPackageName());
        // A null OAID is sent as an empty value, so the parameter is always present.
        params.put("oaid", QYSdk.oaid == null ? "" : QYSdk.oaid);
        params.put("ip", SharedPrefsHelper.getInstance().getString2("s_ip_global"));
        return params;
    }
}
