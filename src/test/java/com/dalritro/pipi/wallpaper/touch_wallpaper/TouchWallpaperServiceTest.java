package com.dalritro.pipi.wallpaper.touch_wallpaper;

import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.service.wallpaper.WallpaperService;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The live-wallpaper chooser finds the interactive wallpapers (touch, magic, landing, transparent),
 * each bound only by the system. (The touch engine draws and takes touches on a GL thread; this host
 * has no GL.)
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TouchWallpaperServiceTest {

    @Test
    public void theChooserFindsTheInteractiveWallpapers() {
        Intent chooser = new Intent(WallpaperService.SERVICE_INTERFACE).setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentServices(chooser, PackageManager.GET_META_DATA);
        Set<String> names = new HashSet<>();
        for (ResolveInfo info : found) {
            if (Manifest.permission.BIND_WALLPAPER.equals(info.serviceInfo.permission)) names.add(info.serviceInfo.name);
        }
        assertTrue(names.contains(TouchWallpaperService.class.getName()));
        assertTrue(names.contains("com.dalritro.pipi.wallpaper.magic.core.view.MagicService"));
        assertTrue(names.contains("com.dalritro.pipi.wallpaper.landing.core.view.LandingService"));
        assertTrue(names.contains("com.dalritro.pipi.wallpaper.transparent.TransparentWallpaperService2"));
    }
}
