package unnamed;

/** The SDK's start steps, in the order that its start runs them: prepare, config, load, sync. */
public final class SdkComponentManager {
    private static final SdkComponentManager INSTANCE = new SdkComponentManager();
    private int step;

    private SdkComponentManager() {
    }

    public static SdkComponentManager getInstance() { return INSTANCE; }

    public void prepare() { step = Math.max(step, 1); }

    public void initConfig() { step = Math.max(step, 2); }

    public void loadConfig() { step = Math.max(step, 3); }

    public void startSync() { step = Math.max(step, 4); }
}
