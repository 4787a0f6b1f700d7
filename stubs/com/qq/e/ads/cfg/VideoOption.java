// Stand-in for the GDT (Tencent) ad SDK (com.qq.e), which no registry serves: video options.
package com.qq.e.ads.cfg;

public class VideoOption {
    boolean autoPlayMuted = true, detailPageMuted;
    int autoPlayPolicy = AutoPlayPolicy.WIFI;

    public static final class AutoPlayPolicy {
        public static final int WIFI = 0, ALWAYS = 1, NEVER = 2;
    }

    public static final class Builder {
        private final VideoOption option = new VideoOption();

        public Builder setAutoPlayMuted(boolean muted) {
            option.autoPlayMuted = muted;
            return this;
        }

        public Builder setDetailPageMuted(boolean muted) {
            option.detailPageMuted = muted;
            return this;
        }

        public Builder setAutoPlayPolicy(int policy) {
            option.autoPlayPolicy = policy;
            return this;
        }

        public VideoOption build() {
            return option;
        }
    }
}
