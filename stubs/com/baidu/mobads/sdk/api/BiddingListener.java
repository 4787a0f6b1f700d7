// Stand-in for the Baidu Mobads SDK (com.baidu.mobads.sdk.api), which no registry serves: the bidding result listener.
package com.baidu.mobads.sdk.api;

import java.util.HashMap;

public interface BiddingListener {
    void onBiddingResult(boolean result, String msg, HashMap<String, Object> params);
}
