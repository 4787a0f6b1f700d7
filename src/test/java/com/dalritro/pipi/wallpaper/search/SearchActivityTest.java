package com.dalritro.pipi.wallpaper.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.app.Application;
import android.content.Intent;

import backend.BackendRule;
import com.dalritro.pipi.wallpaper.ShadowMMKV;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The search page makes its two result pages before its tab strip takes them; the strip's first tab
 * then takes a hidden colour, Color.parseColor(decode("Dnd2A34IcwYG")) (SearchActivity.kt:101), where
 * the page stops opening.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = ShadowMMKV.class)
public class SearchActivityTest {
    @Rule public final BackendRule backend = new BackendRule("stubs/backend/data");

    @Test
    public void theTabStripTakesBothResultPages() {
        ActivityController<SearchActivity> page = Robolectric.buildActivity(SearchActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class));
        IllegalArgumentException stop = assertThrows(IllegalArgumentException.class, page::setup);
        assertEquals("Unknown color", stop.getMessage());
        assertEquals(2, page.get().getPagerAdapter().getItemCount());
    }
}
