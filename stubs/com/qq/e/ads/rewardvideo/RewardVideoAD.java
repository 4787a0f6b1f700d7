// Stand-in for the GDT (Tencent) ad SDK (com.qq.e), which no registry serves: a reward video in test mode.
// showAD opens the ad page over the activity; the video plays, the reward is paid, and the page closes.
package com.qq.e.ads.rewardvideo;

import android.app.Dialog;
import android.content.Context;
import com.qq.e.ads.LiteAbstractAD;
import com.qq.e.comm.util.GdtTestMode;
import java.util.HashMap;
import java.util.Map;

public class RewardVideoAD extends LiteAbstractAD {
    private final Context context;
    private final RewardVideoADListener listener;
    private ServerSideVerificationOptions options;
    private boolean loaded, shown;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener) {
        this(context, posId, listener, true, null);
    }

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener, boolean volumeOn) {
        this(context, posId, listener, volumeOn, null);
    }

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener, boolean volumeOn, String token) {
        super(posId, token);
        this.context = context;
        this.listener = listener;
    }

    public void setServerSideVerificationOptions(ServerSideVerificationOptions options) {
        this.options = options;
    }

    public void loadAD() {
        GdtTestMode.post(() -> {
            loaded = true;
            listener.onADLoad();
            listener.onVideoCached();
        });
    }

    public boolean hasShown() {
        return shown;
    }

    public void showAD() {
        if (!loaded || shown) return;
        shown = true;
        Dialog page = GdtTestMode.page(context,
                GdtTestMode.creative(context, "GDT test reward video " + posId, listener::onADClick), listener::onADClose);
        listener.onADShow();
        listener.onADExpose();
        GdtTestMode.later(GdtTestMode.PLAY_MS, () -> {
            Map<String, Object> reward = new HashMap<>();
            if (options != null) reward.put("transId", options.userId + ":" + options.customData);
            listener.onReward(reward);
            listener.onVideoComplete();
            if (page != null) GdtTestMode.later(1000, page::dismiss);
            else listener.onADClose();
        });
    }
}
