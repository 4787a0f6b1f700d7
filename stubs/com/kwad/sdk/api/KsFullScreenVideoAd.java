// Stand-in for the Kuaishou ad SDK (com.kwad.sdk), which no registry serves: a full-screen video ad in test mode.
package com.kwad.sdk.api;

import android.app.Activity;

public class KsFullScreenVideoAd extends KsTestAd {
    private FullScreenVideoAdInteractionListener listener;

    KsFullScreenVideoAd(KsScene scene) {
        super(scene);
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showFullScreenVideoAd(Activity activity, KsVideoPlayConfig config) {
        FullScreenVideoAdInteractionListener l = listener;
        android.app.Dialog page = KsTestMode.page(activity,
                KsTestMode.creative(activity, "Kuaishou test video " + scene.getPosId(), () -> { if (l != null) l.onAdClicked(); }),
                () -> { if (l != null) l.onPageDismiss(); });
        if (l == null) return;
        KsTestMode.post(l::onVideoPlayStart);
        KsTestMode.later(KsTestMode.PLAY_MS, () -> {
            l.onVideoPlayEnd();
            KsTestMode.later(1000, page::dismiss);
        });
    }

    public interface FullScreenVideoAdInteractionListener {
        void onAdClicked();

        void onPageDismiss();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayEnd();

        void onVideoPlayStart();

        void onSkippedVideo();
    }
}
