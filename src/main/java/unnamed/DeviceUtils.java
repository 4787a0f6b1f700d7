package unnamed;

import android.content.Context;
import android.provider.Settings;
import android.webkit.WebSettings;

/** The device id (the system's Android id) and the web user agent, read once at start. */
public final class DeviceUtils {
    static String userAgent = "";

    private DeviceUtils() {
    }

    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public static void initUserAgent(Context context) {
        try {
            userAgent = WebSettings.getDefaultUserAgent(context);
        } catch (RuntimeException e) {
            userAgent = System.getProperty("http.agent", "");
        }
    }
}
