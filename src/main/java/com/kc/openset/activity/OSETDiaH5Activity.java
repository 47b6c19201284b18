/*
 * Hosts a web page in a WebView and lets that page drive ads and a few app actions through a
 * JavaScript bridge named android. onCreate reads ad slot ids and the page address from the
 * launching Intent and configures the WebView. It then loads that address with the ids, the stored
 * user id, the app key and the device id added as query parameters. Each bridge call moves to the
 * UI thread, and all but closeActivity act only while the WebView still shows a page with the same
 * scheme, host and port as the starting address. Reward video results go two ways: to the global
 * AdConfig.rewardListener and to named JavaScript functions in the page. onDestroy tears down the
 * WebView and releases the banner and reward loaders.
 */
package com.kc.openset.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.kc.openset.R;

import ad.core.AdListener;
import ad.core.AdSequenceLoader2;
import ad.core.BaseActivity2;
import ad.core.FullScreenCallback;
import ad.core.RewardVideoLoader;
import ad.sdk.core.net.AdConfig;
import app.ads.util.Logger;
import app.ads.util.SpStore;

/**
 * H5 活动页，通过 JS 接口展示广告
 */
public class OSETDiaH5Activity extends AppCompatActivity {


    /**
     * Self reference kept so the anonymous callbacks and the bridge can reach the activity through
     * getActivity().
     */
    private Activity activity;
    /**
     * Container that the banner loader fills; removeBannerView empties it when the page asks.
     */
    private FrameLayout bannerLayout;
    /**
     * Reset to null in onDestroy, so code that runs after destruction finds null here; isOwnPage
     * checks for that and returns false.
     */
    private WebView webView;

