package com.dalritro.pipi.wallpaper.decorate;

import static unnamed.MainLooperWait.await;

import android.app.Application;
import backend.BackendRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The decorate page lists the backend's wallpapers, first page first. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DecorateActivityTest {
    @Rule public final BackendRule backend = new BackendRule("stubs/backend/data");

    @Test
    public void theListShowsTheBackendsWallpapers() throws Exception {
        DecorateActivity page = Robolectric.buildActivity(DecorateActivity.class).setup().get();
        await(() -> page.getWallPaperAdapter().getData().size() == 24
                && "Sea at dawn".equals(page.getWallPaperAdapter().getData().get(0).getWallpaperName()));
    }
}
