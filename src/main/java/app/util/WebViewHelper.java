/*
 * Configures a WebView with JavaScript and DOM storage, then routes its page events to an optional
 * WebViewCallback. Links with an http or https scheme stay inside the WebView. Any other scheme is
 * handed to the system as an ACTION_VIEW intent started from the held activity, and the callback
 * hears of it only when that start succeeded.
 */
package app.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Sets up an ad's landing page WebView: web links load in it, any other scheme goes to the app that takes it.
 */
public class WebViewHelper {

    public interface WebViewCallback {
        void onLoadStart();

        void onExternalLinkOpen();

        void onPageFinished2();
    }

    public final Activity activity;
    /**
     * Read at each page event, so setting it after construction still takes effect; null silences
     * all three callbacks.
     */
    public WebViewCallback listener;

    @SuppressLint("SetJavaScriptEnabled")
    public WebViewHelper(Activity activity, WebView webView) {
        this.activity = activity;
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                if (listener != null) listener.onLoadStart();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (listener != null) listener.onPageFinished2();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith("http:") || url.startsWith("https:")) {
                    // Returning false lets the WebView load the page itself.
                    return false;
                }
                try {
                    WebViewHelper.this.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    // Reached only when startActivity did not throw, so onExternalLinkOpen means
                    // another app really received the link.
                    if (listener != null) listener.onExternalLinkOpen();
                } catch (Exception ignore) {
                    // no app takes the link: the page stays
                }
                // True in both outcomes keeps the WebView from trying to load a scheme it cannot
                // render.
                return true;
            }
        });
    }

    public void setListener(WebViewCallback listener) {
        this.listener = listener;
    }
}
