// Stand-in for the Kuaishou ad SDK (com.kwad.sdk), which no registry serves: the load manager and its listeners.
package com.kwad.sdk.api;

import java.util.List;

public interface KsLoadManager {
    void loadFullScreenVideoAd(KsScene scene, FullScreenVideoAdListener listener);

    void loadRewardVideoAd(KsScene scene, RewardVideoAdListener listener);

    void loadInterstitialAd(KsScene scene, InterstitialAdListener listener);

    void loadSplashScreenAd(KsScene scene, SplashScreenAdListener listener);

    void loadDrawAd(KsScene scene, DrawAdListener listener);

    void loadConfigFeedAd(KsScene scene, FeedAdListener listener);

    String getBidRequestToken(KsScene scene);

    interface FullScreenVideoAdListener {
        void onError(int code, String msg);

        default void onRequestResult(int adNumber) {}

        void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> list);

        default void onFullScreenVideoResult(List<KsFullScreenVideoAd> list) {}
    }

    interface RewardVideoAdListener {
        void onError(int code, String msg);

        default void onRequestResult(int adNumber) {}

        void onRewardVideoAdLoad(List<KsRewardVideoAd> list);

        default void onRewardVideoResult(List<KsRewardVideoAd> list) {}
    }

    interface InterstitialAdListener {
        void onError(int code, String msg);

        default void onRequestResult(int adNumber) {}

        void onInterstitialAdLoad(List<KsInterstitialAd> list);
    }

    interface SplashScreenAdListener {
        void onError(int code, String msg);

        default void onRequestResult(int adNumber) {}

        void onSplashScreenAdLoad(KsSplashScreenAd ad);
    }

    interface DrawAdListener {
        void onError(int code, String msg);

        void onDrawAdLoad(List<KsDrawAd> list);
    }

    interface FeedAdListener {
        void onError(int code, String msg);

        void onFeedAdLoad(List<KsFeedAd> list);
    }
}
