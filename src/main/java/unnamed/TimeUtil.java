package unnamed;

import java.util.Calendar;

/**
 * Time checks for caches and user state. The server's time, once handed in through saveTimestamp, is
 * what now() reads, moved on by the time passed since; before that, now() is the device clock.
 */
public final class TimeUtil {
    /** A period is one day. */
    static final long PERIOD_MILLIS = 24L * 60 * 60 * 1000;
    private static long serverOffset;

    private TimeUtil() {
    }

    public static long now() { return System.currentTimeMillis() + serverOffset; }

    public static void saveTimestamp(long serverTime) {
        if (serverTime > 0) {
            serverOffset = serverTime - System.currentTimeMillis();
        }
    }

    public static boolean isSameDay(long a, long b) {
        Calendar x = Calendar.getInstance();
        x.setTimeInMillis(a);
        Calendar y = Calendar.getInstance();
        y.setTimeInMillis(b);
        return x.get(Calendar.YEAR) == y.get(Calendar.YEAR) && x.get(Calendar.DAY_OF_YEAR) == y.get(Calendar.DAY_OF_YEAR);
    }

    /** True while the time has not yet passed the expiry time. */
    public static boolean isRecent(long time, long expireTime) { return time < expireTime; }

    /** True while a record created at creationTime is still of the current day. */
    public static boolean isWithinPeriod(long time, long creationTime) { return isSameDay(time, creationTime); }
}
