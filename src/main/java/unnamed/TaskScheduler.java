package unnamed;

/** Starts the SDK's periodic work; it has none of its own to run, so start only records that it began. */
public final class TaskScheduler {
    private static final TaskScheduler INSTANCE = new TaskScheduler();
    private boolean started;

    private TaskScheduler() {
    }

    public static TaskScheduler getInstance() { return INSTANCE; }

    public void start() { started = true; }
}
