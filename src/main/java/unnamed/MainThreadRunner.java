package unnamed;

import android.os.Handler;
import android.os.Looper;

/** Posts work to the main thread, or hands it to the background pool. */
public final class MainThreadRunner {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private MainThreadRunner() {
    }

    public static void post(Runnable task) { MAIN.post(task); }

    public static void postDelayed(Runnable task, long delayMillis) { MAIN.postDelayed(task, delayMillis); }

    /** Runs the task now when already on the main thread, else posts it there. */
    public static void runOnMain(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            MAIN.post(task);
        }
    }

    public static void execute(Runnable task) { BackgroundExecutor.execute(task); }

    public static void execute(Runnable task, boolean onMainThread) {
        if (onMainThread) {
            runOnMain(task);
        } else {
            BackgroundExecutor.execute(task);
        }
    }

    public static void runAsync(Runnable task) { BackgroundExecutor.execute(task); }
}
