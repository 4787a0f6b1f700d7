package com.dalritro.pipi.wallpaper.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import androidx.viewpager2.widget.ViewPager2;
import backend.BackendRule;
import com.dalritro.pipi.wallpaper.R;
import com.dalritro.pipi.wallpaper.magic.MagicActivity;
import com.google.android.material.tabs.TabLayout;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The magic wallpapers' tabs: one per magic category of the server, opened on the one marked defaultShow.
 * (Created, not shown: once shown, the effects' cells stop on a hidden colour, MagicAdapter.kt:86.)
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BaseTabActivityTest {
    @Rule public final BackendRule backend = new BackendRule("stubs/backend/data");

    @Test
    public void theCategoriesBecomeTabsOpenedOnTheDefaultOne() throws Exception {
        MagicActivity magic = Robolectric.buildActivity(MagicActivity.class).create().get();
        TabLayout tabs = magic.findViewById(R.id.baseTabOptions);
        for (int i = 0; i < 250 && tabs.getTabCount() == 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(2, tabs.getTabCount());
        assertEquals("Glow", tabs.getTabAt(0).getText().toString());
        assertEquals(1, ((ViewPager2) magic.findViewById(R.id.baseTabViewPager)).getCurrentItem());
        assertTrue(tabs.getTabAt(1).isSelected());
        assertEquals(View.GONE, magic.findViewById(R.id.baseTabMoreOptionsIcon).getVisibility());
    }
}
