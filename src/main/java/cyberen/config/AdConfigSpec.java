/*
 * Plain data holder with public fields and no logic. Until a parser fills them, the booleans are
 * false, the ints 0, and the strings and lists null, so readers must handle values the server left
 * out.
 */
package cyberen.config;

import java.util.List;

/**
 * The flow SDK's config as the server sends it (ConfigStore.parseConfig): switches, the app's
 * package and signature, the dispatch algorithm and the platforms.
 */
public class AdConfigSpec {
    public boolean debug;
    public boolean mat;
    public boolean openFull;
    public boolean openInterstitial;
    public boolean openBanner;
    public boolean openFeed;
    public boolean openVideo;
    public boolean openGame;
    public String appName;
    public String packageName;
    public String sha1;
    public int algorithm;
    public int reStartCount;
    public List<Integer> platformIds;
    public List<PlatformConfig> platformConfigs;

    /** One platform: its number (tag), keys, weight and reward video ids. */
    public static class PlatformConfig {
        public int tag;
        public String appId;
        public String appKey;
        public String appName;
        public int weight;
        public List<String> videoIds;
    }
}
