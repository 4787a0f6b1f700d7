package unnamed;

/**
 * 服务端竞价：把平台的竞价 token 交给竞价服务，回包交给 BidCallback。
 * 竞价服务不在本应用里；竞价失败时广告源按配置报价加载（见 CsjBiddingAdLoader）。
 */
public class BidManager {
    private static final BidManager INSTANCE = new BidManager();

    public static BidManager getInstance() {
        return INSTANCE;
    }

    public void startBid(String token, String sourceId, String codeId, int timeoutMillis, double bidFloor,
                         long floorPriceCents, BidCallback callback) {
        callback.onFail("no bidding service for " + sourceId + "/" + codeId);
    }
}
