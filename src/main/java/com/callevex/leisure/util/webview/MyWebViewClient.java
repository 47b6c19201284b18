/*
 * Loads http and https links inside the WebView and hands every other scheme to an ACTION_VIEW
 * intent.
 */
package com.callevex.leisure.util.webview;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 网页在 LWebView 内打开, 其他协议 (如 weixin://) 交给系统
 */
public class MyWebViewClient extends WebViewClient {

    public LWebView webView;

    public MyWebViewClient(LWebView webView) {
        this.webView = webView;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url.startsWith("http://") || url.startsWith("https://")) {
            view.loadUrl(url);
            return true;
        }
        try {
            // With no app for the scheme the exception is only printed; returning true still stops
            // the WebView from loading the URL itself.
            view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
        return true;
    }
}
