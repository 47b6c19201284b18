/*
 * Lazily created singleton that loads banner and splash ads through the IFLY ad SDK and relays
 * their callbacks. Each show method first reports a request event over AdHttpClient, then creates
 * the ad, sets the device OAID and download-alert parameters, and starts loading. Exposure, click
 * and close go to the caller's AdListener. A load failure is passed to AdListener.onStatus with an
 * "xf"-prefixed code, then to AdEventListener2.onFailed. The most recent banner and splash are
 * kept in public fields; destroyBanner releases the banner.
 */
package ads.gdt;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.iflytek.voiceads.IFLYAdSDK;
import com.iflytek.voiceads.IFLYBannerAd;
import com.iflytek.voiceads.IFLYSplashAd;
import com.iflytek.voiceads.config.AdError;
import com.iflytek.voiceads.download.IFlyFileProvider;
import com.iflytek.voiceads.listener.IFLYAdListener;
import com.iflytek.voiceads.listener.IFLYSplashListener;

import ad.core.AdListener;
import ad.sdk.core.event.AdEventListener2;
import ad.sdk.core.net.AdConfig;
import ad.sdk.core.net.AdHttpClient;
import app.ads.util.Logger;

import java.io.File;

public class IflytekAdManager  {
    public static IflytekAdManager instance;


    public static IflytekAdManager getInstance(){
        if(instance == null){
            instance = new IflytekAdManager();
        }
        return instance;
    }

    /**
     * Holds the current banner so destroyBanner can release it; each showBanner call overwrites it
     * with a new ad.
     */
    public IFLYBannerAd bannerAd;

    /**
     * Does nothing when no banner is held; clearing the field afterwards keeps a second call from
     * destroying the same ad twice.
     */
    public void destroyBanner(){
        if(bannerAd != null){
            bannerAd.destroy();
            bannerAd = null;
        }
    }

    /**
     * A failure goes on to adEventListener2, so the waterfall tries its next entry; exposure, click
     * and close go to adListener.
     */
    public void showBanner(Activity activity, String appId, String openId, String posId,  ViewGroup ad_layout, AdListener adListener, AdEventListener2 adEventListener2){
        // Clears whatever the container held before, such as an earlier banner, before the new one
        // is added.
        ad_layout.removeAllViews();
        // Reports a request event with type 1 for a banner; showSplash sends 0.
        AdHttpClient.reportEvent("http://track.adtrack.example/track/event/request",activity,openId,appId, 1,"xuefei");

        // A new banner is created on every call; if the previous one is still held, the field no
        // longer points to it.
        bannerAd = IFLYBannerAd.createBannerAd(activity, posId);
        bannerAd.setParameter("oaid", AdConfig.getOaid(activity));
        bannerAd.setParameter("download_alert",true);
        // The banner view is placed in the layout before loading, so onAdReceive has nothing left
        // to attach.
        ad_layout.addView(bannerAd);
        bannerAd.loadAd(new IFLYAdListener() {
            @Override
            public void onAdFailed(AdError adError) {
                Logger.error(adError.toString());
                // The SDK error code gets an "xf" prefix, so an error code of 1 reaches the caller
                // as "xf1".
                adListener.onStatus("xf" + adError.getErrorCode(), adError.getErrorDescription());
                // onFailed runs after onStatus, so the status is recorded before the next
                // waterfall entry is tried.
                adEventListener2.onFailed();
            }

            @Override
            public void onAdReceive() {
            }

            @Override
            public void onAdExposure() {
                adListener.onShow();
            }

            @Override
            public void onAdClick() {
                adListener.onClick();
            }

            @Override
            public void onAdClose() {
                adListener.onClose();
            }

            // Download confirm and cancel are ignored.
            @Override
            public void onConfirm() {

            }

            @Override
            public void onCancel() {

            }
        });
    }
    public void initSdk(Context context, String appId) {
        // Passes appId as the main process name parameter.
        IFLYAdSDK.setParameter("main_process_name", appId);
        // Must run after the parameter above is set so init sees it.
        IFLYAdSDK.init(context);
    }

    /**
     * Returns true when the provider resolves.
     */
    public boolean checkFileProvider(Context context, File file) {
        // The authority checked is the package name plus ".iFlyFileProvider"; any exception from
        // resolving the file leaves the result false and logs a configuration hint.
        boolean hasFileProvider = false;
        try {
            IFlyFileProvider.getUriForFile(context,
                    context.getPackageName() + ".iFlyFileProvider", file);
            hasFileProvider =  true;
        } catch (Exception e) {
            Logger.error("initError", "请检查科大讯飞需要配置的iFlyFileProvider是否正确");
        }
        return hasFileProvider;
    }

    /**
     * Read inside the splash listener at load time. Each showSplash call overwrites it.
     */
    public IFLYSplashAd splashAd;

    /**
     * The loaded splash is shown in ad_layout; a failure goes on to adEventListener2, so the
     * waterfall tries its next entry.
     */
    public void showSplash(Activity activity, String appId, String openId, String posId, ViewGroup ad_layout, AdListener adListener, AdEventListener2 adEventListener2){
        // Request event type 0 marks a splash request.
        AdHttpClient.reportEvent("http://track.adtrack.example/track/event/request",activity,openId,appId, 0,"xuefei");
        splashAd = new IFLYSplashAd(activity, posId, new IFLYSplashListener() {
            @Override
            public void onAdFailed(AdError adError) {
                Logger.error("adError:"+adError.toString() );
                adListener.onStatus("xf" + adError.getErrorCode(), adError.getErrorDescription());
                adEventListener2.onFailed();
            }

            @Override
            public void onSplashAdLoad() {
                // The splash is only shown once the SDK reports it loaded, and it is drawn into
                // the caller's container.
                splashAd.showAd(ad_layout);
            }

            @Override
            public void onSplashAdSuccessPresent() {
                adListener.onShow();
            }

            @Override
            public void onSplashAdClick() {
                adListener.onClick();
            }

            @Override
            public void onSplashAdClosed() {
                adListener.onClose();
            }
   });
        // All parameters are set on the constructed ad before loadAd, so they apply to this load.
        splashAd.setParameter("oaid", AdConfig.getOaid(activity));
        // Sets the splash count_down parameter to 5.
        splashAd.setParameter("count_down", 5);
        // 设置广告下载弹框，配置是否需要显示app下载弹框
        splashAd.setParameter("download_alert", true);
        splashAd.setParameter("debug_mode", true);


        // Loading starts last; results arrive through the listener passed to the constructor.
        splashAd.loadAd();

    }
}
