// Stand-in for the GDT (Tencent) ad SDK (com.qq.e), which no registry serves: one native express ad view in test mode.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.widget.FrameLayout;
import com.qq.e.comm.pi.AdData;
import com.qq.e.comm.util.GdtTestMode;
import java.util.HashMap;
import java.util.Map;

public class NativeExpressADView extends FrameLayout {
    private final String posId, token;
    private final NativeExpressAD.NativeExpressADListener listener;
    private final Map<String, Object> extraInfo = new HashMap<>();

    NativeExpressADView(Context context, String posId, String token, NativeExpressAD.NativeExpressADListener listener) {
        super(context);
        this.posId = posId;
        this.token = token;
        this.listener = listener;
        GdtTestMode.onShown(this, () -> listener.onADExposure(this));
    }

    public void render() {
        removeAllViews();
        addView(GdtTestMode.creative(getContext(), "GDT test native ad " + posId, () -> {
            listener.onADClicked(this);
            listener.onADLeftApplication(this);
        }));
        GdtTestMode.post(() -> listener.onRenderSuccess(this));
    }

    public AdData getBoundData() {
        return new AdData() {
            @Override
            public int getECPM() {
                return token == null ? -1 : 0;
            }

            @Override
            public String getECPMLevel() {
                return "";
            }
        };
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
