// Stand-in of the GDT ad SDK (com.qq.e): events of a template feed ad (2.0).
package com.qq.e.ads.nativ.express2;

public interface AdEventListener {
    void onExposed();

    void onClick();

    void onAdClosed();

    void onRenderSuccess();

    void onRenderFail();
}
