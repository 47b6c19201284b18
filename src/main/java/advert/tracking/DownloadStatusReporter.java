/*
 * Each stage method forwards only when the ad carries a reporter, so an ad without one silently
 * reports nothing. Progress never reaches the reporter.
 */
package advert.tracking;

import com.calsator.libs.bean.AdvertModel;

import app.ads.util.Logger;

/**
 * Sends an ad's download and install stages through the reporter that came with it (AdvertModel.reportEvent,
 * a FlashReporter or VideoAdReporter), with the ad bean it reports for.
 */
public class DownloadStatusReporter {

    /**
     * The ad's app is already installed.
     */
    public static void reportInstalled(AdvertModel ad) {
        if (ad.reportEvent != null) {
            ad.reportEvent.onInstallSuccess(ad.reportBean);
        }
    }

    /**
     * Called when the download begins; forwards to onDownloadStart with the same reportBean that
     * the other stages use.
     */
    public static void reportStart(AdvertModel ad) {
        if (ad.reportEvent != null) {
            ad.reportEvent.onDownloadStart(ad.reportBean);
        }
    }

    /**
     * Progress has no tracking URL; it is only logged.
     */
    public static void reportProgress(AdvertModel ad, int progress) {
        // Logs the app name and percent under the MyDown tag, for example Demo 40%.
        Logger.debug("MyDown", ad.appName + " " + progress + "%");
    }

    public static void reportSuccess(AdvertModel ad) {
        if (ad.reportEvent != null) {
            ad.reportEvent.onDownloadSuccess(ad.reportBean);
        }
    }

    /**
     * The ad's installed app was opened.
     */
    public static void reportAdOpen(AdvertModel ad) {
        if (ad.reportEvent != null) {
            ad.reportEvent.onAppStart(ad.reportBean);
        }
    }
}
