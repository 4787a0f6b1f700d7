package unnamed;

/** Holds the interval at which the SDK refreshes its settings; one for the process. */
public final class RefreshScheduler {
    private static final RefreshScheduler INSTANCE = new RefreshScheduler();
    private long interval;

    private RefreshScheduler() {
    }

    public static RefreshScheduler getInstance() {
        return INSTANCE;
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }
}
