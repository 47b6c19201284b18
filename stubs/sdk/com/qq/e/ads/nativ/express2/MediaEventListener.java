// Stand-in of the GDT ad SDK (com.qq.e): video events of a template feed ad (2.0).
package com.qq.e.ads.nativ.express2;

public interface MediaEventListener {
    void onVideoStart();

    void onVideoPause();

    void onVideoComplete();

    void onVideoCache();

    void onVideoError();

    void onVideoResume();
}
