package com.dalritro.pipi.wallpaper.touch_wallpaper;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import androidx.recyclerview.widget.RecyclerView;
import backend.BackendServer;
import com.dalritro.pipi.wallpaper.R;
import com.dalritro.pipi.wallpaper.base.bean.PageTag;
import com.pipi.wallpaper.networkv2.NetConfigHelper;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The touch wallpaper list shows the touch wallpapers among the served interactive records, and only those. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TouchWallpaperListActTest {
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = BackendServer.start(new File("stubs/backend/data"));
        NetConfigHelper.INSTANCE.setBaseUrl(backend.baseUrl());
    }

    @After
    public void tearDown() {
        backend.stop();
    }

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
