package com.dalritro.pipi.wallpaper.desktop;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;

import com.blankj.utilcode.util.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/** The island shows over the home screen only: the accessibility service's foreground-app change moves it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DesktopIslandManagerTest {

    @Test
    public void theIslandFollowsTheHomeScreenAndNeedsTheOverlayPermission() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Application app = activity.getApplication();
        Utils.init(app);
        ResolveInfo home = new ResolveInfo();
        home.activityInfo = new ActivityInfo();
        home.activityInfo.packageName = "com.example.home";
        home.activityInfo.name = "com.example.home.Home";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME), home);
        ShadowWindowManagerImpl windows = (ShadowWindowManagerImpl) org.robolectric.shadow.api.Shadow.extract(
                app.getSystemService(Context.WINDOW_SERVICE));
        int activityWindows = windows.getViews().size();

        ShadowSettings.setCanDrawOverlays(false);
        DesktopIslandManager.INSTANCE.startIslandFromActivity(activity);
        DesktopIslandManager.INSTANCE.onForegroundAppChanged("com.example.home");
        assertEquals(activityWindows, windows.getViews().size());

        ShadowSettings.setCanDrawOverlays(true);
        DesktopIslandManager.INSTANCE.onForegroundAppChanged("com.example.home");
        assertEquals(activityWindows + 1, windows.getViews().size());
        DesktopIslandManager.INSTANCE.onForegroundAppChanged("com.example.game");
        assertEquals(activityWindows, windows.getViews().size());
    }
}
