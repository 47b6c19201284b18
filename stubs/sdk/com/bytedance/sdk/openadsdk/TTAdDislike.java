// Stand-in of the Pangle ad SDK (com.bytedance.sdk.openadsdk): the "not interested" choice that closes an ad.
package com.bytedance.sdk.openadsdk;

public interface TTAdDislike {
    interface DislikeInteractionCallback {
        void onSelected(int position, String value, boolean enforce);

        void onCancel();

        void onShow();
    }
}
