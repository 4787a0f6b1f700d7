package unnamed;

/**
 * 广告源事件（AdListener4 是它的全名）
 */
public interface AdEventListener2 {
    void onAdLoaded();

    void onAdShowed();

    void onAdClicked();

    void onAdClosed();
}
