// Stand-in of the OpenDSP ad SDK (com.od): callbacks of a full-screen or reward video.
package com.od.util;

public interface ODVideoListener {
    void onLoad();

    void onShow();

    void onClick();

    void onVideoSkip();

    void onVideoEnd();

    void onClose();

    void onNo(int code, String message);
}
