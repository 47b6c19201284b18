/*
 * Constant drawable resource ids; the private constructor prevents instances.
 */
package com.talrirex.birdsmediasdk;

public final class R$drawable {
    public static final int img_back = 2131165399;
    public static final int layer_progress_web = 2131165498;

    private R$drawable() {
    }
}
