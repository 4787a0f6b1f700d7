package unnamed;

import android.util.Log;

/**
 * The app's log helper: writes to logcat when debug logging is on (MainApplication turns it on in debug
 * builds). A tag or extra that is no string is logged through its string form. Logger and LogUtils are the
 * same log under other names.
 */
public class Logger2 {
    private static volatile boolean debug;

    protected Logger2() {
    }

    public static void setDebug(boolean on) { debug = on; }

    public static boolean isDebug() { return debug; }

    public static boolean isDebugEnabled() { return debug; }

    public static boolean isEnabled() { return debug; }

    public static boolean isLoggable() { return debug; }

    public static boolean isLogEnabled() { return debug; }

    static void write(int priority, Object tag, Object msg) {
        if (debug) {
            Log.println(priority, String.valueOf(tag), String.valueOf(msg));
        }
    }

    public static void log(Object tag, Object msg) { write(Log.DEBUG, tag, msg); }

    public static void log(Object tag, Object msg, Object extra) { write(Log.DEBUG, tag, msg + " " + extra); }

    public static void logLong(Object tag, Object msg) { write(Log.DEBUG, tag, msg); }

    public static void v(Object tag, Object msg) { write(Log.VERBOSE, tag, msg); }

    public static void verbose(Object tag, Object msg) { write(Log.VERBOSE, tag, msg); }

    public static void trace(Object tag, Object msg) { write(Log.VERBOSE, tag, msg); }

    public static void trace(Object tag, Object msg, Object extra) { write(Log.VERBOSE, tag, msg + " " + extra); }

    public static void d(Object tag, Object msg) { write(Log.DEBUG, tag, msg); }

    public static void debug(Object tag, Object msg) { write(Log.DEBUG, tag, msg); }

    public static void debug(Object tag, Object msg, Object extra) { write(Log.DEBUG, tag, msg + " " + extra); }

    public static void logDebug(Object tag, Object msg) { write(Log.DEBUG, tag, msg); }

    public static void logLoad(Object tag, Object msg) { write(Log.DEBUG, tag, msg); }

    public static void logShow(Object tag, Object msg) { write(Log.DEBUG, tag, msg); }

    public static void logEvent(Object tag, Object msg) { write(Log.DEBUG, tag, msg); }

    public static void i(Object tag, Object msg) { write(Log.INFO, tag, msg); }

    public static void info(Object tag, Object msg) { write(Log.INFO, tag, msg); }

    public static void info(Object tag, Object msg, Object extra) { write(Log.INFO, tag, msg + " " + extra); }

    public static void logInfo(Object tag, Object msg) { write(Log.INFO, tag, msg); }

    public static void w(Object tag, Object msg) { write(Log.WARN, tag, msg); }

    public static void warn(Object tag, Object msg) { write(Log.WARN, tag, msg); }

    public static void logWarn(Object tag, Object msg) { write(Log.WARN, tag, msg); }

    public static void logWarning(Object tag, Object msg) { write(Log.WARN, tag, msg); }

    public static void e(Object tag, Object msg) { write(Log.ERROR, tag, msg); }

    public static void error(Object tag, Object msg) { write(Log.ERROR, tag, msg); }

    public static void logError(Object tag, Object msg) { write(Log.ERROR, tag, msg); }
}
