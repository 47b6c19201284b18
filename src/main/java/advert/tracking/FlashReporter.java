/*
 * Sends tracking reports for one ad's lifecycle events, from exposure and click through video
 * playback to download, install and app start. Each report method builds URLs from a FlashBean
 * field through ReportUrlBuilder, logs a line tagged with the ad-type prefix, and hands the URLs
 * to ReportClient.preloadUrls. When the bean's isReportRepeatAble is false, a per-event boolean on
 * this reporter lets only the first call carry URLs and later calls pass null; the download,
 * install and app-start reports also post an AdvertEvent on the default EventBus that first time.
 * Because these flags live on the instance, a new reporter starts with every event unreported.
 */
package advert.tracking;

import ad.config.AdUrls;
import sdk.media.ads.event.AdvertEvent;
import app.netinfo.ReportClient;
import app.ads.util.Logger;

import com.calsator.libs.bean.FlashBean;
import com.calsator.libs.bean.VideoPlayProgressBean;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 闪屏业务相关上报处理
 */
public class FlashReporter implements ReportHandler, Serializable {

    /**
     * Log tag picked from the ad type in the constructor.
     */
    public String logPrefix;
    /**
     * Ad type copied into every AdvertEvent this reporter posts.
     */
    public int adType;

    /**
     * 当闪屏图片图片不可重复上报时，用以标识上报状态
     */
    public boolean exposureReported = false, clickReported = false, deeplinkSuccessReported = false,
            deeplinkFailReported = false, videoStartReported = false, videoEndReported = false,
            videoPauseReported = false, videoLoadErrorReported = false, downloadStartReported = false,
            downloadSuccessReported = false, installStartReported = false, installSuccessReported = false,
            appStartReported = false, countdownEndReported = false, videoRepeatReported = false,
            videoUnmuteReported = false, videoMuteReported = false, landingExposureReported = false,
            videoFullScreenReported = false, videoContinueReported = false, closeReported = false, loadSuccessReported = false;

    /**
     * One type value sets both the log prefix and the event ad type.
     */
    public FlashReporter(int type) {
        this.logPrefix = getAdTypePrefix(type);
        this.adType = type;
    }


    /**
     * Full-screen, continue and repeat all use the generic video-state builder, each with its own
     * flag.
     */
    public void reportVideoFullScreen(FlashBean bean) {
        if (bean == null) {
            return;
        }
        String[] urls = ReportUrlBuilder.buildVideoStateUrls(bean, bean.reportVideoFullScreen);
        // On a non-repeatable bean the first call sets the flag and keeps the URLs; a later call
        // finds it set and sends null. The log line is written in both cases.
        if (!bean.isReportRepeatAble) {
            if (videoFullScreenReported) {
                urls = null;
            } else {
                videoFullScreenReported = true;
            }
        }
        Logger.log("MyHTTP:", logPrefix + "视频全屏播放上报");
        ReportClient.getInstance().preloadUrls(urls);
    }

    public void reportVideoContinue(FlashBean bean) {
        if (bean == null) {
            return;
        }
        String[] urls = ReportUrlBuilder.buildVideoStateUrls(bean, bean.reportVideoContinue);
        if (!bean.isReportRepeatAble) {
            if (videoContinueReported) {
                urls = null;
            } else {
                videoContinueReported = true;
            }
        }
        Logger.log("MyHTTP:", logPrefix + "视频继续播放上报");
        ReportClient.getInstance().preloadUrls(urls);
    }

    /**
     * Unmute and mute have their own builder methods, which both fill through
     * ClickUrlBuilder.fillVideoUrls.
     */
    public void reportVideoUnmute(FlashBean bean) {
        if (bean == null) {
            return;
        }
        String[] urls = ReportUrlBuilder.buildVideoUnmuteUrls(bean, bean.reportVideoUnMute);
        if (!bean.isReportRepeatAble) {
            if (videoUnmuteReported) {
                urls = null;
            } else {
                videoUnmuteReported = true;
            }
        }
        Logger.log("MyHTTP:", logPrefix + "视频声音打开上报");
        ReportClient.getInstance().preloadUrls(urls);
    }