    /**
     * These slot ids are read once and only passed into the page's query string; the bridge
     * methods get their own ids from JavaScript.
     */
    private String rewardId;
    private String bannerId;
    private String insertId;
    /**
     * Starting address. Besides being loaded, it is the reference origin that isOwnPage compares
     * the current page against.
     */
    private String url;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.oset_activity_lucky);

        activity = this;
        rewardId = getIntent().getStringExtra("rewardId");
        bannerId = getIntent().getStringExtra("bannerId");
        insertId = getIntent().getStringExtra("insertId");
        getIntent().getStringExtra("userId");
        getIntent().getStringExtra("userType");
        url = getIntent().getStringExtra("url");

        webView = findViewById(R.id.web_view);
        bannerLayout = findViewById(R.id.fl_banner);

        // Settings and the bridge are installed before loadUrl, because an added JavaScript
        // interface only becomes visible to pages loaded after it is added.
        configureWebView(webView);
        // String concatenation turns any missing extra into the text null, and a question mark is
        // always added, so url must not already carry a query. Example: with rewardId r1 and
        // insertId i1 the page receives rid=r1 and iid=i1, alongside uid, aid, did and bid.
        webView.loadUrl(url+"?rid="+rewardId+"&iid="+insertId+"&uid="+SpStore.getUserId(activity)
                +"&aid="+AdConfig.appKey+"&did="+AdConfig.getDeviceId(activity)+"&bid="+bannerId);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check and reset make the teardown idempotent and tell isOwnPage that the view
        // is gone.
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
        // Releases what the reward and banner loaders hold for this screen, after the WebView has
        // been destroyed.
        RewardVideoLoader.getInstance().releaseAll();
        BaseActivity2.getInstance().release();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is handled here; every other key gets the default handling.
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        // Back walks the WebView history first, so pages opened inside the WebView are undone one
        // by one before the activity closes.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            //结束当前的Activity
            finish();
        }
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    // 设置webview加载数据
    @SuppressLint("JavascriptInterface")
    protected void configureWebView(WebView webView) {
        // Several settings are written more than once below, and the last write wins. The
        // effective values are overview mode on, built-in zoom off, file access off and no cache.
        WebSettings settings = webView.getSettings();
        //不以概览模式加载页面
        settings.setLoadWithOverviewMode(false);
        //开启表单数据的保存
        settings.setSaveFormData(true);
        // 设置缓存
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);// 不使用缓存，只从网络获取数据.

        // 设置是否支持缩放
        settings.setSupportZoom(true);
        // 设置内置缩放控件
        settings.setBuiltInZoomControls(true);
        // 不显示缩放按钮
        settings.setDisplayZoomControls(false);
        // 获取焦点
        webView.requestFocus();
        webView.setFocusable(true);
        settings.setUseWideViewPort(true);// 使用宽视口
        // 设置是否保存密码
        settings.setSavePassword(false);
        // 启用地理定位
        settings.setGeolocationEnabled(true);
        settings.setDomStorageEnabled(true); // 开启 DOM storage API 功能
        settings.setJavaScriptEnabled(true); // 启用js脚本

        // 关闭应用缓存
        settings.setAppCacheEnabled(false);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);// 不使用缓存，只从网络获取数据.
        settings.setUseWideViewPort(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(false);
        settings.setDomStorageEnabled(true);
        settings.setSupportMultipleWindows(true);
        settings.setUseWideViewPort(true);

        // 禁止访问文件
        settings.setAllowFileAccess(false);
        settings.setUseWideViewPort(true);
        // Mixed content mode exists only from API 21, hence the version guard; on older devices
        // the setting is left alone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        //以概览模式加载页面
        settings.setLoadWithOverviewMode(true);
        // 设置是否可以访问本地文件
        settings.setAllowFileAccess(false);
        // 设置是否允许JavaScript打开新窗口
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setLoadsImagesAutomatically(true);//支持自动加载图片
        settings.setDefaultTextEncodingName("utf-8");//设置编码格式
        // 开启DOM storage API 功能,默认为false
        settings.setDomStorageEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.setDrawingCacheEnabled(true);
        //添加js调用接口
        webView.addJavascriptInterface(new JsInterface(), "android");
        // 设置自定义WebChromeClient
        webView.setWebChromeClient(new WebChromeClient() {
            // 处理javascript中的alert
            @Override
            public boolean onJsAlert(WebView view, String url, String message, final android.webkit.JsResult result) {
                // A native dialog replaces the JavaScript alert. It cannot be cancelled, so the
                // only way out is OK, which calls result.confirm() and lets the page's script
                // continue. Returning true tells the WebView the alert was handled.
                AlertDialog.Builder builder = new AlertDialog.Builder(OSETDiaH5Activity.this);
                builder.setTitle(("Alert"));
                builder.setMessage(message);
                builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        result.confirm();
                    }
                });
                builder.setCancelable(false);
                builder.create().show();
                return true;
            }
        });

        // 加载网络地址
        // setWebViewClient对WebView进行设置
        webView.setWebViewClient(new WebViewClient() {

            // Every navigation loads in this same WebView and true is returned, so links never
            // leave for another app. This also builds the history that the back key and
            // closeActivity walk.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // 使WebView从该网站链接时，不调用系统浏览器
                view.loadUrl(url);
                return true;//在当前的webview中跳转到新的Url
            }
        });
    }

    /**
     * Js与Android通信的接口
     */
    public class JsInterface {
        /**
         * 关闭当前页面
         */
        @JavascriptInterface
        public void closeActivity() {
            // Bridge methods run on a WebView background thread, so each one posts its work to the
            // UI thread before touching views or the activity. This one mirrors the back key and,
            // unlike the others, does not check isOwnPage.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (getWebView().canGoBack()) {
                        getWebView().goBack();
                    } else {
                        //结束当前的Activity
                        finish();
                    }
                }
            });
        }

        /**
         * 显示banner
         *
         */
        @JavascriptInterface
        public void showBanner(final String obId) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Acts only while the shown page shares the starting origin; obId comes from
                    // the page and goes straight to the banner loader.
                    if (isOwnPage()) {
                        showBannerAd(obId);
                    }
                }
            });
        }

        /**
         * 关闭banner
         *
         */
        @JavascriptInterface
        public void removeBanner() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (isOwnPage()) {
                        removeBannerView();
                    }
                }
            });
        }

        /**
         * 显示插屏
         *
         */
        @JavascriptInterface
        public void showInsert(final String obId) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Same origin gate as the banner; obId selects the interstitial slot.
                    if (isOwnPage()) {
                        showInsertAd(obId);
                    }
                }
            });
        }
        /**
         * 显示激励视频
         */
        @JavascriptInterface
        public void showReward(final String obId) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Results of this video reach both the page and AdConfig.rewardListener
                    // through showReward2.
                    if (isOwnPage()) {
                        showReward2(obId);
                    }
                }
            });
        }
        /**
         * 保存支付宝账号id
         */
        @JavascriptInterface
        public void saveAlipyUserId(final String userId) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (isOwnPage()) {
                        // Stores the page-supplied id with SpStore.saveUserId; onCreate builds the
                        // uid query parameter from SpStore.getUserId.
                        SpStore.saveUserId(getActivity(),userId);
                    }
                }
            });
        }
        /**
         * 分享
         */
        @JavascriptInterface
        public void share() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (!isOwnPage()) {
                        return;
                    }
                    // Sharing is handed to a host-supplied listener; without one, only an error is
                    // logged and the page gets no reply.
                    if (AdConfig.shareListener!=null){
                        AdConfig.shareListener.share(getActivity());
                    }else{
                        Logger.error("OSETLuckyError","没有设置分享的监听，请联系开发人员");
                    }
                }
            });
        }
    }

    /**
     * Loads a banner for id into bannerLayout. Every listener method is empty, so no outcome
     * reaches the page.
     */
    private void showBannerAd(String id){
        BaseActivity2.getInstance().load(activity, id, bannerLayout, new AdListener() {
            @Override
            public void onStatus(String message, String code) {

            }

            @Override
            public void onError(String msg, String code) {

            }


            @Override
            public void onShow() {

            }

            @Override
            public void onClose() {

            }

            @Override
            public void onClick() {

            }
        });
    }
    /**
     * Loads an interstitial for id; as with the banner, nothing is reported back to the page.
     */
    private void showInsertAd(String id){
        AdSequenceLoader2.getInstance().load(activity, id, new AdListener() {
            @Override
            public void onStatus(String message, String code) {

            }

            @Override
            public void onError(String msg, String code) {

            }


            @Override
            public void onShow() {

            }

            @Override
            public void onClose() {

            }

            @Override
            public void onClick() {

            }
        });
    }
    private void removeBannerView(){
        // Removes every child of the container, not only the ad view.
        bannerLayout.removeAllViews();
    }

    private void showReward2(final String id){
        // Shows the video as soon as onLoad fires. Every event is forwarded to
        // AdConfig.rewardListener, and error, reward and close also call a global function in the
        // page through a javascript: URL, so the page must define OnErrorCallback,
        // OnRewardCallback and OnCloseCallback.
        RewardVideoLoader.getInstance().load(OSETDiaH5Activity.this, id, new FullScreenCallback() {
            @Override
            public void onLoad() {
                RewardVideoLoader.getInstance().show(getActivity());
                AdConfig.rewardListener.onLoad();
            }

            @Override
            public void onError(String msg, String code) {
                // The page's error function runs before the host listener is told.
                invokeErrorCallback(id);
                AdConfig.rewardListener.onError(msg, code);

            }

            @Override
            public void onReward(String message) {
                Log.e("showRewardVideoAD","1111111");
                invokeRewardCallback(id);
                AdConfig.rewardListener.onReward(message);
            }

            @Override
            public void onVideoStart() {
                AdConfig.rewardListener.onVideoStart();

            }

            @Override
            public void onShow() {
                AdConfig.rewardListener.onShow();

            }

            @Override
            public void onClose(String message) {
                invokeCloseCallback(id);
                AdConfig.rewardListener.onClose(message);

            }

            @Override
            public void onVideoError(String msg, String code) {
                // Playback errors go only to the host listener through onError; the page's
                // OnErrorCallback is not called for them.
                AdConfig.rewardListener.onError(msg, code);
            }

            @Override
            public void onVideoEnd(String message) {
                AdConfig.rewardListener.onVideoEnd(message);

            }

            @Override
            public void onClick() {
                AdConfig.rewardListener.onClick();
            }
        });
    }
    /**
     * 激励视频失败回调
     */
    private void invokeErrorCallback(String id) {
        //调用js中的回调函数
        webView.loadUrl("javascript:OnErrorCallback()");
    }
    /**
     * 激励视频关闭回调
     */
    private void invokeCloseCallback(String id) {
        //调用js中的回调函数
        webView.loadUrl("javascript:OnCloseCallback()");
    }
    /**
     * 激励视频奖励回调
     */
    private void invokeRewardCallback(String id) {
        //调用js中的回调函数
        webView.loadUrl("javascript:OnRewardCallback()");
    }
    private Activity getActivity(){
        return activity;
    }
    private WebView getWebView(){
        return webView;
    }
    /**
     * Compares only the scheme, host and port of the starting url with the page now shown; path
     * and query are ignored. It returns false when the view is destroyed, url is missing or
     * nothing is loaded yet.
     */
    private boolean isOwnPage(){
        WebView view = getWebView();
        if (view == null || url == null) {
            return false;
        }
        String current = view.getUrl();
        if (current == null) {
            return false;
        }
        Uri base = Uri.parse(url);
        Uri page = Uri.parse(current);
        // Scheme and host match case-insensitively and ports must be equal as parsed. Uri reports
        // -1 when no port is written, so an explicit default port does not match an omitted one. A
        // null scheme or host on the starting url makes the check fail.
        return base.getScheme() != null && base.getScheme().equalsIgnoreCase(page.getScheme())
                && base.getHost() != null && base.getHost().equalsIgnoreCase(page.getHost())
                && base.getPort() == page.getPort();
    }
}
