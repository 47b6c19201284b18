/*
 * Static maps keyed by position id, which ConcurrentHashMap makes safe to share across threads;
 * lookups return null for a null id or an unknown position.
 */
package ad.sdk;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import ad.config.AdError2;

/**
 * The ad positions of the QY config, filled by ReportClient.initAd: each position's config, and the error
 * code of each position the config refuses.
 */
public class AdConfigs {

    public static final Map<String, AdConfig> configs = new ConcurrentHashMap<>();
    public static final Map<String, Integer> errors = new ConcurrentHashMap<>();

    /**
     * The error the config gave for this id, or null.
     */
    public static AdError2 getAdError(String id) {
        // A null id is caught here because ConcurrentHashMap rejects null keys.
        Integer code = id == null ? null : errors.get(id);
        return code == null ? null : AdError2.forCode(code);
    }

    /**
     * adType: 1 splash, 2 banner, 3 interstitial, 4 native, 5 reward video. Every type is served by the
     * first SDK tag the loader names.
     */
    public static AdConfig createConfig(int adType, String[] sdkTags) {
        AdConfig config = new AdConfig();
        // adType is not read. For example, tags {"a","b"} give type "a", while null or empty tags
        // give null.
        config.type = sdkTags != null && sdkTags.length > 0 ? sdkTags[0] : null;
        return config;
    }

    public static AdConfig findConfig(String posId) {
        return posId == null ? null : configs.get(posId);
    }
}
