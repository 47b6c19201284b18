/*
 * Constant view ids that GameActivity uses to find its back image, progress bar and WebView.
 */
package com.talrirex.birdsmediasdk;

public final class R$id {
    public static final int mIvBack = 2131231388;
    public static final int mLoadProgress = 2131231390;
    public static final int mWebView = 2131231391;

    private R$id() {
    }
}
