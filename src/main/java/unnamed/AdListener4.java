package unnamed;

/**
 * 广告源 loader 向上报告的事件。同一事件在各 loader 里有几个名字，默认实现把别名接到主名上。
 */
public interface AdListener4 extends AdEventListener2 {
    void onAdLoaded();

    /** 加载失败 */
    void onAdFailed(String msg);

    default void onAdFailed() {
        onAdFailed("");
    }

    void onAdShowed();

    default void onAdShow() {
        onAdShowed();
    }

    /** 曝光即展示：只报曝光的 loader（广点通全屏、百度开屏与激励）由此报出展示 */
    default void onExposure() {
        onAdShowed();
    }

    /** 展示失败 */
    void onAdShowError(AdError2 error);

    void onAdClicked();

    void onAdClosed();

    default void onAdPageDismiss() {}

    /** 关闭前的通知 */
    default void onAdClosing() {}

    default void onCloseEvent() {
        onAdClosing();
    }

    default void onVideoClosed() {}

    default void onBeforeClose() {}

    default void onVideoFinish() {}

    default void onVideoFinished() {
        onVideoFinish();
    }

    default void onVideoComplete() {
        onVideoFinish();
    }

    default void onPlayCompletion() {
        onVideoFinish();
    }

    default void onSkippedVideo() {}

    default void onCountdownFinished() {}

    /** 奖励到账 */
    void onReward();

    default void onRewardFinish() {
        onReward();
    }

    default void onRewardFinished() {
        onReward();
    }

    /** 开屏倒计时走完、视频播完：不是奖励 */
    default void onAdFinished() {}
}
