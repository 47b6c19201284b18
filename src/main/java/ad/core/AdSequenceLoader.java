/*
 * Loads one full-screen ad for an advert id by fetching an ordered list of provider entries from
 * the mediation server and trying them one at a time until one starts. The HTTP callback stores
 * the list, request id and padding flag in fields, then posts message 1 to the handler. The
 * handler calls tryAdsFrom, which starts the next usable entry and records where to resume. Every
 * provider gets the shared adListener, whose onFailed posts message 1 again, so a failed provider
 * moves the walk to the following entry. show later reads a provider tag stored under the advert
 * id and displays that provider's ad.
 */
package ad.core;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ad.sdk.core.net.AdConfig;
import ad.sdk.core.net.AdHttpClient;
import ad.sdk.core.event.AdEventListener2;
import ads.gdt.ChuanshanjiaAdProvider;
import ads.gdt.GdtAdController;
import ads.gdt.KsAdManager;
import ads.gdt.OnewayAdManager;
import ads.gdt.OpenDspAds;
import ads.gdt.SigmobAds;
import app.ads.util.Logger;
import app.ads.util.SpStore;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdSequenceLoader {

    /**
     * Lazily created single instance; because all callers share it, a new load replaces the
     * activity, callback, list and resume position of any load still in progress.
     */
    private static AdSequenceLoader instance;
    private JSONArray adList;
    private List<Integer> triedIndexes = new ArrayList<>();
    private String advertId;
    private String requestId;
    private Activity activity;
    /**
     * Receives the final result; it is handed to each provider, and the loader also uses it for
     * its own S-prefixed errors.
     */
    private FullScreenCallback listener;
    /**
     * Set once the padding fallback has been tried, so the fallback runs at most once per load.
     */
    private boolean fallbackShown;
    /**
     * Index of the next entry to try; tryAdsFrom advances it before each dispatch so that a
     * failure resumes after the entry that failed.
     */
    private int position = 0;
    /**
     * Extra iterations past the end of the list, which tryAdsFrom wraps back to the start by
     * modulo.
     */
    private int extraSlots = 0;
    /**
     * Value of full_padding from the response; 1 allows a single fallback request after the list
     * is exhausted.
     */
    private int fullPadding;
    private String responseBody;

    public static AdSequenceLoader getInstance() {
        if (instance == null) {
            instance = new AdSequenceLoader();
        }
        return instance;
    }

    public void load(Activity activity, String advertId, final FullScreenCallback listener) {
        requestSequence(activity, advertId, listener);
    }

    /**
     * description 请求广告数据
     */
    private void requestSequence(final Activity activity, final String advertId, final FullScreenCallback callback) {
        this.listener = callback;
        this.activity = activity;
        this.advertId = advertId;

        // Per-load state is reset so a reused instance starts from the first entry with the
        // fallback still available.
        triedIndexes.clear();
        fallbackShown = false;
        position = 0;

        // Only the app key and advert id are sent; the response supplies the entry list and the
        // request id used for later reports and provider calls.
        Map<String, Object> reportParams = new HashMap<>();
        reportParams.put("appKey", AdConfig.appKey);
        reportParams.put("advertId", advertId);

        AdHttpClient.post(activity, "https://open-set-api.mediation.example/ad/sdk/sequence", reportParams, new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {

                // The HTTP callback does not run on the main thread, so the error is posted to the
                // activity's UI thread.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError("S70001", "网络请求失败");
                    }
                });
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                try {
                    responseBody = response.body().string();

                    Logger.debug("httpresponse", responseBody);
                    JSONObject data = new JSONObject(responseBody);

                    int code = data.optInt("code");
                    final String message = data.optString("message");
                    // Code 1 means success; any other code, or code 1 with an empty or missing
                    // data array, reaches the caller as "S" plus the code, so an empty list gives
                    // S1 with the server's message.
                    if (code == 1) {
                        adList = data.optJSONArray("data");
                        requestId = data.optString("requestId");
                        fullPadding = data.optInt("full_padding");

                        // Records the fetch with type 3 before any provider is tried; it is sent
                        // even when the list then turns out empty.
                        AdHttpClient.report("http://track.mediation.example/track/event/request_all", activity, requestId, advertId, 3, "");

                        if (adList != null && adList.length() != 0) {
                            // The walk is handed to the handler instead of being started on the
                            // network callback thread.
                            handler.sendEmptyMessage(1);

                        } else {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    callback.onError("S" + code, message);
                                }
                            });
                        }
                    } else {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                callback.onError("S" + code, message);
                            }
                        });
                    }
                } catch (IOException e) {
                    // A failure while reading the body is reported the same way as a network
                    // failure, as S70001.
                    onFailure(call, e);
                } catch (JSONException e) {
                    e.printStackTrace();
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            callback.onError("S71000", "解析失败");
                        }
                    });
                }
            }
        });

    }

    /**
     * description 处理报文
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // Before each step the activity is checked; once it is destroyed or finishing, the
            // walk stops and the caller gets S70070.
            if (activity == null || activity.isDestroyed() || activity.isFinishing()) {
                listener.onError("S70070", "activity已经被关闭");
            } else {
                switch (msg.what) {
                    case 1:
                        // Resumes from position, which is 0 on the first message and just past the
                        // last tried entry on each retry.
                        tryAdsFrom(adList, position);
                        break;

                }


            }
        }
    };

    /**
     * Failure hook passed to every provider; each onFailed call posts one more step from the saved
     * position.
     */
    private AdEventListener2 adListener = new AdEventListener2() {

        @Override
        public void onFailed() {
            handler.sendEmptyMessage(1);
        }
    };

    /**
     * description 全屏广告展示
     */
    public void show(Activity activity) {

        // 展示已加载成功的全屏广告
        if (!"".equals(SpStore.getIntegration(activity, advertId + "_load"))) {

            // The key uses the advertId of the most recent load, not anything passed to show; a
            // tag that matches no case is simply cleared.
            switch (SpStore.getIntegration(activity, advertId + "_load")) {
                case "opendsp":
                    OpenDspAds.getInstance().showFullScreenAd(activity);
                    break;

                case "kuaishou":
                    KsAdManager.getInstance().showFullScreenVideo(activity);
                    break;

                case "sigmob":
                    SigmobAds.getInstance().showInterstitial(activity);
                    break;

                case "guangdiantong":
                    GdtAdController.getInstance().showInterstitial(activity);
                    break;

                case "chuanshanjia":
                    ChuanshanjiaAdProvider.getInstance().showFullScreenVideo(activity);
                    break;

                case "oneway":
                    OnewayAdManager.getInstance().showInterstitial(activity);
                    break;
            }

            // Clearing the tag means a second show without a newly stored tag only logs the error
            // below.
            SpStore.saveIntegration(activity, advertId + "_load", "");
        } else {
            Logger.error("showFullError", "请先保证load成功");
        }
    }

    /**
     * description 依次请求广告
     */
    private void tryAdsFrom(JSONArray adList, int startIndex) {

        int totalSize = adList.length();
        // With extraSlots at 0 the loop covers each entry once and the modulo leaves indexes
        // unchanged; with 3 entries and extraSlots 2, i runs 0 to 4 and i 3 and 4 wrap to entries
        // 0 and 1.
        int maxLoops = totalSize + extraSlots;
        for (int i = startIndex; i < maxLoops; i++) {
            int index = i % totalSize;
            JSONObject item = adList.optJSONObject(index);
            // Set before dispatch: if entry 1 of 3 is started and fails, position is 2 and the
            // next step begins at entry 2.
            position = i + 1;
            // Missing fields come back from optString as empty strings, so such entries match no
            // case or fail the key check and are skipped.
            String provider = item.optString("advertisingAgency");
            String key = item.optString("key");

            // An entry is used only when its key is non-empty and the provider's enabled flag in
            // AdConfig is on; the return leaves the loop so only one provider loads at a time.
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
                        loadGuangdiantong(activity, key);
                        return;
                    }
                    break;
                case "chuanshanjia":
                    if (!TextUtils.isEmpty(key) && AdConfig.chuanshanjiaEnabled) {
                        loadChuanshanjia(activity, key);
                        return;
                    }
                    break;
                case "sigmob":
                    if (!TextUtils.isEmpty(key) && AdConfig.sigmobEnabled) {
                        loadSigmob(key);
                        return;
                    }
                    break;
                case "oneway":
                    if (!TextUtils.isEmpty(key) && AdConfig.onewayEnabled) {
                        loadOneway(key);
                        return;
                    }
                    break;
            }
        }

        // Reached when no entry from startIndex onward could be started. If the fallback also
        // fails, the next step begins with position already past the end, the loop does nothing,
        // and the error below is sent.
        if (fullPadding == 1 && !fallbackShown) {
            fallbackShown = true;
            loadOpendsp("YOUR_FULLSCREEN_FALLBACK_KEY", "fp");
            return;
        }

        listener.onError("S70002", "未能匹配到合适的广告");

    }

    /**
     * description OneWay
     */
    private void loadOneway(String key) {

        // Each provider load receives the request id and advert id, the caller's callback for the
        // result, and adListener so that a failure advances the sequence.
        OnewayAdManager.getInstance().loadInterstitial(activity, requestId, key, advertId, listener, adListener);
    }

    /**
     * description Sigmob
     */
    private void loadSigmob(String key) {
        SigmobAds.getInstance().loadInterstitial(activity, requestId, key, advertId, listener, adListener);
    }

    /**
     * description 穿山甲
     */
    private void loadChuanshanjia(Activity activity, String key) {
        ChuanshanjiaAdProvider.getInstance().loadFullScreenAd(activity, requestId, key, advertId, listener, adListener);
    }

    /**
     * description 广点通
     */
    private void loadGuangdiantong(Activity activity, String key) {
        GdtAdController.getInstance().loadFullScreenInterstitial(activity, requestId, key, advertId, listener, adListener);
    }

    private void loadKuaishou(String key) {
        KsAdManager.getInstance().loadFullScreenVideoAd2(activity, requestId, key, advertId, listener, adListener);
    }

    /**
     * description OpenDSP
     */
    private void loadOpendsp(String key, String appKey) {
        // The app key is set on the shared instance just before the request: opendsp for list
        // entries, fp for the fallback.
        OpenDspAds openDspAds = OpenDspAds.getInstance();
        openDspAds.setAppKey(appKey);
        openDspAds.showFullScreenVideo2(activity, requestId, key, advertId, listener, adListener);
    }

}
