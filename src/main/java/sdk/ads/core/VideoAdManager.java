/*
 * Runs a draw ad waterfall whose state lives in the singleton's fields. loadVideo stores the
 * request, fetches the slot's ordered network list and reports it for tracking. loadCallback then
 * starts loadSequence, and every network that fails calls loadCallback again, so loadSequence
 * resumes at sequenceIndex with the next entry. The first network that loads ends the chain and
 * answers the caller through callback. Fetch errors are posted to the UI thread, and the waterfall
 * runs there too.
 */
package sdk.ads.core;

import android.app.Activity;
import android.text.TextUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ad.core.DrawAdCallback;
import ad.sdk.core.event.AdEventListener2;
import ad.sdk.core.net.AdConfig;
import ad.sdk.core.net.AdHttpClient;
import ads.gdt.ChuanshanjiaAdProvider;
import ads.gdt.GdtAdController;
import ads.gdt.KsAdManager;
import app.ads.util.Logger;

/**
 * Draw video waterfall for the short video feed: fetches the networks to try for the slot and
 * loads the draw ads of the first one that fills. One load at a time.
 */
public class VideoAdManager {
    /**
     * Created on the first getInstance call; every caller shares it and its fields.
     */
    private static VideoAdManager instance;

    /**
     * These fields hold only the latest loadVideo call; loadCallback and loadSequence always read
     * them, whichever load a failure comes from.
     */
    private Activity activity;
    private String adId;
    private int count;
    private int width;
    private int height;
    private DrawAdCallback callback;
    private JSONArray sequence;
    /**
     * Index of the next entry to try; loadSequence advances it before trying an entry, so a
     * failure never retries the same one.
     */
    private int sequenceIndex;
    private String requestId;

    // 继续处理序列中的下一项
    private final AdEventListener2 loadCallback = new AdEventListener2() {
        // Moves every failure to the UI thread before going on, so loadSequence, its activity
        // check and the next network's load always run there, whatever thread the failed network
        // called from.
        @Override
        public void onFailed() {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    loadSequence();
                }
            });
        }
    };

    public static VideoAdManager getInstance() {
        if (instance == null) {
            instance = new VideoAdManager();
        }
        return instance;
    }

    /** width and height are the feed's size in px, count the number of ads asked for. */
    public void loadVideo(final Activity activity, final String adId, int count, int width, int height, final DrawAdCallback callback) {
        // All inputs are kept in fields because the waterfall continues in later callbacks;
        // sequenceIndex is reset so a new load starts at the first entry.
        this.activity = activity;
        this.adId = adId;
        this.count = count;
        this.width = width;
        this.height = height;
        this.callback = callback;
        sequenceIndex = 0;
        Map<String, Object> params = new HashMap<>();
        params.put("appKey", AdConfig.appKey);
        params.put("advertId", adId);
        AdHttpClient.post(activity, "https://open-set-api.mediation.example/ad/sdk/sequence", params, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                error("S70001", "网络请求失败");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    String body = response.body().string();
                    Logger.debug("httpresponse", body);
                    JSONObject jsonObject = new JSONObject(body);
                    int code = jsonObject.optInt("code");
                    JSONArray data = jsonObject.optJSONArray("data");
                    // Unlike the content page, an empty list is an error here, e.g. code 1 with
                    // data [] gives S1.
                    if (code != 1 || data == null || data.length() == 0) {
                        error("S" + code, jsonObject.optString("message"));
                        return;
                    }
                    // The list and requestId must be stored before the first attempt, which reads
                    // them.
                    sequence = data;
                    requestId = jsonObject.optString("requestId");
                    // Reports the fetched request once, before any network is tried.
                    AdHttpClient.trackEvent("http://track.mediation.example/track/event/request_all", activity, requestId, adId, 6, "");
                    // No network has failed yet; calling onFailed is how the first entry is tried,
                    // on the UI thread like every later one.
                    loadCallback.onFailed();
                } catch (JSONException e) {
                    error("S71000", "解析失败");
                }
            }
        });
    }

    private void error(final String code, final String message) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                callback.onError(code, message);
            }
        });
    }

    private void loadSequence() {
        // Checked on every step, so the waterfall stops once its activity closes; this runs on the
        // UI thread already, so the callback is called directly.
        if (activity.isDestroyed() || activity.isFinishing()) {
            callback.onError("S70070", "activity已经被关闭");
            return;
        }
        // Example: for [chuanshanjia, kuaishou] with both enabled, the first pass loads
        // chuanshanjia and leaves the index at 1; if that fails, the next pass loads kuaishou and
        // leaves it at 2; if that fails too, the loop ends and S70002 follows.
        while (sequenceIndex < sequence.length()) {
            JSONObject item = sequence.optJSONObject(sequenceIndex++);
            String key = item.optString("key");
            // Entries without a key are skipped with no network call.
            if (TextUtils.isEmpty(key)) {
                continue;
            }
            // optString gives an empty string for a missing agency, which matches no case, so such
            // entries, unknown agencies and disabled networks all fall through to the next entry.
            switch (item.optString("advertisingAgency")) {
                case "kuaishou":
                    if (AdConfig.kuaishouEnabled) {
                        KsAdManager.getInstance().loadDrawAd2(activity, key, requestId, adId, count, callback, loadCallback);
                        return;
                    }
                    break;
                case "chuanshanjia":
                    if (AdConfig.chuanshanjiaEnabled) {
                        ChuanshanjiaAdProvider.getInstance().loadDrawFeedAd(activity, key, requestId, adId, count, width, height, callback, loadCallback);
                        return;
                    }
                    break;
                case "guangdiantong":
                    if (AdConfig.gdtEnabled) {
                        GdtAdController.getInstance().loadNativeUnified(activity, key, requestId, adId, count, callback, loadCallback);
                        return;
                    }
                    break;
            }
        }
        // Reached when every entry was skipped or has failed.
        callback.onError("S70002", "未能匹配到合适的广告");
    }
}
