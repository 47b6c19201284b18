/*
 * Turns a bean's raw tracking URL arrays into ready-to-send ones for FlashReporter. Every method
 * applies the same guard: a null or empty array, or a null bean, is returned exactly as given, so
 * null input stays null. Otherwise the work goes to one of four ClickUrlBuilder fillers: fillUrls
 * for general events, fillLandingPageUrls for landing-page exposure, fillVideoEndUrls for video
 * end, fillVideoUrls for the other video events. No state is kept.
 */
package advert.tracking;

import com.calsator.libs.bean.FlashBean;

public class ReportUrlBuilder {

    public static String[] buildExposureUrls(FlashBean bean, String[] urls) {
        // An empty array comes back as that same empty array, not null, and a non-empty array with
        // a null bean comes back unfilled.
        return urls == null || urls.length < 1 || bean == null ? urls : ClickUrlBuilder.fillUrls(urls, bean);
    }

    public static String[] buildClickUrls(FlashBean bean, String[] urls) {
        return urls == null || urls.length < 1 || bean == null ? urls : ClickUrlBuilder.fillUrls(urls, bean);
    }

    public static String[] buildDownloadStartUrls(FlashBean bean, String[] urls) {
        return urls == null || urls.length < 1 || bean == null ? urls : ClickUrlBuilder.fillUrls(urls, bean);
    }

    public static String[] buildDownloadSuccessUrls(FlashBean bean, String[] urls) {
        return urls == null || urls.length < 1 || bean == null ? urls : ClickUrlBuilder.fillUrls(urls, bean);
    }

    public static String[] buildInstallStartUrls(FlashBean bean, String[] urls) {
        return urls == null || urls.length < 1 || bean == null ? urls : ClickUrlBuilder.fillUrls(urls, bean);
    }

    public static String[] buildInstallSuccessUrls(FlashBean bean, String[] urls) {
        return urls == null || urls.length < 1 || bean == null ? urls : ClickUrlBuilder.fillUrls(urls, bean);
    }

    public static String[] buildAppStartUrls(FlashBean bean, String[] urls) {
        return urls == null || urls.length < 1 || bean == null ? urls : ClickUrlBuilder.fillUrls(urls, bean);
    }

    public static String[] buildDeeplinkSuccessUrls(FlashBean bean, String[] urls) {
        return urls == null || urls.length < 1 || bean == null ? urls : ClickUrlBuilder.fillUrls(urls, bean);
    }

    public static String[] buildDeeplinkFailUrls(FlashBean bean, String[] urls) {
        return urls == null || urls.length < 1 || bean == null ? urls : ClickUrlBuilder.fillUrls(urls, bean);
    }

    public static String[] buildCountdownEndUrls(FlashBean bean, String[] urls) {
        return urls == null || urls.length < 1 || bean == null ? urls : ClickUrlBuilder.fillUrls(urls, bean);
    }


    public static String[] buildLoadSuccessUrls(FlashBean bean, String[] urls) {
        return urls == null || urls.length < 1 || bean == null ? urls : ClickUrlBuilder.fillUrls(urls, bean);
    }

    public static String[] buildCloseUrls(FlashBean bean, String[] urls) {
        return urls == null || urls.length < 1 || bean == null ? urls : ClickUrlBuilder.fillUrls(urls, bean);
    }

    public static String[] buildLandingExposureUrls(FlashBean bean, String[] urls) {
        // The only method routed to fillLandingPageUrls.
        return urls == null || urls.length < 1 || bean == null ? urls : ClickUrlBuilder.fillLandingPageUrls(urls, bean);
    }

    //视频类型的数据上报
    public static String[] buildVideoStartUrls(FlashBean bean, String[] urls) {
        return urls == null || urls.length < 1 || bean == null ? urls : ClickUrlBuilder.fillVideoUrls(urls, bean);
    }

    public static String[] buildVideoEndUrls(FlashBean bean, String[] urls) {
        // Video end has its own filler; FlashReporter also calls this method for pause reports.
        return urls == null || urls.length < 1 || bean == null ? urls : ClickUrlBuilder.fillVideoEndUrls(urls, bean);
    }

    public static String[] buildVideoErrorUrls(FlashBean bean, String[] urls) {
        return urls == null || urls.length < 1 || bean == null ? urls : ClickUrlBuilder.fillVideoUrls(urls, bean);
    }

    public static String[] buildVideoProgressUrls(FlashBean bean, String[] urls) {
        // Gets the checkpoint URLs from FlashReporter.findCheckPointUrls, which are null when no
        // checkpoint matched or it was already reported.
        return urls == null || urls.length < 1 || bean == null ? urls : ClickUrlBuilder.fillVideoUrls(urls, bean);
    }

    public static String[] buildVideoStateUrls(FlashBean bean, String[] urls) {
        // Shared by full-screen, continue and repeat reports in FlashReporter.
        return urls == null || urls.length < 1 || bean == null ? urls : ClickUrlBuilder.fillVideoUrls(urls, bean);
    }

    public static String[] buildVideoUnmuteUrls(FlashBean bean, String[] urls) {
        // Unmute and mute have separate entry points but fill like the other video states except
        // end.
        return urls == null || urls.length < 1 || bean == null ? urls : ClickUrlBuilder.fillVideoUrls(urls, bean);
    }

    public static String[] buildVideoMuteUrls(FlashBean bean, String[] urls) {
        return urls == null || urls.length < 1 || bean == null ? urls : ClickUrlBuilder.fillVideoUrls(urls, bean);
    }
}
