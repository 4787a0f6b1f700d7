package com.dalritro.pipi.wallpaper.theme;

import static unnamed.MainLooperWait.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import androidx.fragment.app.FragmentActivity;

import com.dalritro.pipi.wallpaper.R;
import com.dalritro.pipi.wallpaper.theme.shortcuts.ShortcutsManager;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * Setting a theme's icons: the theme's apps that are installed come first and are chosen, the others
 * are kept last and can't be chosen; the chosen ones are pinned on the launcher through
 * ShortcutsManager, one after another, each with the theme's icon and name (one whose icon fails to load,
 * with its name); with none chosen, none is pinned.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ThemeSetIconItemFragmentTest {

    @Test
    public void installedAppsComeFirstAndArePinnedWithTheThemeIcons() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        install("com.example.phone");
        install("com.example.camera");
        ThemeBean theme = new ThemeBean();
        theme.setId(7);
        theme.setApps(new ArrayList<>(List.of(
                app("Mail", "com.example.mail"), app("Phone", "com.example.phone"), app("Camera", "com.example.camera"))));

        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ThemeSetIconItemFragment fragment = open(activity, theme);
        await(() -> fragment.getAdapter().getData().size() == 3 && fragment.getAdapter().getData().get(0).getSelect());

        List<AppInfoBean> rows = fragment.getAdapter().getData();
        assertEquals("com.example.phone", rows.get(0).getPackageName());
        assertEquals("com.example.camera", rows.get(1).getPackageName());
        assertEquals("com.example.mail", rows.get(2).getPackageName());
        assertTrue(rows.get(0).getEnable2Set() && rows.get(1).getEnable2Set() && rows.get(1).getSelect());
        assertFalse(rows.get(2).getEnable2Set() || rows.get(2).getSelect());

        fragment.requireView().findViewById(R.id.tvInstallIcon).performClick();
        ShortcutManager shortcuts = app.getSystemService(ShortcutManager.class);
        await(() -> shortcuts.getPinnedShortcuts().size() == 2);
        List<String> labels = new ArrayList<>();
        for (ShortcutInfo info : shortcuts.getPinnedShortcuts()) {
            labels.add(info.getShortLabel().toString());
            assertEquals(Intent.ACTION_MAIN, info.getIntent().getAction());
        }
        assertTrue(labels.contains("Phone") && labels.contains("Camera"));
        ShortcutsManager.INSTANCE.unregister(activity);
    }

    @Test
    public void withNothingChosenNothingIsPinned() throws Exception {
        install("com.example.phone");
        ThemeBean theme = new ThemeBean();
        theme.setApps(new ArrayList<>(List.of(app("Phone", "com.example.phone"))));
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ThemeSetIconItemFragment fragment = open(activity, theme);
        await(() -> fragment.getAdapter().getData().size() == 1 && fragment.getAdapter().getData().get(0).getSelect());

        fragment.requireView().findViewById(R.id.tvAllSelect).performClick();
        assertFalse(fragment.getAdapter().getData().get(0).getSelect());
        ShadowToast.reset();
        fragment.requireView().findViewById(R.id.tvInstallIcon).performClick();
        await(() -> ShadowToast.shownToastCount() == 1);
        assertTrue(RuntimeEnvironment.getApplication().getSystemService(ShortcutManager.class).getPinnedShortcuts().isEmpty());
        ShortcutsManager.INSTANCE.unregister(activity);
    }

    @Test
    public void anAppWhoseIconFailsToLoadIsPinnedStill() throws Exception {
        install("com.example.phone");
        AppInfoBean phone = app("Phone", "com.example.phone");
        phone.setUrl(new File(RuntimeEnvironment.getApplication().getCacheDir(), "missing.png").getPath());
        ThemeBean theme = new ThemeBean();
        theme.setApps(new ArrayList<>(List.of(phone)));
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ThemeSetIconItemFragment fragment = open(activity, theme);
        await(() -> fragment.getAdapter().getData().size() == 1 && fragment.getAdapter().getData().get(0).getSelect());

        fragment.requireView().findViewById(R.id.tvInstallIcon).performClick();
        ShortcutManager shortcuts = RuntimeEnvironment.getApplication().getSystemService(ShortcutManager.class);
        await(() -> shortcuts.getPinnedShortcuts().size() == 1);
        assertEquals("Phone", shortcuts.getPinnedShortcuts().get(0).getShortLabel().toString());
        ShortcutsManager.INSTANCE.unregister(activity);
    }

    private static ThemeSetIconItemFragment open(FragmentActivity activity, ThemeBean theme) {
        ShortcutsManager.INSTANCE.register(activity);
        ThemeSetIconItemFragment fragment = new ThemeSetIconItemFragment();
        fragment.setTheme(theme);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    private static void install(String packageName) {
        ComponentName component = new ComponentName(packageName, packageName + ".Main");
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(component);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(component, filter);
    }

    private static AppInfoBean app(String label, String packageName) throws Exception {
        Bitmap icon = Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888);
        icon.eraseColor(Color.BLUE);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), packageName + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            icon.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        AppInfoBean bean = new AppInfoBean();
        bean.setLabel(label);
        bean.setPackageName(packageName);
        bean.setUrl(file.getPath());
        return bean;
    }

}
