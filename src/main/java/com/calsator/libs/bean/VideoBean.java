/*
 * Video ad bean built by parseJson from a JSON array of server objects. Each object supplies text,
 * size and URL fields as strings and flags with their own defaults. It also supplies many
 * tracking-URL arrays, which the BaseBean helpers turn into String arrays or checkpoint beans.
 * getAiScanAdModel then wraps a bean and a VideoAdReporter into an AdvertModel of type 4 whose URL
 * is fileUrl.
 */
package com.calsator.libs.bean;

import advert.tracking.VideoAdReporter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class VideoBean extends BaseBean {

    public String appName;
    public String appPackageName;
    public String image;
    public String icon;
    public String title;
    public String description;
    /**
     * Size, duration and dimension values are kept as the strings sent; only width and height are
     * parsed to numbers, and only in parseJson.
     */
    public String appSize;
    public String videoUrl;
    public String videoDuration;
    public String videoWidth;
    public String videoHeight;
    public String videoSize;
    public String channel;

    public int clickPosition;
    public boolean isDownLoadType;
    public boolean isAutoLanding;//true 素材无需点击跳转页面，自动进行落地页跳转

    public boolean isVideoClickable;//视频区域是否可以点击，默认true 可以点击
    public boolean isReportRepeatAble;//是否允许一个广告重复上报，默认true 允许重复上报
    public String renderHtml;
    @Deprecated
    public boolean isVerticalOrientation;


    /**
     * Read with an explicit default of 0 when the key is absent.
     */
    public int videoEndShowType;
    public String videoEndShowValue;
    public String fileUrl;
    public String landingPageUrl;
    public String expirationTime;
    public String sequence;
    public String deepLink;
    public String buttonText;

    public List<VideoPlayProgressBean> reportVideoCheckPointList; // 视频播放各个阶段上报
    public String[] reportVideoClick;//视频点击
    public String[] reportVideoExposure;//视频曝光
    public String[] reportVideoStart;//视频开始播放上报
    public String[] reportVideoContinue;//视频恢复播放上报
    public String[] reportVideoPause;//视频暂停播放上报
    public String[] reportVideoClose;//视频广告关闭
    public String[] reportVideoEnd;//视频播放完成上报
    public String[] reportVideoLoadError;//视频加载失败上报
    public String[] reportVideoLoadSuccess;//视频加载成功上报
    public String[] reportVideoMute;//静音上报
    public String[] reportVideoUnMute;//取消静音上报
    public String[] reportVideoSkip;//跳过播放上报
    public String[] reportVideoFullScreen;//上报视频全屏点击
    public String[] reportVideoUnFullScreen;//上报视频退出全屏点击
    public String[] reportCountdownEnd;//上报视频倒计时结束
    public String[] reportVideoInterrupt;//视频播放打断上报

    public String[] reportLandingPageExposure;//落地页落地曝光
    public String[] reportLandingPageClick;//落地页落地点击
    public String[] reportLandingPageClose;//落地页落地关闭

    public String[] reportDownBeginLoad;//下载开始
    public String[] reportDownloadComplete;//下载完成
    public String[] reportInstallBeginLoad;//安装开始
    public String[] reportInstallComplete;//安装完成
    public String[] reportDeeplinkSuccess;//DeepLink唤起成功
    public String[] reportDeeplinkFail;//DeepLink唤起失败
    public String[] reportAppActivation;//APP激活


    /**
     * Returns null for an empty array, for text that is not a JSON array, or when any element
     * throws. The exception is swallowed and the partially filled list is dropped, so one bad
     * element loses every bean.
     */
    public static List<VideoBean> parseJson(String info) {
        List<VideoBean> videoBeans = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(info);
            if (array.length() < 1) {
                return null;
            } else {
                for (int index = 0; index < array.length(); index++) {
                    JSONObject object = array.getJSONObject(index);
                    VideoBean temp = new VideoBean();
                    temp.appName = object.optString("appName");
                    // The package name comes from the pkgName key, as in FlashBean.
                    temp.appPackageName = object.optString("pkgName");

                    temp.image = object.optString("image");
                    temp.icon = object.optString("icon");
                    temp.title = object.optString("title");
                    temp.description = object.optString("description");
                    // Kept as a string here, whereas FlashBean reads appSize with optInt.
                    temp.appSize = object.optString("appSize");

                    temp.videoUrl = object.optString("videoUrl");
                    temp.videoDuration = object.optString("videoDuration");
                    temp.videoWidth = object.optString("videoWidth");
                    temp.videoHeight = object.optString("videoHeight");
                    // Integer.parseInt throws on a missing or non-numeric width or height. The
                    // flag then keeps its default of false.
                    try {
                        // For example, width 720 and height 1280 give true, and equal values such
                        // as 1080 and 1080 also give true.
                        temp.isVerticalOrientation = Integer.parseInt(temp.videoHeight) >= Integer.parseInt(temp.videoWidth);//视频高大于等于宽时为竖版视频
                    } catch (NumberFormatException ignored) {
                    }
                    temp.videoSize = object.optString("videoSize");

                    temp.clickPosition = object.optInt("clickPosition");
                    // These two flags default to false when absent. The key here is isAutoLanding,
                    // while FlashBean reads autoLanding.
                    temp.isDownLoadType = object.optBoolean("isDownLoadType");
                    temp.isAutoLanding = object.optBoolean("isAutoLanding");

                    // Read from the isClickable key, and an absent key means clickable.
                    temp.isVideoClickable = object.optBoolean("isClickable", true);
                    temp.isReportRepeatAble = object.optBoolean("isReportRepeatAble", true);

                    temp.renderHtml = object.optString("renderHtml");
                    temp.videoEndShowType = object.optInt("videoEndShowType", 0);
                    temp.videoEndShowValue = object.optString("videoEndShowValue");
                    temp.fileUrl = object.optString("fileUrl");
                    temp.landingPageUrl = object.optString("landingPageUrl");
                    temp.expirationTime = object.optString("expirationTime");
                    temp.channel = object.optString("channel");
                    temp.sequence = object.optString("sequence");
                    // The deep link comes from the dplnk key, not deepLink.
                    temp.deepLink = object.optString("dplnk");
                    temp.buttonText = object.optString("buttonText");

                    // A null or empty array leaves this null. A malformed checkpoint keeps the
                    // ones parsed before it.
                    temp.reportVideoCheckPointList = BaseBean.parseVideoPlayReport(object.optJSONArray("videoCheckPointList"));

                    // Keys mostly end in Url and sometimes differ from field names, for example
                    // reportVideoShowUrl feeds reportVideoExposure and reportDownBeginLoadUrl
                    // feeds reportDownBeginLoad. A missing or empty array leaves its field null,
                    // so each must be null-checked before sending.
                    temp.reportVideoExposure = BaseBean.parseReportArray(object.optJSONArray("reportVideoShowUrl"));
                    temp.reportVideoClick = BaseBean.parseReportArray(object.optJSONArray("reportVideoClickUrl"));
                    temp.reportVideoStart = BaseBean.parseReportArray(object.optJSONArray("reportVideoStartUrl"));
                    temp.reportVideoClose = BaseBean.parseReportArray(object.optJSONArray("reportVideoCloseUrl"));
                    temp.reportVideoEnd = BaseBean.parseReportArray(object.optJSONArray("reportVideoEndUrl"));
                    temp.reportLandingPageExposure = BaseBean.parseReportArray(object.optJSONArray("reportLandingPageShowUrl"));
                    temp.reportLandingPageClick = BaseBean.parseReportArray(object.optJSONArray("reportLandingPageClickUrl"));

                    temp.reportVideoPause = BaseBean.parseReportArray(object.optJSONArray("reportVideoPauseUrl"));
                    temp.reportVideoInterrupt = BaseBean.parseReportArray(object.optJSONArray("reportVideoInterruptUrl"));
                    temp.reportVideoContinue = BaseBean.parseReportArray(object.optJSONArray("reportVideoContinueUrl"));
                    temp.reportDeeplinkSuccess = BaseBean.parseReportArray(object.optJSONArray("reportDeeplinkSuccessUrl"));
                    temp.reportDeeplinkFail = BaseBean.parseReportArray(object.optJSONArray("reportDeeplinkFailUrl"));
                    temp.reportVideoUnMute = BaseBean.parseReportArray(object.optJSONArray("reportVideoUnMuteUrl"));
                    temp.reportVideoMute = BaseBean.parseReportArray(object.optJSONArray("reportVideoMuteUrl"));
                    temp.reportVideoLoadError = BaseBean.parseReportArray(object.optJSONArray("reportVideoLoadErrorUrl"));
                    temp.reportDownBeginLoad = BaseBean.parseReportArray(object.optJSONArray("reportDownBeginLoadUrl"));
                    temp.reportDownloadComplete = BaseBean.parseReportArray(object.optJSONArray("reportDownloadCompleteUrl"));
                    temp.reportInstallBeginLoad = BaseBean.parseReportArray(object.optJSONArray("reportInstallBeginLoadUrl"));
                    temp.reportInstallComplete = BaseBean.parseReportArray(object.optJSONArray("reportInstallCompleteUrl"));
                    temp.reportAppActivation = BaseBean.parseReportArray(object.optJSONArray("reportAppActivationUrl"));
                    temp.reportVideoSkip = BaseBean.parseReportArray(object.optJSONArray("reportVideoSkipUrl"));
                    temp.reportLandingPageClose = BaseBean.parseReportArray(object.optJSONArray("reportLandingPageCloseUrl"));
                    temp.reportVideoLoadSuccess = BaseBean.parseReportArray(object.optJSONArray("reportVideoLoadSuccessUrl"));
                    temp.reportVideoFullScreen = BaseBean.parseReportArray(object.optJSONArray("reportVideoFullScreenUrl"));
                    temp.reportVideoUnFullScreen = BaseBean.parseReportArray(object.optJSONArray("reportVideoUnFullScreenUrl"));
                    temp.reportCountdownEnd = BaseBean.parseReportArray(object.optJSONArray("reportCountdownEndUrl"));

                    videoBeans.add(temp);
                }
                return videoBeans;
            }
        } catch (Exception exception) {
        }
        return null;
    }

    /**
     * advertType is fixed at 4 instead of coming from the inherited field. url is fileUrl rather
     * than videoUrl or landingPageUrl, and channel and appDownPath are not copied.
     */
    public AdvertModel getAiScanAdModel(VideoAdReporter event) {
        AdvertModel model = new AdvertModel();
        model.advertType = 4;
        model.reportBean = this;
        model.reportEvent = event;
        model.appName = appName;
        model.appPackageName = appPackageName;
        model.url = fileUrl;
        return model;
    }
}
