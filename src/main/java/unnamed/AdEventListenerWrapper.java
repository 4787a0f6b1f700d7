package unnamed;

/**
 * 广告源事件转给另一个 listener（没有时丢掉）
 */
public class AdEventListenerWrapper implements AdEventListener {
    private final AdListener4 target;

    public AdEventListenerWrapper(AdListener4 target) {
        this.target = target;
    }

    @Override
    public void onAdLoaded() { if (target != null) target.onAdLoaded(); }

    @Override
    public void onAdFailed(String msg) { if (target != null) target.onAdFailed(msg); }

    @Override
    public void onAdShowed() { if (target != null) target.onAdShowed(); }

    @Override
    public void onAdShowError(AdError2 error) { if (target != null) target.onAdShowError(error); }

    @Override
    public void onAdClicked() { if (target != null) target.onAdClicked(); }

    @Override
    public void onAdClosed() { if (target != null) target.onAdClosed(); }

    @Override
    public void onVideoFinish() { if (target != null) target.onVideoFinish(); }

    @Override
    public void onReward() { if (target != null) target.onReward(); }
}
