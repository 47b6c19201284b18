/*
 * Bootstraps the ad SDK and routes ad requests to the provider adapters. initSdk records the
 * callback and screens out secondary processes and repeat calls. If a server reply is stored, it
 * replays that reply through parseResponse and refreshes the store with requestConfig; otherwise
 * it waits for requestConfig to deliver a fresh reply. initWithConfig Base64-decodes the chosen
 * payload, parses it into an AdConfigSpec and, outside test mode, checks the package name and
 * signing SHA-1 before SdkInitializer applies it. showAd then gates on the flags that step leaves
 * in AdConfig, and the show* helpers serve as its fallbacks.
 */
package adsdk.init;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;
import android.util.Base64;

import app.callback.ExtendedCallback;
import app.ads.dispatch.DispatchManager;
import app.error.AdConfig;
import app.error.ErrorHandlerBase;
import app.error.ErrorMessage;
import app.dau.SdkKeyManager;
import cyberen.callback.ResponseListener;
import cyberen.callback.SdkCallback;
import cyberen.config.AdConfigSpec;
import app.network.ServerApi;
import app.ad.csj.CsjPlatform;
import app.ad.ks.KsPlatform;
import ad.reward.oneway.OnewayRewardVideoAdapter;
import ad.reward.qys.QysRewardVideoAdapter;
import ad.reward.sigmob.SigMobRewardVideoAdapter;
import cyberen.provider.ylh.YlhPlatform;
import cyberen.util.AdLog;
import cyberen.util.AdUtils;
import cyberen.util.ConfigStore;
import cyberen.util.SdkBootstrap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * SDK初始化、广告接入的主要实现流程
 */
public class AdSdk extends ErrorHandlerBase {
    /**
     * Lazily created by getInstance with double-checked locking; volatile so a thread that reads a
     * non-null value also sees a fully constructed object.
     */
    public static volatile AdSdk instance = null;
    /**
     * Set by initSdk on every call, before any check, so reportError and reportErrorWithMessage
     * reach whichever callback was passed last; while it is null, errors are dropped.
     */
    public SdkCallback callback;

    /**
     * Splash route. When AdUtils.hasMultipleProcesses() is false, a fresh PlatformTask of type 0
     * with AdConfig.retryCount tries handles the request. Otherwise the first provider whose
     * AdConfig flag is set is asked once, with no fallback lambda, in the order YLH, Oneway,
     * SigMob, QYS, KS. If no flag is set, 18006 is reported.
     */
    public static void showSplash(Activity activity, String adCodeId, ExtendedCallback callback) {
        if (!AdUtils.hasMultipleProcesses()) {
            new PlatformTask(0, AdConfig.retryCount).loadPlatform(activity, adCodeId, callback);
            return;
        }
        if (AdConfig.ylhAvailable) {
            YlhPlatform.getInstance().loadAd2(activity, adCodeId, callback, null);
        } else if (AdConfig.wwAvailable) {
            OnewayRewardVideoAdapter.getInstance().loadAd2(activity, adCodeId, callback, null);
        } else if (AdConfig.sigMobAvailable) {
            SigMobRewardVideoAdapter.getInstance().loadAd2(activity, adCodeId, callback, null);
        } else if (AdConfig.qysAvailable) {
            QysRewardVideoAdapter.getInstance().loadAd2(activity, adCodeId, callback, null);
        } else if (AdConfig.ksAvailable) {
            KsPlatform.getInstance().loadAd2(activity, adCodeId, callback, null);
        } else {
            if (callback != null) {
                callback.onError(new ErrorMessage(18006));
            }
        }
    }

    public static AdSdk getInstance() {
        if (instance == null) {
            synchronized (AdSdk.class) {
                if (instance == null) {
                    instance = new AdSdk();
                }
            }
        }
        return instance;
    }


