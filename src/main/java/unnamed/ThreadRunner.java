package unnamed;

/** Posts to the main thread, under another name: see MainThreadRunner. */
public final class ThreadRunner {
    private ThreadRunner() {
    }

    public static void post(Runnable task) { MainThreadRunner.post(task); }
}
