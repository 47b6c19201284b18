/*
 * Wraps the OpenDsp SDK's six ad formats (native, banner, insert, full-screen video, splash and
 * reward video) behind one shared object, adding tracking and error reporting around each. Each
 * show method first sends a request event through AdHttpClient, then starts the SDK call with a
 * listener that keeps the caller's strings and callbacks. Each SDK callback is posted to the
 * activity's UI thread as a small Runnable. That Runnable reports to AdHttpClient first and then
 * calls the app's listener. The shared state is the appKey field, which tags every report and
 * every forwarded error code. Failures also go to Logger and end with AdEventListener2.onFailed.
 */
package ads.gdt;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.FileProvider;

import com.od.OpenDsp;
import com.od.banner.ODBannerView;
import com.od.dialog.ODInsertView;
import com.od.information.ODInformation;
import com.od.reward.ODFullScreenVideo;
import com.od.reward.ODRewardVideo;
import com.od.splash.ODSplash;
import com.od.util.ODInformationListener;
import com.od.util.ODListener;
import com.od.util.ODVideoListener;

import ad.core.AdListener;
import ad.core.AdViewListener;
import ad.core.FullScreenCallback;

import app.ads.util.Logger;
import app.ads.util.Md5Util;
import app.ads.util.SpStore;

import ad.sdk.core.event.AdEventListener2;
import ad.sdk.core.net.AdConfig;
import ad.sdk.core.net.AdHttpClient;

import java.io.File;
import java.util.List;

public class OpenDspAds {
    /**
     * Filled lazily by getInstance. Every listener built by a show method keeps its own reference
     * back to the OpenDspAds that created it.
     */
    public static OpenDspAds instance;
    /**
     * Sent as the last argument of every tracking and error report, and prefixed to every error
     * code forwarded to the app. It starts as "opendsp" until setAppKey runs; init leaves it
     * unchanged.
     */
    public String appKey = "opendsp";

    /**
     * Builds the object on the first call and returns that same object on later calls.
     */
    public static OpenDspAds getInstance() {
        if (instance == null) {
            instance = new OpenDspAds();
        }
        return instance;
    }

    /**
     * The stored key and the key handed to the SDK can differ. Only the exact string "opendsp"
     * selects AdConfig.opendspKey. Any other value, including case variants, selects
     * AdConfig.opendspId. The raw argument is still kept in appKey for tracking. A null
     * argument throws on equals before anything reaches the SDK.
     */
    public OpenDspAds setAppKey(String appKey) {
        this.appKey = appKey;
        OpenDsp.updateAppKey(appKey.equals("opendsp") ? AdConfig.opendspKey : AdConfig.opendspId);
        return this;
    }

    //展示原生广告
    public void showInformation2(Activity activity, String str_show, String str_click, int number,
                                 String postId, int relate, AdViewListener adViewListener, AdEventListener2 adEventListener) {
        // The request event reads appKey now, while the later events of the same request read
        // openDspAds.appKey when each callback runs. A setAppKey call in between would therefore
        // tag one request with two keys. The constant 5 marks every event of the native format.
        AdHttpClient.trackEvent("http://tracker.example/track/event/request", activity, str_show, str_click,
                5, appKey);
        // number, postId and relate go to the SDK unchanged. The listener captures everything the
        // callbacks need, because the SDK reports back only views, codes and messages.
        ODInformation.getInstance().showInformation(activity, number, postId, relate,
                new InformationListener(this,activity, str_show, str_click, adViewListener,adEventListener));
    }

    /**
     * Adapts the SDK's native-ad callbacks to AdViewListener. Every callback hops to the UI thread
     * through runOnUiThread, which runs the task at once when already on that thread and posts it
     * otherwise. Inside each task the tracking call always comes before the app callback.
     */
    private class InformationListener implements ODInformationListener {
        private final Activity activity;
        private final String str_show;
        private final String str_click;
        private final AdViewListener adViewListener;
        private final OpenDspAds  openDspAds;
        private final AdEventListener2 adEventListener;
        public InformationListener(OpenDspAds  openDspAds,Activity activity, String str_show, String str_click,AdViewListener adViewListener,AdEventListener2 adEventListener) {
            this.openDspAds=openDspAds;
            this.activity=activity;
            this.str_show=str_show;
            this.str_click=str_click;
            this.adViewListener=adViewListener;
            this.adEventListener=adEventListener;
        }