    public void reportVideoMute(FlashBean bean) {
        if (bean == null) {
            return;
        }
        String[] urls = ReportUrlBuilder.buildVideoMuteUrls(bean, bean.reportVideoMute);
        if (!bean.isReportRepeatAble) {
            if (videoMuteReported) {
                urls = null;
            } else {
                videoMuteReported = true;
            }
        }
        Logger.log("MyHTTP:", logPrefix + "视频声音关闭上报");
        ReportClient.getInstance().preloadUrls(urls);
    }

    /**
     * Landing-page exposure is the only report here filled by fillLandingPageUrls.
     */
    public void reportLandingExposure(FlashBean bean) {
        if (bean == null) {
            return;
        }
        String[] urls = ReportUrlBuilder.buildLandingExposureUrls(bean, bean.reportLandingPageExposure);
        if (!bean.isReportRepeatAble) {
            if (landingExposureReported) {
                urls = null;
            } else {
                landingExposureReported = true;
            }
        }
        Logger.log("MyHTTP:", logPrefix + "落地页展示上报");
        ReportClient.getInstance().preloadUrls(urls);
    }

    /**
     * Reports from the bean's reportCloseNew list.
     */
    public void reportClose(FlashBean bean) {
        if (bean == null) {
            return;
        }
        String[] urls = ReportUrlBuilder.buildCloseUrls(bean, bean.reportCloseNew);
        if (!bean.isReportRepeatAble) {
            if (closeReported) {
                urls = null;
            } else {
                closeReported = true;
            }
        }
        Logger.log("MyHTTP:", logPrefix + "广告关闭上报");
        ReportClient.getInstance().preloadUrls(urls);
    }

    /**
     * Filled through the generic fillUrls path, like exposure and click.
     */
    public void reportLoadSuccess(FlashBean bean) {
        if (bean == null) {
            return;
        }
        String[] urls = ReportUrlBuilder.buildLoadSuccessUrls(bean, bean.reportLoadSuccess);
        if (!bean.isReportRepeatAble) {
            if (loadSuccessReported) {
                urls = null;
            } else {
                loadSuccessReported = true;
            }
        }
        Logger.log("MyHTTP:", logPrefix + "加载成功上报");
        ReportClient.getInstance().preloadUrls(urls);
    }

    /**
     * Marks a stage as reported without sending URLs or posting an event, so a later report for
     * that stage on a non-repeatable bean sends null. Numbers match the stages posted in
     * AdvertEvent: 3 download start, 4 download success, 6 install start, 5 install success, 7 app
     * start; other values are ignored. For example markStageReported(4) then reportDownloadSuccess
     * on a non-repeatable bean logs, passes null and posts nothing.
     */
    public void markStageReported(int stage) {
        switch (stage) {
            case 3:
                downloadStartReported = true;
                break;
            case 4:
                downloadSuccessReported = true;
                break;
            case 6:
                installStartReported = true;
                break;
            case 5:
                installSuccessReported = true;
                break;
            case 7:
                appStartReported = true;
                break;
        }
    }

    /**
     * Each ReportHandler callback casts its argument to FlashBean, so another type throws
     * ClassCastException, while null reaches the report method and returns there.
     */
    @Override
    public void onInstallSuccess(Object t) {
        reportInstallSuccess((FlashBean) t);
    }

    @Override
    public void onAppStart(Object t) {
        reportAppStart((FlashBean) t);
    }

    @Override
    public void onInstallStart(Object t) {
        reportInstallStart((FlashBean) t);
    }

    @Override
    public void onDownloadSuccess(Object t) {
        reportDownloadSuccess((FlashBean) t);
    }

    /**
     * Maps 1 splash, 2 banner, 3 interstitial, 5 feed and 6 app ads to a log prefix; any other
     * type, such as 4, leaves the prefix empty so log lines carry no type tag.
     */
    public String getAdTypePrefix(int type) {
        String prefix = "";
        switch (type) {
            case 1: {
                prefix = "开屏广告-";
                break;
            }
            case 3: {
                prefix = "插屏广告-";
                break;
            }
            case 5: {
                prefix = "信息流广告-";
                break;
            }
            case 2: {
                prefix = "banner广告-";
                break;
            }
            case 6: {
                prefix = "应用广告-";
                break;
            }
        }
        return prefix;
    }

