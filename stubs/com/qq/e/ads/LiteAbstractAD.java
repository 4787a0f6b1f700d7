// Stand-in for the GDT (Tencent) ad SDK (com.qq.e), which no registry serves: what each test-mode ad holds.
package com.qq.e.ads;

import java.util.HashMap;
import java.util.Map;

public abstract class LiteAbstractAD {
    protected final String posId;
    protected final String token;
    private final Map<String, Object> extraInfo = new HashMap<>();
    protected Integer winPrice, lossPrice;

    protected LiteAbstractAD(String posId, String token) {
        this.posId = posId;
        this.token = token;
        extraInfo.put("posId", posId);
    }

    public int getECPM() {
        return token == null ? -1 : 0;
    }

    public String getECPMLevel() {
        return "";
    }

    public Map<String, Object> getExtraInfo() {
        return extraInfo;
    }

    public void sendWinNotification(int price) {
        winPrice = price;
    }

    public void sendLossNotification(int price, int reason, String winnerId) {
        lossPrice = price;
    }
}
