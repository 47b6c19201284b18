/*
 * Ad creative bean for image, HTML and video ads, built by parseJson from a JSON array of server
 * objects. Each object's scalar fields are read with optString or optInt. Its tracking arrays go
 * through the BaseBean helpers, so absent arrays leave those fields null. getImageUrl picks the
 * image to show, getUiType maps cType to a layout code, and getAiScanAdModel wraps the bean and a
 * FlashReporter into an AdvertModel.
 */
package com.calsator.libs.bean;

import advert.tracking.FlashReporter;
import app.ads.util.Logger;
import app.util.StringUtils2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class FlashBean extends BaseBean {

    public static final int CREATIVE_TYPE_VALUE_VIDEO = 8;

    public String appName;
    public String appPackageName;

    public String downUrl;
    public String imgUrl;
    public String ldp;
    /**
     * Read with optInt, so an absent or non-numeric width or height is 0.
     */
    public int width, height;
    public String channel, tags, channelWeight;

    public String iconUrl;
    public String title;
    public int appSize;
    public String tagline;
    public String intro, downloadCount;
    /**
     * Filled from the lowercase ctype key and consumed by getUiType.
     */
    public int cType;
    public String adType, htmStr;
    public int creativeType;
    public String appType;
    public String description;
    public int versionCode;
    public String versionName;
    public boolean isAutoLanding;//true 素材无需点击跳转页面，自动进行落地页跳转
    public int clickPosition;

    public String logo;
    public String deepLink;
    public int showDuration;//插屏广告显示时长
    public List<String> imgUrlList;//imgUrl为空时取其中第一张

    public boolean isReportRepeatAble;//是否允许一个广告重复上报，默认true 允许重复上报
    //视频广告点位配置
    public String videoUrl;
    public String videoConverUrl;
    /**
     * Read with optInt, so a missing duration is 0.
     */
    public int videoDuration;
    //视频动作及点位上报
    public List<VideoPlayProgressBean> reportVideoCheckPointList; // 视频播放各个阶段上报
    public String[] reportVideoStart; //视频开始播放上报
    public String[] reportVideoContinue; //视频恢复播放上报
    public String[] reportVideoPause; //视频暂停播放上报
    public String[] reportVideoEnd; //视频完成播放上报
    public String[] reportVideoLoadError;//视频加载失败
    public String[] reportVideoInterrupt;//视频被打断
    public String[] reportVideoRepeat;//视频重复播放上报
    public String[] reportVideoSkip;//点击跳过视频上报
    public String[] reportVideoUnMute;//点击关闭静音后上报
    public String[] reportVideoMute;//点击开启静音后上报
    public String[] reportVideoFullScreen;//上报视频全屏点击
    public String[] reportVideoUnFullScreen;//上报视频退出全屏点击
    @Deprecated
    public String[] reportClose;
    public String[] reportDeeplinkSuccess;//DeepLink唤起成功时统计
    public String[] reportDeeplinkFail;//DeepLink唤起失败时统计
    //视频动作及点位上报

    public String[] reportExposure;
    public String[] reportClick;
    public String[] reportDownStart;
    public String[] reportDownSuccess;
    public String[] reportInstallStart;
    public String[] reportInstallSuccess;
    public String[] reportAppStart;
    public String[] reportLandingPageExposure;
    public String[] reportLandingPageClick;
    public String[] reportLandingPageClose;
    public String[] reportCountdownEnd;
    public String[] reportLoadSuccess;

    /**
     * Filled from the reportCloseUrl key, separately from the deprecated reportClose, which comes
     * from close.
     */
    public String[] reportCloseNew;

    /**
     * Maps cType as follows: 1 and 3 give 3, 2 gives 2, and 4 through 7 give 1. Any other value
     * gives 0, including the 0 that optInt yields for a missing ctype.
     */
    public int getUiType() {
        int uiType = 0;
        switch (cType) {
            case 1:
            case 3:
                uiType = 3;
                break;
            case 2:
                uiType = 2;
                break;
            case 4:
            case 5:
            case 6:
            case 7:
                uiType = 1;
                break;
        }

        return uiType;
    }

    /**
     * Returns null when the text is not a JSON array, when the array is empty, or when any element
     * fails. The catch sits outside the loop, so one bad element discards every bean. For a
     * missing key optString yields an empty string, so string fields end up non-null, while report
     * arrays may be null.
     */
    public static List<FlashBean> parseJson(String json) {
        try {
            JSONArray array = new JSONArray(json);
            if (array.length() < 1) {
                return null;
            } else {
                List<FlashBean> flashBeans = new ArrayList<>();
                for (int index = 0; index < array.length(); index++) {
                    JSONObject object = array.getJSONObject(index);
                    FlashBean temp = new FlashBean();
                    temp.appName = object.optString("appName");
                    temp.appPackageName = object.optString("pkgName");
                    temp.downUrl = object.optString("downUrl");
                    temp.imgUrl = object.optString("imgUrl");
                    temp.ldp = object.optString("ldp");
                    temp.width = object.optInt("width");
                    temp.height = object.optInt("height");
                    temp.channel = object.optString("channel");
                    temp.tags = object.optString("tags");
                    temp.channelWeight = object.optString("channelWeight");
                    temp.iconUrl = object.optString("iconUrl");
                    temp.title = object.optString("title");
                    temp.appSize = object.optInt("appSize");
                    temp.tagline = object.optString("tagline");
                    temp.intro = object.optString("intro");
                    temp.downloadCount = object.optString("downloadCount");
                    temp.cType = object.optInt("ctype");
                    temp.adType = object.optString("adType");
                    temp.htmStr = object.optString("htmStr");
                    temp.creativeType = object.optInt("creativeType");
                    temp.appType = object.optString("appType");
                    temp.description = object.optString("description");
                    // Read as a string and converted with StringUtils2.toInt instead of optInt.
                    temp.versionCode = StringUtils2.toInt(object.optString("versionCode"));
                    temp.versionName = object.optString("versionName");
                    temp.clickPosition = object.optInt("clickPosition");
                    temp.logo = object.optString("logo");
                    temp.deepLink = object.optString("deepLink");

                    // Defaults to true when the key is absent, while autoLanding below defaults to
                    // false.
                    temp.isReportRepeatAble = object.optBoolean("isReportRepeatAble", true);
                    temp.imgUrlList = BaseBean.parseReportList(object.optJSONArray("imgUrlList"));
                    temp.showDuration = object.optInt("showDuration");

                    //视频广告解析 视频广告点位配置
                    temp.videoUrl = object.optString("materialUrl");
                    temp.videoConverUrl = object.optString("videoCoverUrl");
                    temp.videoDuration = object.optInt("videoDuration");
                    temp.isAutoLanding = object.optBoolean("autoLanding", false);
                    // Key names differ from field names, for example impTracking feeds
                    // reportExposure and clkTracking feeds reportClick. Each missing or empty
                    // array leaves its field null.
                    temp.reportExposure = BaseBean.parseReportArray(object.optJSONArray("impTracking"));
                    temp.reportClick = BaseBean.parseReportArray(object.optJSONArray("clkTracking"));
                    temp.reportDownStart = BaseBean.parseReportArray(object.optJSONArray("downStart"));
                    temp.reportDownSuccess = BaseBean.parseReportArray(object.optJSONArray("downSuccess"));
                    temp.reportInstallStart = BaseBean.parseReportArray(object.optJSONArray("installStart"));
                    temp.reportInstallSuccess = BaseBean.parseReportArray(object.optJSONArray("installSuccess"));
                    temp.reportAppStart = BaseBean.parseReportArray(object.optJSONArray("appStart"));
                    temp.reportDeeplinkSuccess = BaseBean.parseReportArray(object.optJSONArray("reportDeeplinkSuccessUrl"));
                    temp.reportDeeplinkFail = BaseBean.parseReportArray(object.optJSONArray("reportDeeplinkFailUrl"));
                    //视频动作及点位上报
                    temp.reportVideoStart = BaseBean.parseReportArray(object.optJSONArray("videoStart"));
                    // The videoSuccess key feeds reportVideoEnd.
                    temp.reportVideoEnd = BaseBean.parseReportArray(object.optJSONArray("videoSuccess"));
                    temp.reportVideoLoadError = BaseBean.parseReportArray(object.optJSONArray("videoLoadErrorUrl"));
                    // A null or empty checkpoint array leaves this list null rather than empty.
                    temp.reportVideoCheckPointList = BaseBean.parseVideoPlayReport(object.optJSONArray("videoCheckPointList"));
                    temp.reportVideoRepeat = BaseBean.parseReportArray(object.optJSONArray("replay"));
                    temp.reportVideoSkip = BaseBean.parseReportArray(object.optJSONArray("skip"));
                    temp.reportVideoUnMute = BaseBean.parseReportArray(object.optJSONArray("unmute"));
                    temp.reportVideoMute = BaseBean.parseReportArray(object.optJSONArray("mute"));
                    // The deprecated field is still filled, from the close key.
                    temp.reportClose = BaseBean.parseReportArray(object.optJSONArray("close"));
                    temp.reportVideoFullScreen = BaseBean.parseReportArray(object.optJSONArray("fullScreen"));
                    temp.reportVideoUnFullScreen = BaseBean.parseReportArray(object.optJSONArray("exitFullScreen"));
                    temp.reportVideoPause = BaseBean.parseReportArray(object.optJSONArray("pause"));
                    temp.reportVideoContinue = BaseBean.parseReportArray(object.optJSONArray("resume"));
                    temp.reportCountdownEnd = BaseBean.parseReportArray(object.optJSONArray("reportCountdownEndUrl"));
                    temp.reportLoadSuccess = BaseBean.parseReportArray(object.optJSONArray("reportLoadSuccessUrl"));
                    temp.reportCloseNew = BaseBean.parseReportArray(object.optJSONArray("reportCloseUrl"));
                    flashBeans.add(temp);
                }
                return flashBeans;
            }
        } catch (Exception e) {
            // The failure is only logged under the adlog tag, and the caller receives null.
            Logger.error("adlog", "" + e.getMessage());
        }
        return null;
    }

    /**
     * Prefers imgUrl and falls back to the first imgUrlList entry when StringUtils2.isEmpty
     * reports imgUrl empty. For example, imgUrl empty and imgUrlList [a, b] return a. With both
     * absent it returns null.
     */
    public String getImageUrl() {
        if (!StringUtils2.isEmpty(imgUrl)) {
            return imgUrl;
        } else {
            if (imgUrlList != null && imgUrlList.size() > 0) {
                return imgUrlList.get(0);
            }
        }
        return null;
    }

    /**
     * advertType is the inherited BaseBean field, which parseJson does not set, so it holds
     * whatever a caller assigned, 0 by default. url is taken from downUrl, the bean itself becomes
     * reportBean, and appDownPath is left unset.
     */
    public AdvertModel getAiScanAdModel(FlashReporter event) {
        AdvertModel model = new AdvertModel();
        model.advertType = advertType;
        model.reportBean = this;
        model.appName = appName;
        model.appPackageName = appPackageName;
        model.url = downUrl;
        model.channel = channel;
        model.reportEvent = event;
        return model;
    }
}
