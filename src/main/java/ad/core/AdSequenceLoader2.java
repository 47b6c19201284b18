/*
 * Loads an interstitial by fetching an ordered list of ad-network entries for an ad id, then
 * trying the entries in turn. It moves to the next entry whenever a network's loader reports
 * failure. load resets the per-load state, builds a Handler on the UI thread and sends the
 * sequence request. A successful response stores the sequence, requestId and full_padding flag,
 * then posts a message whose handling runs loadSequence from sequenceIndex. Each provider gets the
 * shared listener for user-facing events and loadCallback, whose onFailed posts another message to
 * resume. When the entries run out, an optional one-time fallback is tried before an error is
 * reported.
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

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ad.sdk.core.net.AdConfig;
import ad.sdk.core.net.AdHttpClient;
import ad.sdk.core.event.AdEventListener2;
import ads.gdt.ChuanshanjiaAdProvider;
import ads.gdt.GdtAdController;
import ads.gdt.KsAdManager;
import ads.gdt.OnewayAdManager;
import ads.gdt.OpenDspAds;
import app.ads.util.Logger;

public class AdSequenceLoader2 {
    /**
     * Ordered provider entries from the response's data array; loadSequence reads
     * advertisingAgency, key and token from each.
     */
    private JSONArray sequence;
    private AdListener listener;
    private Activity activity;
    private String adId;
    /**
     * Position loadSequence resumes from; it is set to one past the entry being tried before that
     * entry starts loading.
     */
    private int sequenceIndex = 0;
    private Handler handler;
    private List<Integer> history = new ArrayList<>();
    /**
     * Added to the loop bound and wrapped by i % base; at 0 the loop covers each remaining entry
     * once.
     */
    private int padding = 0;

    private String requestId;
    /**
     * full_padding from the response; a value of 1 enables one fallback attempt after the sequence
     * is exhausted.
     */
    private int fullPadding;
    /**
     * Keeps the fallback to one attempt per load; load resets it.
     */
    private boolean fallbackTried;
    // 继续处理序列中的下一项
    AdEventListener2 loadCallback = new AdEventListener2() {
        @Override
        public void onFailed() {
            // Posts to the handler instead of calling loadSequence directly, so the retry runs on
            // the handler's thread and rechecks that the activity is still alive.
            handler.sendEmptyMessage(1);
        }
    };

    public static AdSequenceLoader2 instance;

    /**
     * Lazily creates one shared instance; all callers share its fields, so a second load replaces
     * the listener and sequence of the first.
     */
    public static AdSequenceLoader2 getInstance() {
        if (instance == null) {
            instance = new AdSequenceLoader2();
        }
        return instance;
    }
    private void loadChuanshanjia(Activity activity, String key) {
        ChuanshanjiaAdProvider.getInstance().loadInteractionAd(activity, adId, requestId, key, listener, loadCallback);
    }

    private void loadGuangdiantong(Activity activity, String key, final String displayTemplateType) {
        // A token of "2" selects the express interstitial; any other value, including the empty
        // string, uses the standard one.
        if (displayTemplateType != null && displayTemplateType.equals("2")) {
            GdtAdController.getInstance().loadExpressInterstitial(activity, adId, requestId, key, listener, loadCallback);
        } else {
            GdtAdController.getInstance().loadInterstitial(activity, adId, requestId, key, listener, loadCallback);
        }
    }


    private void loadKuaishou(String key) {
        KsAdManager.getInstance().loadInterstitialAd2(activity, adId, requestId, key, listener, loadCallback);
    }

    /**
     * Starts the first entry from index whose agency is supported, whose key is non-empty and
     * whose AdConfig flag is on, then returns; loadCallback later resumes from sequenceIndex.
     * Example: entry 0 is kuaishou with an empty key and entry 1 is oneway with a key and
     * onewayEnabled true. Entry 0 is skipped, entry 1 loads and sequenceIndex becomes 2.
     */
    private void loadSequence(final JSONArray arr, int index) {
        final int base = arr.length();
        for (int i = index; i < base + padding; i++) {
            JSONObject item = arr.optJSONObject(i % base);
            // Set before dispatch so that a failure resumes at the next entry rather than retrying
            // this one.
            sequenceIndex = i + 1;

            String agency = item.optString("advertisingAgency");
            String key = item.optString("key");
            // The token field is read as the display template type and only guangdiantong uses it.
            String displayTemplateType = item.optString("token");
            boolean handled = false;

            switch (agency) {
                case "opendsp":
                    if (!TextUtils.isEmpty(key) && AdConfig.opendspEnabled) {
                        loadOpendsp(key,"opendsp");
                        handled = true;
                    }
                    break;
                case "oneway":
                    if (!TextUtils.isEmpty(key) && AdConfig.onewayEnabled) {
                        loadOneway(key);
                        handled = true;
                    }
                    break;
                case "kuaishou":
                    if (!TextUtils.isEmpty(key) && AdConfig.kuaishouEnabled) {
                        loadKuaishou(key);
                        handled = true;
                    }
                    break;
                case "chuanshanjia":
                    if (!TextUtils.isEmpty(key) && AdConfig.chuanshanjiaEnabled) {
                        loadChuanshanjia(activity, key);
                        handled = true;
                    }
                    break;
                case "guangdiantong":
                    if (!TextUtils.isEmpty(key) && AdConfig.gdtEnabled) {
                        loadGuangdiantong(activity, key, displayTemplateType);
                        handled = true;
                    }
                    break;
            }

            // Only one provider load is in flight at a time; the walk pauses here until
            // loadCallback fires.
            if (handled) {
                return;
            }
        }

        // 序列中没有可用的广告时，只尝试一次兜底广告位
        if (fullPadding == 1 && !fallbackTried) {
            // The flag is set first, so a failed fallback resumes with sequenceIndex equal to the
            // length, skips the loop and reaches the error below.
            fallbackTried = true;
            // App key "fp" marks the fallback opendsp request; sequence entries use "opendsp".
            loadOpendsp("YOUR_INTERSTITIAL_FALLBACK_KEY", "fp");
            return;
        }

        // Reached when no entry could start and the fallback is disabled or already used.
        listener.onError("S70002", "未能匹配到合适的广告");
    }
    private void loadOneway(String key) {
        OnewayAdManager.getInstance().loadInterstitialImage(activity, adId, requestId, key, listener, loadCallback);
    }
    private void loadOpendsp(String key,String appKey) {
        OpenDspAds openDspAds=OpenDspAds.getInstance();
        // Set on every call because the shared OpenDspAds instance keeps whichever app key was set
        // last.
        openDspAds.setAppKey(appKey);
        openDspAds.showInsert4(activity,adId,requestId,key, listener, loadCallback);
    }
    public void load(Activity activity, String adId, AdListener listener) {
        this.listener = listener;
        this.activity = activity;
        this.adId = adId;
        // Only per-load flags are reset here; sequence, requestId and fullPadding are replaced
        // only when a successful response arrives.
        fallbackTried = false;

        sequenceIndex = 0;
        history.clear();

        // The Handler is built inside runOnUiThread so it binds to the main looper, and each
        // message re-enters loadSequence there.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                handler = new Handler(){
                    @Override
                    public void handleMessage(@NonNull Message msg) {
                        super.handleMessage(msg);
                        // If the activity is finishing or destroyed, the chain stops with S70070
                        // instead of starting another provider.
                        if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
                            loadSequence(sequence,sequenceIndex);
                        } else {
                            listener.onError("S70070","activity已经被关闭");
                        }
                    }
                };
            }
        });
        final Map<String, Object> params = new HashMap<>();
        params.put("appKey", AdConfig.appKey);
        params.put("advertId", adId);
        // Sends the configured appKey and this adId. Listener errors from the callback are posted
        // through runOnUiThread so they reach the main thread.
        AdHttpClient.request(activity,"https://open-set-api.mediation.example/ad/sdk/sequence", params, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        listener.onError("S70001", "网络请求失败");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    String responseBody = response.body().string();
                    Logger.debug("httpresponse", responseBody);
                    JSONObject jsonObject = new JSONObject(responseBody);
                    int code = jsonObject.optInt("code");
                    final String message = jsonObject.optString("message");
                    // Code 1 means success. Any other code is reported as "S" followed by the code
                    // with the server's message, for example code 0 gives S0.
                    if (code == 1) {
                        sequence = jsonObject.getJSONArray("data");
                        requestId= jsonObject.optString("requestId");
                        fullPadding = jsonObject.optInt("full_padding");
                        // Tracked with the new requestId before the sequence is checked, so an
                        // empty sequence is tracked too.
                        AdHttpClient.trackEvent("http://track.mediation.example/track/event/request_all",activity,requestId,adId,2,"");
                        if (sequence != null && sequence.length() != 0) {
                            // Starts the walk at sequenceIndex 0 via the handler.
                            handler.sendEmptyMessage(1);
                        } else {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    listener.onError("S" + code, message);
                                }
                            });
                        }
                    } else {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                listener.onError("S" + code, message);
                            }
                        });
                    }
                } catch (JSONException e) {
                    // getJSONArray throws when data is absent or not an array, so that case ends
                    // here as S71000 together with malformed JSON.
                    e.printStackTrace();
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            listener.onError("S71000", "解析失败");
                        }
                    });
                }
            }
        });

    }

}
