// Stand-in for the Baidu Mobads SDK (com.baidu.mobads.sdk.api), which no registry serves: an interstitial in test mode.
package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

public class ExpressInterstitialAd extends BaiduTestAd {
    private ExpressInterstitialListener listener;
    private boolean ready;

    public ExpressInterstitialAd(Context context, String adPlaceId) {
        super(adPlaceId);
    }

    public void setLoadListener(ExpressInterstitialListener listener) {
        this.listener = listener;
    }

    public void load() {
        BaiduTestMode.post(() -> {
            ready = true;
            if (listener == null) return;
            listener.onADLoaded();
            listener.onVideoDownloadSuccess();
            listener.onAdCacheSuccess();
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void show(Activity activity) {
        if (!ready) return;
        ready = false;
        ExpressInterstitialListener l = listener;
        Dialog page = BaiduTestMode.page(activity, BaiduTestMode.creative(activity, "Baidu test interstitial " + adPlaceId,
                () -> { if (l != null) l.onAdClick(); }), () -> { if (l != null) l.onAdClose(); });
        if (l != null) l.onADExposed();
        if (page != null) BaiduTestMode.later(BaiduTestMode.PLAY_MS, page::dismiss);
    }
}
