/*
 * Walks a server-sent list of ad networks for one banner slot until one of them fills the
 * container. load posts the app key and slot id, then keeps the returned list, request id and
 * full_padding flag. It sends a message to a main-thread Handler that runs loadSequence; an
 * adapter that comes up empty calls loadCallback, which sends the same message, so the walk
 * resumes at sequenceIndex. With the list used up, one OpenDSP fallback is tried when full_padding
 * is 1; otherwise the listener gets S70002.
 */
package ad.core;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ad.sdk.core.event.AdEventListener2;
import ad.sdk.core.net.AdConfig;
import ad.sdk.core.net.AdHttpClient;
import ads.gdt.ChuanshanjiaAdProvider;
import ads.gdt.GdtAdController;
import ads.gdt.IflytekAdManager;
import ads.gdt.OpenDspAds;
import app.ads.util.Logger;

/**
 * Banner waterfall: fetches the networks to try for a banner slot and shows the first one that
 * fills the container. One load at a time, like the other loaders; setAspectRatio gives the
 * height-to-width ratio of the banners that the loader sizes itself.
 */
public class BaseActivity2 {
    private static BaseActivity2 instance;

    private Activity activity;
    private ViewGroup container;
    private String advertId;
    private AdListener listener;
    /**
     * Network entries from the server, each with advertisingAgency and key; set only after a
     * response with code 1 and a non-empty data array.
     */
    private JSONArray sequence;
    /**
     * Next entry to try. It is set to one past the entry being tried before that entry's adapter
     * is called, so a failure resumes after it.
     */
    private int sequenceIndex;
    private String requestId;
    /**
     * full_padding from the server; the value 1 allows the single fallback try once the list is
     * exhausted.
     */
    private int fullPadding;
    private boolean fallbackTried;
    /**
     * Passed only to the chuanshanjia adapter; the default gives a 320-wide banner a height of 50.
     */
    private double aspectRatio = 0.15625;
    private Handler handler;

    // 继续处理序列中的下一项
    private final AdEventListener2 loadCallback = new AdEventListener2() {
        @Override
        public void onFailed() {
            // Goes through the handler instead of calling loadSequence directly, so the walk
            // always continues on the main thread, whichever thread the adapter reports from.
            handler.sendEmptyMessage(1);
        }
    };

    public static BaseActivity2 getInstance() {
        if (instance == null) {
            instance = new BaseActivity2();
        }
        return instance;
    }

    public void setAspectRatio(double aspectRatio) {
        this.aspectRatio = aspectRatio;
    }

    public void load(final Activity activity, final String advertId, ViewGroup container, final AdListener listener) {
        this.activity = activity;
        this.advertId = advertId;
        this.container = container;
        this.listener = listener;
        sequenceIndex = 0;
        fallbackTried = false;
        // The handler is built inside runOnUiThread so it binds to the main looper; its
        // handleMessage checks the activity each time before walking on.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                handler = new Handler() {
                    @Override
                    public void handleMessage(@NonNull Message msg) {
                        super.handleMessage(msg);
                        // A closed activity ends the load with S70070 instead of trying the next
                        // network.
                        if (activity.isDestroyed() || activity.isFinishing()) {
                            listener.onError("S70070", "activity已经被关闭");
                        } else {
                            loadSequence(sequence, sequenceIndex);
                        }
                    }
                };
            }
        });
        Map<String, Object> params = new HashMap<>();
        params.put("appKey", AdConfig.appKey);
        params.put("advertId", advertId);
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
                    // Any code other than 1, or a missing or empty data array, fails the load. For
                    // example, code 0 with an empty list gives error S0 with the server's message.
                    if (code != 1 || data == null || data.length() == 0) {
                        error("S" + code, jsonObject.optString("message"));
                        return;
                    }
                    sequence = data;
                    requestId = jsonObject.optString("requestId");
                    fullPadding = jsonObject.optInt("full_padding");
                    // Records the request with ad type 1 and no channel before any network is
                    // tried.
                    AdHttpClient.trackEvent("http://track.mediation.example/track/event/request_all", activity, requestId, advertId, 1, "");
                    handler.sendEmptyMessage(1);
                } catch (JSONException e) {
                    error("S71000", "解析失败");
                }
            }
        });
    }

    /**
     * Posts the error to the UI thread; once release has cleared the activity, it returns without
     * telling the listener.
     */
    private void error(final String code, final String message) {
        final Activity activity = this.activity;
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                listener.onError(code, message);
            }
        });
    }

    /**
     * Tries the entries from index on; the network that takes one reports a failure through
     * loadCallback, and the walk goes on after it.
     */
    private void loadSequence(JSONArray arr, int index) {
        // Example: entries [empty key, guangdiantong with gdtEnabled false, enabled opendsp] skip
        // index 0, pass over index 1, and start OpenDSP at index 2 with sequenceIndex 3. If that
        // fails, the loop starts at 3, finds nothing and goes on to the fallback check.
        for (int i = index; i < arr.length(); i++) {
            JSONObject item = arr.optJSONObject(i);
            sequenceIndex = i + 1;
            String key = item.optString("key");
            if (TextUtils.isEmpty(key)) {
                continue;
            }
            // An unknown agency or a disabled network falls out of the switch and the loop moves
            // on; each enabled match returns and waits for its adapter.
            switch (item.optString("advertisingAgency")) {
                case "opendsp":
                    if (AdConfig.opendspEnabled) {
                        loadOpendsp(key, "opendsp");
                        return;
                    }
                    break;
                case "guangdiantong":
                    if (AdConfig.gdtEnabled) {
                        GdtAdController.getInstance().loadBanner(activity, advertId, requestId, container, key, listener, loadCallback);
                        return;
                    }
                    break;
                case "chuanshanjia":
                    if (AdConfig.chuanshanjiaEnabled) {
                        ChuanshanjiaAdProvider.getInstance().loadBannerAd(activity, advertId, requestId, key, container, aspectRatio, listener, loadCallback);
                        return;
                    }
                    break;
                case "xuefei":
                    if (AdConfig.xuefeiEnabled) {
                        IflytekAdManager.getInstance().showBanner(activity, advertId, requestId, key, container, listener, loadCallback);
                        return;
                    }
                    break;
            }
        }
        // 序列中没有可用的广告时，只尝试一次兜底广告位
        if (fullPadding == 1 && !fallbackTried) {
            fallbackTried = true;
            loadOpendsp("YOUR_BANNER_FALLBACK_KEY", "fp");
            return;
        }
        listener.onError("S70002", "未能匹配到合适的广告");
    }

    /**
     * The second argument becomes the OpenDSP app key: opendsp for list entries, fp for the
     * fallback.
     */
    private void loadOpendsp(String key, String appKey) {
        OpenDspAds.getInstance().setAppKey(appKey).showBanner4(activity, advertId, requestId, container, key, listener, loadCallback);
    }

    /** Takes the banner away and drops the load in progress. */
    public void release() {
        // Drops queued continue messages so no further network is tried after release.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (container != null) {
            container.removeAllViews();
        }
        IflytekAdManager.getInstance().destroyBanner();
        // Clearing activity makes a late error() return silently; the listener and sequence stay
        // set.
        activity = null;
        container = null;
    }
}
