// Stand-in of the Kuaishou ad SDK (com.kwad.sdk.api): how a video plays; the placeholder has no sound.
package com.kwad.sdk.api;

public class KsVideoPlayConfig {
    public static class Builder {
        /**
         * Ignored here, while the real SDK applies it.
         */
        public Builder videoSoundEnable(boolean enable) {
            return this;
        }

        public KsVideoPlayConfig build() {
            return new KsVideoPlayConfig();
        }
    }
}
