/*
 * Sends tracking requests for the stages of a video ad's life and keeps per-instance state so that
 * a non-repeatable ad reports each stage only once. Each bean-based report method returns early on
 * a null bean and builds its URLs through VideoReportUrlBuilder from the bean's URL list for that
 * stage. When the bean's isReportRepeatAble is false, the method checks and sets the matching
 * boolean field, so only the first call on this instance keeps its URLs. It then logs and passes
 * the URLs to the ReportClient singleton. Progress checkpoints keep their once-only marks on the
 * bean's own list items, and the load timeout and failure reports send a fixed base URL plus a
 * request id with no dedup. The ReportHandler callbacks route download, install and app-start
 * events into the matching report methods, and markReportedStage can pre-set those flags.
 */
package advert.tracking;

import ad.config.AdUrls;
import app.netinfo.ReportClient;
import app.ads.util.Logger;
import com.calsator.libs.bean.VideoBean;
import com.calsator.libs.bean.VideoPlayProgressBean;

import java.io.Serializable;
import java.util.List;

/**
 * 视频广告各阶段上报；不允许重复上报时，每个阶段只上报一次
 */
public class VideoAdReporter implements ReportHandler, Serializable {

    /**
     * Prepended to every log message this class writes. Because the field is public and mutable, a
     * caller can retag the logs of one instance.
     */
    public String logPrefix = "视频广告-";
    /**
     * There is one flag per reporting stage, and all are false on a new instance. A flag is read
     * or set only when the bean passed in has isReportRepeatAble false. It turns true on the first
     * such call for its stage, after which later calls on this same instance hand null to
     * preloadUrls. The flags belong to the reporter, not to the bean, so a reporter shared by
     * several beans dedupes across all of them. As non-transient fields, they are serialized along
     * with the instance.
     */
    public boolean exposureReported = false;
    public boolean clickReported = false;
    public boolean deeplinkSuccessReported = false;
    public boolean deeplinkFailReported = false;
    public boolean startReported = false;
    public boolean endReported = false;
    public boolean pauseReported = false;
    public boolean loadSuccessReported = false;
    public boolean loadErrorReported = false;
    public boolean closeReported = false;
    public boolean downloadBeginReported = false;
    public boolean downloadCompleteReported = false;
    public boolean installBeginReported = false;
    public boolean installCompleteReported = false;
    public boolean appActivationReported = false;
    public boolean continueReported = false;
    public boolean unmuteReported = false;
    public boolean muteReported = false;

    /**
     * The landing-page stages follow the same once-per-instance rule as the flags above, each with
     * its own flag.
     */
    public boolean landingExposureReported = false;
    public boolean landingClickReported = false;
    public boolean landingCloseReported = false;

    /**
     * 获取检查点地址(百分比)
     */
    public final String[] getCheckPointUrls(VideoBean videoBean, int percent) {
        // Each checkpoint item carries its own reported field, so progress dedup lives on the
        // bean's list rather than in this reporter's flags.
        List<VideoPlayProgressBean> checkPointList = videoBean.reportVideoCheckPointList;
        // A null or empty list yields null. So does a percent of 1, which is rejected before any
        // item is examined.
        if (checkPointList != null && !checkPointList.isEmpty() && percent != 1) {
            for (VideoPlayProgressBean progressBean : checkPointList) {
                float progress = progressBean.checkPoint;
                // checkPoint may hold either a whole percent or a fraction. With percent 25, an
                // item of 25 matches by the first test, and an item of 0.25 matches because 0.25 *
                // 100 is 25. The first matching item in list order wins, and later items with the
                // same checkpoint are never reached.
                if (progress == percent || progress * 100 == percent) {
                    Logger.log("MyHTTP:", logPrefix + "视频播放进度:" + percent + "%上报");
                    // When repeats are not allowed, the first match marks the item and returns its
                    // urls. A later call for the same percent finds reported true and returns null
                    // at once, without looking at later items.
                    if (! videoBean.isReportRepeatAble) {
                        if (progressBean.reported) {
                            return null;
                        }
                        progressBean.reported = true;
                    }
                    // When repeats are allowed, the item's urls are returned on every matching
                    // call and reported is never changed.
                    return progressBean.urls;
                }
            }
        }
        return null;
    }

