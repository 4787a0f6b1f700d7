package com.dalritro.pipi.wallpaper.recommend.popular;

import static unnamed.MainLooperWait.awaitAdvancing;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.WallpaperManager;
import android.view.View;

import backend.BackendRule;
import com.blankj.utilcode.util.SPUtils;
import com.dalritro.pipi.wallpaper.R;
import com.google.android.exoplayer2.ui.StyledPlayerView;

import java.util.ArrayList;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The popular video wallpaper's preview: the most liked video wallpaper plays, over its picture, through the video player. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PopularRecommendActivityTest {
    @Rule public final BackendRule backend = new BackendRule("stubs/backend/data");

    @Test
    public void theMostLikedVideoWallpaperPlays() throws Exception {
        SPUtils.getInstance().clear(); // SPUtils keeps its store across tests; the app reads other types under the hidden key ""
        PopularRecommendActivity page = Robolectric.buildActivity(PopularRecommendActivity.class).setup().get();
        awaitAdvancing(() -> page.findViewById(R.id.popularRecommendSurfaceView) != null
                && page.findViewById(R.id.popularRecommendSurfaceView).getVisibility() == View.VISIBLE);
        StyledPlayerView video = page.findViewById(R.id.popularRecommendSurfaceView);
        assertTrue(video.getPlayer().isPlaying());
        assertEquals(View.GONE, page.findViewById(R.id.popularRecommendImage).getVisibility());
        video.getPlayer().release();
    }

    @Test
    public void setWallpaperOpensTheChooserAfterTheDownloadAndWithTheFileThere() throws Exception {
        SPUtils.getInstance().clear();
        PopularRecommendActivity page = Robolectric.buildActivity(PopularRecommendActivity.class).setup().get();
        awaitAdvancing(() -> page.findViewById(R.id.popularRecommendSurfaceView) != null);
        ArrayList<View> set = new ArrayList<>();
        page.getWindow().getDecorView().findViewsWithText(set, page.getString(R.string.home_set_wallpaper), View.FIND_VIEWS_WITH_TEXT);
        set.get(0).performClick(); // downloads the video, then sets it
        awaitAdvancing(() -> shadowOf(page).peekNextStartedActivityForResult() != null);
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, shadowOf(page).getNextStartedActivityForResult().intent.getAction());
        set.get(0).performClick(); // the video is on disk now
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, shadowOf(page).getNextStartedActivityForResult().intent.getAction());
    }
}
