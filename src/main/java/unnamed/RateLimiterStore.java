package unnamed;

/**
 * 请求频率的记账：开始一个请求前问能不能发，请求挂起、结束时记下
 */
public interface RateLimiterStore {
    /** 可以发时返回 0，否则返回拒绝的原因码；exempt 的请求不计数 */
    int tryAcquire(String key, String sourceType, String extra, boolean exempt, boolean flag);

    void markCompleted(String key, String extra, String sourceType, int result, String message);

    void markPending(String key, String extra, String sourceType);
}
