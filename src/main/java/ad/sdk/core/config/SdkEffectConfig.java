package ad.sdk.core.config;

import java.io.Serializable;

/**
 * 设置事件: an effect setting of an ad, handed along with the ad beans and the splash view; no member of it is
 * read.
 */
public class SdkEffectConfig implements Serializable {
}
