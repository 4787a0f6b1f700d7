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
 * The search result lists, videos (list 0) and stills (list 1): each keyword replaces a list with the
 * wallpapers of its kind that hold it in their name, tags or designer (a word that only field names
 * hold finds nothing), from the backend stand-in; an
 * empty keyword requests nothing and leaves the list as it was.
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
            WallpaperList4SearchFragment stills = new WallpaperList4SearchFragment().withListType(1);
            activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment)
                    .add(android.R.id.content, stills).commitNow();

            fragment.search("Lina");
            stills.search("Lina");
            await(() -> names(fragment).size() == 2 && names(stills).size() == 6);
            assertEquals(List.of("Panda", "Bridge"), names(fragment));
            assertEquals(List.of("Snow peak", "Night sky", "Owl", "Gradient", "Dots", "Old town"), names(stills));

            fragment.search("fox");
            await(() -> names(fragment).contains("Red fox"));
            assertEquals(List.of("Red fox"), names(fragment));

            fragment.search("wallpaper");
            await(() -> names(fragment).isEmpty());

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
