// Stand-in for the Kuaishou ad SDK (com.kwad.sdk), which no registry serves: video play options.
package com.kwad.sdk.api;

public class KsVideoPlayConfig {
    boolean landscape, soundEnable = true;

    public void setVideoSoundEnable(boolean enable) {
        soundEnable = enable;
    }

    public static class Builder {
        private final KsVideoPlayConfig config = new KsVideoPlayConfig();

        public Builder showLandscape(boolean landscape) {
            config.landscape = landscape;
            return this;
        }

        public KsVideoPlayConfig build() {
            return config;
        }
    }
}
