package unnamed;

/** Callbacks of the host's ad handling (AdLoaderSettings.getAdManager). */
public final class AdCallbackHolder {
    private AdCallbackHolder() {
    }

    public interface BooleanCallback {
        void onResult(boolean flag);
    }
}
