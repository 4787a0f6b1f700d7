package unnamed;

/**
 * 服务端竞价的结果
 */
public interface BidCallback {
    void onSuccess(Object response);

    void onFail(String reason);
}
