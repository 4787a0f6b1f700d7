// Stand-in for the Pangle (CSJ) ad SDK (com.bytedance.sdk.openadsdk), which no registry serves: an ad request.
package com.bytedance.sdk.openadsdk;

public class AdSlot {
    String codeId, userId, mediaExtra, primeRit, bidAdm;
    boolean supportDeepLink, renderControl;
    int adCount = 1, imgWidth, imgHeight, orientation, adloadSeq;
    float expressWidth, expressHeight;

    public String getCodeId() {
        return codeId;
    }

    public static class Builder {
        private final AdSlot slot = new AdSlot();

        public Builder setCodeId(String codeId) { slot.codeId = codeId; return this; }

        public Builder setSupportDeepLink(boolean support) { slot.supportDeepLink = support; return this; }

        public Builder setAdCount(int count) { slot.adCount = count; return this; }

        public Builder setImageAcceptedSize(int width, int height) { slot.imgWidth = width; slot.imgHeight = height; return this; }

        public Builder setExpressViewAcceptedSize(float width, float height) { slot.expressWidth = width; slot.expressHeight = height; return this; }

        public Builder setUserID(String userId) { slot.userId = userId; return this; }

        public Builder setMediaExtra(String extra) { slot.mediaExtra = extra; return this; }

        public Builder setOrientation(int orientation) { slot.orientation = orientation; return this; }

        public Builder setPrimeRit(String primeRit) { slot.primeRit = primeRit; return this; }

        public Builder setAdloadSeq(int seq) { slot.adloadSeq = seq; return this; }

        public Builder withBid(String adm) { slot.bidAdm = adm; return this; }

        public Builder supportRenderControl() { slot.renderControl = true; return this; }

        public AdSlot build() { return slot; }
    }
}
