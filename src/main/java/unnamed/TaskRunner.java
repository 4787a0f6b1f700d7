package unnamed;

/**
 * Thread hops under another name (see MainThreadRunner): post goes to the main thread, run to the
 * background pool; the flag, where given, says whether the task goes to the main thread.
 */
public final class TaskRunner {
    private TaskRunner() {
    }

    public static void post(Runnable task) { MainThreadRunner.post(task); }

    public static void post(Runnable task, boolean onMainThread) { MainThreadRunner.execute(task, onMainThread); }

    public static void run(Runnable task) { BackgroundExecutor.execute(task); }

    public static void run(Runnable task, boolean onMainThread) { MainThreadRunner.execute(task, onMainThread); }
}
