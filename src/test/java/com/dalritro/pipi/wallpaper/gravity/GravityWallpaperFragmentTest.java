package com.dalritro.pipi.wallpaper.gravity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import backend.BackendRule;
import com.dalritro.pipi.wallpaper.R;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The gravity tab of the interactive page fetches its first page as soon as it shows. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GravityWallpaperFragmentTest {
    @Rule public final BackendRule backend = new BackendRule("stubs/backend/data");

    @Test
    public void theFirstPageOfServedWallpapersShows() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.setTheme(androidx.appcompat.R.style.Theme_AppCompat);
        GravityWallpaperFragment tab = new GravityWallpaperFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        RecyclerView grid = tab.requireView().findViewById(R.id.recyclerView4D);
        for (int i = 0; i < 250 && grid.getAdapter().getItemCount() < 4; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // the four wallpapers of gravity.json, and the load-more footer
        assertEquals(5, grid.getAdapter().getItemCount());
    }
}
