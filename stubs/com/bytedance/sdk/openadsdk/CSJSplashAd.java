// Stand-in for the Pangle (CSJ) ad SDK (com.bytedance.sdk.openadsdk), which no registry serves: a splash ad in test mode.
// Once shown it counts down and closes itself (close type 2, the countdown ended).
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class CSJSplashAd extends TTTestAd {
    private final View view;
    private SplashAdListener listener;
    private SplashClickEyeListener clickEyeListener;

    CSJSplashAd(Context context, AdSlot slot) {
        super(slot);
        view = TTTestMode.creative(context, "Pangle test splash " + slot.codeId, () -> { if (listener != null) listener.onSplashAdClick(this); });
        TTTestMode.onShown(view, () -> {
            if (listener != null) listener.onSplashAdShow(this);
            TTTestMode.later(TTTestMode.SPLASH_MS, () -> { if (listener != null) listener.onSplashAdClose(this, 2); });
        });
    }

    public View getSplashView() {
        return view;
    }

    public void showSplashView(ViewGroup container) {
        if (view.getParent() == null) container.addView(view);
    }

    public void setSplashAdListener(SplashAdListener listener) {
        this.listener = listener;
    }

    public void setSplashClickEyeListener(SplashClickEyeListener listener) {
        clickEyeListener = listener;
    }

    public void showSplashClickEyeView(ViewGroup container) {
        if (clickEyeListener != null) clickEyeListener.onSplashClickEyeClose();
    }

    public interface SplashAdListener {
        void onSplashAdShow(CSJSplashAd ad);

        void onSplashAdClick(CSJSplashAd ad);

        void onSplashAdClose(CSJSplashAd ad, int closeType);
    }

    public interface SplashClickEyeListener {
        void onSplashClickEyeReadyToShow(CSJSplashAd ad);

        void onSplashClickEyeClick();

        void onSplashClickEyeClose();
    }
}
