package unnamed;

import android.util.Log;

/** The app's log under another name: see Logger2. */
public final class LogUtils extends Logger2 {
    private LogUtils() {
    }

    public static void logd(Object tag, Object msg) { write(Log.DEBUG, tag, msg); }

    public static void logi(Object tag, Object msg) { write(Log.INFO, tag, msg); }

    public static void loge(Object tag, Object msg) { write(Log.ERROR, tag, msg); }
}
