// Stand-in for the Baidu Mobads SDK (com.baidu.mobads.sdk.api), which no registry serves: a rendered (express) feed ad in test mode.
package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.content.Context;
import android.view.View;

public class ExpressResponse extends BaiduTestAd {
    private final Context context;
    private ExpressInteractionListener listener;
    private View view;

    ExpressResponse(Context context, String adPlaceId) {
        super(adPlaceId);
        this.context = context;
    }

    public void setInteractionListener(ExpressInteractionListener listener) {
        this.listener = listener;
    }

    public void render() {
        view = BaiduTestMode.creative(context, "Baidu test ad " + adPlaceId, () -> { if (listener != null) listener.onAdClick(); });
        BaiduTestMode.onShown(view, () -> { if (listener != null) listener.onAdExposed(); });
        BaiduTestMode.post(() -> { if (listener != null) listener.onAdRenderSuccess(view, 0, 0); });
    }

    public boolean isAdAvailable() {
        return view != null;
    }

    public View getExpressAdView() {
        return view;
    }

    public int getStyleType() {
        return 0;
    }

    public void bindInteractionActivity(Activity activity) {}

    public interface ExpressInteractionListener {
        void onAdClick();

        void onAdExposed();

        void onAdRenderFail(View view, String reason, int code);

        void onAdRenderSuccess(View view, float width, float height);

        void onAdUnionClick();
    }
}
