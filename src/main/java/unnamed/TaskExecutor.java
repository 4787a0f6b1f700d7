package unnamed;

/** The background pool under another name (see BackgroundExecutor); some callers reach it through its instance. */
public final class TaskExecutor {
    private static final TaskExecutor INSTANCE = new TaskExecutor();

    private TaskExecutor() {
    }

    public static TaskExecutor getInstance() { return INSTANCE; }

    public static void execute(Runnable task) { BackgroundExecutor.execute(task); }
}
