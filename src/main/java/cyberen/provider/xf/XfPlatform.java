/*
 * Registers a platform with ad type 8. init runs the base AdLoader setup, passes config.appId to
 * XfSdk as "main_process_name", initializes XfSdk and sets AdConfig.xfEnabled. doLoad only logs
 * that reward video is unsupported, so neither callback nor fallbackListener is called and a load
 * routed here gets no reply.
 */
package cyberen.provider.xf;

import android.app.Activity;
import android.app.Application;

import cyberen.callback.ad.FallbackListener;
import cyberen.config.AdConfigSpec;
import app.error.AdConfig;
import app.error.AdLoader;
import app.callback.ExtendedCallback;
import cyberen.util.AdLog;
import xfsdk.XfSdk;

public class XfPlatform extends AdLoader {
    public static volatile XfPlatform instance;

    public static XfPlatform getInstance() {
        if (instance == null) {
            synchronized (XfPlatform.class) {
                if (instance == null) {
                    instance = new XfPlatform();
                }
            }
        }
        return instance;
    }

    @Override
    public void doLoad(Activity activity, String advertiseCode, ExtendedCallback callback, FallbackListener fallbackListener) {
        AdLog.logInfo("XF RewardVideo Not Support");
    }

    @Override
    public void init(Application context, AdConfigSpec.PlatformConfig config, boolean multiProcess) throws Exception {
        super.init(context, config, multiProcess);
        XfSdk.setParam("main_process_name", config.appId);
        XfSdk.init(context);
        AdConfig.xfEnabled = true;
    }

    @Override
    public int getAdType() {
        return 8;
    }
}
