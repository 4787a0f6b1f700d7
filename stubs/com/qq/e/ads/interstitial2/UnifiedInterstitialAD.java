// Stand-in for the GDT (Tencent) ad SDK (com.qq.e), which no registry serves: a full-screen interstitial in test mode.
package com.qq.e.ads.interstitial2;

import android.app.Activity;
import android.app.Dialog;
import com.qq.e.ads.LiteAbstractAD;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.comm.util.GdtTestMode;
import java.util.Map;

public class UnifiedInterstitialAD extends LiteAbstractAD {
    private final UnifiedInterstitialADListener listener;
    private UnifiedInterstitialMediaListener mediaListener;
    private VideoOption videoOption;
    private boolean loaded;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this(activity, posId, listener, null, null);
    }

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener,
                                 Map<String, String> params, String token) {
        super(posId, token);
        this.listener = listener;
    }

    public void setVideoOption(VideoOption option) {
        videoOption = option;
    }

    public void setMediaListener(UnifiedInterstitialMediaListener listener) {
        mediaListener = listener;
    }

    public void loadFullScreenAD() {
        GdtTestMode.post(() -> {
            loaded = true;
            listener.onADReceive();
            listener.onVideoCached();
            listener.onRenderSuccess();
        });
    }

    public void showFullScreenAD(Activity activity) {
        if (!loaded) return;
        loaded = false;
        UnifiedInterstitialMediaListener media = mediaListener;
        Dialog page = GdtTestMode.page(activity, GdtTestMode.creative(activity, "GDT test interstitial " + posId, () -> {
            listener.onADClicked();
            listener.onADLeftApplication();
        }), () -> {
            if (media != null) media.onVideoPageClose();
            listener.onADClosed();
        });
        listener.onADOpened();
        listener.onADExposure();
        if (media != null) {
            media.onVideoInit();
            media.onVideoReady(GdtTestMode.PLAY_MS);
            media.onVideoStart();
        }
        GdtTestMode.later(GdtTestMode.PLAY_MS, () -> {
            if (media != null) media.onVideoComplete();
            if (page != null) GdtTestMode.later(1000, page::dismiss);
        });
    }

    public void destroy() {
        loaded = false;
    }
}
