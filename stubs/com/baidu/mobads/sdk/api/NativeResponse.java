// Stand-in for the Baidu Mobads SDK (com.baidu.mobads.sdk.api), which no registry serves: one feed ad.
package com.baidu.mobads.sdk.api;

import java.util.LinkedHashMap;

public interface NativeResponse {
    String getECPMLevel();

    String getPECPM();

    int getStyleType();

    void biddingSuccess(LinkedHashMap<String, Object> params, BiddingListener listener);

    void biddingFail(LinkedHashMap<String, Object> params, BiddingListener listener);
}
