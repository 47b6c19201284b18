package app.ad.csj;

import com.bytedance.sdk.openadsdk.TTCustomController;

/**
 * What the app lets the Pangle SDK read of the device: the SDK's defaults.
 */
public class CsjCustomController extends TTCustomController {
}
