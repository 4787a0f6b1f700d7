// Stand-in for the SDK's account manager on this device (sign-in page, account and token), whose
// account server can't be had: sign-in is not rebuilt, so no account is ever signed in and the sign-in
// page does not open. The server's answers about the device (kicked out, whether to show the tip, the
// auto logout time) are kept, and a kicked device must log out.
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

public final class ConfigManager {
    private static ConfigManager instance;
    private final SharedPreferences prefs;

    private ConfigManager(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("sdk_account", Context.MODE_PRIVATE);
    }

    public static synchronized ConfigManager getInstance(Context context) {
        if (instance == null) instance = new ConfigManager(context);
        return instance;
    }

    public boolean isLoggedIn() { return false; }

    /** The sign-in page: sign-in is not rebuilt, so the user stays signed out. */
    public void showLogin(Activity activity) {
        Logger2.warn(null, "sign-in is not available");
    }

    public void checkLogout(LogoutCallback callback) { callback.onResult(prefs.getBoolean("kicked", false)); }

    /** Nothing to refresh: no account holds a token. */
    public void refreshToken(Object token, Object callback) {
    }

    public void saveFlags(boolean kicked, boolean tipAllowed, long autoLogoutMs) {
        prefs.edit().putBoolean("kicked", kicked).putBoolean("tip_allowed", tipAllowed).putLong("auto_logout_ms", autoLogoutMs).apply();
    }

    public interface LogoutCallback {
        void onResult(boolean needLogout);
    }
}
