// Stand-in for the Baidu Mobads SDK (com.baidu.mobads.sdk.api), which no registry serves: a full-screen video in test mode.
package com.baidu.mobads.sdk.api;

import android.app.Dialog;
import android.content.Context;

public class FullScreenVideoAd extends BaiduTestAd {
    private final Context context;
    private final FullScreenVideoAdListener listener;
    private boolean loaded;

    public FullScreenVideoAd(Context context, String adPlaceId, FullScreenVideoAdListener listener) {
        super(adPlaceId);
        this.context = context;
        this.listener = listener;
    }

    /** useSurfaceView: the test-mode page draws no video surface */
    public FullScreenVideoAd(Context context, String adPlaceId, FullScreenVideoAdListener listener, boolean useSurfaceView) {
        this(context, adPlaceId, listener);
    }

    public void load() {
        BaiduTestMode.post(() -> {
            loaded = true;
            listener.onAdLoaded();
            listener.onVideoDownloadSuccess();
        });
    }

    public void show() {
        if (!loaded) return;
        loaded = false;
        Dialog page = BaiduTestMode.page(context,
                BaiduTestMode.creative(context, "Baidu test full-screen video " + adPlaceId, listener::onAdClick), () -> listener.onAdClose(1f));
        listener.onAdShow();
        BaiduTestMode.later(BaiduTestMode.PLAY_MS, () -> {
            listener.playCompletion();
            if (page != null) BaiduTestMode.later(1000, page::dismiss);
            else listener.onAdClose(1f);
        });
    }

    public interface FullScreenVideoAdListener {
        void onAdShow();

        void onAdClick();

        void onAdClose(float playScale);

        void onAdFailed(String reason);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void playCompletion();

        void onAdSkip(float playScale);

        void onAdLoaded();
    }
}
