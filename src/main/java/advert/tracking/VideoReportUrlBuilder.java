/*
 * Maps each stage of a video ad's life to the ClickUrlBuilder variant whose macros it needs.
 * Stages without playback use the base fill, playback stages add the video macros, and stages that
 * stop playback add the end macros as well. Each method is a single guarded expression with no
 * state, so the stages can be called in any order.
 */
package advert.tracking;

import com.calsator.libs.bean.VideoBean;

/**
 * The video ad counterpart of ReportUrlBuilder: each builder returns urls unchanged when they are null or
 * empty, or when bean is null, and otherwise ClickUrlBuilder's filled result; the play reports get the video
 * macros, pause, end and close also the end time.
 */
public class VideoReportUrlBuilder {

    /**
     * Exposure uses base macros; the VideoBean goes in as the BaseBean that ClickUrlBuilder takes.
     */
    public static String[] buildExposureUrls(VideoBean bean, String[] urls) {
        // On the guarded path the caller's own array comes back; otherwise a new array is
        // returned.
        return urls == null || urls.length < 1 || bean == null ? urls : ClickUrlBuilder.fillUrls(urls, bean);
    }

    public static String[] buildClickUrls(VideoBean bean, String[] urls) {
        return urls == null || urls.length < 1 || bean == null ? urls : ClickUrlBuilder.fillUrls(urls, bean);
    }

    /**
     * Progress reports carry the video macros but not the end time.
     */
    public static String[] buildProgressUrls(VideoBean bean, String[] urls) {
        return urls == null || urls.length < 1 || bean == null ? urls : ClickUrlBuilder.fillVideoUrls(urls, bean);
    }

    /**
     * The four download and install stages fill only the base macros. The action and click id come
     * from ClickUrlBuilder.fillClickId, which these methods do not call.
     */
    public static String[] buildDownloadBeginUrls(VideoBean bean, String[] urls) {
        return urls == null || urls.length < 1 || bean == null ? urls : ClickUrlBuilder.fillUrls(urls, bean);
    }

    public static String[] buildDownloadCompleteUrls(VideoBean bean, String[] urls) {
        return urls == null || urls.length < 1 || bean == null ? urls : ClickUrlBuilder.fillUrls(urls, bean);
    }

    public static String[] buildInstallBeginUrls(VideoBean bean, String[] urls) {
        return urls == null || urls.length < 1 || bean == null ? urls : ClickUrlBuilder.fillUrls(urls, bean);
    }

    public static String[] buildInstallCompleteUrls(VideoBean bean, String[] urls) {
        return urls == null || urls.length < 1 || bean == null ? urls : ClickUrlBuilder.fillUrls(urls, bean);
    }

    public static String[] buildAppActivationUrls(VideoBean bean, String[] urls) {
        return urls == null || urls.length < 1 || bean == null ? urls : ClickUrlBuilder.fillUrls(urls, bean);
    }

    /**
     * Deeplink success and failure both use the base macros.
     */
    public static String[] buildDeeplinkSuccessUrls(VideoBean bean, String[] urls) {
        return urls == null || urls.length < 1 || bean == null ? urls : ClickUrlBuilder.fillUrls(urls, bean);
    }

    public static String[] buildDeeplinkFailUrls(VideoBean bean, String[] urls) {
        return urls == null || urls.length < 1 || bean == null ? urls : ClickUrlBuilder.fillUrls(urls, bean);
    }

    /**
     * Load success uses the base fill while load error uses the video fill, so only the error
     * report gets play times and flags.
     */
    public static String[] buildLoadSuccessUrls(VideoBean bean, String[] urls) {
        return urls == null || urls.length < 1 || bean == null ? urls : ClickUrlBuilder.fillUrls(urls, bean);
    }

    public static String[] buildLoadErrorUrls(VideoBean bean, String[] urls) {
        return urls == null || urls.length < 1 || bean == null ? urls : ClickUrlBuilder.fillVideoUrls(urls, bean);
    }

    /**
     * Video start fills the begin time and first-frame flag from the bean.
     */
    public static String[] buildVideoStartUrls(VideoBean bean, String[] urls) {
        return urls == null || urls.length < 1 || bean == null ? urls : ClickUrlBuilder.fillVideoUrls(urls, bean);
    }

    /**
     * End, pause and close use fillVideoEndUrls, so they also read the bean's end time and
     * last-frame flag.
     */
    public static String[] buildVideoEndUrls(VideoBean bean, String[] urls) {
        return urls == null || urls.length < 1 || bean == null ? urls : ClickUrlBuilder.fillVideoEndUrls(urls, bean);
    }

    public static String[] buildVideoPauseUrls(VideoBean bean, String[] urls) {
        return urls == null || urls.length < 1 || bean == null ? urls : ClickUrlBuilder.fillVideoEndUrls(urls, bean);
    }

    public static String[] buildVideoCloseUrls(VideoBean bean, String[] urls) {
        return urls == null || urls.length < 1 || bean == null ? urls : ClickUrlBuilder.fillVideoEndUrls(urls, bean);
    }

    /**
     * Continue, unmute and mute get the video macros but, unlike pause, not the end time.
     */
    public static String[] buildVideoContinueUrls(VideoBean bean, String[] urls) {
        return urls == null || urls.length < 1 || bean == null ? urls : ClickUrlBuilder.fillVideoUrls(urls, bean);
    }

    public static String[] buildUnmuteUrls(VideoBean bean, String[] urls) {
        return urls == null || urls.length < 1 || bean == null ? urls : ClickUrlBuilder.fillVideoUrls(urls, bean);
    }

    public static String[] buildMuteUrls(VideoBean bean, String[] urls) {
        return urls == null || urls.length < 1 || bean == null ? urls : ClickUrlBuilder.fillVideoUrls(urls, bean);
    }

    /**
     * Landing exposure goes through fillLandingPageUrls and landing click through fillUrls; both
     * give base macros only.
     */
    public static String[] buildLandingExposureUrls(VideoBean bean, String[] urls) {
        return urls == null || urls.length < 1 || bean == null ? urls : ClickUrlBuilder.fillLandingPageUrls(urls, bean);
    }

    public static String[] buildLandingClickUrls(VideoBean bean, String[] urls) {
        return urls == null || urls.length < 1 || bean == null ? urls : ClickUrlBuilder.fillUrls(urls, bean);
    }
}