    /**
     * Same shape as showSplash, but the task uses type 1 and the availability order is CSJ,
     * Oneway, SigMob, QYS, KS, with YLH left out.
     */
    public static void showBanner(Activity activity, String adCodeId, ExtendedCallback callback) {
        if (!AdUtils.hasMultipleProcesses()) {
            new PlatformTask(1, AdConfig.retryCount).loadPlatform(activity, adCodeId, callback);
            return;
        }
        if (AdConfig.csjAvailable) {
            CsjPlatform.getInstance().loadAd2(activity, adCodeId, callback, null);
        } else if (AdConfig.wwAvailable) {
            OnewayRewardVideoAdapter.getInstance().loadAd2(activity, adCodeId, callback, null);
        } else if (AdConfig.sigMobAvailable) {
            SigMobRewardVideoAdapter.getInstance().loadAd2(activity, adCodeId, callback, null);
        } else if (AdConfig.qysAvailable) {
            QysRewardVideoAdapter.getInstance().loadAd2(activity, adCodeId, callback, null);
        } else if (AdConfig.ksAvailable) {
            KsPlatform.getInstance().loadAd2(activity, adCodeId, callback, null);
        } else {
            if (callback != null) {
                callback.onError(new ErrorMessage(18006));
            }
        }
    }

    /**
     * Type 2 task; the availability order is CSJ, YLH, SigMob, QYS, KS, with Oneway left out.
     */
    public static void showInterstitial(Activity activity, String adCodeId, ExtendedCallback callback) {
        if (!AdUtils.hasMultipleProcesses()) {
            new PlatformTask(2, AdConfig.retryCount).loadPlatform(activity, adCodeId, callback);
            return;
        }
        if (AdConfig.csjAvailable) {
            CsjPlatform.getInstance().loadAd2(activity, adCodeId, callback, null);
        } else if (AdConfig.ylhAvailable) {
            YlhPlatform.getInstance().loadAd2(activity, adCodeId, callback, null);
        } else if (AdConfig.sigMobAvailable) {
            SigMobRewardVideoAdapter.getInstance().loadAd2(activity, adCodeId, callback, null);
        } else if (AdConfig.qysAvailable) {
            QysRewardVideoAdapter.getInstance().loadAd2(activity, adCodeId, callback, null);
        } else if (AdConfig.ksAvailable) {
            KsPlatform.getInstance().loadAd2(activity, adCodeId, callback, null);
        } else {
            if (callback != null) {
                callback.onError(new ErrorMessage(18006));
            }
        }
    }

    /**
     * Type 5 task; the availability order is CSJ, YLH, SigMob, Oneway, KS, with QYS left out.
     */
    public static void showRewardVideo(Activity activity, String adCodeId, ExtendedCallback callback) {
        if (!AdUtils.hasMultipleProcesses()) {
            new PlatformTask(5, AdConfig.retryCount).loadPlatform(activity, adCodeId, callback);
            return;
        }
        if (AdConfig.csjAvailable) {
            CsjPlatform.getInstance().loadAd2(activity, adCodeId, callback, null);
        } else if (AdConfig.ylhAvailable) {
            YlhPlatform.getInstance().loadAd2(activity, adCodeId, callback, null);
        } else if (AdConfig.sigMobAvailable) {
            SigMobRewardVideoAdapter.getInstance().loadAd2(activity, adCodeId, callback, null);
        } else if (AdConfig.wwAvailable) {
            OnewayRewardVideoAdapter.getInstance().loadAd2(activity, adCodeId, callback, null);
        } else if (AdConfig.ksAvailable) {
            KsPlatform.getInstance().loadAd2(activity, adCodeId, callback, null);
        } else {
            if (callback != null) {
                callback.onError(new ErrorMessage(18006));
            }
        }
    }

