package com.dalritro.pipi.wallpaper.detail.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.dalritro.pipi.wallpaper.R;
import com.dalritro.pipi.wallpaper.base.bean.PageTag;
import com.dalritro.pipi.wallpaper.detail.presenter.DetailPresenter;
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean;
import com.dalritro.pipi.wallpaper.main.MainActivityTest;
import com.dalritro.pipi.wallpaper.nature.NatureDetail4DynamicAdapter;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import unnamed.AppStateManager;
import unnamed.HostActivities;
import unnamed.WallPaperDataProvider;

/** The detail page shows the wallpaper that was tapped, and the next one on the next page; the Nature skin has its own pages. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DetailActivityTest {
    private static WallPaperBean wallpaper(int id, String name) {
        WallPaperBean bean = new WallPaperBean(0);
        bean.setId(id);
        bean.setWallpaperName(name);
        return bean;
    }

    @Test
    public void theTappedWallpaperShowsAndTheNextOneFollows() {
        HostActivities.check();
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        List<WallPaperBean> wallpapers = List.of(wallpaper(51, "Sunset"), wallpaper(52, "Harbor"), wallpaper(53, "Forest"));
        DetailPresenter.INSTANCE.launchDetail(list, new WallPaperDataProvider(wallpapers, 1), 1, PageTag.MAIN, null, null);
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, shadowOf(list).getNextStartedActivity())
                .setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView pages = detail.findViewById(R.id.rcvDetail);
        assertEquals("Harbor", ((TextView) pages.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tvDesc)).getText().toString());
        assertEquals(52, detail.currentBean().getId());

        pages.scrollToPosition(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Forest", ((TextView) pages.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.tvDesc)).getText().toString());
    }

    @Test
    public void natureSkinPagesComeFromItsRoutedAdapterHelper() {
        MainActivityTest.natureSkinOn();
        try {
            Activity list = Robolectric.buildActivity(Activity.class).setup().get();
            DetailPresenter.INSTANCE.launchDetail(list, new WallPaperDataProvider(List.of(wallpaper(61, "Meadow")), 0), 0, PageTag.MAIN, null, null);
            DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, shadowOf(list).getNextStartedActivity())
                    .setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView pages = detail.findViewById(R.id.rcvDetail);
            assertTrue(pages.getAdapter() instanceof NatureDetail4DynamicAdapter);
            assertNotNull(pages.findViewHolderForAdapterPosition(0));
        } finally {
            AppStateManager.INSTANCE.setMainTab(null);
        }
    }
}
