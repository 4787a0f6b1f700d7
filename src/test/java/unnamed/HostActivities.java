package unnamed;

import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.provider.Settings;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

/**
 * Turns Robolectric's activity check on, so that starting an activity that the manifest does not
 * declare fails as on a phone. The host gets the system screens that a phone has and the app opens:
 * the live-wallpaper chooser (its list and its screen for one wallpaper), the permission dialog and the
 * overlay-permission setting.
 */
public final class HostActivities {
    private HostActivities() {
    }

    public static void check() {
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        system(new ComponentName("com.android.wallpaper.livepicker", "com.android.wallpaper.livepicker.LiveWallpaperChange"),
                WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, null);
        system(new ComponentName("com.android.wallpaper.livepicker", "com.android.wallpaper.livepicker.LiveWallpaperActivity"),
                WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER, null);
        String permissions = RuntimeEnvironment.getApplication().getPackageManager().getPermissionControllerPackageName();
        system(new ComponentName(permissions, permissions + ".permission.ui.GrantPermissionsActivity"),
                "android.content.pm.action.REQUEST_PERMISSIONS", null);
        system(new ComponentName("com.android.settings", "com.android.settings.Settings$AppDrawOverlaySettingsActivity"),
                Settings.ACTION_MANAGE_OVERLAY_PERMISSION, "package");
    }

    private static void system(ComponentName screen, String action, String scheme) {
        IntentFilter filter = new IntentFilter(action);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        if (scheme != null) filter.addDataScheme(scheme);
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        packages.addActivityIfNotPresent(screen);
        packages.addIntentFilterForActivity(screen, filter);
    }
}
