package unnamed;

import android.app.Application;
import android.os.SystemClock;

/** Notes when the SDK started in this process. */
public final class StartupMonitor {
    static long startedAt;

    private StartupMonitor() {
    }

    public static void start(Application application) { startedAt = SystemClock.elapsedRealtime(); }
}
