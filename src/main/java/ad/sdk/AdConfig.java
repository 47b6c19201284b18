/*
 * Plain mutable holder with no checks; AdConfigs.createConfig fills only type and leaves the other
 * fields null.
 */
package ad.sdk;

/**
 * One ad position as the QY config gives it: the QY app and slot (appId, appKey, appName) that serve the
 * app's position id, and the SDK tag chosen for it (type).
 */
public class AdConfig {
    public String appId;
    public String appKey;
    public String appName;
    public String posId;
    public String type;
}
