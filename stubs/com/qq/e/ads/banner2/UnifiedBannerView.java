// Stand-in for the GDT (Tencent) ad SDK (com.qq.e), which no registry serves: a banner view in test mode.
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.widget.FrameLayout;
import com.qq.e.comm.util.GdtTestMode;
import java.util.HashMap;
import java.util.Map;

public class UnifiedBannerView extends FrameLayout {
    private final String posId, token;
    private final UnifiedBannerADListener listener;
    private final Map<String, Object> extraInfo = new HashMap<>();
    private int refresh;

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener) {
        this(activity, posId, listener, null, null);
    }

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener,
                             Map<String, String> params, String token) {
        super(activity);
        this.posId = posId;
        this.token = token;
        this.listener = listener;
        GdtTestMode.onShown(this, listener::onADExposure);
    }

    public void setRefresh(int seconds) {
        refresh = seconds;
    }

    public void loadAD() {
        GdtTestMode.post(() -> {
            removeAllViews();
            addView(GdtTestMode.creative(getContext(), "GDT test banner " + posId, () -> {
                listener.onADClicked();
                listener.onADLeftApplication();
            }));
            listener.onADReceive();
        });
    }

    public int getECPM() {
        return token == null ? -1 : 0;
    }

    public String getECPMLevel() {
        return "";
    }

    public Map<String, Object> getExtraInfo() {
        return extraInfo;
    }

    public void sendWinNotification(int price) {}

    public void sendLossNotification(int price, int reason, String winnerId) {}

    public void destroy() {
        removeAllViews();
    }
}
