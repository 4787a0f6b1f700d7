// Stand-in for the Kuaishou ad SDK (com.kwad.sdk), which no registry serves: an interstitial ad in test mode.
package com.kwad.sdk.api;

import android.app.Activity;

public class KsInterstitialAd extends KsTestAd {
    private AdInteractionListener listener;

    KsInterstitialAd(KsScene scene) {
        super(scene);
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public void showInterstitialAd(Activity activity, KsVideoPlayConfig config) {
        AdInteractionListener l = listener;
        android.app.Dialog page = KsTestMode.page(activity,
                KsTestMode.creative(activity, "Kuaishou test interstitial " + scene.getPosId(), () -> { if (l != null) l.onAdClicked(); }),
                () -> { if (l != null) { l.onAdClosed(); l.onPageDismiss(); } });
        if (l == null) return;
        KsTestMode.post(() -> { l.onAdShow(); l.onVideoPlayStart(); });
        KsTestMode.later(KsTestMode.PLAY_MS, () -> {
            l.onVideoPlayEnd();
            KsTestMode.later(1000, page::dismiss);
        });
    }

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onAdClosed();

        void onPageDismiss();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayEnd();

        void onVideoPlayStart();

        void onSkippedAd();
    }
}
