/*
 * Constant layout id that GameActivity passes to setContentView.
 */
package com.talrirex.birdsmediasdk;

public final class R$layout {
    public static final int activity_game = 2131427374;

    private R$layout() {
    }
}
