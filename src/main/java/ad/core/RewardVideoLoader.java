/*
 * Loads a rewarded video by fetching an ordered provider sequence for an ad id and starting
 * entries until one load begins. It advances to the next entry whenever loadCallback reports
 * failure. load delegates to requestAds, which resets state and the stored load marker and sends
 * the HTTP request. A successful response saves the sequence and posts to handler, which runs
 * loadFromSequence from sequenceIndex. Each provider receives autoShow, so it either plays at once
 * or waits for show; show reads the agency name stored under adId + "_load" and calls that
 * provider's show. releaseAll frees provider resources and drops the shared instance.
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
import ads.gdt.SigmobAds;
import app.ads.util.Logger;
import app.ads.util.SpStore;

/**
 * 激励视频加载器：前端调用，获取实例
 */
public class RewardVideoLoader {

    /**
     * Provider entries from the response's data array, each with advertisingAgency, key and token.
     */
    private JSONArray sequence;

    private Activity activity;
    private FullScreenCallback callback;

    private String adId;

    /**
     * Resume position for loadFromSequence, one past the entry most recently started.
     */
    private int sequenceIndex = 0;
    /**
     * Passed to every provider; true by default and kept across loads until changed or the
     * instance is released.
     */
    private boolean autoShow = true;
    private List<Integer> history = new ArrayList<>();
    /**
     * Raw text of the most recent sequence response.
     */
    private String responseBody;
    /**
     * Added to the loop bound; at 0 each entry is tried at most once per load.
     */
    private int padding = 0;

    private String requestId;
    /**
     * full_padding from the response; a value of 1 enables one fallback attempt after the sequence
     * runs out.
     */
    private int fullPadding;
    private boolean fallbackTried;

    public static RewardVideoLoader instance;