    /**
     * 视频控件曝光
     */
    public void reportVideoExposure(VideoBean videoBean) {
        if (videoBean == null) {
            return;
        }
        // URLs are built before the dedup check, so the builder runs even when its result is about
        // to be replaced with null.
        String[] urls = VideoReportUrlBuilder.buildExposureUrls(videoBean, videoBean.reportVideoExposure);
        // This is a check-and-set on exposureReported. The first call with a non-repeatable bean
        // sets the flag and keeps the URLs, and every later such call replaces them with null.
        // Beans that allow repeats bypass the flag entirely and leave it unchanged.
        if (! videoBean.isReportRepeatAble) {
            if (exposureReported) {
                urls = null;
            } else {
                exposureReported = true;
            }
        }
        // The log line is written whether or not the URLs were suppressed.
        Logger.log("MyHTTP:", logPrefix + "展示上报");
        // urls may be null here, from either the dedup branch or the builder, and it is passed on
        // as is.
        ReportClient.getInstance().preloadUrls(urls);
    }

    /**
     * 上报视频播放点上报
     */
    public void reportVideoProgress(VideoBean videoBean, int percent) {
        if (videoBean == null) {
            return;
        }
        // getCheckPointUrls runs first and does the once-only marking. The builder therefore
        // receives null when no checkpoint matches percent or the match was already reported. No
        // reporter flag is touched here, and the only log line comes from getCheckPointUrls on a
        // match.
        String[] urls = VideoReportUrlBuilder.buildProgressUrls(videoBean, getCheckPointUrls(videoBean, percent));
        ReportClient.getInstance().preloadUrls(urls);
    }

    /**
     * 上报加载超时
     */
    public void reportLoadTimeout(String reqId) {
        // The URL is a fixed base plus the raw request id. There is no bean, no null check and no
        // dedup, so every call sends a request. A null reqId is concatenated as the text "null".
        String url = AdUrls.pullReport50Url + reqId;
        Logger.log("MyHTTP:", logPrefix + "加载超时上报");
        ReportClient.getInstance().preloadUrl(url);
    }

    /**
     * 上报加载失败
     */
    public void reportLoadFailure(String reqId) {
        // This has the same shape as the timeout report but uses the failure base URL, so repeated
        // calls each send a request.
        String url = AdUrls.pullReport51Url + reqId;
        Logger.log("MyHTTP:", logPrefix + "加载失败上报");
        ReportClient.getInstance().preloadUrl(url);
    }

