/*
 * Resolves an ad's download link through a network query and writes the result back into the ad
 * beans. A static request method builds the query URL from a FlashBean or VideoBean through
 * ClickUrlBuilder, creates a fresh LinkRequester and calls requestLink, which stores the callback
 * in a field that the response handler reads later. The response body becomes a LinkInfo holding
 * the destination link, the click id and a package name cut from the link's fsname parameter,
 * which the prepare methods can then write into the bean.
 */
package advert.action;

import android.widget.Toast;

import com.calsator.libs.QYSdk;
import com.calsator.libs.bean.FlashBean;
import com.calsator.libs.bean.VideoBean;

import advert.tracking.ClickUrlBuilder;
import app.netinfo.IpLocator;
import app.netinfo.ResponseCallback2;
import app.util.StringUtils2;

import java.io.Serializable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

/**
 * 下载URL检测帮助类
 */
public class LinkRequester {

    public LinkCallback callback;

    /**
     * Mutates and returns the same bean: sets cType to 4, stores the URL and package, and passes
     * each of the four download/install report fields through ClickUrlBuilder.fillClickId with its
     * own code and the click id.
     */
    public static FlashBean prepareFlashBean(FlashBean bean, String url, String clickId, String pkgName) {
        bean.cType = 4;
        bean.downUrl = url;
        bean.appPackageName = pkgName;
        bean.reportDownStart = ClickUrlBuilder.fillClickId(bean.reportDownStart, 5, clickId);
        bean.reportDownSuccess = ClickUrlBuilder.fillClickId(bean.reportDownSuccess, 7, clickId);
        bean.reportInstallSuccess = ClickUrlBuilder.fillClickId(bean.reportInstallSuccess, 6, clickId);
        bean.reportInstallStart = ClickUrlBuilder.fillClickId(bean.reportInstallStart, 8, clickId);
        return bean;
    }

    /**
     * Same as prepareFlashBean for a VideoBean, writing the URL into fileUrl and setting no type
     * field.
     */
    public static VideoBean prepareVideoBean(VideoBean bean, String url, String clickId, String pkgName) {
        bean.fileUrl = url;
        bean.appPackageName = pkgName;
        bean.reportDownBeginLoad = ClickUrlBuilder.fillClickId(bean.reportDownBeginLoad, 5, clickId);
        bean.reportDownloadComplete = ClickUrlBuilder.fillClickId(bean.reportDownloadComplete, 7, clickId);
        bean.reportInstallComplete = ClickUrlBuilder.fillClickId(bean.reportInstallComplete, 6, clickId);
        bean.reportInstallBeginLoad = ClickUrlBuilder.fillClickId(bean.reportInstallBeginLoad, 8, clickId);
        return bean;
    }

    /**
     * Always shows the waiting and failure toasts; requestFlashLinkWithToast lets the caller
     * choose.
     */
    public static void requestFlashLink(FlashBean bean,
                                        LinkCallback callback) {
        new LinkRequester().requestLink(ClickUrlBuilder.buildFlashRequestUrl(bean.downUrl, bean), true, callback);
    }

    public static void requestFlashLinkWithToast(FlashBean bean, boolean showToast, LinkCallback callback) {
        new LinkRequester().requestLink(ClickUrlBuilder.buildFlashRequestUrl(bean.downUrl, bean), showToast, callback);
    }


    public static void requestVideoLink(VideoBean bean, boolean showToast, LinkCallback callback) {
        new LinkRequester().requestLink(ClickUrlBuilder.buildVideoRequestUrl(bean.fileUrl, bean), showToast, callback);
    }

    /**
     * True only for a non-null bean with cType 8 and a non-empty downUrl, so a bean after
     * prepareFlashBean (cType 4) is no longer pending.
     */
    public static boolean isPendingFlashLink(FlashBean bean) {
        if (bean == null) {
            return false;
        }
        return bean.cType == 8 && !StringUtils2.isEmpty(bean.downUrl);
    }

