package com.dalritro.pipi.wallpaper.gravity.core3;

import static unnamed.MainLooperWait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import backend.BackendRule;
import com.dalritro.pipi.wallpaper.R;
import com.dalritro.pipi.wallpaper.base.bean.PageTag;
import com.dalritro.pipi.wallpaper.detail.WallPaperModuleHelper;
import com.dalritro.pipi.wallpaper.home.bean.GravityBean;
import java.io.File;
import java.util.ArrayList;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The gravity preview unlocks the shown wallpaper: its theme file is fetched into the model folder, then its set button opens. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GravityPreviewActivityTest {
    @Rule public final BackendRule backend = new BackendRule("stubs/backend/data");

    private GravityBean gravity(int id, String image) {
        GravityBean bean = new GravityBean();
        bean.setId(id);
        bean.setWallpaperName("Planets");
        bean.setPreviewImage(image);
        return bean;
    }

    private GravityPreviewActivity open(GravityBean... beans) {
        GravityBeanList list = new GravityBeanList();
        list.setListData(new ArrayList<>(java.util.Arrays.asList(beans)));
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        GravityPreviewActivity.Companion.start(from, list, PageTag.MAIN);
        Intent opened = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(GravityPreviewActivity.class, opened).setup().get();
    }


    private static View page(GravityPreviewActivity screen, int position) {
        ViewPager2 pager = screen.findViewById(R.id.gravityPreviewPager);
        RecyclerView pages = (RecyclerView) pager.getChildAt(0);
        return pages.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void theShownWallpaperIsUnlockedFromTheServedTheme() throws Exception {
        GravityPreviewActivity screen = open(gravity(201, backend.baseUrl() + "media/gravity-1.png"),
                gravity(202, backend.baseUrl() + "media/gravity-2.png"));
        File theme = new File(WallPaperModuleHelper.INSTANCE.getVideoWallpaperDir(), "gravity_201");
        View first = page(screen, 0);
        waitFor(() -> first.findViewById(R.id.rlProgress).getVisibility() == View.GONE);
        assertTrue(theme.isFile());
        assertFalse(new File(WallPaperModuleHelper.INSTANCE.getVideoWallpaperDir(), "gravity_202").exists());
    }

    @Test
    public void aThemeThatCannotBeFetchedKeepsTheWallpaperLocked() throws Exception {
        GravityPreviewActivity screen = open(gravity(203, backend.baseUrl() + "media/no-such-theme.bin"));
        View first = page(screen, 0);
        waitFor(() -> ShadowToast.shownToastCount() > 0);
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals(View.VISIBLE, first.findViewById(R.id.rlProgress).getVisibility());
        assertFalse(new File(WallPaperModuleHelper.INSTANCE.getVideoWallpaperDir(), "gravity_203").exists());
    }
}
