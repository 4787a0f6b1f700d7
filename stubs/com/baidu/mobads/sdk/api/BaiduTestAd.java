// Stand-in for the Baidu Mobads SDK (com.baidu.mobads.sdk.api), which no registry serves: what each test-mode ad holds.
package com.baidu.mobads.sdk.api;

import java.util.LinkedHashMap;

abstract class BaiduTestAd {
    final String adPlaceId;
    String appSid;
    RequestParameters requestParameters;

    BaiduTestAd(String adPlaceId) {
        this.adPlaceId = adPlaceId;
    }

    public void setAppSid(String appSid) {
        this.appSid = appSid;
    }

    public void setRequestParameters(RequestParameters parameters) {
        requestParameters = parameters;
    }

    public String getECPMLevel() {
        return "";
    }

    public String getPECPM() {
        return "0";
    }

    public void biddingSuccess(LinkedHashMap<String, Object> params, BiddingListener listener) {
        BaiduTestMode.bidding(true, params, listener);
    }

    public void biddingFail(LinkedHashMap<String, Object> params, BiddingListener listener) {
        BaiduTestMode.bidding(false, params, listener);
    }
}
