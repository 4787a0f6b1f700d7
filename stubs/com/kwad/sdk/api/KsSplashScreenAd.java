// Stand-in for the Kuaishou ad SDK (com.kwad.sdk), which no registry serves: a splash ad in test mode.
// Its view starts the show when it reaches the screen and ends it after the countdown.
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

public class KsSplashScreenAd extends KsTestAd {
    KsSplashScreenAd(KsScene scene) {
        super(scene);
    }

    public View getView(Context context, SplashScreenAdInteractionListener listener) {
        return view(context, listener::onAdClicked, () -> {
            listener.onAdShowStart();
            KsTestMode.later(KsTestMode.SPLASH_MS, listener::onAdShowEnd);
        });
    }

    public interface SplashScreenAdInteractionListener {
        void onAdClicked();

        void onAdShowError(int code, String extra);

        void onAdShowEnd();

        void onAdShowStart();

        void onSkippedAd();

        default void onDownloadTipsDialogShow() {}

        default void onDownloadTipsDialogDismiss() {}

        default void onDownloadTipsDialogCancel() {}
    }
}
