package com.dalritro.pipi.wallpaper.detail;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import com.dalritro.pipi.wallpaper.base.bean.PageTag;
import com.dalritro.pipi.wallpaper.detail.presenter.DetailPresenter;
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean;
import java.util.Collections;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import unnamed.HostActivities;
import unnamed.IntentExtras;
import unnamed.WallPaperDataProvider;

/** What the detail page is opened with: the wallpapers and the one to show, its kind, the page it came from, the scene. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DetailPresenterTest {
    private static WallPaperBean wallpaper(int id, String videoUrl) {
        WallPaperBean bean = new WallPaperBean(0);
        bean.setId(id);
        bean.setVideoUrl(videoUrl);
        return bean;
    }

    @Test
    public void theOpenedWallpaperTellsItsKindUnlessTheCallerDoes() {
        HostActivities.check();
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        List<WallPaperBean> wallpapers = List.of(wallpaper(1, ""), wallpaper(4, "http://host/media/desert-road.mp4"));
        DetailPresenter.INSTANCE.launchDetail(list, new WallPaperDataProvider(wallpapers, 7), null, PageTag.SEARCH, null,
                DetailPresenter.TargetScene.SET_TEXT_LOCK);
        Intent opened = shadowOf(list).getNextStartedActivity();
        assertEquals("com.dalritro.pipi.wallpaper.detail.activity.DetailActivity", opened.getComponent().getClassName());
        assertEquals(0, opened.getIntExtra(DetailPresenter.EXTRA_TYPE, -1));
        assertArrayEquals(new int[] {1}, opened.getIntArrayExtra(DetailPresenter.EXTRA_PAGE_IDS));
        assertEquals(PageTag.SEARCH, IntentExtras.INSTANCE.extrasOf(Robolectric.buildActivity(Activity.class, opened).get()));
        assertEquals(1, DetailPresenter.INSTANCE.getProvider().getPosition());

        DetailPresenter.INSTANCE.launchDetail(list, new WallPaperDataProvider(wallpapers, 0), null, PageTag.MAIN, null, null);
        assertEquals(1, shadowOf(list).getNextStartedActivity().getIntExtra(DetailPresenter.EXTRA_TYPE, -1));
        DetailPresenter.INSTANCE.launchDetail(list, new WallPaperDataProvider(wallpapers, 0), 0, PageTag.MAIN, null, null);
        assertEquals(0, shadowOf(list).getNextStartedActivity().getIntExtra(DetailPresenter.EXTRA_TYPE, -1));
    }

    @Test
    public void anEmptyListOpensNothing() {
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        DetailPresenter.INSTANCE.launchDetail(list, new WallPaperDataProvider(Collections.emptyList(), 0), null,
                PageTag.MAIN, null, null);
        assertNull(shadowOf(list).getNextStartedActivity());
    }
}