    /**
     * Lazily created shared instance; all state lives on it, so overlapping loads overwrite each
     * other's fields.
     */
    public static RewardVideoLoader getInstance() {
        if (instance == null) {
            instance = new RewardVideoLoader();
        }
        return instance;
    }

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the loader, so
     * getInstance must first be called on a thread with a looper, such as the main thread. Each
     * message either resumes the sequence there or ends the load with S70070 if the activity is
     * finishing or destroyed.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
                loadFromSequence(sequence, sequenceIndex);
            } else {
                callback.onError("S70070","activity已经被关闭");
            }
        }
    };
    // 继续处理序列中的下一项
    AdEventListener2 loadCallback = new AdEventListener2() {
        @Override
        public void onFailed() {
            // Retries go through the handler so the next attempt runs on its looper and rechecks
            // the activity.
            handler.sendEmptyMessage(1);
        }
    };
    /**
     * 激励视频初始化
     * @param activity 绑定的activity
     * @param id 广告ID
     * @param callback 激励回调
     */
    private void requestAds(Activity activity, final String id, FullScreenCallback callback) {
        this.callback = callback;
        this.activity = activity;
        this.adId = id;
        fallbackTried = false;
        // Clears the stored load marker so show cannot act on a previous load's provider.
        SpStore.saveIntegration(activity, adId+"_load", "");
        sequenceIndex = 0;
        history.clear();

        final Map<String, Object> params = new HashMap<>();
        params.put("appKey", AdConfig.appKey);
        params.put("advertId", id);
        // Errors are posted through runOnUiThread so callback methods run on the main thread.
        AdHttpClient.request(activity,"https://open-set-api.mediation.example/ad/sdk/sequence", params, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError("S70001", "网络请求失败");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    responseBody = response.body().string();
                    Logger.debug("httpresponse", responseBody);
                    JSONObject jsonObject = new JSONObject(responseBody);
                    final int code = jsonObject.optInt("code");
                    final String message = jsonObject.optString("message");
                    // Code 1 means success. Any other code is reported as "S" plus the code with
                    // the server's message, for example code 500 gives S500.
                    if (code == 1) {
                        sequence = jsonObject.getJSONArray("data");
                        requestId = jsonObject.optString("requestId");
                        fullPadding = jsonObject.optInt("full_padding");
                        // Tracked with the new requestId before the sequence is checked, so an
                        // empty sequence is tracked as well.
                        AdHttpClient.trackEvent("http://track.mediation.example/track/event/request_all",activity,requestId,adId,4,"");
                        if (sequence != null && sequence.length() != 0) {
                            // 数据有效，开始按顺序加载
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
                } catch (JSONException e) {
                    // getJSONArray throws when data is missing or not an array, so that case lands
                    // here as S71000 along with malformed JSON.
                    e.printStackTrace();
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            callback.onError("S71000","解析失败");
                        }
                    });
                }
            }
        });
    }

    /**
     * Starts the first entry from index whose agency is one of the six supported, whose key is
     * non-empty and whose AdConfig flag is on, then returns to wait for loadCallback. Example:
     * entry 0 is sigmob with sigmobEnabled false and entry 1 is chuanshanjia with a key and its
     * flag on. Entry 0 is skipped, entry 1 loads and sequenceIndex becomes 2. If entry 1 fails,
     * the next call starts at 2, finds no entries and moves to the fallback.
     */
    private void loadFromSequence(final JSONArray arr, int index) {
        final int base = arr.length();
        for (int i = index; i < base + padding; i++) {
            // With padding 0, i stays below base, so i % base equals i; the modulo matters only
            // when padding extends the loop past the end.
            final JSONObject item = arr.optJSONObject(i % base);
            // 记录下一次要尝试的位置
            sequenceIndex = i + 1;
            final String agency=item.optString("advertisingAgency");
            final String key=item.optString("key");
            // The token field is read as the display template type and only guangdiantong uses it.
            final String displayTemplateType = item.optString("token");
            boolean handled = false;
            switch (agency){
                case "opendsp":{
                    if (!TextUtils.isEmpty(key) && AdConfig.opendspEnabled) {
                        loadOpendsp(key,"opendsp");
                        handled=true;
                    }
                    break;
                }
                case "oneway":{
                    if (!TextUtils.isEmpty(key) && AdConfig.onewayEnabled) {
                        loadOneway(key);
                        handled=true;
                    }
                    break;
                }
                case "sigmob":{
                    if (!TextUtils.isEmpty(key) && AdConfig.sigmobEnabled) {
                        loadSigmob(key);
                        handled=true;
                    }
                    break;
                }
                case "kuaishou":{
                    if (!TextUtils.isEmpty(key) && AdConfig.kuaishouEnabled) {
                        loadKuaishou(key);
                        handled=true;
                    }
                    break;
                }
                case "chuanshanjia":{
                    if (!TextUtils.isEmpty(key) && AdConfig.chuanshanjiaEnabled){
                        loadChuanshanjia(key);
                        handled=true;
                    }
                    break;
                }
                case "guangdiantong":{
                    if (!TextUtils.isEmpty(key) && AdConfig.gdtEnabled){
                        loadGdt(key, displayTemplateType);
                        handled=true;
                    }
                    break;
                }
            }
            // Only one provider load runs at a time; the walk pauses until loadCallback fires.
            if (handled){
                return;
            }
        }
        // 序列中没有可用的广告时，只尝试一次兜底广告位
        if (fullPadding == 1 && !fallbackTried) {
            // Marked before loading, so a failed fallback resumes with sequenceIndex equal to the
            // length, skips the loop and reports S70002.
            fallbackTried = true;
            // App key "fp" marks the fallback request; sequence entries use "opendsp".
            loadOpendsp("YOUR_REWARD_FALLBACK_KEY", "fp");
            return;
        }
        // Reached when nothing could start and the fallback is disabled or already spent.
        callback.onError("S70002","未能匹配到合适的广告");
    }

    // 各sdk对应的广告加载流程
    private void loadOneway(String key){
        OnewayAdManager.getInstance().loadRewarded(activity, autoShow, requestId, key, adId, callback, loadCallback);
    }
    private void loadKuaishou(final String key) {
        KsAdManager.getInstance().loadRewardVideoAd2(activity,autoShow,requestId, key, adId, callback, loadCallback);
    }
    private void loadGdt(final String key,final String displayTemplateType){
        // Token "2" picks the express reward video; any other value, including the empty string
        // optString returns when token is absent, uses the standard one.
        if (displayTemplateType != null && displayTemplateType.equals("2")) {
            GdtAdController.getInstance().loadExpressRewardVideo(activity, autoShow, requestId, key, adId, callback, loadCallback);
        } else {
            GdtAdController.getInstance().loadRewardVideo(activity, autoShow, requestId, key, adId, callback, loadCallback);
        }
    }
    private void loadSigmob(String key) {
        SigmobAds.getInstance().loadRewardVideo(activity, autoShow, requestId, key, adId, callback, loadCallback);
    }
    private void loadOpendsp(String key,String appKey){
        OpenDspAds openDspAds=OpenDspAds.getInstance();
        // Set on every call because the shared OpenDspAds instance keeps whichever app key was set
        // last.
        openDspAds.setAppKey(appKey);
        openDspAds.showRewardVideo(activity,autoShow,requestId, key, adId, callback, loadCallback);
    }
    private void loadChuanshanjia(String key) {
        ChuanshanjiaAdProvider.getInstance().loadRewardAd(activity, autoShow, requestId, key, adId,callback, loadCallback);
    }

    /**
     * Each block first looks up an SDK class with Class.forName. When that SDK is absent from the
     * build, the lookup throws ClassNotFoundException and that provider's release is skipped. Any
     * exception from a release call is also swallowed. Clearing instance makes the next
     * getInstance build a fresh loader, with autoShow back to true and a new Handler.
     */
    public void releaseAll(){
        try {
            Class.forName("com.kwad.sdk.api.KsAdSDK");
            KsAdManager.getInstance().clearRewardVideoAd();
        } catch(Exception e){
        }
        try {
            Class.forName("com.sigmob.windad.WindAds");
            SigmobAds.getInstance().destroyRewardVideo();
        } catch(Exception e){
        }
        try{
            Class.forName("com.bytedance.sdk.openadsdk.TTAdSdk");
            ChuanshanjiaAdProvider.getInstance().releaseRewardVideo();
        } catch(Exception e){
        }
        try{
            Class.forName("com.qq.e.ads.splash.SplashAD");
            GdtAdController.getInstance().release();
        } catch(Exception e){
        }
        instance=null;
    }

    /**
     * 激励视频初始化
     * @param activity 绑定的activity
     * @param id 广告ID
     * @param callback 激励回调
     */
    public void load(final Activity activity, final String id,FullScreenCallback callback){
        // All work happens in requestAds; results arrive through callback.
        requestAds(activity,id,callback);
    }

    /*
      自己缓存激励需要手动调用这个方法
     */
    public void setAutoShow(boolean autoShow) {
        // Set to false before load to keep the loaded video for a later show call instead of
        // playing it at once.
        this.autoShow = autoShow;
    }


    /**
     * 激励视频显示
     * @param activity 绑定的activity
     * 调用这个方法的前提是确保 requestAds 成功
     */
    public void show(Activity activity) {
        // An empty marker, as left by requestAds or a previous show, means there is nothing to
        // show; only a stored agency name routes to a provider.
        if (!"".equals(SpStore.getIntegration(activity,adId+"_load"))){
            // The stored value is matched against agency names; an unmatched value shows nothing
            // but is still cleared below.
            switch (SpStore.getIntegration(activity,adId+"_load")){
                case "sigmob":{
                    SigmobAds.getInstance().showRewardVideo(activity);
                    break;
                }
                case "chuanshanjia":{
                    ChuanshanjiaAdProvider.getInstance().showRewardVideo(activity);
                    break;
                }
                case "guangdiantong":{
                    GdtAdController.getInstance().showRewardVideo(activity);
                    break;
                }
                case "kuaishou":{
                    KsAdManager.getInstance().showRewardVideo(activity);
                    break;
                }
                case "oneway":{
                    OnewayAdManager.getInstance().showRewarded(activity);
                    break;
                }
                case "opendsp":{
                    OpenDspAds.getInstance().showRewardAd(activity);
                    break;
                }
            }
            // Clearing after the call means a second show without a new load only logs an error.
            SpStore.saveIntegration(activity,adId+"_load","");
        }else {
            Logger.error("showRewardError","请先保证load成功");
        }
    }



}
