/*
 * Turns the server's configuration JSON into an AdConfigSpec and keeps the raw JSON in preferences
 * through SdkBootstrap. parseConfig copies the top-level flags and counters, the platform id list,
 * and one PlatformConfig per element of the "platform" array, including that platform's video unit
 * ids. A JSONException is logged and the partly filled config is still returned: fields read
 * before the failing key keep their values, and the rest keep AdConfigSpec's defaults. Both the
 * cache reads and writes go through SdkBootstrap, so its init must have run first.
 */
package cyberen.util;

import android.text.TextUtils;

import cyberen.config.AdConfigSpec;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ConfigStore {
    /**
     * Preference key under which the raw config JSON is stored.
     */
    private static final String STORE_KEY_CONFIG = "keyResultJson";

    public static AdConfigSpec parseConfig(String resp) {
        AdConfigSpec config = new AdConfigSpec();

        try {
            JSONObject jsonObject = new JSONObject(resp);
            // opt getters give false, 0 or "" for missing keys, so an absent flag reads as off
            // instead of throwing.
            config.debug = jsonObject.optBoolean("debug");
            config.mat = jsonObject.optBoolean("mat");
            config.openFull = jsonObject.optBoolean("openFull");
            config.openInterstitial = jsonObject.optBoolean("openInterstitial");
            config.openBanner = jsonObject.optBoolean("openBanner");
            config.openFeed = jsonObject.optBoolean("openFeed");
            config.openVideo = jsonObject.optBoolean("openVideo");
            config.openGame = jsonObject.optBoolean("openGame");
            config.appName = jsonObject.optString("appName");
            config.packageName = jsonObject.optString("packageName");
            config.sha1 = jsonObject.optString("sha1");
            config.algorithm = jsonObject.optInt("algorithm");
            config.reStartCount = jsonObject.optInt("reStartCount");

            JSONArray mPlatform = jsonObject.optJSONArray("mPlatform");
            List<Integer> adPlatformList = new ArrayList<>();
            for (int i = 0; i < mPlatform.length(); i++) {
                // Each mPlatform element must be a JSON integer; any other value fails the cast
                // with a ClassCastException, which the JSONException catch does not handle.
                Integer p = (Integer) mPlatform.get(i);
                adPlatformList.add(p);
            }
            config.platformIds = adPlatformList;

            JSONArray platformArray = jsonObject.optJSONArray("platform");
            List<AdConfigSpec.PlatformConfig> platformList = new ArrayList<>();
            for (int i = 0; i < platformArray.length(); i++) {
                AdConfigSpec.PlatformConfig adPlatform = new AdConfigSpec.PlatformConfig();
                // Each platform element must be a JSON object, or the cast throws
                // ClassCastException out of parseConfig.
                JSONObject object = (JSONObject) platformArray.get(i);

                adPlatform.tag = object.optInt("tag");
                adPlatform.appId = object.optString("app_id");
                adPlatform.appKey = object.optString("app_key");
                adPlatform.appName = object.optString("app_name");
                adPlatform.weight = object.optInt("weight");

                JSONArray fullIds = null;
                // has followed by optJSONArray: a key that is present but not an array still
                // yields null, so its id list stays empty.
                if (object.has("full_id")) {
                    fullIds = object.optJSONArray("full_id");
                }
                JSONArray feedIds = null;
                if (object.has("feed_id")) {
                    feedIds = object.optJSONArray("feed_id");
                }
                JSONArray interstitialIds = null;
                if (object.has("interstitial_id")) {
                    interstitialIds = object.optJSONArray("interstitial_id");
                }
                JSONArray drawIds = null;
                if (object.has("draw_id")) {
                    drawIds = object.optJSONArray("draw_id");
                }
                JSONArray videoIds = null;
                if (object.has("video_id")) {
                    videoIds = object.optJSONArray("video_id");
                }
                JSONArray bannerIds = null;
                if (object.has("banner_id")) {
                    bannerIds = object.optJSONArray("banner_id");
                }

                List<String> fullIdList = new ArrayList<>();
                List<String> feedIdList = new ArrayList<>();
                List<String> interstitialIdList = new ArrayList<>();
                List<String> drawIdList = new ArrayList<>();
                List<String> videoIdList = new ArrayList<>();
                List<String> bannerIdList = new ArrayList<>();

                // A null or empty array leaves the list empty; each element is cast to String, so
                // a number in an id array throws ClassCastException.
                if (fullIds != null && fullIds.length() != 0) {
                    for (int j = 0; j < fullIds.length(); j++) {
                        String fullId = (String) fullIds.get(j);
                        fullIdList.add(fullId);
                    }
                }
                if (feedIds != null && feedIds.length() != 0) {
                    for (int j = 0; j < feedIds.length(); j++) {
                        String feedId = (String) feedIds.get(j);
                        feedIdList.add(feedId);
                    }
                }
                if (interstitialIds != null && interstitialIds.length() != 0) {
                    for (int j = 0; j < interstitialIds.length(); j++) {
                        String interstitialId = (String) interstitialIds.get(j);
                        interstitialIdList.add(interstitialId);
                    }
                }
                if (drawIds != null && drawIds.length() != 0) {
                    for (int j = 0; j < drawIds.length(); j++) {
                        String drawId = (String) drawIds.get(j);
                        drawIdList.add(drawId);
                    }
                }
                if (videoIds != null && videoIds.length() != 0) {
                    for (int j = 0; j < videoIds.length(); j++) {
                        String videoId = (String) videoIds.get(j);
                        videoIdList.add(videoId);
                    }
                    // videoIds is assigned only when video_id has at least one entry; otherwise
                    // PlatformConfig's default stays, and that is what YlhPlatform passes to
                    // pickRandom.
                    adPlatform.videoIds = videoIdList;
                }
                if (bannerIds != null && bannerIds.length() != 0) {
                    for (int j = 0; j < bannerIds.length(); j++) {
                        String bannerId = (String) bannerIds.get(j);
                        bannerIdList.add(bannerId);
                    }
                }
                // Platforms keep their JSON order; e.g. entries with tags 1 then 8 give a
                // two-element list in that order.
                platformList.add(adPlatform);
            }
            config.platformConfigs = platformList;
        } catch (JSONException e) {
            AdLog.logError("Json Error:" + e.toString());
            e.printStackTrace();
        }

        return config;
    }

    public static String getCachedResult() {
        // Returns "" when nothing has been saved yet, because of SdkBootstrap.getString's default.
        return SdkBootstrap.getInstance().getString(STORE_KEY_CONFIG);
    }

    public static void saveResult(String json) {
        // Null or empty input is skipped, so an empty string never replaces a stored config.
        if (!TextUtils.isEmpty(json)) {
            SdkBootstrap.getInstance().putString(STORE_KEY_CONFIG, json);
        }
    }
}
