// Stand-in for the Pangle (CSJ) ad SDK (com.bytedance.sdk.openadsdk), which no registry serves: a rendered banner/feed ad in test mode.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class TTNativeExpressAd extends TTTestAd {
    private final FrameLayout view;
    private ExpressAdInteractionListener listener;
    private TTAdDislike.DislikeInteractionCallback dislike;
    int slideIntervalTime;

    TTNativeExpressAd(Context context, AdSlot slot) {
        super(slot);
        view = new FrameLayout(context);
        TTTestMode.onShown(view, () -> { if (listener != null) listener.onAdShow(view, 2); });
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        dislike = callback;
    }

    public void setSlideIntervalTime(int ms) {
        slideIntervalTime = ms;
    }

    public void render() {
        view.removeAllViews();
        view.addView(TTTestMode.creative(view.getContext(), "Pangle test banner " + slot.codeId,
                () -> { if (listener != null) listener.onAdClicked(view, 2); }));
        TTTestMode.post(() -> { if (listener != null) listener.onRenderSuccess(view, slot.expressWidth, slot.expressHeight); });
    }

    public View getExpressAdView() {
        return view;
    }

    public void destroy() {
        view.removeAllViews();
    }

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }
}