        /**
         * Runs on the UI thread once the SDK delivers the loaded views.
         */
        private class InformationLoadTask implements Runnable {
            private final List<View> views;

            InformationLoadTask(List<View> views) {
                this.views=views;
            }
            @Override
            public void run() {
                AdHttpClient.trackEvent("http://tracker.example/track/event/request_success", activity, str_show,
                        str_click, 5, openDspAds.appKey);
                // Tags each view with its index as a string, so three views get "0", "1" and "2".
                // InformationClickTask builds its once-only key from this tag, so a clicked view
                // must carry it.
                for(int i=0;i<views.size();i++){
                    views.get(i).setTag(""+i);
                }
                // The app receives the same list object it was given, now tagged, after
                // request_success has been reported.
                adViewListener.loadSuccess(views);
            }
        }
        @Override
        public void loadSuccess(List<View> views) {
            // The list is handed to the task as is, so the tagging and the app callback both see
            // the SDK's own list.
            activity.runOnUiThread(new InformationLoadTask(views));
        }

        private class InformationClickTask implements Runnable {
            private final View view;

            InformationClickTask(View view) {
                this.view=view;
            }
            @Override
            public void run() {
                // report the click only once per view
                if (SpStore.getIntegration(activity, str_show+view.getTag().toString()).equals("")) {
                    // The key joins str_show and the view tag; str_show "s1" with tag "2" gives
                    // "s12". It is stored through SpStore rather than in this object, so the check
                    // also holds for later requests with the same str_show. Only a stored value
                    // equal to the empty string lets the click event through, and "aa" simply
                    // makes the value non-empty.
                    SpStore.saveIntegration(activity, str_show+view.getTag().toString(), "aa");
                    AdHttpClient.trackEvent("http://tracker.example/track/event/click", activity, str_show,
                            str_click, 5, openDspAds.appKey);
                }
                // The app is told about every click, including repeats whose event was not
                // reported.
                adViewListener.onClick(view);
            }
        }
        @Override
        public void onClick(View view) {
            activity.runOnUiThread(new InformationClickTask(view));
        }

        private class InformationCloseTask implements Runnable {
            private final View view;

            InformationCloseTask(View view) {
                this.view=view;
            }
            @Override
            public void run() {
                AdHttpClient.trackEvent("http://tracker.example/track/event/close", activity, str_show,
                        str_click, 5, openDspAds.appKey);
                adViewListener.onClose(view);
            }
        }
        @Override
        public void onClose(View view) {
            activity.runOnUiThread(new InformationCloseTask(view));
        }

        private class InformationErrorTask implements Runnable {
            private final String code;
            private final String message;

            InformationErrorTask(String code,String message) {
                this.code=code;
                this.message=message;
            }
            @Override
            public void run() {
                // The code arrives as a String here, unlike the int codes of the other formats,
                // and is sent as text.
                AdHttpClient.reportError("http://tracker.example/error/log",activity,str_show,
                        str_click,5,openDspAds.appKey,""+code);
                Logger.error("showInformationError","code:S"+code+"--message:"+message);
                // The app receives appKey joined with the code through onReward; appKey "opendsp"
                // and code "1001" give "opendsp1001". onFailed follows last, after the report and
                // the log line.
                adViewListener.onReward(openDspAds.appKey+code,message);
                adEventListener.onFailed();
            }
        }
        @Override
        public void onError(String code, String message) {
            activity.runOnUiThread(new InformationErrorTask(code,message));
        }

        private class InformationShowTask implements Runnable {
            private final View view;

            InformationShowTask(View view) {
                this.view=view;
            }
            @Override
            public void run() {
                // An impression is reported on every onShow, with no once-only check like the one
                // used for clicks.
                AdHttpClient.trackEvent("http://tracker.example/track/event/imp", activity, str_show,
                        str_click, 5, openDspAds.appKey);
                adViewListener.onShow(view);
            }
        }
        @Override
        public void onShow(View view) {
            activity.runOnUiThread(new InformationShowTask(view));
        }
    }

