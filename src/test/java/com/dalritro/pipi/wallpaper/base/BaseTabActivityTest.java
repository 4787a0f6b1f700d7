package com.dalritro.pipi.wallpaper.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import androidx.viewpager2.widget.ViewPager2;
import backend.BackendServer;
import com.dalritro.pipi.wallpaper.R;
import com.dalritro.pipi.wallpaper.magic.MagicActivity;
import com.google.android.material.tabs.TabLayout;
import com.pipi.wallpaper.networkv2.NetConfigHelper;
import java.io.File;
import java.nio.file.Files;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The magic wallpapers' tabs: one per category of the server, opened on the one marked defaultShow. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BaseTabActivityTest {
    @Rule public TemporaryFolder data = new TemporaryFolder();

    @Test
    public void theCategoriesBecomeTabsOpenedOnTheDefaultOne() throws Exception {
        StringBuilder categories = new StringBuilder("[");
        for (int i = 1; i <= 5; i++) {
            categories.append(i > 1 ? "," : "").append("{\"id\":").append(30 + i).append(",\"name\":\"Magic ").append(i)
                    .append("\",\"wallpaperType\":3,\"defaultShow\":").append(i == 3).append("}");
        }
        Files.writeString(data.getRoot().toPath().resolve("category.json"), categories.append("]").toString());
        BackendServer backend = BackendServer.start(data.getRoot());
        NetConfigHelper.setBaseUrl(backend.baseUrl());
        try {
            MagicActivity magic = Robolectric.buildActivity(MagicActivity.class).setup().get();
            TabLayout tabs = magic.findViewById(R.id.baseTabOptions);
            for (int i = 0; i < 250 && tabs.getTabCount() == 0; i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals(5, tabs.getTabCount());
            assertEquals("Magic 1", tabs.getTabAt(0).getText().toString());
            assertEquals(2, ((ViewPager2) magic.findViewById(R.id.baseTabViewPager)).getCurrentItem());
            assertTrue(tabs.getTabAt(2).isSelected());
            assertEquals(View.VISIBLE, magic.findViewById(R.id.baseTabMoreOptionsIcon).getVisibility());
        } finally {
            backend.stop();
        }
    }
}
