// Stand-in for the Baidu Mobads SDK (com.baidu.mobads.sdk.api), which no registry serves: a reward video in test mode.
// show opens the ad page over the activity; the video plays, the reward is verified, and the page closes.
package com.baidu.mobads.sdk.api;

import android.app.Dialog;
import android.content.Context;

public class RewardVideoAd extends BaiduTestAd {
    private final Context context;
    private final RewardVideoAdListener listener;
    String userId, extraInfo;
    int downloadAppConfirmPolicy;
    private boolean loaded;

    public RewardVideoAd(Context context, String adPlaceId, RewardVideoAdListener listener) {
        super(adPlaceId);
        this.context = context;
        this.listener = listener;
    }

    /** useSurfaceView: the test-mode page draws no video surface */
    public RewardVideoAd(Context context, String adPlaceId, RewardVideoAdListener listener, boolean useSurfaceView) {
        this(context, adPlaceId, listener);
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public void setDownloadAppConfirmPolicy(int policy) {
        downloadAppConfirmPolicy = policy;
    }

    public void load() {
        BaiduTestMode.post(() -> {
            loaded = true;
            listener.onAdLoaded();
            listener.onVideoDownloadSuccess();
        });
    }

    public void show() {
        if (!loaded) return;
        loaded = false;
        Dialog page = BaiduTestMode.page(context,
                BaiduTestMode.creative(context, "Baidu test reward video " + adPlaceId, listener::onAdClick), () -> listener.onAdClose(1f));
        listener.onAdShow();
        BaiduTestMode.later(BaiduTestMode.PLAY_MS, () -> {
            listener.onRewardVerify(true);
            listener.playCompletion();
            if (page != null) BaiduTestMode.later(1000, page::dismiss);
            else listener.onAdClose(1f);
        });
    }

    public interface RewardVideoAdListener {
        void onAdShow();

        void onAdClick();

        void onAdClose(float playScale);

        void onAdFailed(String reason);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void playCompletion();

        void onAdSkip(float playScale);

        void onRewardVerify(boolean verified);

        void onAdLoaded();
    }
}