    //展示横幅广告
    public void showBanner4(Activity activity, String str_click, String str_show, ViewGroup container, String id,
                            AdListener adListener, AdEventListener2 adEventListener) {
        // str_click comes before str_show in this signature, the reverse of showInformation2, but
        // the listener still receives them in the show-then-click order. The constant 1 marks
        // every banner event.
        AdHttpClient.trackEvent("http://tracker.example/track/event/request", activity, str_show, str_click,
                1, appKey);
        ODBannerView.getInstance().showBanner(activity, container, id, new BannerListener(this,activity, str_show, str_click, adListener,adEventListener));
    }

    /**
     * Follows the same UI-thread pattern as InformationListener, but for an AdListener whose
     * callbacks carry no view.
     */
    private class BannerListener implements ODListener {
        private final Activity activity;
        private final String str_show;
        private final String str_click;
        private final AdListener adListener;
        private final OpenDspAds  openDspAds;
        private final AdEventListener2 adEventListener;
        public BannerListener(OpenDspAds  openDspAds, Activity activity, String str_show, String str_click, AdListener adListener, AdEventListener2 adEventListener) {
            this.openDspAds=openDspAds;
            this.activity=activity;
            this.str_show=str_show;
            this.str_click=str_click;
            this.adListener=adListener;
            this.adEventListener=adEventListener;
        }

        private class BannerShowTask implements Runnable {
            @Override
            public void run() {
                // This listener implements no load callback, so request_success and imp are both
                // sent when the banner shows, request_success first.
                AdHttpClient.trackEvent("http://tracker.example/track/event/request_success", activity, str_show,
                        str_click, 1, openDspAds.appKey);
                AdHttpClient.trackEvent("http://tracker.example/track/event/imp", activity, str_show,
                        str_click, 1, openDspAds.appKey);
                adListener.onShow();
            }
        }
        @Override
        public void onShow() {
            activity.runOnUiThread(new BannerShowTask());
        }

        private class BannerClickTask implements Runnable {
            @Override
            public void run() {
                AdHttpClient.trackEvent("http://tracker.example/track/event/click", activity, str_show,
                        str_click, 1, openDspAds.appKey);
                adListener.onClick();
            }
        }
        @Override
        public void onClick() {
            activity.runOnUiThread(new BannerClickTask());
        }

        private class BannerCloseTask implements Runnable {
            @Override
            public void run() {
                AdHttpClient.trackEvent("http://tracker.example/track/event/close", activity, str_show,
                        str_click, 1, openDspAds.appKey);
                adListener.onClose();
            }
        }
        @Override
        public void onClose() {
            activity.runOnUiThread(new BannerCloseTask());
        }

        private class BannerErrorTask implements Runnable {
            private final int code;
            private final String message;

            BannerErrorTask(int code,String message) {
                this.code=code;
                this.message=message;
            }
            @Override
            public void run() {
                // The int code becomes text through string concatenation, so code 0 is sent as
                // "0".
                AdHttpClient.reportError("http://tracker.example/error/log",activity,str_show,
                        str_click,1,openDspAds.appKey,""+code);
                Logger.error("showBannerError","code:S"+code+"---message:"+message);
                // The app sees appKey joined with the code, for example "opendsp" and 204 give
                // "opendsp204", followed by onFailed.
                adListener.onStatus(openDspAds.appKey+code,message);
                adEventListener.onFailed();
            }
        }
        @Override
        public void onNo(int code, String message) {
            activity.runOnUiThread(new BannerErrorTask(code,message));
        }
    }

    //展示插屏广告
    public void showInsert4(Activity activity, String str_click, String str_show,String postId,
                            AdListener adListener,AdEventListener2 adEventListener) {
        // str_click precedes str_show here as well. The constant 2 marks every insert event.
        AdHttpClient.trackEvent("http://tracker.example/track/event/request",activity, str_show, str_click,
                2, appKey);
        ODInsertView.getInstance().showInsert(activity, postId,new InsertListener(this,activity, str_show, str_click, adListener,adEventListener));
    }

