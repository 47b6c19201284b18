// Stand-in of the Kuaishou ad SDK (com.kwad.sdk.api): what one load asks for; the placeholder ads use the
// count.
package com.kwad.sdk.api;

public class KsScene {
    final int adNum;

    private KsScene(int adNum) {
        this.adNum = adNum;
    }

    public static class Builder {
        private int adNum = 1;

        /**
         * Drops the position id, which the real SDK loads ads for.
         */
        public Builder(long posId) {
        }

        public Builder width(int width) {
            return this;
        }

        public Builder height(int height) {
            return this;
        }

        public Builder adNum(int adNum) {
            this.adNum = adNum;
            return this;
        }

        public KsScene build() {
            return new KsScene(adNum);
        }
    }
}
