package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Runs the app's short background jobs (cache writes, uploads) off the main thread. */
public final class BackgroundExecutor {
    private static final ExecutorService POOL = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "app-background");
        t.setDaemon(true);
        return t;
    });

    private BackgroundExecutor() {
    }

    public static void execute(Runnable task) { POOL.execute(task); }

    public static void runInBackground(Runnable task) { POOL.execute(task); }
}
