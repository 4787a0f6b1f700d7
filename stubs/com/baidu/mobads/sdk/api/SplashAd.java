// Stand-in for the Baidu Mobads SDK (com.baidu.mobads.sdk.api), which no registry serves: a splash ad in test mode.
// show puts the placeholder in the container and dismisses it after the countdown.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class SplashAd extends BaiduTestAd {
    private final SplashInteractionListener listener;
    private boolean loaded;

    public SplashAd(Context context, String adPlaceId, RequestParameters parameters, SplashInteractionListener listener) {
        super(adPlaceId);
        this.requestParameters = parameters;
        this.listener = listener;
    }

    public void load() {
        BaiduTestMode.post(() -> {
            loaded = true;
            listener.onADLoaded();
            listener.onAdCacheSuccess();
        });
    }

    public void show(ViewGroup container) {
        if (!loaded || container == null) {
            BaiduTestMode.post(() -> listener.onAdFailed("no ad to show"));
            return;
        }
        View v = BaiduTestMode.creative(container.getContext(), "Baidu test splash " + adPlaceId, listener::onAdClick);
        BaiduTestMode.onShown(v, () -> {
            listener.onAdPresent();
            listener.onAdExposed();
            BaiduTestMode.later(BaiduTestMode.SPLASH_MS, listener::onAdDismissed);
        });
        container.addView(v);
    }

    public void destroy() {
        loaded = false;
    }
}
