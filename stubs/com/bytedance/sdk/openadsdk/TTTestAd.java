// Stand-in for the Pangle (CSJ) ad SDK (com.bytedance.sdk.openadsdk), which no registry serves: what each test-mode ad holds.
package com.bytedance.sdk.openadsdk;

import java.util.Map;

abstract class TTTestAd {
    final AdSlot slot;
    private final Map<String, Object> mediaExtraInfo;
    TTAppDownloadListener downloadListener;

    TTTestAd(AdSlot slot) {
        this.slot = slot;
        mediaExtraInfo = TTTestMode.extra(slot);
    }

    public Map<String, Object> getMediaExtraInfo() {
        return mediaExtraInfo;
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
        downloadListener = listener;
    }

    /** A plain (non-download) ad. */
    public int getInteractionType() {
        return 2;
    }
}
