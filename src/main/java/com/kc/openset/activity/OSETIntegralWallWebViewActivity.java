/*
 * Shows a task page in a WebView, built from the appkey and mediumUid extras of the launching
 * intent. JavaScript and DOM storage are on for the page, and links stay inside this WebView.
 * Back, from the toolbar button or the system, walks the page history before leaving the activity.
 */
package com.kc.openset.activity;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.kc.openset.R;

/**
 * 极速任务：the integral wall's task page for the media's app key and user id, in a WebView.
 */
public class OSETIntegralWallWebViewActivity extends AppCompatActivity {

    public WebView webView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.oset_activity_integralwall_webview);
        webView = findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        findViewById(R.id.oset_iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Both extras are added as encoded query parameters.
        webView.loadUrl(Uri.parse("https://api.example/integralwall/").buildUpon()
                .appendQueryParameter("appkey", getIntent().getStringExtra("appkey"))
                .appendQueryParameter("mediumUid", getIntent().getStringExtra("mediumUid")).toString());
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }
}
