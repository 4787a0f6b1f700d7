// Stand-in for the Pangle (CSJ) ad SDK (com.bytedance.sdk.openadsdk), which no registry serves: what the app lets the SDK read.
package com.bytedance.sdk.openadsdk;

public abstract class TTCustomController {
    public boolean isCanUseLocation() { return true; }

    public boolean isCanUsePhoneState() { return true; }

    public String getDevImei() { return null; }

    public String getDevOaid() { return null; }

    public String getAndroidId() { return null; }

    public boolean isCanUseAndroidId() { return true; }

    public boolean alist() { return true; }
}
