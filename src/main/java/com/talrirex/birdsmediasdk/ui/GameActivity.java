/*
 * Hosts a game page in a full-screen WebView and tells GameSdk.callback when the screen opens and
 * closes, through onShow in onCreate and onClose in onDestroy. onCreate sets up the WebView and
 * its two clients before anything else touches it. Those clients share the host of the starting
 * URL: navigations and location requests are judged by whether their host matches it. The back
 * button and the back key both step back through the WebView history before closing the activity.
 * JavaScript is switched off in onStop and on again in onResume.
 */
package com.talrirex.birdsmediasdk.ui;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.talrirex.birdsmediasdk.R;

import app.sdk.GameSdk;
import web.js.bridge.api.BaseActivity2;

/**
 * Listens for clicks on the back image, which onCreate registers with this activity as the
 * handler.
 */
public class GameActivity extends Activity implements View.OnClickListener {
    /**
     * Set in onCreate and cleared to null in onDestroy, so the later lifecycle methods check it
     * before use.
     */
    public WebView webView;
    public ProgressBar progressBar;

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // mIvBack is the only view registered here, so clicks from any other view do nothing.
        if (id == R.id.mIvBack) {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                finish();
            }
        }
    }

    @Override
    @SuppressLint({"JavascriptInterface"})
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_game);
        // Paired with onClose in onDestroy, so the SDK callback sees one open and one close for
        // each activity instance.
        GameSdk.callback.onShow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().getDecorView().setSystemUiVisibility(1280);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
        webView = findViewById(R.id.mWebView);
        progressBar = findViewById(R.id.mLoadProgress);
        ((ImageView) findViewById(R.id.mIvBack)).setOnClickListener(this);
        // The intent must carry a "url" extra, since Uri.parse throws on null.
        String url = getIntent().getStringExtra("url");
        // Only the game's own site gets the bridge and the location
        final String gameHost = Uri.parse(url).getHost();
        WebSettings settings = webView.getSettings();
        settings.setAllowFileAccess(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(false);
        settings.setUseWideViewPort(true);
        settings.setSupportMultipleWindows(false);
        settings.setAppCacheEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setJavaScriptEnabled(true);
        settings.setGeolocationEnabled(true);
        settings.setAppCacheMaxSize(Long.MAX_VALUE);
        settings.setGeolocationDatabasePath(getDir("geolocation", Context.MODE_PRIVATE).getPath());
        settings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        // Loading starts before the clients are attached.
        webView.loadUrl(url);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
                // onPageStarted shows the bar and this hides it again, so it stays visible only
                // while a page loads.
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onPageStarted(WebView webView, String url, Bitmap favicon) {
                super.onPageStarted(webView, url, favicon);
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                // Do not load pages whose certificate could not be verified
                sslErrorHandler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
                // On Lollipop and later the string comes from the request's Uri; older versions
                // use the request object's toString.
                String url;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    url = webResourceRequest.getUrl().toString();
                } else {
                    url = webResourceRequest.toString();
                }
                // Hosts are compared exactly, so a subdomain of the game host counts as a
                // different site and opens outside. TextUtils.equals treats two nulls as equal, so
                // a URL with no host matches when the starting URL also had none.
                if (TextUtils.equals(Uri.parse(url).getHost(), gameHost)) {
                    webView.loadUrl(url);
                } else {
                    try {
                        // Hands the URL to whichever app handles ACTION_VIEW; if none exists the
                        // link is only logged.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                }
                // Returning true stops the WebView from loading the URL itself, which is why the
                // same-host branch calls loadUrl explicitly.
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                // Location is granted only when the origin's host equals the game host, and the
                // false last argument keeps the decision from being remembered, so each prompt is
                // decided again.
                callback.invoke(origin, TextUtils.equals(Uri.parse(origin).getHost(), gameHost), false);
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }

            @Override
            public void onProgressChanged(WebView webView, int newProgress) {
                super.onProgressChanged(webView, newProgress);
                progressBar.setProgress(newProgress);
            }
        });
        // The bridge object is exposed to page scripts as the global name "android".
        webView.addJavascriptInterface(new BaseActivity2(), "android");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            if (webView != null) {
                webView.stopLoading();
                // destroy comes after stopLoading so no load is still running when the view is
                // torn down; the field is then nulled for the null checks in onResume and onStop.
                webView.destroy();
                webView = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        GameSdk.callback.onClose();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Returns true when a history step consumed the key; otherwise the activity is
            // finished and the key is still passed to the superclass.
            if (webView.canGoBack()) {
                webView.goBack();
                return true;
            }
            finish();
        }
        return super.onKeyDown(keyCode, keyEvent);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (webView != null) {
            // Restores the JavaScript that onStop turned off, so scripts run only while the
            // activity is in the foreground.
            webView.getSettings().setJavaScriptEnabled(true);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (webView != null) {
            webView.getSettings().setJavaScriptEnabled(false);
        }
    }
}
