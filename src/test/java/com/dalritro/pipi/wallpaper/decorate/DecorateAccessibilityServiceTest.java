package com.dalritro.pipi.wallpaper.decorate;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.dalritro.pipi.wallpaper.desktop.DesktopIslandManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/** The accessibility service hands each new app in front on, here to the island, which shows over the home screen only, given the overlay permission. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DecorateAccessibilityServiceTest {

    private static void inFront(DecorateAccessibilityService service, String packageName) {
        AccessibilityNodeInfo root = AccessibilityNodeInfo.obtain();
        root.setPackageName(packageName);
        shadowOf(service).setRootInActiveWindow(root);
        service.onAccessibilityEvent(AccessibilityEvent.obtain(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED));
    }

    @Test
    public void eachNewAppInFrontReachesTheIsland() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Application app = activity.getApplication();
        Utils.init(app);
        // the text lock's switch is read under the hidden key "" too, where a test before may have left a text
        SPUtils.getInstance().remove("");
        ResolveInfo home = new ResolveInfo();
        home.activityInfo = new ActivityInfo();
        home.activityInfo.packageName = "com.example.home";
        home.activityInfo.name = "com.example.home.Home";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME), home);
        ShadowWindowManagerImpl windows = (ShadowWindowManagerImpl) Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE));
        int before = windows.getViews().size();
        ShadowSettings.setCanDrawOverlays(false);
        DesktopIslandManager.INSTANCE.startIslandFromActivity(activity);
        DecorateAccessibilityService service = Robolectric.setupService(DecorateAccessibilityService.class);

        // without the overlay permission the island stays off the home screen
        inFront(service, "com.example.home");
        assertEquals(before, windows.getViews().size());
        inFront(service, "com.tencent.mm");
        ShadowSettings.setCanDrawOverlays(true);
        inFront(service, "com.example.home");
        assertEquals(before + 1, windows.getViews().size());
        inFront(service, "com.tencent.mm");
        assertEquals(before, windows.getViews().size());
        DesktopIslandManager.INSTANCE.disableIsland();
    }
}
