/*
 * Shows one news article in a WebView, built from raw HTML or a URL passed as extras, and loads
 * two ads with empty listeners beside it. It carries on a per-second countdown whose state arrives
 * as maxTime and downTime: onResume starts progressHandler ticking, onStop drops pending ticks,
 * and each tick updates the circular progress view. Near the end, when isVerify is set, one
 * request id is created and reported. At maxTime the progress layout hides and
 * AdConfig.adCloseListener receives the MD5 of requestId. The back button returns requestId and
 * downTime so the caller can continue the same count.
 */
package com.kc.openset.news;

import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.kc.openset.R;
import com.kc.openset.util.CircularProgressView;

import ad.core.AdListener;
import ad.core.sdk.AdRewardLoader;
import ad.core.AdSequenceLoader2;
import ad.sdk.core.net.AdConfig;
import ad.sdk.core.net.AdHttpClient;
import app.ads.util.Md5Util;

/**
 * webview  加载页面
 */
public class OSETWebViewActivity extends AppCompatActivity {


    public WebView webView;
    public ImageView backButton;
    public CircularProgressView progressView;
    public RelativeLayout downloadLayout;
    /**
     * Total seconds the countdown must reach; 0 keeps onResume from ever starting the timer.
     */
    public int maxTime;
    /**
     * Seconds already counted, seeded from the caller's extra and handed back as a result when the
     * back button is pressed.
     */
    public int downTime;
    public boolean isVerify;
    /**
     * Stays empty until a verification id is created; the isEmpty check in progressHandler stops
     * the report from being sent again once an id is set.
     */
    public String requestId = "";
    public FrameLayout container;
    public String bannerId;
    public String insertId;
    public String url;
    public String htmlData;
    public TextView titleView;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.oset_activity_webview);
        backButton = findViewById(R.id.iv_back);
        webView = findViewById(R.id.web);

        progressView = findViewById(R.id.ocpv_progress);
        downloadLayout = findViewById(R.id.rl_down);
        titleView = findViewById(R.id.tv_title);
        container = findViewById(R.id.fl);

        // The url and html_data extras are trimmed right away when present; either may be missing.
        url = getIntent().getStringExtra("url") == null ? null : getIntent().getStringExtra("url").trim();
        htmlData = getIntent().getStringExtra("html_data") == null ? null : getIntent().getStringExtra("html_data").trim();
        // Both timer extras default to 0, so without maxTime no countdown is shown.
        maxTime = getIntent().getIntExtra("maxTime", 0);
        downTime = getIntent().getIntExtra("downTime", 0);
        isVerify = getIntent().getBooleanExtra("isVerify", false);
        bannerId = getIntent().getStringExtra("bannerId");
        insertId = getIntent().getStringExtra("insertId");

        // init reads url and htmlData, so the extras must be read before this call.
        init();
        loadBannerAd();
        loadInsertAd();
    }

    public final void loadBannerAd() {

        // The banner is loaded into the fl container; every callback is empty, so the outcome of
        // the load never changes the page.
        AdRewardLoader.getInstance().load(OSETWebViewActivity.this, bannerId, container, new AdListener() {
            @Override
            public void onShow() {
            }

            @Override
            public void onStatus(String str, String str2) {
            }

            @Override
            public void onClick() {
            }

            @Override
            public void onClose() {
            }

            @Override
            public void onError(String str, String str2) {
            }


        });
    }

    public final void loadInsertAd() {
        // The second loader gets the activity and insertId but no container; its callbacks are
        // ignored just like the banner's.
        AdSequenceLoader2.getInstance().load(this, insertId, new AdListener() {
            @Override
            public void onShow() {
            }

            @Override
            public void onStatus(String str, String str2) {

            }

            @Override
            public void onClick() {
            }

            @Override
            public void onClose() {
            }

            @Override
            public void onError(String str, String str2) {

            }

        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Key events are not passed to super; the on-screen back button is the path that returns
        // the timer state to the caller.
        return false;
    }

    public final void init() {
        titleView.setText("资讯");
        backButton.setVisibility(View.VISIBLE);

        // HTML content wins; the url is loaded only when htmlData is null or empty.
        if (htmlData == null || htmlData.equals("")) {
            if (url.indexOf("http") != 0) {
                url = "https://" + url;
            }
            webView.loadUrl(url);
        } else {

            // 协议相对的图片地址补全为 http
            htmlData = htmlData.replaceAll("src=\"//", "src=\"http://");
            // With a null base URL the page's base is about:blank, so only the rewritten
            // protocol-relative sources gain a scheme.
            webView.loadDataWithBaseURL(null, htmlData, "text/html", "utf-8", null);
        }
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("requestId", requestId);
                intent.putExtra("downTime", downTime);
                // Result code 1 carries the current requestId and downTime so the opening activity
                // can resume the countdown from here.
                setResult(1, intent);
                finish();
            }
        });
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDisplayZoomControls(false);
        // 设置支持缩放
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        //设置自适应屏幕，两者合用
        webSettings.setUseWideViewPort(true); //将图片调整到适合webview的大小
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        // Mixed content mode exists only from Lollipop; compatibility mode lets some http
        // resources load inside https pages.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // Downloads are handed to whichever app handles ACTION_VIEW for the link instead of being
        // fetched by the WebView.
        webView.setDownloadListener(new FileDownloadListener());
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler handler, SslError error) {
                handler.cancel();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

        // Starts only when a timer is set and not finished; for example, downTime 30 of maxTime 60
        // shows 50% and schedules the next tick one second later.
        if (downTime < maxTime && maxTime != 0) {
            downloadLayout.setVisibility(View.VISIBLE);
            progressView.setProgress((int) (downTime * 100.0 / maxTime));
            // Clearing pending ticks first keeps a single one-second chain when onResume runs
            // again.
            progressHandler.removeMessages(1);
            progressHandler.sendEmptyMessageDelayed(1, 1000);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pending ticks are dropped, so the count pauses while the activity is not visible;
        // onResume restarts it.
        progressHandler.removeMessages(1);
    }

    /**
     * Each tick adds one second and reschedules itself, forming the chain that onResume starts and
     * onStop cuts.
     */
    public Handler progressHandler = new Handler() {

        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            downTime++;
            // Progress is a truncated percentage; 7 of 30 seconds gives 23.
            progressView.setProgress((int) (downTime * 100.0 / maxTime));


            //校验视频真实性start
            if (maxTime - downTime < 15) {
                if (requestId.isEmpty() && isVerify) {
                    requestId = AdConfig.createRequestId();
                    AdHttpClient.postReport("https://api.example/reward/input/", requestId);
                }
            }
            //校验视频真实性end
            if (downTime < maxTime) {
                progressHandler.sendEmptyMessageDelayed(1, 1000);
            } else {

                downloadLayout.setVisibility(View.GONE);
                if (AdConfig.adCloseListener != null) {
                    AdConfig.adCloseListener.onAdResult(Md5Util.md5(requestId));
                }
            }
        }

    };

    /**
     * Inner class so it can call the activity's startActivity.
     */
    public class FileDownloadListener implements DownloadListener {

        public FileDownloadListener() {
        }

        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        }
    }

}
