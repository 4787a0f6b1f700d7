package unnamed;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

/**
 * @see Settings.Secure#ANDROID_ID
 */
public class AndroidIdHelper {

    private static String cachedAndroidId = "";

    /**
     * Return the android_id, cached after the first successful lookup.
     *
     * @see Settings.Secure#getString(android.content.ContentResolver, String)
     * @see Settings.Secure#ANDROID_ID
     */
    public static String getAndroidId(Context context) {
        String c = cachedAndroidId;
        // An empty or null cached value triggers another lookup, so an empty or failed result is
        // retried on every call.
        if (TextUtils.isEmpty(c)) {
            try {
                c = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                cachedAndroidId = c;
            } catch (Exception ignore) {
                // lookup failed; return the cached value
            }
        }
        // On an exception, the cached value (empty at first) is returned.
        return c;
    }

}
