package unnamed;

import android.app.Application;

/** Keeps the SDK key that the settings name, for the requests that carry it. */
public final class CommonConfigHelper {
    private static String sdkKey = "";

    private CommonConfigHelper() {
    }

    public static void init(Application application, String key) {
        sdkKey = key == null ? "" : key;
    }

    public static String getSdkKey() { return sdkKey; }
}
