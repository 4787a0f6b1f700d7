package unnamed;

import java.util.Map;

/**
 * 向平台报竞价结果之后，平台的答复：是否收下，附带的说明与参数
 */
public interface BiddingListener2 {
    void onBiddingResult(boolean accepted, String message, Map<String, Object> extras);
}
