package unnamed;

/**
 * 一个广告位的加载策略：由它发起请求、在配置送达后准备并展示广告。
 */
public interface AdCallback2 {
    /** 发起一轮请求 */
    void startRequest();

    void prepareAd();

    void showAd();

    void reloadAd();

    /** 这一轮的结果还能用 */
    boolean checkValid();

    /** 这一轮结束时要做的事 */
    Runnable getFinishTask();
}
