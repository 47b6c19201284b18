// Stand-in of the Pangle ad SDK (com.bytedance.sdk.openadsdk): what the app lets the SDK read of the device.
package com.bytedance.sdk.openadsdk;

public abstract class TTCustomController {
}
