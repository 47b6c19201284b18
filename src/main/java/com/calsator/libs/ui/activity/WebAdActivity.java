/*
 * Shows an ad landing page in a WebView, loaded from a URL or from inline HTML, and reports taps
 * and closes. The Intent extras supply the page, the report target and the reporting mode.
 * WebViewHelper callbacks set pageFinished, which gates tap reports. When isFinish is true, taps
 * and closes go to the advert's VideoAdReporter; otherwise they are posted as ActionEvents on the
 * default EventBus. APK downloads go to openAd, which launches the app, starts a download, or asks
 * through DialogActivity.
 */
package com.calsator.libs.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.WebView;

import com.calsator.libs.R;
import com.calsator.libs.bean.AdvertModel;
import com.calsator.libs.bean.VideoBean;
import com.calsator.libs.ui.dialog.DialogActivity;

import ad.download.DownloadManager;
import ad.sdk.core.event.ActionEvent;
import advert.tracking.DownloadStatusReporter;
import advert.tracking.VideoAdReporter;
import app.util.DownloadRecordManager;
import app.ads.util.Logger;
import ad.sdk.core.util.NetworkUtils;
import app.util.PackageUtils;
import app.util.WebViewHelper;

import org.greenrobot.eventbus.EventBus;

public class WebAdActivity extends Activity implements View.OnClickListener, WebViewHelper.WebViewCallback {

    /**
     * Selects the reporting mode: true sends taps and closes to the advert's VideoAdReporter,
     * false posts ActionEvents on EventBus. It is read from the is_finish extra and defaults to
     * false.
     */
    private boolean isFinish;

    /**
     * Largest distance, in touch pixels, between down and up for a touch to count as a tap. For
     * example, down at (100,100) and up at (112,116) gives 144+256=400, which equals 20 squared,
     * so it still counts.
     */
    private int clickRadius = 20;
    /**
     * Where the last ACTION_DOWN landed; ACTION_UP compares against it.
     */
    private float downX;
    private float downY;
    private WebView webView;

    // 页面加载完成后才上报点击事件
    private boolean pageFinished = false;
    private DownloadRecordManager adHelper;
    private String webUrl;

    /**
     * A value of 1 means webUrl holds HTML markup rather than an address; any other value,
     * including the default 0, loads it as a URL.
     */
    private int adType;

    /**
     * Ad from the bean extra. When it is null, reports are skipped and APK links open as plain
     * view intents.
     */
    private AdvertModel advert;