    /**
     * Same structure as BannerListener, using the event constant 2.
     */
    private class InsertListener implements ODListener{
        private final Activity activity;
        private final String str_show;
        private final String str_click;
        private final AdListener adListener;
        private final OpenDspAds  openDspAds;
        private final AdEventListener2 adEventListener;
        public InsertListener(OpenDspAds  openDspAds, Activity activity, String str_show, String str_click, AdListener adListener,AdEventListener2 adEventListener) {
            this.openDspAds=openDspAds;
            this.activity=activity;
            this.str_show=str_show;
            this.str_click=str_click;
            this.adListener=adListener;
            this.adEventListener=adEventListener;
        }
        private class InsertShowTask implements Runnable {
            @Override
            public void run() {
                // As with banners, success and impression are both reported from onShow, because
                // there is no separate load callback.
                AdHttpClient.trackEvent("http://tracker.example/track/event/request_success",activity, str_show,
                        str_click, 2, openDspAds.appKey);
                AdHttpClient.trackEvent("http://tracker.example/track/event/imp", activity, str_show,
                        str_click, 2, openDspAds.appKey);
                adListener.onShow();
            }
        }
        @Override
        public void onShow() {
            activity.runOnUiThread(new InsertShowTask());
        }

        private class InsertClickTask implements Runnable {
            @Override
            public void run() {
                AdHttpClient.trackEvent("http://tracker.example/track/event/click", activity, str_show,
                        str_click, 2, openDspAds.appKey);
                adListener.onClick();
            }
        }
        @Override
        public void onClick() {
            activity.runOnUiThread(new InsertClickTask());
        }

        private class InsertCloseTask implements Runnable {
            @Override
            public void run() {
                AdHttpClient.trackEvent("http://tracker.example/track/event/close", activity, str_show,
                        str_click, 2, openDspAds.appKey);
                adListener.onClose();
            }
        }
        @Override
        public void onClose() {
            activity.runOnUiThread(new InsertCloseTask());
        }

        private class InsertErrorTask implements Runnable {
            private final int code;
            private final String message;

            InsertErrorTask(int code,String message) {
                this.code=code;
                this.message=message;
            }
            @Override
            public void run() {
                // The error path matches the banner's: report, log, onStatus with the
                // appKey-prefixed code, then onFailed.
                AdHttpClient.reportError("http://tracker.example/error/log",activity,
                        str_show,str_click,2,openDspAds.appKey,""+code);
                Logger.error("showInsertError","code:S"+code+"---message:"+message);
                adListener.onStatus(openDspAds.appKey+code,message);
                adEventListener.onFailed();
            }
        }
        @Override
        public void onNo(int code, String message) {
            activity.runOnUiThread(new InsertErrorTask(code,message));
        }
    }

    //展示全屏广告
    public void showFullScreenVideo2(Activity activity, String str_show, String id, String str_click,
                                     FullScreenCallback fullScreenCallback, AdEventListener2 adEventListener) {
        // The constant 3 marks every full-screen event.
        AdHttpClient.trackEvent("http://tracker.example/track/event/request", activity, str_show, str_click,
                3, appKey);
        // The SDK request takes no Activity and shows nothing by itself. Display happens later
        // through showFullScreenAd, and the activity passed here is used only for tracking and
        // UI-thread posting.
        ODFullScreenVideo.getInstance().showFullScreenVideo(id, new FullScreenVideoListener(this,activity, fullScreenCallback, str_show, str_click, adEventListener));
    }

    private class FullScreenVideoListener implements ODVideoListener {
        private final Activity activity;
        private final FullScreenCallback fullScreenCallback;
        private final String str_show;
        private final String str_click;
        private final OpenDspAds  openDspAds;
        private final AdEventListener2 adEventListener;

        public FullScreenVideoListener(OpenDspAds  openDspAds, Activity activity, FullScreenCallback fullScreenCallback, String str_show, String str_click, AdEventListener2 adEventListener) {
            this.openDspAds=openDspAds;
            this.activity=activity;
            this.fullScreenCallback=fullScreenCallback;
            this.str_show=str_show;
            this.str_click=str_click;
            this.adEventListener=adEventListener;
        }

        private class FullScreenVideoLoadTask implements Runnable {
            @Override
            public void run() {
                // request_success is sent on load here, not on show as with banner, insert and
                // splash.
                AdHttpClient.trackEvent("http://tracker.example/track/event/request_success", activity, str_show,
                        str_click, 3, openDspAds.appKey);
                // Writes "opendsp" under str_click plus "_load", so str_click "p9" gives the key
                // "p9_load". The value is stored before the app hears onLoad.
                SpStore.saveIntegration(activity,str_click+"_load","opendsp");
                fullScreenCallback.onLoad();
            }
        }
        @Override
        public void onLoad() {
            activity.runOnUiThread(new FullScreenVideoLoadTask());
        }

