package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.UUID;

/**
 * The device ids that DeviceInfo3 falls back on, in its order: the OAID the SDK holds, then the
 * Android id, then an id made once on this device and kept.
 */
public final class IdFallbackProvider {
    private static final String PREFS = "sdk_device_id";
    private static final String KEY_ID = "fallback_id";

    private IdFallbackProvider() {
    }

    public static String getPrimaryId(Context context, String deviceIdSource) {
        return AppCore.getSharedParams().getOaid();
    }

    public static String getSecondaryId(Context context, String deviceIdSource) {
        return DeviceInfo3.getAndroidId(context);
    }

    public static String getFallbackId(Context context, String deviceIdSource) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = prefs.getString(KEY_ID, null);
        if (TextUtils.isEmpty(id)) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString(KEY_ID, id).apply();
        }
        return id;
    }
}