    /**
     * Type 7 task; the availability order is CSJ, YLH, Oneway, SigMob, QYS, with KS left out.
     */
    public static void showFeed(Activity activity, String adCodeId, ExtendedCallback callback) {
        if (!AdUtils.hasMultipleProcesses()) {
            new PlatformTask(7, AdConfig.retryCount).loadPlatform(activity, adCodeId, callback);
            return;
        }
        if (AdConfig.csjAvailable) {
            CsjPlatform.getInstance().loadAd2(activity, adCodeId, callback, null);
        } else if (AdConfig.ylhAvailable) {
            YlhPlatform.getInstance().loadAd2(activity, adCodeId, callback, null);
        } else if (AdConfig.wwAvailable) {
            OnewayRewardVideoAdapter.getInstance().loadAd2(activity, adCodeId, callback, null);
        } else if (AdConfig.sigMobAvailable) {
            SigMobRewardVideoAdapter.getInstance().loadAd2(activity, adCodeId, callback, null);
        } else if (AdConfig.qysAvailable) {
            QysRewardVideoAdapter.getInstance().loadAd2(activity, adCodeId, callback, null);
        } else {
            if (callback != null) {
                callback.onError(new ErrorMessage(18006));
            }
        }
    }

    /**
     * Type 4 task; the availability order is CSJ, YLH, Oneway, QYS, KS, with SigMob left out.
     */
    public static void showFullScreen(Activity activity, String adCodeId, ExtendedCallback callback) {
        if (!AdUtils.hasMultipleProcesses()) {
            new PlatformTask(4, AdConfig.retryCount).loadPlatform(activity, adCodeId, callback);
            return;
        }
        if (AdConfig.csjAvailable) {
            CsjPlatform.getInstance().loadAd2(activity, adCodeId, callback, null);
        } else if (AdConfig.ylhAvailable) {
            YlhPlatform.getInstance().loadAd2(activity, adCodeId, callback, null);
        } else if (AdConfig.wwAvailable) {
            OnewayRewardVideoAdapter.getInstance().loadAd2(activity, adCodeId, callback, null);
        } else if (AdConfig.qysAvailable) {
            QysRewardVideoAdapter.getInstance().loadAd2(activity, adCodeId, callback, null);
        } else if (AdConfig.ksAvailable) {
            KsPlatform.getInstance().loadAd2(activity, adCodeId, callback, null);
        } else {
            if (callback != null) {
                callback.onError(new ErrorMessage(18006));
            }
        }
    }

    /**
     * Wraps the code in an ErrorMessage and sends it to the callback stored by initSdk, not to any
     * ad callback.
     */
    public final void reportError(int response) {
        if (callback != null) {
            callback.onError(new ErrorMessage(response));
        }
    }

    public final void reportErrorWithMessage(int response, String message) {
        if (callback != null) {
            callback.onError(new ErrorMessage(response, message));
        }
    }

    /**
     * 初始化
     *
     * @param application 全局应用入口
     * @param appId       app id
     */
    public void init(Application application, String appId, SdkCallback callback) {
        // Always passes isDebug false; an app key of exactly "DEBUG" still switches initSdk into
        // test mode.
        initSdk(application, appId, false, callback);
    }


    /**
     * 服务端返回
     */
    public void parseResponse(Application app, String response, String appId, boolean isDebug, SdkCallback callback) {
        // An empty response reports 1003. An empty result field falls back to the result field of
        // the cached reply before reporting 1002.
        if (TextUtils.isEmpty(response)) {
            reportError(1003);
            return;
        }
        try {
            JSONObject jb = new JSONObject(response);
            // The status code always comes from this response, even when the payload below is
            // borrowed from the cache; a missing code reads as 0 and falls to the default branch.
            int code = jb.optInt("code");
            String result = jb.optString("result");
            // Records that the payload came from the stored reply, so a reply whose own result is
            // empty never overwrites the store.
            boolean fromCache = false;
            if (TextUtils.isEmpty(result)) {
                AdLog.logInfo("服务器数据为空");
                String cache = ConfigStore.getCachedResult();
                // The stored string is a whole reply, so its result field is extracted again; e.g.
                // a fresh {"code":2000,"result":""} with a stored reply still initialises from the
                // stored payload.
                result = TextUtils.isEmpty(cache) ? null : new JSONObject(cache).optString("result");
                fromCache = true;
                if (TextUtils.isEmpty(result)) {
                    reportError(1002);
                    return;
                }
            }
            switch (code) {
                case 2000:
                    // Only a reply that carries its own non-empty result is written to the store.
                    if (!fromCache) {
                        ConfigStore.saveResult(response);
                    }
                    initWithConfig(app, appId, result, isDebug, false, callback);
                    break;
                case 1002:
                    reportError(1002);
                    break;
                case 9000:
                    reportError(9000);
                    break;
                // Any other code returns without touching the callback, so init neither succeeds
                // nor fails.
                default:
                    break;
            }

        } catch (JSONException e) {
            // Malformed JSON, whether in the response or in the stored reply, ends here as 19011.
            reportError(19011);
            e.printStackTrace();
        }
    }