    /**
     * Exposure, click, deeplink and countdown end all fill their URLs through the generic fillUrls
     * path.
     */
    public void reportExposure(FlashBean bean) {
        if (bean == null) {
            return;
        }
        String[] urls = ReportUrlBuilder.buildExposureUrls(bean, bean.reportExposure);
        if (!bean.isReportRepeatAble) {
            if (exposureReported) {
                urls = null;
            } else {
                exposureReported = true;
            }
        }
        Logger.log("MyHTTP:", logPrefix + "展示上报");
        ReportClient.getInstance().preloadUrls(urls);
    }

    public void reportClick(FlashBean bean) {
        if (bean == null) {
            return;
        }
        String[] urls = ReportUrlBuilder.buildClickUrls(bean, bean.reportClick);
        if (!bean.isReportRepeatAble) {
            if (clickReported) {
                urls = null;
            } else {
                clickReported = true;
            }
        }
        Logger.log("MyHTTP:", logPrefix + "点击上报");
        ReportClient.getInstance().preloadUrls(urls);
    }

    /**
     * Success and failure have separate flags, so a non-repeatable bean can send one of each.
     */
    public void reportDeeplinkSuccess(FlashBean bean) {
        if (bean == null) {
            return;
        }
        String[] urls = ReportUrlBuilder.buildDeeplinkSuccessUrls(bean, bean.reportDeeplinkSuccess);
        if (!bean.isReportRepeatAble) {
            if (deeplinkSuccessReported) {
                urls = null;
            } else {
                deeplinkSuccessReported = true;
            }
        }
        Logger.log("MyHTTP:", logPrefix + "deepLink成功上报");
        ReportClient.getInstance().preloadUrls(urls);
    }

    public void reportDeeplinkFail(FlashBean bean) {
        if (bean == null) {
            return;
        }
        String[] urls = ReportUrlBuilder.buildDeeplinkFailUrls(bean, bean.reportDeeplinkFail);
        if (!bean.isReportRepeatAble) {
            if (deeplinkFailReported) {
                urls = null;
            } else {
                deeplinkFailReported = true;
            }
        }
        Logger.log("MyHTTP:", logPrefix + "deepLink失败上报");
        ReportClient.getInstance().preloadUrls(urls);
    }

    //视频类型的数据上报
    public void reportVideoStart(FlashBean bean) {
        if (bean == null) {
            return;
        }
        // Video start and load error fill through fillVideoUrls; video end and pause fill through
        // fillVideoEndUrls.
        String[] urls = ReportUrlBuilder.buildVideoStartUrls(bean, bean.reportVideoStart);
        if (!bean.isReportRepeatAble) {
            if (videoStartReported) {
                urls = null;
            } else {
                videoStartReported = true;
            }
        }
        Logger.log("MyHTTP:", logPrefix + "视频播放开始上报");
        ReportClient.getInstance().preloadUrls(urls);
    }

    public void reportVideoEnd(FlashBean bean) {
        if (bean == null) {
            return;
        }
        String[] urls = ReportUrlBuilder.buildVideoEndUrls(bean, bean.reportVideoEnd);
        if (!bean.isReportRepeatAble) {
            if (videoEndReported) {
                urls = null;
            } else {
                videoEndReported = true;
            }
        }
        Logger.log("MyHTTP:", logPrefix + "视频播放结束上报");
        ReportClient.getInstance().preloadUrls(urls);
    }

    public void reportVideoPause(FlashBean bean) {
        if (bean == null) {
            return;
        }
        // Pause is built with buildVideoEndUrls, so its URLs are filled like video end, but it
        // keeps its own videoPauseReported flag.
        String[] urls = ReportUrlBuilder.buildVideoEndUrls(bean, bean.reportVideoPause);
        if (!bean.isReportRepeatAble) {
            if (videoPauseReported) {
                urls = null;
            } else {
                videoPauseReported = true;
            }
        }
        Logger.log("MyHTTP:", logPrefix + "视频播放暂停上报");
        ReportClient.getInstance().preloadUrls(urls);
    }

