package com.talratra.guang.adcore.ad.loader.config;

/**
 * 后台下发的一条对应：产品的广告位 id -> 广告 SDK 的广告位 id（AdLoader2.fetchProdIdMappings 解析）
 */
public class AdProdID2PosAdIDBean {
    private String adProductID;
    private String adPositionID;

    public String getAdProductID() {
        return adProductID;
    }

    public void setAdProductID(String adProductID) {
        this.adProductID = adProductID;
    }

    public String getAdPositionID() {
        return adPositionID;
    }

    public void setAdPositionID(String adPositionID) {
        this.adPositionID = adPositionID;
    }
}
