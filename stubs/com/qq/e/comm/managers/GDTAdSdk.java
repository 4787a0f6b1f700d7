// Stand-in for the GDT (Tencent) ad SDK (com.qq.e), which no registry serves: SDK start-up in test mode.
package com.qq.e.comm.managers;

import android.content.Context;
import com.qq.e.ads.dfa.GDTAppDialogClickListener;
import com.qq.e.comm.util.GdtTestMode;
import java.util.Map;

public class GDTAdSdk {
    private static String appId;
    private static final GDTAdManager MANAGER = new GDTAdManager();

    public static void initWithoutStart(Context context, String id) {
        appId = id;
    }

    public static void start(OnStartListener listener) {
        GdtTestMode.post(() -> {
            if (appId == null) listener.onStartFailed(new IllegalStateException("initWithoutStart was not called"));
            else listener.onStartSuccess();
        });
    }

    public static GDTAdManager getGDTAdManger() {
        return MANAGER;
    }

    public interface OnStartListener {
        void onStartSuccess();

        void onStartFailed(Exception e);
    }

    public static class GDTAdManager {
        public String getBuyerId(Map<String, Object> params) {
            return appId == null ? null : "gdt-test-buyer-" + appId;
        }

        public String getSDKInfo(String posId) {
            return "gdt-test-sdk-info-" + posId;
        }

        /** No app download waits in test mode, so no dialog shows: 0 dialogs. */
        public int showOpenOrInstallAppDialog(GDTAppDialogClickListener listener) {
            return 0;
        }
    }
}
