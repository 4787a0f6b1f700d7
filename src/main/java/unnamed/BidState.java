package unnamed;

public class BidState {
    public final AABB stats = new AABB();
    public int maxRetries;
    public ContactPair config;
    public int retryCount;
}
