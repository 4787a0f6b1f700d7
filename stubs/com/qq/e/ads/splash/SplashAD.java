// Stand-in for the GDT (Tencent) ad SDK (com.qq.e), which no registry serves: a splash ad in test mode.
// showAd puts the placeholder in the container, counts down once a second and then dismisses it.
package com.qq.e.ads.splash;

import android.content.Context;
import android.os.SystemClock;
import android.view.ViewGroup;
import android.widget.TextView;
import com.qq.e.ads.LiteAbstractAD;
import com.qq.e.comm.util.GdtTestMode;

public class SplashAD extends LiteAbstractAD {
    private static final long SHOW_MS = 3000;
    private final Context context;
    private final SplashADListener listener;
    private boolean loaded;

    public SplashAD(Context context, String posId, SplashADListener listener, int fetchDelay) {
        this(context, posId, listener, fetchDelay, null);
    }

    public SplashAD(Context context, String posId, SplashADListener listener, int fetchDelay, String token) {
        super(posId, token);
        this.context = context;
        this.listener = listener;
    }

    public void fetchAdOnly() {
        GdtTestMode.post(() -> {
            loaded = true;
            listener.onADLoaded(SystemClock.elapsedRealtime() + 30 * 60_000L);
        });
    }

    public void showAd(ViewGroup container) {
        if (!loaded || container == null) {
            GdtTestMode.post(() -> listener.onNoAD(new com.qq.e.comm.util.AdError(4005, "no ad to show")));
            return;
        }
        TextView v = GdtTestMode.creative(container.getContext(), "GDT test splash " + posId, listener::onADClicked);
        GdtTestMode.onShown(v, () -> {
            listener.onADPresent();
            listener.onADExposure();
            tick(v, SHOW_MS);
        });
        container.addView(v);
    }

    private void tick(TextView v, long left) {
        listener.onADTick(left);
        if (left <= 0) {
            listener.onADDismissed();
            return;
        }
        GdtTestMode.later(1000, () -> tick(v, left - 1000));
    }
}
