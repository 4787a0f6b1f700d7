package unnamed;

import java.util.Map;

/**
 * 竞价答复先记日志，再交给调用方的 listener
 */
public class BiddingListenerWrapper implements BiddingListener2 {
    private final BiddingListener2 target;

    public BiddingListenerWrapper(BiddingListener2 target) {
        this.target = target;
    }

    @Override
    public void onBiddingResult(boolean accepted, String message, Map<String, Object> extras) {
        Logger2.log(null, "bidding result " + accepted + " " + message);
        if (target != null) target.onBiddingResult(accepted, message, extras);
    }
}