    /**
     * 初始化服务器返回的
     */
    public void initWithConfig(Application application, String app_key, final String response, final boolean isDebug, final boolean cached, final SdkCallback callback) {
        // Any exception from decoding, parsing or the checks below, for example a null field in
        // the spec, is reported as 19002.
        try {
            //服务器结果
            // 初始化保存设备信息
            if (!SdkBootstrap.getInstance().isInitialized()) {
                // Guarded so SdkBootstrap is not initialised twice when initSdk has already done
                // it.
                SdkBootstrap.getInstance().init(application);
            }
            String json = response;
            // parseResponse always passes cached=false, so its payload is Base64-decoded here; a
            // caller that passes true must supply plain JSON.
            if (!cached) {
                // 解码base64
                byte[] decodeData = Base64.decode(response.getBytes(), Base64.DEFAULT);
                json = new String(decodeData);
            }
            // 解析json
            AdConfigSpec spec = ConfigStore.parseConfig(json);
            //ssp测试和正式执行不同逻辑
            if (AdConfig.testMode) {
                // Test mode is set by initSdk for the DEBUG key and skips both identity checks.
                SdkInitializer.getInstance().init(application, app_key, spec, isDebug, callback);
            } else {
                // The package name is checked first, and the signing SHA-1 only after it matches.
                // A mismatch reports 19004 or 19003 and SdkInitializer is never reached, so
                // AdConfig.initialized stays false.
                AdLog.logInfo("自身包名：" + application.getPackageName());
                AdLog.logInfo("服务器包名：" + spec.packageName);
                //包名验证
                if (application.getPackageName().equals(spec.packageName)) {
                    AdLog.logInfo("包名验证成功");
                    //获取签名信息验证
                    String sha = AdUtils.getSignatureSha1(application);
                    AdLog.logInfo("自身签名：" + sha);
                    AdLog.logInfo("服务器签名：" + spec.sha1);
                    // Exact, case-sensitive comparison, so the server value must be in the same
                    // format that AdUtils.getSignatureSha1 returns.
                    if (sha.equals(spec.sha1)) {
                        AdLog.logInfo("数字签名验证成功");
                        SdkInitializer.getInstance().init(application, app_key, spec, isDebug, callback);
                    } else {
                        AdLog.logError("数字签名验证失败");
                        reportErrorWithMessage(19003, "与服务端的SHA1不匹配");
                    }
                } else {
                    AdLog.logError("包名验证失败");
                    reportErrorWithMessage(19004, "与服务端的包名不匹配");
                }
            }
        } catch (Exception e) {
            AdLog.logError("数据异常：" + e.toString());
            reportError(19002);
            e.printStackTrace();
        }

    }

