/*
 * Applies a parsed server config. It copies the config's switches into AdConfig, then sets up each
 * listed ad provider in a fixed order, and marks the SDK initialised only after all of them. The
 * platform-id list and the per-platform config list must both be non-empty. For each id in 0, 1,
 * 2, 4, 5, 7, 8 that appears in the id list, findPlatform looks up the matching config. A missing
 * config or an empty appId stops the whole run with an error, while an exception from a provider's
 * own init is only logged and the run continues.
 */
package adsdk.init;

import android.app.Application;
import android.text.TextUtils;

import app.error.AdConfig;
import app.error.ErrorMessage;
import cyberen.callback.SdkCallback;
import cyberen.config.AdConfigSpec;
import app.ad.csj.CsjPlatform;
import app.ad.ks.KsPlatform;
import ad.reward.oneway.OnewayRewardVideoAdapter;
import ad.reward.qys.QysRewardVideoAdapter;
import ad.reward.sigmob.SigMobRewardVideoAdapter;
import cyberen.provider.xf.XfPlatform;
import cyberen.provider.ylh.YlhPlatform;
import cyberen.util.AdLog;

public class SdkInitializer {
    /**
     * Lazy singleton created with double-checked locking, the same way as AdSdk's.
     */
    public static volatile SdkInitializer instance = null;
    /**
     * Replaced on every init call and separate from AdSdk's callback; notifyError reports only
     * through this one.
     */
    public SdkCallback callback;

    public static SdkInitializer getInstance() {
        if (instance == null) {
            synchronized (SdkInitializer.class) {
                if (instance == null) {
                    instance = new SdkInitializer();
                }
            }
        }
        return instance;
    }

    /**
     * Linear scan that returns the first config whose tag equals the id, or null; any later config
     * with the same tag is never seen.
     */
    public AdConfigSpec.PlatformConfig findPlatform(AdConfigSpec spec, int platform) {
        for (int j = 0; j < spec.platformConfigs.size(); j++) {
            AdConfigSpec.PlatformConfig adConfig = spec.platformConfigs.get(j);
            if (adConfig.tag == platform) {
                return adConfig;
            }
        }
        return null;
    }

    public final void notifyError(int response) {
        if (callback != null) {
            callback.onError(new ErrorMessage(response));
        }
    }

