package unnamed;

/**
 * 一次广告位加载（AdLoadController）的结果回调
 */
public abstract class AdLoadCallback2 {
    public void onAdLoaded() {}

    public void onAdFailed(String msg) {}

    public void onAdShowed() {}

    public void onAdShowFailed() {}

    public void onAdShowError(AdError2 error) {}

    public void onAdClicked() {}

    /** 视频看完、奖励到账 */
    public void onAdFinished() {}

    public void onAdClosed() {}
}
