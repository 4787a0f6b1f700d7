// Stand-in for the server bidding of the Pangle (CSJ) ad source: the platform's bid token goes to a
// bidding service, which can't be had here. Each bid fails, and the ad source loads at its configured
// price (see CsjBiddingAdLoader).
package unnamed;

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