    public void reportVideoLoadError(FlashBean bean) {
        if (bean == null) {
            return;
        }
        String[] urls = ReportUrlBuilder.buildVideoErrorUrls(bean, bean.reportVideoLoadError);
        if (!bean.isReportRepeatAble) {
            if (videoLoadErrorReported) {
                urls = null;
            } else {
                videoLoadErrorReported = true;
            }
        }
        Logger.log("MyHTTP:", logPrefix + "视频播放出错上报");
        ReportClient.getInstance().preloadUrls(urls);
    }

    /**
     * ReportHandler entry for stage 3; delegates to reportDownloadStart.
     */
    @Override
    public void onDownloadStart(Object t) {
        reportDownloadStart((FlashBean) t);
    }

    public void reportDownloadStart(FlashBean bean) {
        if (bean == null) {
            return;
        }
        String[] urls = ReportUrlBuilder.buildDownloadStartUrls(bean, bean.reportDownStart);
        // The first call on a non-repeatable bean also posts an AdvertEvent with this reporter's
        // adType and stage 3. A repeatable bean never posts one, and a flag set earlier by
        // markStageReported suppresses both URLs and event.
        if (!bean.isReportRepeatAble) {
            if (downloadStartReported) {
                urls = null;
            } else {
                downloadStartReported = true;
                AdvertEvent event = new AdvertEvent();
                event.setAdType(adType);
                event.setStage(3);
                EventBus.getDefault().post(event);
            }
        }
        Logger.log("MyHTTP:", logPrefix + "开始下载上报");
        ReportClient.getInstance().preloadUrls(urls);
    }

    public void reportDownloadSuccess(FlashBean bean) {
        if (bean == null) {
            return;
        }
        String[] urls = ReportUrlBuilder.buildDownloadSuccessUrls(bean, bean.reportDownSuccess);
        // First report posts stage 4, matching markStageReported.
        if (!bean.isReportRepeatAble) {
            if (downloadSuccessReported) {
                urls = null;
            } else {
                downloadSuccessReported = true;
                AdvertEvent event = new AdvertEvent();
                event.setAdType(adType);
                event.setStage(4);
                EventBus.getDefault().post(event);
            }
        }
        Logger.log("MyHTTP:", logPrefix + "下载完成上报");
        ReportClient.getInstance().preloadUrls(urls);
    }

    public void reportInstallStart(FlashBean bean) {
        if (bean == null) {
            return;
        }
        String[] urls = ReportUrlBuilder.buildInstallStartUrls(bean, bean.reportInstallStart);
        // Install start posts stage 6 and install success stage 5, the same pairing
        // markStageReported uses.
        if (!bean.isReportRepeatAble) {
            if (installStartReported) {
                urls = null;
            } else {
                installStartReported = true;
                AdvertEvent event = new AdvertEvent();
                event.setAdType(adType);
                event.setStage(6);
                EventBus.getDefault().post(event);
            }
        }
        Logger.log("MyHTTP:", logPrefix + "开始安装上报");
        ReportClient.getInstance().preloadUrls(urls);
    }

    public void reportInstallSuccess(FlashBean bean) {
        if (bean == null) {
            return;
        }
        String[] urls = ReportUrlBuilder.buildInstallSuccessUrls(bean, bean.reportInstallSuccess);
        if (!bean.isReportRepeatAble) {
            if (installSuccessReported) {
                urls = null;
            } else {
                installSuccessReported = true;
                AdvertEvent event = new AdvertEvent();
                event.setAdType(adType);
                event.setStage(5);
                EventBus.getDefault().post(event);
            }
        }
        Logger.log("MyHTTP:", logPrefix + "安装完成上报");
        ReportClient.getInstance().preloadUrls(urls);
    }


    public void reportAppStart(FlashBean bean) {
        if (bean == null) {
            return;
        }
        String[] urls = ReportUrlBuilder.buildAppStartUrls(bean, bean.reportAppStart);
        // First report posts stage 7, matching markStageReported.
        if (!bean.isReportRepeatAble) {
            if (appStartReported) {
                urls = null;
            } else {
                appStartReported = true;
                AdvertEvent event = new AdvertEvent();
                event.setAdType(adType);
                event.setStage(7);
                EventBus.getDefault().post(event);
            }
        }
        Logger.log("MyHTTP:", logPrefix + "app打开上报");
        ReportClient.getInstance().preloadUrls(urls);
    }


