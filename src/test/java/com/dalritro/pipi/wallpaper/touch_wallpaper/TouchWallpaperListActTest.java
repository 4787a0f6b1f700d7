package com.dalritro.pipi.wallpaper.touch_wallpaper;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import androidx.recyclerview.widget.RecyclerView;
import backend.BackendRule;
import com.dalritro.pipi.wallpaper.R;
import com.dalritro.pipi.wallpaper.base.bean.PageTag;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The touch wallpaper list shows the touch wallpapers among the served interactive records, and only those. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TouchWallpaperListActTest {
    @Rule public final BackendRule backend = new BackendRule("stubs/backend/data");

    @Test
    public void theServedTouchWallpapersShow() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        TouchWallpaperListAct.Launcher.start(from, PageTag.UNKNOWN);
        TouchWallpaperListAct page = Robolectric.buildActivity(TouchWallpaperListAct.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        TouchWallpaperListAdapter adapter = (TouchWallpaperListAdapter) ((RecyclerView) page.findViewById(R.id.rcvList)).getAdapter();
        for (int i = 0; i < 250 && adapter.getData().isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        List<String> names = new ArrayList<>();
        for (TouchWallpaperBean bean : adapter.getData()) names.add(bean.getWallpaperName());
        // the two touch records of interact.json; its gravity, landing and magic records stay out
        assertEquals(Arrays.asList("Ripples", "Sparks"), names);
    }
}
