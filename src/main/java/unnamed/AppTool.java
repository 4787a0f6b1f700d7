package unnamed;

import android.app.Application;

/** The application and its debug switch under another name: see AppContextHolder. */
public final class AppTool {
    private AppTool() {
    }

    public static Application getApplication() { return AppContextHolder.getApplication(); }

    public static boolean isDebugLogOn() { return AppContextHolder.isDebugLogOn(); }
}
