package unnamed;

import org.jbox2d.collision.AABB;

public class BidState {
    public final AABB stats = new AABB();
    public int maxRetries;
    public ContactPair config;
    public int retryCount;
}
