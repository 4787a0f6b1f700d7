package com.talratra.guang.adcore.ad.material.repo.db;

/**
 * 素材表的一行：某次会话里某个广告源在某个广告位上出过的素材，记下写入的时刻与当年第几天。
 */
public class MaterialInfo {
    public int id;
    public String sessionId;
    public String sourceId;
    public String requestId;
    public String placementId;
    public long insertTime;
    public long insertDayInYear;

    public String getRequestId() {
        return requestId;
    }
}
