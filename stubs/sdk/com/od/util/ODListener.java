// Stand-in of the OpenDSP ad SDK (com.od): callbacks of a splash, banner or interstitial.
package com.od.util;

public interface ODListener {
    void onShow();

    void onClick();

    void onClose();

    void onNo(int code, String message);
}
