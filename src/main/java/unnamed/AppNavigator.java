package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import com.talratra.guang.base.log.LogConfigE;

/** The SDK's debug tools and pages: a channel set for testing, the default log settings and the sign-in page. */
public final class AppNavigator {
    private static Application app;

    private AppNavigator() {
    }

    public static void init(Application application) { app = application; }

    /** The channel that a tester set on this device, or null. */
    public static String getChannelOverride() {
        if (app == null) return null;
        return app.getSharedPreferences("sdk_debug", Context.MODE_PRIVATE).getString("channel", null);
    }

    public static LogConfigE[] getDefaultLogConfigs() { return new LogConfigE[0]; }

    public static void openLoginPage(Activity activity) { ConfigManager.getInstance(activity).showLogin(activity); }
}
