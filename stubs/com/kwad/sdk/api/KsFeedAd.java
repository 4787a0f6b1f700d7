// Stand-in for the Kuaishou ad SDK (com.kwad.sdk), which no registry serves: a feed ad in test mode.
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

public class KsFeedAd extends KsTestAd {
    private AdInteractionListener listener;
    boolean soundEnable = true;

    KsFeedAd(KsScene scene) {
        super(scene);
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public void setVideoSoundEnable(boolean enable) {
        soundEnable = enable;
    }

    public View getFeedView(Context context) {
        return view(context, () -> { if (listener != null) listener.onAdClicked(); },
                () -> { if (listener != null) listener.onAdShow(); });
    }

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onDislikeClicked();

        default void onDownloadTipsDialogShow() {}

        default void onDownloadTipsDialogDismiss() {}
    }
}
