// Stand-in of the OpenDSP ad SDK (com.od): the full-screen video.
package com.od.reward;

import com.od.util.ODVideoListener;

public class ODFullScreenVideo extends VideoAd {
    private static final ODFullScreenVideo INSTANCE = new ODFullScreenVideo();

    public static ODFullScreenVideo getInstance() {
        return INSTANCE;
    }

    public void showFullScreenVideo(String id, ODVideoListener listener) {
        load(listener);
    }
}