    /**
     * 视频控件被点击
     */
    public void reportVideoClick(VideoBean videoBean) {
        if (videoBean == null) {
            return;
        }
        // The pattern is the same check-and-set as the exposure report, keyed on clickReported.
        String[] urls = VideoReportUrlBuilder.buildClickUrls(videoBean, videoBean.reportVideoClick);
        if (! videoBean.isReportRepeatAble) {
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
     * 视频开始下载(下载类广告)
     */
    public void reportDownloadBegin(VideoBean videoBean) {
        if (videoBean == null) {
            return;
        }
        // downloadBeginReported can also be set beforehand by markReportedStage. In that case,
        // even the first call here with a non-repeatable bean sends null.
        String[] urls = VideoReportUrlBuilder.buildDownloadBeginUrls(videoBean, videoBean.reportDownBeginLoad);
        if (! videoBean.isReportRepeatAble) {
            if (downloadBeginReported) {
                urls = null;
            } else {
                downloadBeginReported = true;
            }
        }
        Logger.log("MyHTTP:", logPrefix + "开始下载上报");
        ReportClient.getInstance().preloadUrls(urls);
    }

    /**
     * 视频下载完成(下载类广告)
     */
    public void reportDownloadComplete(VideoBean videoBean) {
        if (videoBean == null) {
            return;
        }
        // markReportedStage can pre-set downloadCompleteReported, which suppresses this report for
        // non-repeatable beans.
        String[] urls = VideoReportUrlBuilder.buildDownloadCompleteUrls(videoBean, videoBean.reportDownloadComplete);
        if (! videoBean.isReportRepeatAble) {
            if (downloadCompleteReported) {
                urls = null;
            } else {
                downloadCompleteReported = true;
            }
        }
        Logger.log("MyHTTP:", logPrefix + "下载完成上报");
        ReportClient.getInstance().preloadUrls(urls);
    }

    /**
     * 开始安装(下载类广告)
     */
    public void reportInstallBegin(VideoBean videoBean) {
        if (videoBean == null) {
            return;
        }
        // markReportedStage can pre-set installBeginReported, which suppresses this report for
        // non-repeatable beans.
        String[] urls = VideoReportUrlBuilder.buildInstallBeginUrls(videoBean, videoBean.reportInstallBeginLoad);
        if (! videoBean.isReportRepeatAble) {
            if (installBeginReported) {
                urls = null;
            } else {
                installBeginReported = true;
            }
        }
        Logger.log("MyHTTP:", logPrefix + "开始安装上报");
        ReportClient.getInstance().preloadUrls(urls);
    }

    /**
     * 安装完成(下载类广告)
     */
    public void reportInstallComplete(VideoBean videoBean) {
        if (videoBean == null) {
            return;
        }
        // markReportedStage can pre-set installCompleteReported, which suppresses this report for
        // non-repeatable beans.
        String[] urls = VideoReportUrlBuilder.buildInstallCompleteUrls(videoBean, videoBean.reportInstallComplete);
        if (! videoBean.isReportRepeatAble) {
            if (installCompleteReported) {
                urls = null;
            } else {
                installCompleteReported = true;
            }
        }
        Logger.log("MyHTTP:", logPrefix + "安装完成上报");
        ReportClient.getInstance().preloadUrls(urls);
    }

    /**
     * app打开(下载类广告)
     */
    public void reportAppActivation(VideoBean videoBean) {
        if (videoBean == null) {
            return;
        }
        // markReportedStage can pre-set appActivationReported, and onAppStart routes here as well.
        String[] urls = VideoReportUrlBuilder.buildAppActivationUrls(videoBean, videoBean.reportAppActivation);
        if (! videoBean.isReportRepeatAble) {
            if (appActivationReported) {
                urls = null;
            } else {
                appActivationReported = true;
            }
        }
        Logger.log("MyHTTP:", logPrefix + "app打开上报");
        ReportClient.getInstance().preloadUrls(urls);
    }

    /**
     * 视频deep link成功
     */
    public void reportDeeplinkSuccess(VideoBean videoBean) {
        if (videoBean == null) {
            return;
        }
        // Deeplink success and failure keep separate flags, so with a non-repeatable bean one of
        // each can still be sent from the same instance.
        String[] urls = VideoReportUrlBuilder.buildDeeplinkSuccessUrls(videoBean, videoBean.reportDeeplinkSuccess);
        if (! videoBean.isReportRepeatAble) {
            if (deeplinkSuccessReported) {
                urls = null;
            } else {
                deeplinkSuccessReported = true;
            }
        }
        Logger.log("MyHTTP:", logPrefix + "deepLink成功上报");
        ReportClient.getInstance().preloadUrls(urls);
    }

    /**
     * 视频deep link失败
     */
    public void reportDeeplinkFail(VideoBean videoBean) {
        if (videoBean == null) {
            return;
        }
        String[] urls = VideoReportUrlBuilder.buildDeeplinkFailUrls(videoBean, videoBean.reportDeeplinkFail);
        if (! videoBean.isReportRepeatAble) {
            if (deeplinkFailReported) {
                urls = null;
            } else {
                deeplinkFailReported = true;
            }
        }
        Logger.log("MyHTTP:", logPrefix + "deepLink失败上报");
        ReportClient.getInstance().preloadUrls(urls);
    }

    /**
     * 视频开始加载成功
     */
    public void reportVideoLoadSuccess(VideoBean videoBean) {
        if (videoBean == null) {
            return;
        }
        // Load success and load error have independent flags, so both can be sent once from one
        // instance.
        String[] urls = VideoReportUrlBuilder.buildLoadSuccessUrls(videoBean, videoBean.reportVideoLoadSuccess);
        if (! videoBean.isReportRepeatAble) {
            if (loadSuccessReported) {
                urls = null;
            } else {
                loadSuccessReported = true;
            }
        }
        Logger.log("MyHTTP:", logPrefix + "视频加载成功上报");
        ReportClient.getInstance().preloadUrls(urls);
    }

    /**
     * 视频开始播放
     */
    public void reportVideoStart(VideoBean videoBean) {
        if (videoBean == null) {
            return;
        }
        // startReported is separate from continueReported, so a first start and a first resume are
        // each reported once.
        String[] urls = VideoReportUrlBuilder.buildVideoStartUrls(videoBean, videoBean.reportVideoStart);
        if (! videoBean.isReportRepeatAble) {
            if (startReported) {
                urls = null;
            } else {
                startReported = true;
            }
        }
        Logger.log("MyHTTP:", logPrefix + "视频播放开始上报");
        ReportClient.getInstance().preloadUrls(urls);
    }

    /**
     * 视频播放结束
     */
    public void reportVideoEnd(VideoBean videoBean) {
        if (videoBean == null) {
            return;
        }
        // endReported is independent of the pause and close flags. Ending after a pause therefore
        // still sends the end URLs once.
        String[] urls = VideoReportUrlBuilder.buildVideoEndUrls(videoBean, videoBean.reportVideoEnd);
        if (! videoBean.isReportRepeatAble) {
            if (endReported) {
                urls = null;
            } else {
                endReported = true;
            }
        }
        Logger.log("MyHTTP:", logPrefix + "视频播放结束上报");
        ReportClient.getInstance().preloadUrls(urls);
    }

    /**
     *  暂停播放
     */
    public void reportVideoPause(VideoBean videoBean) {
        if (videoBean == null) {
            return;
        }
        // With a non-repeatable bean, only the first pause is reported, however many pause and
        // continue cycles follow.
        String[] urls = VideoReportUrlBuilder.buildVideoPauseUrls(videoBean, videoBean.reportVideoPause);
        if (! videoBean.isReportRepeatAble) {
            if (pauseReported) {
                urls = null;
            } else {
                pauseReported = true;
            }
        }
        Logger.log("MyHTTP:", logPrefix + "视频播放暂停上报");
        ReportClient.getInstance().preloadUrls(urls);
    }

    /**
     * 视频播放出错
     */
    public void reportVideoLoadError(VideoBean videoBean) {
        if (videoBean == null) {
            return;
        }
        // This is the counterpart of the load-success report and is deduped by its own
        // loadErrorReported flag.
        String[] urls = VideoReportUrlBuilder.buildLoadErrorUrls(videoBean, videoBean.reportVideoLoadError);
        if (! videoBean.isReportRepeatAble) {
            if (loadErrorReported) {
                urls = null;
            } else {
                loadErrorReported = true;
            }
        }
        Logger.log("MyHTTP:", logPrefix + "视频播放出错上报");
        ReportClient.getInstance().preloadUrls(urls);
    }

    /**
     * 视频关闭
     */
    public void reportVideoClose(VideoBean videoBean) {
        if (videoBean == null) {
            return;
        }
        // closeReported covers only this video-close stage. The landing-page close has its own
        // flag.
        String[] urls = VideoReportUrlBuilder.buildVideoCloseUrls(videoBean, videoBean.reportVideoClose);
        if (! videoBean.isReportRepeatAble) {
            if (closeReported) {
                urls = null;
            } else {
                closeReported = true;
            }
        }
        Logger.log("MyHTTP:", logPrefix + "视频关闭上报");
        ReportClient.getInstance().preloadUrls(urls);
    }

    /**
     *  重复开始播放
     */
    public void reportVideoContinue(VideoBean videoBean) {
        if (videoBean == null) {
            return;
        }
        // With a non-repeatable bean, only the first resume is reported, independent of
        // startReported.
        String[] urls = VideoReportUrlBuilder.buildVideoContinueUrls(videoBean, videoBean.reportVideoContinue);
        if (! videoBean.isReportRepeatAble) {
            if (continueReported) {
                urls = null;
            } else {
                continueReported = true;
            }
        }
        Logger.log("MyHTTP:", logPrefix + "视频重复开始播放上报");
        ReportClient.getInstance().preloadUrls(urls);
    }

    /**
     *  视频声音打开
     */
    public void reportVideoUnmute(VideoBean videoBean) {
        if (videoBean == null) {
            return;
        }
        // Each sound direction has its own flag, so with a non-repeatable bean only the first
        // unmute is sent, no matter how many mute and unmute cycles follow.
        String[] urls = VideoReportUrlBuilder.buildUnmuteUrls(videoBean, videoBean.reportVideoUnMute);
        if (! videoBean.isReportRepeatAble) {
            if (unmuteReported) {
                urls = null;
            } else {
                unmuteReported = true;
            }
        }
        Logger.log("MyHTTP:", logPrefix + "视频声音打开上报");
        ReportClient.getInstance().preloadUrls(urls);
    }

    /**
     *  视频声音关闭
     */
    public void reportVideoMute(VideoBean videoBean) {
        if (videoBean == null) {
            return;
        }
        // This is the mirror of the unmute report, keyed on muteReported.
        String[] urls = VideoReportUrlBuilder.buildMuteUrls(videoBean, videoBean.reportVideoMute);
        if (! videoBean.isReportRepeatAble) {
            if (muteReported) {
                urls = null;
            } else {
                muteReported = true;
            }
        }
        Logger.log("MyHTTP:", logPrefix + "视频声音关闭上报");
        ReportClient.getInstance().preloadUrls(urls);
    }

    /**
     * 落地页曝光
     */
    public void reportLandingPageExposure(VideoBean videoBean) {
        if (videoBean == null) {
            return;
        }
        // The landing-page stages read their URL lists from the same bean as the video stages but
        // dedupe through their own three flags.
        String[] urls = VideoReportUrlBuilder.buildLandingExposureUrls(videoBean, videoBean.reportLandingPageExposure);
        if (! videoBean.isReportRepeatAble) {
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
     * 落地页点击
     */
    public void reportLandingPageClick(VideoBean videoBean) {
        if (videoBean == null) {
            return;
        }
        // landingClickReported is independent of clickReported, so a video click and a
        // landing-page click are each sent once.
        String[] urls = VideoReportUrlBuilder.buildLandingClickUrls(videoBean, videoBean.reportLandingPageClick);
        if (! videoBean.isReportRepeatAble) {
            if (landingClickReported) {
                urls = null;
            } else {
                landingClickReported = true;
            }
        }
        Logger.log("MyHTTP:", logPrefix + "落地页点击上报");
        ReportClient.getInstance().preloadUrls(urls);
    }

    /**
     * 落地页关闭
     */
    public void reportLandingPageClose(VideoBean videoBean) {
        if (videoBean == null) {
            return;
        }
        String[] urls = VideoReportUrlBuilder.buildLandingClickUrls(videoBean, videoBean.reportLandingPageClose);
        if (! videoBean.isReportRepeatAble) {
            if (landingCloseReported) {
                urls = null;
            } else {
                landingCloseReported = true;
            }
        }
        Logger.log("MyHTTP:", logPrefix + "落地页关闭上报");
        ReportClient.getInstance().preloadUrls(urls);
    }

    /**
     * 标记某阶段已上报
     */
    public void markReportedStage(int stage) {
        // Only these five stage numbers are recognised, and any other value changes nothing.
        // Setting a flag here matters only for later calls whose bean disallows repeats, since
        // repeatable beans ignore the flags. Nothing in this class ever resets a flag to false.
        switch (stage) {
            case 3:
                downloadBeginReported = true;
                break;
            case 4:
                downloadCompleteReported = true;
                break;
            case 5:
                installCompleteReported = true;
                break;
            case 6:
                installBeginReported = true;
                break;
            case 7:
                appActivationReported = true;
                break;
        }
    }

    /**
     * Each ReportHandler callback casts extra to VideoBean. A null extra reaches the report method
     * and returns early there, while an object of another type throws ClassCastException before
     * anything is reported.
     */
    @Override
    public void onAppStart(Object extra) {
        reportAppActivation((VideoBean) extra);
    }

    @Override
    public void onInstallStart(Object extra) {
        reportInstallBegin((VideoBean) extra);
    }

    @Override
    public void onInstallSuccess(Object extra) {
        reportInstallComplete((VideoBean) extra);
    }

    @Override
    public void onDownloadStart(Object extra) {
        reportDownloadBegin((VideoBean) extra);
    }

    @Override
    public void onDownloadSuccess(Object extra) {
        reportDownloadComplete((VideoBean) extra);
    }
}