    public static boolean isPendingVideoLink(VideoBean bean) {
        if (bean == null) {
            return false;
        }
        if (StringUtils2.isEmpty(bean.fileUrl) || bean.fileUrl.endsWith(".apk")) {
            // 无需请求URL的情况
            return false;
        }
        // Only click positions 1, 4 and 6 need a lookup; clickPosition 4 with a fileUrl not ending
        // in .apk returns true.
        int[] clickPositions = {1, 4, 6};
        for (int pos : clickPositions) {
            if (bean.clickPosition == pos) {
                return true;
            }
        }
        return false;
    }

    /**
     * The callback is stored before the empty-URL check, so an empty URL returns with no toast and
     * neither onSuccess nor onFailure called. The waiting toast is shown after the query is
     * issued.
     */
    public void requestLink(String url, final boolean showToast, LinkCallback callback) {
        this.callback = callback;
        if (StringUtils2.isEmpty(url)) {
            return;
        }

        // 请求链接
        IpLocator.getInstance().queryIpInfo(url, new ResponseCallback2() {
            @Override
            public void onError(int requestId, int statusCode, String body) {
                if (showToast) {
                    Toast.makeText(QYSdk.getAppContext(), "请求失败", Toast.LENGTH_SHORT).show();
                }

                // Handlers read the callback from the instance field, so whatever callback the
                // field holds when the response arrives is the one notified.
                if (getCallback(LinkRequester.this) != null) {
                    getCallback(LinkRequester.this).onFailure();
                }
            }

            @Override
            public void onSuccess(int requestId, String body) {
                if (getCallback(LinkRequester.this) == null) {
                    return;
                }

                LinkInfo linkInfo = parseLinkInfo(body);
                if (linkInfo == null) {
                    getCallback(LinkRequester.this).onFailure();
                    return;
                }

                // Both link and click id must be non-empty; the package name may be null and is
                // passed on as is.
                if (StringUtils2.isEmpty(linkInfo.dstLink) || StringUtils2.isEmpty(linkInfo.clickId)) {
                    getCallback(LinkRequester.this).onFailure();
                } else {
                    getCallback(LinkRequester.this).onSuccess(linkInfo.dstLink, linkInfo.clickId, linkInfo.fsName);
                }
            }
        });

        if (showToast) {
            Toast.makeText(QYSdk.getAppContext(), "正在请求,请稍后", Toast.LENGTH_SHORT).show();
        }
    }

    public static LinkCallback getCallback(LinkRequester requester) {
        return requester.callback;
    }

    /**
     * A body that is not JSON or lacks a data object (optJSONObject gives null and the next call
     * throws) is caught and returned as null. Missing dstlink or clickid keys become empty strings
     * through optString.
     */
    public static LinkInfo parseLinkInfo(String json) {
        try {
            JSONObject obj = new JSONObject(json);
            JSONObject dataJson = obj.optJSONObject("data");
            String dstLink = dataJson.optString("dstlink");
            String clickId = dataJson.optString("clickid");
            String pkgName = extractFsName(dstLink);

            LinkInfo bean = new LinkInfo();
            bean.dstLink = dstLink;
            bean.clickId = clickId;
            bean.fsName = pkgName;
            return bean;
        } catch (Exception ignore) {
            return null;
        }
    }

    public static class LinkInfo implements Serializable {
        public String dstLink;
        public String fsName;
        public String clickId;
    }

    /**
     * Takes the shortest text from fsname= to the next apk, then returns what lies between fsname=
     * and the first underscore. For fsname=abc_v2.apk the underscore is at index 10, giving abc;
     * an underscore at index 8 or less (name under two characters) or none at all (-1) gives null.
     */
    public static String extractFsName(String url) {
        if (url == null || url.trim().length() < 1) {
            return null;
        }
        Pattern pattern = Pattern.compile("fsname=(.*?)apk");
        Matcher matcher = pattern.matcher(url);
        if (matcher.find()) {
            String match = matcher.group();
            if (match == null || match.indexOf("_") <= 8) {
                return null;
            } else {
                // 7代表fsname=的长度
                return match.substring(7, match.indexOf("_"));
            }
        } else {
            return null;
        }
    }

}
