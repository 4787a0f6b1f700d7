package unnamed;

/** Background and main-thread runs under another name: see BackgroundExecutor and MainThreadRunner. */
public final class ThreadUtils {
    private ThreadUtils() {
    }

    public static void runInBackground(Runnable task) { BackgroundExecutor.execute(task); }

    public static void runOnMainThread(Runnable task) { MainThreadRunner.runOnMain(task); }
}