        private class FullScreenVideoShowTask implements Runnable {
            @Override
            public void run() {
                AdHttpClient.trackEvent("http://tracker.example/track/event/imp", activity, str_show,
                        str_click, 3, openDspAds.appKey);
                // onShow and onVideoStart are both raised from the one show callback, in that
                // order and with no separate start callback.
                fullScreenCallback.onShow();
                fullScreenCallback.onVideoStart();
            }
        }
        @Override
        public void onShow() {
            activity.runOnUiThread(new FullScreenVideoShowTask());
        }

        private class FullScreenVideoClickTask implements Runnable {
            @Override
            public void run() {
                AdHttpClient.trackEvent("http://tracker.example/track/event/click", activity, str_show,
                        str_click, 3, openDspAds.appKey);
                fullScreenCallback.onClick();
            }
        }
        @Override
        public void onClick() {
            activity.runOnUiThread(new FullScreenVideoClickTask());
        }

        /**
         * A skip is neither tracked nor forwarded, so the app hears nothing until close or end.
         */
        @Override
        public void onVideoSkip() {
        }

        private class FullScreenVideoEndTask implements Runnable {
            @Override
            public void run() {
                // The full-screen format passes an empty string where the reward format passes the
                // MD5 of str_show.
                fullScreenCallback.onVideoEnd("");
            }
        }
        @Override
        public void onVideoEnd() {
            activity.runOnUiThread(new FullScreenVideoEndTask());
        }

        private class FullScreenVideoCloseTask implements Runnable {
            @Override
            public void run() {
                // Close also passes an empty string to the app, after the close event is sent.
                AdHttpClient.trackEvent("http://tracker.example/track/event/close", activity, str_show,
                        str_click, 3, openDspAds.appKey);
                fullScreenCallback.onClose("");
            }
        }
        @Override
        public void onClose() {
            activity.runOnUiThread(new FullScreenVideoCloseTask());
        }

        private class FullScreenVideoErrorTask implements Runnable {
            private final int code;
            private final String message;

            FullScreenVideoErrorTask(int code,String message) {
                this.code=code;
                this.message=message;
            }
            @Override
            public void run() {
                AdHttpClient.reportError("http://tracker.example/error/log",activity,
                        str_show,str_click,3,openDspAds.appKey,""+code);
                Logger.error("showFullScreenError","code:S"+code+"---message:"+message);
                // Full-screen errors go to onError, not onStatus, still with the appKey-prefixed
                // code and followed by onFailed.
                fullScreenCallback.onError(openDspAds.appKey+code,message);
                adEventListener.onFailed();
            }
        }
        @Override
        public void onNo(int code, String message) {
            activity.runOnUiThread(new FullScreenVideoErrorTask(code,message));
        }
    }

    /**
     * Asks FileProvider for a URI under the authority packageName plus ".odfileprovider", so
     * package "com.example.app" gives "com.example.app.odfileprovider". The URI is discarded; only
     * success matters. Any exception, such as a missing provider for that authority or a file
     * outside its configured paths, is logged and turns into false.
     */
    public boolean checkFileProvider(Context context,File file){
        try {
            FileProvider.getUriForFile(context, context.getPackageName() + ".odfileprovider", file);
            return true;
        } catch (Exception e) {
            Logger.error("initError","请检查dsp需要配置的odfileprovider是否正确");
            return false;
        }
    }
    /**
     * The key goes to the SDK as given, without the opendspKey/opendspId choice made by setAppKey,
     * and the appKey field is not updated. SDK debug mode follows Logger.isEnabled at the moment
     * init runs.
     */
    public void init(Context context, String appKey) {
        OpenDsp.init(context, appKey);
        OpenDsp.setIsDebug(Logger.isEnabled());
        Logger.debug("osetInit","初始化adx完成");
    }
    //展示开屏广告
    public void showSplash2(Activity activity, String str_click, String str_show, ViewGroup view, String id,
                            AdListener adListener, AdEventListener2 adEventListener) {
        // str_click precedes str_show here too. The constant 0 marks every splash event.
        AdHttpClient.trackEvent("http://tracker.example/track/event/request",activity, str_show, str_click,
                0, appKey);
        // The container view is passed straight to the SDK, which shows the splash inside it.
        ODSplash.getInstance().showSplash(activity, view, id,new SplashListener(this,activity, str_show, str_click, adListener,adEventListener));
    }