    private Context context;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qys_dynamic_webview);
        context = this;
        // Extras must be read before the WebView is built and loaded, because loadContent uses
        // webUrl and adType.
        readIntent();
        adHelper = DownloadRecordManager.getInstance(context);
        // className comes from its field initializer, which runs before onCreate, so it is already
        // set here.
        Logger.d(className, "PluginWebAdActivity onCreate url = " + webUrl);
        initWebView();
        loadContent();
    }

    private void readIntent() {

        Intent intent = getIntent();
        webUrl = intent.getStringExtra("webUrl");
        advert = (AdvertModel) intent.getSerializableExtra("bean");
        adType = intent.getIntExtra("type", 0);
        isFinish = intent.getBooleanExtra("is_finish", false);
    }


    @SuppressLint("ClickableViewAccessibility")
    private void initWebView() {
        webView = findViewById(R.id.web_view);
        findViewById(R.id.back_tv).setOnClickListener(WebAdActivity.this);
        findViewById(R.id.close_btn).setOnClickListener(WebAdActivity.this);

        // Watches raw touches to detect taps without consuming them.
        webView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:
                        final float x = event.getX();
                        final float y = event.getY();

                        // Comparing squared distances avoids a square root; the test is inclusive
                        // at exactly clickRadius.
                        if (Math.pow(x - downX, 2) + Math.pow(y - downY, 2) <= Math.pow(clickRadius, 2)) {
                            reportClickIfLoaded();
                        }
                        break;
                    case MotionEvent.ACTION_DOWN:
                        downX = event.getX();
                        downY = event.getY();
                        break;
                }

                // Returning false leaves the event to the WebView, so scrolling and link clicks
                // still work.
                return false;
            }
        });
    }

    /**
     * 页面加载完成后，将轻触视为落地页点击并上报.
     */
    private void reportClickIfLoaded() {
        // Taps before onPageFinished2 are ignored, so nothing is reported for a page that has not
        // loaded.
        if (pageFinished) {

            if (isFinish) {
                if (advert != null) {
                    // Reports only when the bean and reporter have these exact types; otherwise
                    // the tap produces no report.
                    if (advert.reportBean instanceof VideoBean && advert.reportEvent instanceof VideoAdReporter) {
                        ((VideoAdReporter)advert.reportEvent).reportLandingPageClick((VideoBean) advert.reportBean);
                    }
                }
            } else {
                // In EventBus mode a tap is posted as a back-pressed action, not as a click.
                ActionEvent actionEvent = new ActionEvent();
                actionEvent.setBackPressed(true);
                EventBus.getDefault().post(actionEvent);
            }
        }
    }

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    private void loadContent() {
        WebViewHelper webViewHelper = new WebViewHelper(this, webView);
        webViewHelper.setListener(this);

        webView.setDownloadListener(new AdDownloadListener());
        if (adType == 1) {//html
            webView.loadDataWithBaseURL(null, webUrl, "text/html", "utf-8", null);
        } else {//url
            webView.loadUrl(webUrl);
        }
    }

    @Override
    public void onLoadStart() {
    }

    @Override
    public void onExternalLinkOpen() {
        // When WebViewHelper hands a link to another app, the landing page closes.
        finish();
    }

    @Override
    public void onPageFinished2() {
        // Enables tap reporting. It is never reset, so later navigations inside the page stay
        // reportable.
        pageFinished = true;
    }

    /**
     * 处理WebView中的下载请求
     */
    private class AdDownloadListener implements DownloadListener {
        /**
         * A download counts as an APK when the MIME type says so or the URL ends in .apk.
         */
        @Override
        public void onDownloadStart(String url, String userAgent,
                                    String contentDisposition, String mimetype, long contentLength) {
            Uri uri;
            Intent intent;
            if ("application/vnd.android.package-archive".equals(mimetype) ||
                    (null != url && url.endsWith(".apk"))) {
                // An APK with a known advert goes through the ad flow: the URL is stored in the
                // advert so openAd's download uses it, and the page then closes.
                if (advert != null) {
                    advert.url = url;
                    openAd();
                    finish();
                    return;
                }
                // Without an advert, APKs and all other downloads are handed to whatever app can
                // view the URL.
                uri = Uri.parse(url);
                intent = new Intent(Intent.ACTION_VIEW, uri);
            } else {
                uri = Uri.parse(url);
                intent = new Intent(Intent.ACTION_VIEW, uri);
            }
            startActivity(intent);
        }
    }

    /**
     * 关闭前上报关闭事件.
     */
    private void reportClose() {
        // Mirrors reportClickIfLoaded: a landing-page close in reporter mode, or an ActionEvent
        // with closeClicked in EventBus mode. Unlike taps, this is not gated on page load.
        if (isFinish) {
            if (advert != null) {
                if (advert.reportBean instanceof VideoBean && advert.reportEvent instanceof VideoAdReporter) {
                    ((VideoAdReporter)advert.reportEvent).reportLandingPageClose((VideoBean) advert.reportBean);
                }
            }
        } else {
            ActionEvent actionEvent = new ActionEvent();
            actionEvent.setCloseClicked(true);
            EventBus.getDefault().post(actionEvent);
        }
    }

    /**
     * Launches the advertised app when its package is installed, reporting the open first.
     * Otherwise it starts the download, or, when offline, shows DialogActivity so the user can
     * start it there.
     */
    private void openAd() {
        if (advert == null) { return; }

        if (PackageUtils.isPackageInstalled(context, advert.appPackageName)) {
            DownloadStatusReporter.reportAdOpen(advert);
            adHelper.openApp(advert.appPackageName);
        } else {
            if (!NetworkUtils.isNetworkAvailable(context)) {
                Intent intent = new Intent(context, DialogActivity.class);
                // The dialog receives the same advert so its button can download it. This activity
                // finishes right after openAd returns, so the dialog outlives it.
                intent.putExtra("bean", advert);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            } else {
                DownloadManager.getInstance().startDownload(advert);
            }
        }
    }

    private String className = getClass().getSimpleName();

    @Override
    public void onDestroy() {
        super.onDestroy();

        // clearCache(true) also removes cached files on disk, not just memory.
        webView.removeAllViews();
        webView.clearCache(true);

        Logger.d(className, "PluginWebAdActivity onDestroy");
    }

    @Override
    public void onLowMemory() {
        // Frees WebView child views and requests a collection before the framework's own
        // low-memory handling.
        webView.removeAllViews();
        System.gc();
        super.onLowMemory();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Back steps through the WebView history when it can. Only with no history does it finish,
        // and that path reports no close.
        if (id == R.id.back_tv) {
            if (webView.canGoBack()) {
                webView.goBack();
                return;
            }
        } else {
            // Clicks from any other view are ignored.
            if (id != R.id.close_btn) {
                return;
            }
            reportClose();
        }
        this.finish();
    }

    @Override
    public void onBackPressed() {
        // Reported before super, which finishes the activity.
        reportClose();

        super.onBackPressed();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key steps through WebView history first. Only with no history does default
        // handling run, which reaches onBackPressed and reports the close.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
