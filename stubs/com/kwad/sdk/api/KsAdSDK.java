// Stand-in for the Kuaishou ad SDK (com.kwad.sdk), which no registry serves: the SDK entry point in test mode.
package com.kwad.sdk.api;

import java.util.ArrayList;
import java.util.List;

public class KsAdSDK {
    private static final KsLoadManager LOAD_MANAGER = new KsLoadManager() {
        @Override
        public void loadFullScreenVideoAd(KsScene scene, FullScreenVideoAdListener listener) {
            KsTestMode.post(() -> {
                List<KsFullScreenVideoAd> ads = one(new KsFullScreenVideoAd(scene));
                listener.onRequestResult(1);
                listener.onFullScreenVideoAdLoad(ads);
                listener.onFullScreenVideoResult(ads);
            });
        }

        @Override
        public void loadRewardVideoAd(KsScene scene, RewardVideoAdListener listener) {
            KsTestMode.post(() -> {
                List<KsRewardVideoAd> ads = one(new KsRewardVideoAd(scene));
                listener.onRequestResult(1);
                listener.onRewardVideoAdLoad(ads);
                listener.onRewardVideoResult(ads);
            });
        }

        @Override
        public void loadInterstitialAd(KsScene scene, InterstitialAdListener listener) {
            KsTestMode.post(() -> {
                listener.onRequestResult(1);
                listener.onInterstitialAdLoad(one(new KsInterstitialAd(scene)));
            });
        }

        @Override
        public void loadSplashScreenAd(KsScene scene, SplashScreenAdListener listener) {
            KsTestMode.post(() -> {
                listener.onRequestResult(1);
                listener.onSplashScreenAdLoad(new KsSplashScreenAd(scene));
            });
        }

        @Override
        public void loadDrawAd(KsScene scene, DrawAdListener listener) {
            KsTestMode.post(() -> listener.onDrawAdLoad(one(new KsDrawAd(scene))));
        }

        @Override
        public void loadConfigFeedAd(KsScene scene, FeedAdListener listener) {
            KsTestMode.post(() -> listener.onFeedAdLoad(one(new KsFeedAd(scene))));
        }

        @Override
        public String getBidRequestToken(KsScene scene) {
            return "ks-test-token-" + scene.getPosId();
        }
    };

    static <T> List<T> one(T ad) {
        List<T> list = new ArrayList<>();
        list.add(ad);
        return list;
    }

    public static KsLoadManager getLoadManager() {
        return LOAD_MANAGER;
    }
}
