// Stand-in for the GDT (Tencent) ad SDK (com.qq.e), which no registry serves: global privacy settings.
package com.qq.e.comm.managers.setting;

import java.util.HashMap;
import java.util.Map;

public class GlobalSetting {
    private static boolean agreePrivacyStrategy = true, collectAppInstallStatus = true;
    private static final Map<String, Boolean> readPrivacyInfo = new HashMap<>(), convOptimizeInfo = new HashMap<>();

    public static void setAgreePrivacyStrategy(boolean agree) {
        agreePrivacyStrategy = agree;
    }

    public static void setAgreeReadPrivacyInfo(Map<String, Boolean> info) {
        readPrivacyInfo.putAll(info);
    }

    public static void setConvOptimizeInfo(Map<String, Boolean> info) {
        convOptimizeInfo.putAll(info);
    }

    public static void setEnableCollectAppInstallStatus(boolean enable) {
        collectAppInstallStatus = enable;
    }
}
