package com.dalritro.pipi.wallpaper.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import backend.BackendRule;
import com.dalritro.pipi.wallpaper.detail.WallPaperModuleHelper;
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The has-set history lists the wallpapers reported as set in this run, the latest first. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HasSetHistoryTest {
    @Rule public final BackendRule backend = new BackendRule("stubs/backend/data");

    private static void settle(int rounds) throws InterruptedException {
        for (int i = 0; i < rounds; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private List<Integer> historyIds() throws InterruptedException {
        HasSetHistoryActivity activity = Robolectric.buildActivity(HasSetHistoryActivity.class).setup().get();
        HasSetWallpaperFragment fragment = (HasSetWallpaperFragment) activity.getSupportFragmentManager()
                .findFragmentById(com.dalritro.pipi.wallpaper.R.id.flHasSetHistory);
        settle(50);
        List<Integer> ids = new ArrayList<>();
        for (WallPaperBean bean : fragment.adapter.getData()) ids.add(bean.getId());
        return ids;
    }

    @Test
    public void listsTheWallpapersSetBeforeTheLatestFirst() throws Exception {
        assertEquals("[]", historyIds().toString());

        for (int[] report : new int[][]{{3, 2}, {4, 3}, {3, 5}, {3, 2}}) {
            WallPaperModuleHelper.INSTANCE.reportWallPaperStatus(report[0], report[1]);
            settle(15);
        }

        assertEquals("[2, 5]", historyIds().toString());
    }
}