    public void reportCountdownEnd(FlashBean bean) {
        if (bean == null) {
            return;
        }
        // Generic fillUrls path with no EventBus stage.
        String[] urls = ReportUrlBuilder.buildCountdownEndUrls(bean, bean.reportCountdownEnd);
        if (!bean.isReportRepeatAble) {
            if (countdownEndReported) {
                urls = null;
            } else {
                countdownEndReported = true;
            }
        }
        Logger.log("MyHTTP:", logPrefix + "倒计时结束上报");
        ReportClient.getInstance().preloadUrls(urls);
    }

    //针对视频播放的时候
    public void reportVideoRepeat(FlashBean bean) {
        if (bean == null) {
            return;
        }
        // On a non-repeatable bean only the first replay is reported.
        String[] urls = ReportUrlBuilder.buildVideoStateUrls(bean, bean.reportVideoRepeat);
        if (!bean.isReportRepeatAble) {
            if (videoRepeatReported) {
                urls = null;
            } else {
                videoRepeatReported = true;
            }
        }
        Logger.log("MyHTTP:", logPrefix + "视频重复开始播放上报");
        ReportClient.getInstance().preloadUrls(urls);
    }

    public void reportVideoProgress(FlashBean bean, int progress) {
        if (bean == null) {
            return;
        }
        // Checkpoint matching and per-checkpoint deduplication happen in findCheckPointUrls; a
        // null result passes through buildVideoProgressUrls unchanged to preloadUrls.
        String[] checkUrls = findCheckPointUrls(bean, progress);
        String[] urls = ReportUrlBuilder.buildVideoProgressUrls(bean, checkUrls);
        ReportClient.getInstance().preloadUrls(urls);
    }

    /**
     * Returns the URLs of the first checkpoint whose value equals progress, or equals it when
     * multiplied by 100: progress 50 matches a checkpoint of 50, progress 100 matches 100 or 1.
     * Progress 1 is rejected first, so a checkpoint of 1 fires only at 100. The reported marker
     * lives on each VideoPlayProgressBean, not on this reporter, so it is shared by any reporter
     * given that bean.
     */
    public final String[] findCheckPointUrls(FlashBean bean, int progress) {
        List<VideoPlayProgressBean> checkPoints = bean.reportVideoCheckPointList;
        if (checkPoints == null || checkPoints.isEmpty()) {
            return null;
        }

        if (progress == 1) { //排除初始1%的进度点
            return null;
        }

        String[] checkUrls = null;
        for (VideoPlayProgressBean videoCheckPoint : checkPoints) {
            if (!(videoCheckPoint.checkPoint == progress || videoCheckPoint.checkPoint * 100 == progress)) {
                continue;
            }

            Logger.log("MyHTTP:", logPrefix + "视频播放进度:" + progress + "%上报");
            if (bean.isReportRepeatAble) {
                checkUrls = videoCheckPoint.urls;
            } else {
                if (videoCheckPoint.reported) {
                    checkUrls = null;
                } else {
                    videoCheckPoint.reported = true;
                    checkUrls = videoCheckPoint.urls;
                }
            }
            // Only the first matching checkpoint is used; a later entry with the same value is
            // never reached.
            break;
        }
        return checkUrls;
    }

    public void reportLoadTimeout(String reqId) {
        // Needs no bean: the request id is appended to a fixed report URL and sent on every call,
        // with no flag.
        String url = AdUrls.adxReport50Url + reqId;
        Logger.log("MyHTTP:", logPrefix + "加载超时上报");
        ReportClient.getInstance().preloadUrl(url);
    }

    public void reportLoadFail(String reqId) {
        // Same as reportLoadTimeout with the failure URL.
        String url = AdUrls.adxReport51Url + reqId;
        Logger.log("MyHTTP:", logPrefix + "加载失败上报");
        ReportClient.getInstance().preloadUrl(url);
    }

    /**
     * No URL is built, logged or sent for the bean.
     */
    public void reportNoop(FlashBean bean) {
        // ignore
    }
}