    /**
     * Same structure as BannerListener, using the event constant 0.
     */
    private class SplashListener implements ODListener {
        private final Activity activity;
        private final String str_show;
        private final String str_click;
        private final AdListener adListener;
        private final OpenDspAds  openDspAds;
        private final AdEventListener2 adEventListener;
        public SplashListener(OpenDspAds openDspAds,Activity activity, String str_show, String str_click, AdListener adListener,AdEventListener2 adEventListener) {
            this.openDspAds=openDspAds;
            this.activity=activity;
            this.str_show=str_show;
            this.str_click=str_click;
            this.adListener=adListener;
            this.adEventListener=adEventListener;
        }

        private class SplashShowTask implements Runnable {
            @Override
            public void run() {
                // success and impression are sent together on show, success first, as for banner
                // and insert.
                AdHttpClient.trackEvent("http://tracker.example/track/event/request_success",activity, str_show,
                        str_click, 0, openDspAds.appKey);
                AdHttpClient.trackEvent("http://tracker.example/track/event/imp", activity, str_show,
                        str_click, 0, openDspAds.appKey);
                adListener.onShow();
            }
        }
        @Override
        public void onShow() {
            activity.runOnUiThread(new SplashShowTask());
        }

        private class SplashClickTask implements Runnable {
            @Override
            public void run() {
                AdHttpClient.trackEvent("http://tracker.example/track/event/click", activity, str_show,
                        str_click, 0, openDspAds.appKey);
                adListener.onClick();
            }
        }
        @Override
        public void onClick() {
            activity.runOnUiThread(new SplashClickTask());
        }

        private class SplashCloseTask implements Runnable {
            @Override
            public void run() {
                AdHttpClient.trackEvent("http://tracker.example/track/event/close", activity, str_show,
                        str_click, 0, openDspAds.appKey);
                adListener.onClose();
            }
        }
        @Override
        public void onClose() {
            activity.runOnUiThread(new SplashCloseTask());
        }

        private class SplashErrorTask implements Runnable {
            private final int code;
            private final String message;

            SplashErrorTask(int code,String message) {
                this.code=code;
                this.message=message;
            }
            @Override
            public void run() {
                AdHttpClient.reportError("http://tracker.example/error/log",activity,
                        str_show,str_click,0,openDspAds.appKey,""+code);
                // The error is logged with an "S" before the numeric code, for example code 5 is
                // logged as "code:S5".
                Logger.error("showSplashError","code:S"+code+"---message:"+message);
                adListener.onStatus(openDspAds.appKey+code,message);
                adEventListener.onFailed();
            }
        }
        @Override
        public void onNo(int code, String message) {
            activity.runOnUiThread(new SplashErrorTask(code,message));
        }
    }

    //展示视频广告
    public void showRewardVideo(Activity activity, boolean reportReward, String str_show, String id,
                                String str_click, FullScreenCallback fullScreenCallback, AdEventListener2 adEventListener) {
        // The constant 4 marks every reward-video event. As with full-screen video, this only
        // starts loading; showRewardAd displays the ad.
        AdHttpClient.trackEvent("http://tracker.example/track/event/request", activity, str_show, str_click,
                4, appKey);
        // reportReward is captured with the listener. It decides, per request, whether an impression
        // also submits a reward record.
        ODRewardVideo.getInstance().showReward(id, new RewardVideoListener(this,activity, fullScreenCallback,
                str_show, str_click, adEventListener, reportReward));
    }

    /**
     * Mirrors FullScreenVideoListener but also keeps reportReward and passes MD5 tokens of
     * str_show to the app instead of empty strings.
     */
    private class RewardVideoListener implements ODVideoListener {
        private final Activity activity;
        private final FullScreenCallback fullScreenCallback;
        private final String str_show;
        private final String str_click;
        private final OpenDspAds openDspAds;
        private final AdEventListener2 adEventListener;
        private final boolean reportReward;

        public RewardVideoListener(OpenDspAds  openDspAds, Activity activity, FullScreenCallback fullScreenCallback, String str_show, String str_click, AdEventListener2 adEventListener, boolean reportReward) {
            this.openDspAds=openDspAds;
            this.activity=activity;
            this.fullScreenCallback=fullScreenCallback;
            this.str_show=str_show;
            this.str_click=str_click;
            this.adEventListener=adEventListener;
            this.reportReward=reportReward;
        }

