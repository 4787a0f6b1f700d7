// Stand-in for the Kuaishou ad SDK (com.kwad.sdk), which no registry serves: a reward video ad in test mode.
package com.kwad.sdk.api;

import android.app.Activity;
import java.util.HashMap;
import java.util.Map;

public class KsRewardVideoAd extends KsTestAd {
    private RewardAdInteractionListener listener;

    KsRewardVideoAd(KsScene scene) {
        super(scene);
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showRewardVideoAd(Activity activity, KsVideoPlayConfig config) {
        RewardAdInteractionListener l = listener;
        android.app.Dialog page = KsTestMode.page(activity,
                KsTestMode.creative(activity, "Kuaishou test reward video " + scene.getPosId(), () -> { if (l != null) l.onAdClicked(); }),
                () -> { if (l != null) l.onPageDismiss(); });
        if (l == null) return;
        KsTestMode.post(l::onVideoPlayStart);
        KsTestMode.later(KsTestMode.PLAY_MS, () -> {
            l.onVideoPlayEnd();
            l.onRewardVerify();
            Map<String, Object> info = new HashMap<>();
            if (scene.rewardCallbackExtraData != null) info.putAll(scene.rewardCallbackExtraData);
            l.onRewardVerify(info);
            KsTestMode.later(1000, page::dismiss);
        });
    }

    public interface RewardAdInteractionListener {
        void onAdClicked();

        void onPageDismiss();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayEnd();

        void onVideoPlayStart();

        default void onVideoSkipToEnd(long playDuration) {}

        default void onSkippedVideo() {}

        void onRewardVerify();

        default void onRewardVerify(Map<String, Object> extraInfo) {}

        default void onRewardStepVerify(int taskType, int currentTaskStatus) {}

        default void onExtraRewardVerify(int extraRewardType) {}
    }
}
