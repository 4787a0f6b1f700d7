// Stand-in for the Pangle (CSJ) ad SDK (com.bytedance.sdk.openadsdk), which no registry serves: a full-screen video in test mode.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

public class TTFullScreenVideoAd extends TTTestAd {
    private FullScreenVideoAdInteractionListener listener;

    TTFullScreenVideoAd(AdSlot slot) {
        super(slot);
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showFullScreenVideoAd(Activity activity, TTAdConstant.RitScenes scene, String sceneName) {
        FullScreenVideoAdInteractionListener l = listener;
        android.app.Dialog page = TTTestMode.page(activity, TTTestMode.creative(activity, "Pangle test full-screen video " + slot.codeId,
                () -> { if (l != null) l.onAdVideoBarClick(); }), () -> { if (l != null) l.onAdClose(); });
        if (l == null) return;
        l.onAdShow();
        TTTestMode.later(TTTestMode.PLAY_MS, () -> {
            l.onVideoComplete();
            TTTestMode.later(1000, page::dismiss);
        });
    }

    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onSkippedVideo();
    }
}