    /**
     * 初始化SDK
     */
    public void initSdk(final Application application, final String app_key, final boolean isDebug, final SdkCallback callback) {
        // Stored before the null check so that even 19005 reaches the caller's callback.
        this.callback = callback;
        if (application == null) {
            reportError(19005);
            return;
        }
        // 如果当前不是主进程，返回
        String processName = AdUtils.getProcessName(application);
        // A secondary process returns without any callback; an empty process name is treated as
        // the main process.
        if (!TextUtils.isEmpty(processName) && !processName.equals(application.getPackageName())) {
            AdLog.logError("not main process!");
            return;
        }
        // 如果当前已经初始化过，返回
        if (AdConfig.initialized) {
            // After a successful init, later calls stop here and get no callback.
            AdLog.logError("already init!");
            return;
        }

        // 初始化保存设备信息

        SdkBootstrap.getInstance().init(application);
        String appId;
        // "DEBUG" swaps in a fixed app id and sets AdConfig.testMode, which initWithConfig reads
        // to skip the package and signature checks.
        if (app_key.equals("DEBUG")) {
            AdLog.logError("进入测试模式");
            appId = "YOUR_DEBUG_APP_ID";
            AdConfig.testMode = true;
        } else {
            appId = app_key;
        }

        // 保存应用参数
        try {
            // Failures reading the device id or reporting the key are only logged; init still goes
            // on to the config step.
            AdConfig.deviceId = AdUtils.getAndroidId(application);
            AdLog.logInfo("Devices Id:" + AdConfig.deviceId);
            SdkKeyManager.getInstance().checkAndReport(appId);
        } catch (Exception e) {
            e.printStackTrace();
            AdLog.logError("设备ERROR:" + e.toString());
        }
        String cache = ConfigStore.getCachedResult();
        // With a stored reply, init runs from it at once and the network reply only refreshes the
        // store (cached=true); without one, init waits for the network reply (cached=false).
        if (!TextUtils.isEmpty(cache)) {
            AdLog.logInfo("use cache data ");
            parseResponse(application, cache, appId, isDebug, callback);
            requestConfig(application, true, appId, isDebug, callback);
        } else {
            AdLog.logInfo("first request");
            requestConfig(application, false, appId, isDebug, callback);
        }
    }

    /**
     * Fetches the app config for appId. With cached=true, a good reply (code 2000 and a non-empty
     * result) replaces the stored one and nothing is initialised from it. With cached=false, the
     * reply goes through parseResponse.
     */
    public final void requestConfig(final Application app, final boolean cached, final String appId, final boolean isDebug, final SdkCallback callback) {
        ServerApi.getInstance().getAppConfig(appId, new ResponseListener() {
            @Override
            public void onResult(String response) {
                //是否是缓存
                if (cached) {
                    //如果有缓存，更新缓存数据
                    try {
                        JSONObject jb = new JSONObject(response);
                        int code = jb.optInt("code");
                        if (code == 2000 && !TextUtils.isEmpty(jb.optString("result"))) {
                            //如果是正常数据，更新缓存
                            ConfigStore.saveResult(response);
                        }
                    } catch (JSONException e) {
                        // An unparseable refresh reply is dropped and the stored reply stays as it
                        // was.
                        e.printStackTrace();
                    }
                } else {
                    //没有缓存，正常使用数据初始化
                    parseResponse(app, response, appId, isDebug, callback);
                }
            }

            @Override
            public void onError(ErrorMessage error) {
                // On failure the stored reply, if any, is parsed and applied; this also happens
                // when initSdk has already initialised from that same reply. With nothing stored,
                // the network error goes straight to the callback.
                AdLog.logInfo("Fail:" + error.toString());
                //请求失败，有缓存使用缓存，没有缓存，调用失败回调
                String cache = ConfigStore.getCachedResult();
                if (TextUtils.isEmpty(cache)) {
                    //没有缓存
                    if (callback != null) {
                        callback.onError(error);
                    }
                } else {
                    //有缓存，使用缓存数据初始化
                    parseResponse(app, cache, appId, isDebug, callback);
                }
            }
        });

    }

    /**
     * 判断SDK是否初始化成功
     */
    public boolean isInitialized() {
        // SdkInitializer sets this flag last, only after every listed platform has passed its
        // checks.
        return AdConfig.initialized;
    }

