/*
 * Loads feed or custom ad views for an advert id by fetching the same ordered provider list and
 * trying entries one at a time, passing the size and ad count to each provider. Each
 * createInstance call gives a separate loader, and all outcomes, including network and parse
 * errors, go through the handler. Message 1 tries the next entry, and message 2 reports the error
 * stored in errorCode and message. Provider failures come back through adReloadListener, which
 * posts message 1. release destroys the provider objects this loader created and detaches the
 * activity and listener.
 */
package ad.core;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import ad.sdk.core.net.AdConfig;
import ad.sdk.core.net.AdHttpClient;
import ad.sdk.core.event.AdEventListener2;
import ads.gdt.ChuanshanjiaAdProvider;
import ads.gdt.GdtAdController;
import ads.gdt.KsAdManager;
import ads.gdt.OpenDspAds;
import app.ads.util.Logger;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdTokenSequenceLoader {

    private int adHeight;
    private JSONArray adList;
    private String advertId;
    private String requestId;
    private Activity activity;
    private AdViewListener adListener;
    /**
     * Number of ads requested from the provider, capped at 10 in load.
     */
    private int adCount;
    private int adWidth;
    private int position = 0;
    /**
     * Written on the network callback thread and read by the handler's message 2, which turns them
     * into "S" plus the code.
     */
    private int errorCode;
    private int fullPadding;
    private String message;
    private boolean fallbackShown;
    private int extraSlots = 0;
    /**
     * Created only when their entries are tried, so release destroys just the providers this
     * loader used.
     */
    private GdtAdController guangdiantongProvider;
    private ChuanshanjiaAdProvider chuanshanjiaProvider;
    private String responseBody;

    /**
     * Synchronized so two loads on the same instance do not interleave their field writes; the
     * request itself completes later in its callback.
     */
    public synchronized void load(Activity activity, int adWidth, int adHeight, String advertId, int adCount, AdViewListener adListener) {

        this.activity = activity;
        this.adListener = adListener;
        this.adWidth = adWidth;
        this.adHeight = adHeight;
        this.advertId = advertId;

        // Per-load state is reset so the walk starts at the first entry with the fallback
        // available again.
        fallbackShown = false;
        position = 0;

        // Values above 10 become 10, so 15 gives 10; anything 10 or below, including 0 or
        // negatives, passes unchanged.
        this.adCount = adCount > 10 ? 10 : adCount;

         requestSequence(activity, advertId);
    }

    /**
     * Returns a fresh loader each time, so separate placements keep separate lists, positions and
     * providers.
     */
    public static AdTokenSequenceLoader createInstance() {
        return new AdTokenSequenceLoader();
    }

    /**
     * description 请求广告数据
     */
    private void requestSequence(final Activity activity, final String advertId) {

        Map<String, Object> reportParams = new HashMap<>();
        reportParams.put("appKey", AdConfig.appKey);
        reportParams.put("advertId", advertId);

        AdHttpClient.post(activity, "https://open-set-api.mediation.example/ad/sdk/sequence", reportParams, new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                // The error is stored in fields and delivered by the handler as S70001.
                errorCode = 70001;
                message = "网络请求失败";
                handler.sendEmptyMessage(2);
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                try {

                    responseBody = response.body().string();

                    Logger.debug("httpresponse", responseBody);
                    JSONObject data = new JSONObject(responseBody);

                    errorCode = data.optInt("code");
                    message = data.optString("message");
                    if (errorCode == 1) {
                        // getJSONArray throws if data is missing or not an array, which ends in
                        // the parse branch as S71000 instead of the empty-list case.
                        adList = data.getJSONArray("data");

                        requestId = data.optString("requestId");
                        fullPadding = data.optInt("full_padding");

                        // Records the fetch with type 5 before any provider is tried.
                        AdHttpClient.report("http://track.mediation.example/track/event/request_all", activity, requestId, advertId, 5, "");

                        if (adList != null && adList.length() != 0) {
                            handler.sendEmptyMessage(1);
                        } else {
                            // Success with an empty list reports S1 with the server's message,
                            // since errorCode is still 1.
                            handler.sendEmptyMessage(2);
                        }
                    } else {
                        handler.sendEmptyMessage(2);
                    }
                } catch (IOException e) {
                    // A failure while reading the body becomes S70001 through onFailure.
                    onFailure(call, e);
                } catch (JSONException e) {
                    e.printStackTrace();
                    errorCode = 71000;
                    message = "解析失败";

                    handler.sendEmptyMessage(2);
                }
            }
        });

    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // release nulls the activity and listener, so a message posted afterwards lands here,
            // and the null check keeps it from calling a released listener.
            if (activity == null || activity.isDestroyed() || activity.isFinishing()) {
                // 已调用 release() 时监听为空
                if (adListener != null) {
                    adListener.onError("S70070", "activity已经被关闭");
                }
            } else {
                switch (msg.what) {
                    case 1:
                        tryAdsFrom(adList, position);
                        break;
                    // Delivers whatever error the callback stored; errorCode 71000 gives S71000.
                    case 2:
                        adListener.onError("S" + errorCode, message);
                        break;
                }

            }
        }
    };

    /**
     * Passed to every provider; each onFailed posts one more step from the saved position.
     */
    private AdEventListener2 adReloadListener = new AdEventListener2() {

        @Override
        public void onFailed() {
            handler.sendEmptyMessage(1);
        }
    };

    public void release() {
        if (this.guangdiantongProvider != null) {
            this.guangdiantongProvider.destroyAds();
        }

        if (this.chuanshanjiaProvider != null) {
            this.chuanshanjiaProvider.destroyExpressAds();
        }

        // Drops any queued step or error so that nothing already queued is delivered after
        // release.
        this.handler.removeCallbacksAndMessages(null);

        this.activity = null;
        this.adListener = null;
        this.adList = null;
    }

    /**
     * description 依次请求广告
     */
    private void tryAdsFrom(JSONArray adList, int startIndex) {

        int totalSize = adList.length();
        int maxLoops = totalSize + extraSlots;
        for (int i = startIndex; i < maxLoops; i++) {
            int index = i % totalSize;
            JSONObject item = adList.optJSONObject(index);
            position = i + 1;

            String provider = item.optString("advertisingAgency");
            String key = item.optString("key");
            // The token field selects the variant for one provider only; the other providers
            // ignore it.
            String genre = item.optString("token");

            switch (provider) {
                case "opendsp":
                    if (!TextUtils.isEmpty(key) && AdConfig.opendspEnabled) {
                        loadOpendsp(key, "opendsp");
                        return;
                    }
                    break;
                case "kuaishou":
                    if (!TextUtils.isEmpty(key) && AdConfig.kuaishouEnabled) {
                        loadKuaishou(key);
                        return;
                    }
                    break;
                case "guangdiantong":
                    if (!TextUtils.isEmpty(key) && AdConfig.gdtEnabled) {
                        // Providers that need cleanup are created per loader on first use and
                        // reused on later attempts.
                        if (this.guangdiantongProvider == null) {
                            this.guangdiantongProvider = new GdtAdController();
                        }
                        loadGuangdiantong(key, genre);
                        return;
                    }
                    break;
                case "chuanshanjia":
                    if (!TextUtils.isEmpty(key) && AdConfig.chuanshanjiaEnabled) {
                        if (this.chuanshanjiaProvider == null) {
                            this.chuanshanjiaProvider = new ChuanshanjiaAdProvider();
                        }
                        loadChuanshanjia(key);
                        return;
                    }
                    break;
            }
        }

        // If the fallback also fails, the next step starts past the end, the loop does nothing,
        // and the error below is sent.
        if (fullPadding == 1 && !fallbackShown) {
            fallbackShown = true;
            loadOpendsp("YOUR_FEED_FALLBACK_KEY", "fp");
            return;
        }

        adListener.onError("S70002", "未能匹配到合适的广告");

    }

    /**
     * description 穿山甲
     */
    private void loadChuanshanjia(String key) {
        // Each load gets the sizes, the capped count, the caller's listener for results and
        // adReloadListener to continue the sequence on failure.
        this.chuanshanjiaProvider.loadExpressFeedAd(activity, requestId, advertId, adWidth, adHeight, adCount, key, adListener, adReloadListener);
    }

    /**
     * description 广点通
     */
    private void loadGuangdiantong(String key, String genre) {
        // A token of information2.0 or 2 picks the second express variant; any other value,
        // including a missing token, which optString gives as an empty string, uses the first.
        if (genre != null && (genre.equals("information2.0") || genre.equals("2"))) {
            guangdiantongProvider.loadNativeExpress2(activity, advertId, requestId, adWidth, adHeight, adCount, key, adListener, adReloadListener);
        } else {
            guangdiantongProvider.loadNativeExpress(activity, advertId, requestId, adWidth, adHeight, adCount, key, adListener, adReloadListener);
        }
    }

    private void loadKuaishou(String key) {

        KsAdManager.getInstance().loadConfigFeedAd2(activity, advertId, requestId, key, adWidth, adHeight, adCount, adListener, adReloadListener);
    }

    /**
     * description OpenDSP
     */
    private void loadOpendsp(String key, String appKey) {
        OpenDspAds openDspAds = OpenDspAds.getInstance();
        openDspAds.setAppKey(appKey);
        // Unlike the other providers, this call passes the width but not the height.
        openDspAds.showInformation2(activity, requestId, advertId, adWidth, key, adCount, adListener, adReloadListener);
    }

}
