// Stand-in for the request to the Kuaishou server-bidding service (the ad platforms' bidding server),
// which can't be had here: each request fails, and the Kuaishou ad source loads without a bid.
package unnamed;

public final class AdRequestManager {
    private static final AdRequestManager INSTANCE = new AdRequestManager();

    public static AdRequestManager getInstance() {
        return INSTANCE;
    }

    /** 用快手 SDK 给的 token 去竞价；结果是 KuaiShouS2SBiddingBean.Resp */
    public void requestBidding(String bidToken, String positionId, int adType, int timeoutMillis, ResultCallback3 callback) {
        callback.onFail("no bidding service for " + positionId);
    }
}
