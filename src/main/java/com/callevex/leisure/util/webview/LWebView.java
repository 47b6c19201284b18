/*
 * A WebView subclass that configures itself on creation: every constructor path ends in init,
 * which enables JavaScript, file access, DOM storage and database storage, hides the zoom controls
 * and all scroll bars, and installs a MyWebViewClient that is handed this view.
 */
package com.callevex.leisure.util.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

public class LWebView extends WebView {
    private Context context;
    private  View mErrorView;


    public LWebView(Context context) {
        // Passing null attributes routes through the two-argument constructor, so init still runs
        // exactly once on this path.
        this(context, null);
    }

    private void init() {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDisplayZoomControls(false);
        settings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        settings.setDefaultTextEncodingName("utf-8");
        settings.setAllowFileAccess(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);

        setVerticalScrollBarEnabled(false);
        setVerticalScrollbarOverlay(false);
        setHorizontalScrollBarEnabled(false);
        setHorizontalScrollbarOverlay(false);
        setWebViewClient(new MyWebViewClient(LWebView.this));
    }

    public LWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public LWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }
}
