// Stand-in of the iFLYTEK ad SDK (com.iflytek.voiceads): banner callbacks.
package com.iflytek.voiceads.listener;

import com.iflytek.voiceads.config.AdError;

public interface IFLYAdListener {
    void onAdFailed(AdError error);

    void onAdReceive();

    void onAdExposure();

    void onAdClick();

    void onAdClose();

    void onConfirm();

    void onCancel();
}
