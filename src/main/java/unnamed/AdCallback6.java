package unnamed;

/**
 * 一条信息流广告素材的展示事件：转给广告源的回调；关闭时另有要做的事时交给 onDismiss
 */
public class AdCallback6 {
    protected final AdListener4 listener;
    private final Runnable onDismiss;

    public AdCallback6(AdListener4 listener, Runnable onDismiss) {
        this.listener = listener;
        this.onDismiss = onDismiss;
    }

    public void onShow() {
        if (listener != null) listener.onAdShowed();
    }

    public void onClick() {
        if (listener != null) listener.onAdClicked();
    }

    public void onClose() {
        if (listener != null) listener.onAdClosed();
        if (onDismiss != null) onDismiss.run();
    }
}
