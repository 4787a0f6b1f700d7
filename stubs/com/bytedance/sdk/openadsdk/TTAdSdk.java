// Stand-in for the Pangle (CSJ) ad SDK (com.bytedance.sdk.openadsdk), which no registry serves: SDK start-up in test mode.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdSdk {
    private static TTAdConfig config;
    private static final TTAdManager MANAGER = new TTAdManager();

    public static void init(Context context, TTAdConfig adConfig) {
        config = adConfig;
    }

    public static void start(Callback callback) {
        TTTestMode.post(() -> {
            if (config == null || config.appId == null) callback.fail(4000, "init was not called with an app id");
            else callback.success();
        });
    }

    public static void updateAdConfig(TTAdConfig adConfig) {
        if (config != null && adConfig.data != null) config.data = adConfig.data;
    }

    public static TTAdManager getAdManager() {
        return MANAGER;
    }

    public interface Callback {
        void success();

        void fail(int code, String msg);
    }

    public static class TTAdManager {
        public TTAdNative createAdNative(Context context) {
            return new TTAdNative(context);
        }

        public String getBiddingToken(AdSlot slot, boolean serverBidding, int adType) {
            return config == null ? null : "csj-test-token-" + slot.getCodeId() + "-" + adType;
        }

        public String getPluginVersion() {
            return "0";
        }
    }
}