    /**
     * 展示广告
     *
     * @param activity activity
     * @param adCodeId 广告位id
     * @param callback 广告事件回调
     */
    public void showAd(final Activity activity, final String adCodeId, final ExtendedCallback callback) {
        //判断全局广告是否开启
        if (!AdConfig.adsEnabled) {
            // adsEnabled is copied from the config's openVideo flag by SdkInitializer; while it is
            // false, every request ends with 18006.
            if (callback != null) {
                callback.onError(new ErrorMessage(18006));
            }
            return;
        }
        //判断初始化是否成功
        if (!isInitialized()) {
            if (callback != null) {
                callback.onError(new ErrorMessage(18001));
            }
            return;
        }
        //判断界面是否还存活
        if (activity == null || activity.isDestroyed()) {
            // The checks run in this order, so a destroyed activity before init yields 18001, not
            // 18002.
            if (callback != null) {
                callback.onError(new ErrorMessage(18002));
            }
            return;
        }
        //获取平台编号
        //如果平台编号符合要求，再请求广告
        switch (DispatchManager.getInstance().pickIndex()) {
            case 0:
                CsjPlatform.getInstance().loadAd2(activity, adCodeId, callback, () -> showSplash(activity, adCodeId, callback));
                break;
            case 7:
                KsPlatform.getInstance().loadAd2(activity, adCodeId, callback, () -> showFeed(activity, adCodeId, callback));
                break;
            case 2:
                OnewayRewardVideoAdapter.getInstance().loadAd2(activity, adCodeId, callback, () -> showInterstitial(activity, adCodeId, callback));
                break;
            case 1:
                YlhPlatform.getInstance().loadAd2(activity, adCodeId, callback, () -> showBanner(activity, adCodeId, callback));
                break;
            case 4:
                SigMobRewardVideoAdapter.getInstance().loadAd2(activity, adCodeId, callback, () -> showFullScreen(activity, adCodeId, callback));
                break;
            case 5:
                QysRewardVideoAdapter.getInstance().loadAd2(activity, adCodeId, callback, () -> showRewardVideo(activity, adCodeId, callback));
                break;
            // 8 has no loader of its own here; it takes the first available provider in the order
            // CSJ, YLH, Oneway, SigMob, QYS, KS, with no fallback lambda.
            case 8:
                // 依次尝试可用的平台
                if (AdConfig.csjAvailable) {
                    CsjPlatform.getInstance().loadAd2(activity, adCodeId, callback, null);
                } else if (AdConfig.ylhAvailable) {
                    YlhPlatform.getInstance().loadAd2(activity, adCodeId, callback, null);
                } else if (AdConfig.wwAvailable) {
                    OnewayRewardVideoAdapter.getInstance().loadAd2(activity, adCodeId, callback, null);
                } else if (AdConfig.sigMobAvailable) {
                    SigMobRewardVideoAdapter.getInstance().loadAd2(activity, adCodeId, callback, null);
                } else if (AdConfig.qysAvailable) {
                    QysRewardVideoAdapter.getInstance().loadAd2(activity, adCodeId, callback, null);
                } else if (AdConfig.ksAvailable) {
                    KsPlatform.getInstance().loadAd2(activity, adCodeId, callback, null);
                } else if (callback != null) {
                    callback.onError(new ErrorMessage(18006));
                }
                break;
            default:
                // Any other number, including 3 and 6, which no case handles, reports 18003.
                callback.onError(new ErrorMessage(18003));
                break;
        }
    }

    /**
     * 获取渠道对应的版本号
     *
     * @return 格式：平台号:渠道SDK版本号，以|分隔
     */
    public String getChannelVersion() {
        // Fixed pairs of platform number and provider SDK version, joined with '|'. The numbers
        // match those used by showAd and SdkInitializer, plus -2. SdkInitializer logs this string
        // after a successful init.
        return "0:3.8.0.0|1:4.373.1243|2:2.4.8|4:3.1.0|5:3.2.8|7:3.3.10|8:5.0.2|-2:1.0.22";
    }

    /**
     * 获取SDK版本号
     */
    public String getSdkVersion() {
        // Fixed string that SdkInitializer logs after a successful init.
        return "1.3.6";
    }
}
