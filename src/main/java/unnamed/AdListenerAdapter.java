package unnamed;

/**
 * AdCallback6 在图文信息流里的名字
 */
public class AdListenerAdapter extends AdCallback6 {
    public AdListenerAdapter(AdListener4 listener, Runnable onDismiss) {
        super(listener, onDismiss);
    }
}
