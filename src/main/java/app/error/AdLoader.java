/*
 * Base for ad loaders: init stores the platform config, and loadAd2 checks that config lists video
 * ids before calling the subclass's doLoad and recording the load with MatTracker under getAdType.
 */
package app.error;

import android.app.Activity;
import android.app.Application;

import app.callback.ExtendedCallback;
import cyberen.config.AdConfigSpec;
import cyberen.callback.ad.FallbackListener;
import app.dau.MatTracker;

public abstract class AdLoader {

    public AdConfigSpec.PlatformConfig config = null;

    public void init(Application application, AdConfigSpec.PlatformConfig config, boolean changeDid) throws Exception {
        this.config = config;
    }

    public void loadAd2(Activity activity, String posId, ExtendedCallback callback, FallbackListener listener) {
        // Requires init first, since config starts null. A null or empty videoIds list ends here
        // with ErrorMessage 18006, and there is no load or tracking.
        if (config.videoIds == null || config.videoIds.size() == 0) {
            if (callback != null) {
                callback.onError(new ErrorMessage(18006));
            }
            return;
        }
        doLoad(activity, posId, callback, listener);
        MatTracker.getInstance().trackLoad(getAdType());
    }

    public abstract void doLoad(Activity activity, String posId, ExtendedCallback callback, FallbackListener listener);

    public abstract int getAdType();
}
