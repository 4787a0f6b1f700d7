package unnamed;

/** Counts the app's live activities once started; {@link ActivityMonitorCallbacks} feeds it. */
public final class ActivityMonitor {
    static boolean started;
    static int alive;

    private ActivityMonitor() {
    }

    public static void init() {
        started = false;
        alive = 0;
    }

    public static void start() { started = true; }

    static void onCreated() { if (started) alive++; }

    static void onDestroyed() { if (started && alive > 0) alive--; }
}