    public void init(Application app, String appId, AdConfigSpec spec, boolean isDebug, SdkCallback callback) {
        // Stored first so that the validation errors below reach this caller.
        this.callback = callback;
        //服务器下发
        AdConfig.debug = spec.debug;
        AdConfig.enabled = spec.mat;
        AdConfig.openFull = spec.openFull;
        AdConfig.openInterstitial = spec.openInterstitial;
        AdConfig.openBanner = spec.openBanner;
        AdConfig.openFeed = spec.openFeed;
        // openVideo becomes the adsEnabled gate that AdSdk.showAd checks before any request.
        AdConfig.adsEnabled = spec.openVideo;
        AdConfig.openGame = spec.openGame;
        AdConfig.platformIds = spec.platformIds;
        AdConfig.policies = spec.platformConfigs;
        // The switches above stay set even when a check below returns early; AdConfig.initialized
        // is only set at the very end.
        if (AdConfig.platformIds == null || AdConfig.platformIds.size() == 0) {
            notifyError(19006);
            return;
        }
        if (AdConfig.policies == null || AdConfig.policies.size() == 0) {
            notifyError(19007);
            return;
        }
        try {
            // Each block returns from init with 19009 when the id is listed but has no config, or
            // 19010 when its appId is empty. An exception is caught and logged, and the next
            // platform is still tried; e.g. a CSJ init that throws does not stop YLH.
            if (spec.platformIds.contains(0)) {
                AdConfigSpec.PlatformConfig config = findPlatform(spec, 0);
                if (config != null) {
                    if (TextUtils.isEmpty(config.appId)) {
                        notifyError(19010);
                        return;
                    } else {
                        CsjPlatform.getInstance().init(app, config, isDebug);
                        AdLog.logInfo("Platform " + "CSJ init Success");
                    }
                } else {
                    notifyError(19009);
                    return;
                }
            }
        } catch (Exception e) {
            AdLog.logError("init 0 platform error:" + e.toString());
        }
        try {
            if (spec.platformIds.contains(1)) {
                AdConfigSpec.PlatformConfig config = findPlatform(spec, 1);
                if (config != null) {
                    if (TextUtils.isEmpty(config.appId)) {
                        notifyError(19010);
                        return;
                    } else {
                        YlhPlatform.getInstance().init(app, config, isDebug);
                        AdLog.logInfo("Platform " + "YLH init Success");
                    }
                } else {
                    notifyError(19009);
                    return;
                }
            }
        } catch (Exception e) {
            AdLog.logError("init 1 platform error:" + e.toString());
        }
        try {
            if (spec.platformIds.contains(2)) {
                AdConfigSpec.PlatformConfig config = findPlatform(spec, 2);
                if (config != null) {
                    if (TextUtils.isEmpty(config.appId)) {
                        notifyError(19010);
                        return;
                    } else {
                        OnewayRewardVideoAdapter.getInstance().init(app, config, isDebug);
                        AdLog.logInfo("Platform " + "WW init Success");
                    }
                } else {
                    notifyError(19009);
                    return;
                }
            }
        } catch (Exception e) {
            AdLog.logError("init 2 platform error:" + e.toString());
        }
        try {
            if (spec.platformIds.contains(4)) {
                AdConfigSpec.PlatformConfig config = findPlatform(spec, 4);
                if (config != null) {
                    if (TextUtils.isEmpty(config.appId)) {
                        notifyError(19010);
                        return;
                    } else if (TextUtils.isEmpty(config.appKey)) {
                        notifyError(19012);
                        return;
                    } else {
                        SigMobRewardVideoAdapter.getInstance().init(app, config, isDebug);
                        AdLog.logInfo("Platform " + "SIG MOB init Success");
                    }
                } else {
                    notifyError(19009);
                    return;
                }
            }
        } catch (Exception e) {
            AdLog.logError("init 4 platform error:" + e.toString());
        }
        try {
            if (spec.platformIds.contains(5)) {
                AdConfigSpec.PlatformConfig config = findPlatform(spec, 5);
                if (config != null) {
                    if (TextUtils.isEmpty(config.appId)) {
                        notifyError(19010);
                        return;
                    } else {
                        QysRewardVideoAdapter.getInstance().init(app, config, isDebug);
                        AdLog.logInfo("Platform " + "QYS init Success");
                    }
                } else {
                    notifyError(19009);
                    return;
                }
            }
        } catch (Exception e) {
            AdLog.logError("init 5 platform error:" + e.toString());
        }
        try {
            if (spec.platformIds.contains(7)) {
                AdConfigSpec.PlatformConfig config = findPlatform(spec, 7);
                if (config != null) {
                    if (TextUtils.isEmpty(config.appId)) {
                        notifyError(19010);
                        return;
                    } else {
                        KsPlatform.getInstance().init(app, config, isDebug);
                        AdLog.logInfo("Platform " + "KS init Success");
                    }
                } else {
                    notifyError(19009);
                    return;
                }
            }
        } catch (Exception e) {
            AdLog.logError("init 7 platform error:" + e.toString());
        }
        try {
            if (spec.platformIds.contains(8)) {
                AdConfigSpec.PlatformConfig config = findPlatform(spec, 8);
                if (config != null) {
                    if (TextUtils.isEmpty(config.appId)) {
                        notifyError(19010);
                        return;
                    } else {
                        // showAd has no XfPlatform loader; its case 8 picks from the other
                        // providers instead.
                        XfPlatform.getInstance().init(app, config, isDebug);
                        AdLog.logInfo("Platform " + "XF init Success");
                    }
                } else {
                    notifyError(19009);
                    return;
                }
            }
        } catch (Exception e) {
            AdLog.logError("init 8 platform error:" + e.toString());
        }

        //服务器下发
        AdConfig.appName = spec.appName;
        AdConfig.packageName = spec.packageName;
        AdConfig.sha1 = spec.sha1;
        AdConfig.dispatchMode = spec.algorithm;
        // Becomes the try budget of every PlatformTask that AdSdk creates afterwards.
        AdConfig.retryCount = spec.reStartCount;
        // Reached only after every listed platform has passed its config checks; AdSdk.initSdk and
        // showAd read this flag.
        AdConfig.initialized = true;
        AdConfig.appId = appId;
        AdLog.logInfo("Channel Version:" + AdSdk.getInstance().getChannelVersion());
        AdLog.logInfo("SDK init success:" + AdSdk.getInstance().getSdkVersion());
        // onSuccess is called even when a provider's init threw, because those exceptions were
        // only logged.
        if (callback != null) {
            callback.onSuccess();
        }
    }
}
