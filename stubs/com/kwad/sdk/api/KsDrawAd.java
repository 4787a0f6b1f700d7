// Stand-in for the Kuaishou ad SDK (com.kwad.sdk), which no registry serves: a draw (full-height feed) ad in test mode.
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

public class KsDrawAd extends KsTestAd {
    private AdInteractionListener listener;

    KsDrawAd(KsScene scene) {
        super(scene);
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public View getDrawView(Context context) {
        return view(context, () -> { if (listener != null) listener.onAdClicked(); }, () -> {
            if (listener == null) return;
            listener.onAdShow();
            listener.onVideoPlayStart();
        });
    }

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onVideoPlayStart();

        void onVideoPlayPause();

        void onVideoPlayResume();

        void onVideoPlayEnd();

        void onVideoPlayError();
    }
}
