package com.dalritro.pipi.wallpaper.search;

import static unnamed.MainLooperWait.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import androidx.fragment.app.FragmentActivity;

import backend.BackendServer;
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean;
import com.pipi.wallpaper.networkv2.NetConfigHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A search result list: each keyword replaces the list with the wallpapers that hold it, from the
 * backend stand-in; an empty keyword requests nothing and leaves the list as it was.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WallpaperList4SearchFragmentTest {

    @Test
    public void eachKeywordListsTheWallpapersThatHoldItAndAnEmptyOneNothing() throws Exception {
        BackendServer backend = BackendServer.start(new File("stubs/backend/data"));
        NetConfigHelper.setBaseUrl(backend.baseUrl());
        try {
            FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            WallpaperList4SearchFragment fragment = new WallpaperList4SearchFragment().withListType(0);
            activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

            fragment.search("Sea");
            await(() -> names(fragment).contains("Sea at dawn"));
            assertEquals(List.of("Sea at dawn"), names(fragment));

            fragment.search("fox");
            await(() -> names(fragment).contains("Red fox"));
            assertEquals(List.of("Red fox"), names(fragment));

            List<String> before = names(fragment);
            fragment.search("");
            Thread.sleep(200);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(before, names(fragment));
        } finally {
            backend.stop();
        }
    }

    private static List<String> names(WallpaperList4SearchFragment fragment) {
        List<String> names = new ArrayList<>();
        for (WallPaperBean bean : fragment.getAdapter().getData()) names.add(bean.getWallpaperName());
        return names;
    }

}
