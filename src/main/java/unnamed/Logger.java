package unnamed;

import android.util.Log;

/** The app's log under another name: see Logger2. Some callers reach it through its single instance. */
public final class Logger extends Logger2 {
    private static final Logger INSTANCE = new Logger();

    private Logger() {
    }

    public static Logger getInstance() { return INSTANCE; }

    public static void print(Object tag, Object msg) { write(Log.DEBUG, tag, msg); }
}
