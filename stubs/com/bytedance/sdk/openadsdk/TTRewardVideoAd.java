// Stand-in for the Pangle (CSJ) ad SDK (com.bytedance.sdk.openadsdk), which no registry serves: a reward video in test mode.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Bundle;

public class TTRewardVideoAd extends TTTestAd {
    private final long expiration = System.currentTimeMillis() + 30 * 60_000L;
    private RewardAdInteractionListener listener;

    TTRewardVideoAd(AdSlot slot) {
        super(slot);
    }

    public long getExpirationTimestamp() {
        return expiration;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showRewardVideoAd(Activity activity) {
        RewardAdInteractionListener l = listener;
        android.app.Dialog page = TTTestMode.page(activity, TTTestMode.creative(activity, "Pangle test reward video " + slot.codeId,
                () -> { if (l != null) l.onAdVideoBarClick(); }), () -> { if (l != null) l.onAdClose(); });
        if (l == null) return;
        l.onAdShow();
        TTTestMode.later(TTTestMode.PLAY_MS, () -> {
            l.onVideoComplete();
            l.onRewardVerify(true, 1, "", 0, "");
            Bundle reward = new Bundle();
            reward.putFloat("reward_amount", 1);
            reward.putString("reward_name", "test reward");
            l.onRewardArrived(true, 0, reward);
            TTTestMode.later(1000, page::dismiss);
        });
    }

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean verify, int amount, String name, int errorCode, String errorMsg);

        void onRewardArrived(boolean verify, int rewardType, Bundle extraInfo);

        void onSkippedVideo();
    }
}
