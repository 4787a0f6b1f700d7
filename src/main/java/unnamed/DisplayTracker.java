package unnamed;

/** The show time that the last account check granted (SplashAdManager), kept for this run. */
public final class DisplayTracker {
    private static volatile int lastShowTime;

    private DisplayTracker() {
    }

    public static void recordDisplay(int showTime) {
        lastShowTime = showTime;
    }

    public static int getLastShowTime() {
        return lastShowTime;
    }
}