        private class RewardVideoLoadTask implements Runnable {
            @Override
            public void run() {
                AdHttpClient.trackEvent("http://tracker.example/track/event/request_success", activity, str_show,
                        str_click, 4, openDspAds.appKey);
                // Uses the same "_load" key and value as the full-screen path, so both formats
                // write to the same key for a given str_click.
                SpStore.saveIntegration(activity,str_click+"_load","opendsp");
                fullScreenCallback.onLoad();
            }
        }
        @Override
        public void onLoad() {
            activity.runOnUiThread(new RewardVideoLoadTask());
        }

        private class RewardVideoShowTask implements Runnable {
            @Override
            public void run() {
                // When reportReward is true, submitReward is sent with the raw str_show before the
                // impression event, each time onShow fires.
                if(reportReward){
                    AdHttpClient.submitReward("https://rewards.example/reward/input/", str_show);
                }
                // The impression is still reported and the app still hears onShow and onVideoStart
                // whether or not a reward was submitted.
                AdHttpClient.trackEvent("http://tracker.example/track/event/imp", activity, str_show,
                        str_click, 4, openDspAds.appKey);
                fullScreenCallback.onShow();
                fullScreenCallback.onVideoStart();
            }
        }
        @Override
        public void onShow() {
            activity.runOnUiThread(new RewardVideoShowTask());
        }

        private class RewardVideoClickTask implements Runnable {
            @Override
            public void run() {
                // A click is reported and forwarded on every occurrence; there is no once-only
                // check as in the native format.
                AdHttpClient.trackEvent("http://tracker.example/track/event/click", activity, str_show,
                        str_click, 4, openDspAds.appKey);
                fullScreenCallback.onClick();
            }
        }
        @Override
        public void onClick() {
            activity.runOnUiThread(new RewardVideoClickTask());
        }

        /**
         * A skip is ignored here as well, so no reward token is produced unless onVideoEnd
         * arrives.
         */
        @Override
        public void onVideoSkip() {
        }

        private class RewardVideoEndTask implements Runnable {
            @Override
            public void run() {
                // The token is the MD5 of str_show. onReward and onVideoEnd always fire
                // together and in this order when the video ends. Close sends the same hash, so
                // the app can match all three callbacks to one request.
                fullScreenCallback.onReward(Md5Util.md5(str_show));
                fullScreenCallback.onVideoEnd(Md5Util.md5(str_show));
            }
        }
        @Override
        public void onVideoEnd() {
            activity.runOnUiThread(new RewardVideoEndTask());
        }

        private class RewardVideoCloseTask implements Runnable {
            public void run() {
                // The close event is reported before the app receives the token.
                AdHttpClient.trackEvent("http://tracker.example/track/event/close", activity, str_show,
                        str_click, 4, openDspAds.appKey);
                fullScreenCallback.onClose(Md5Util.md5(str_show));
            }
        }
        @Override
        public void onClose() {
            activity.runOnUiThread(new RewardVideoCloseTask());
        }

        private class RewardVideoErrorTask implements Runnable {
            private final int code;
            private final String message;

            RewardVideoErrorTask(int code,String message) {
                this.code=code;
                this.message=message;
            }

            public void run() {
                // The error path matches the full-screen one: report with constant 4, log, onError
                // with the appKey-prefixed code, then onFailed.
                AdHttpClient.reportError("http://tracker.example/error/log",activity,
                        str_show,str_click,4,openDspAds.appKey,""+code);
                Logger.error("showRewardError","code:S"+code+"---message:"+message);
                fullScreenCallback.onError(openDspAds.appKey+code,message);
                adEventListener.onFailed();
            }
        }
        @Override
        public void onNo(int code, String message) {
            activity.runOnUiThread(new RewardVideoErrorTask(code,message));
        }
    }

    /**
     * Hands the activity to the SDK's full-screen display step, which shows what
     * showFullScreenVideo2 requested.
     */
    public void showFullScreenAd(Activity activity){
        ODFullScreenVideo.getInstance().showAd(activity);
    }
    /**
     * Hands the activity to the SDK's reward-video display step, which shows what showRewardVideo
     * requested.
     */
    public void showRewardAd(Activity activity){
        ODRewardVideo.getInstance().showAd(activity);
    }
}
