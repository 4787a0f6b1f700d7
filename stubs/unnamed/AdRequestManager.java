package unnamed;

/**
 * 快手服务端竞价的请求。竞价服务不在这个应用里，这里的请求总是失败：快手广告源照常不带竞价加载。
 */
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
