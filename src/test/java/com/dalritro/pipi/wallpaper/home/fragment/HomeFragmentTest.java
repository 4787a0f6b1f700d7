package com.dalritro.pipi.wallpaper.home.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import backend.BackendRule;
import com.blankj.utilcode.util.SPUtils;
import com.dalritro.pipi.wallpaper.R;
import com.dalritro.pipi.wallpaper.home.bean.CategoryBean;
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The home tab: a category's wallpapers page by page with their thumbnails, today's recommendation, the empty state, the way to detail. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeFragmentTest {
    @Rule public final BackendRule backend = new BackendRule("src/test/resources/backend-home");
    private FragmentActivity activity;

    @Before
    public void start() throws Exception {
        SPUtils.getInstance().clear(); // SPUtils keeps its store across tests; the app reads other types under the hidden key ""
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @Test
    public void theHomeTabListsItsDefaultCategoryWithTodaysRecommendationAndPagesOn() throws Exception {
        HomeFragment home = new HomeFragment().withTabIndex(0);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        await(() -> home.pagerAdapter.getItemCount() == 3 && list(home).adapter != null && list(home).adapter.getData().size() == 26);
        WallpaperListFragment sea = list(home);
        assertEquals("Sea", sea.getCategory().getName());
        assertEquals(7, sea.adapter.getData().get(0).getItemType());
        assertTrue(sea.adapter.getData().stream().allMatch(w -> w.getCategoryId() == 11));

        // Today's recommendation heads the default category, and the cells draw their thumbnails.
        await(() -> "Newest".contentEquals(((TextView) activity.findViewById(R.id.tvDayRecommendDoc)).getText()));
        await(() -> ((RecyclerView) activity.findViewById(R.id.dayRecommendHomeRecyclerView)).getAdapter().getItemCount() == 2);
        await(() -> ((ImageView) activity.findViewById(R.id.imgHomeTabListItem)).getDrawable() != null);

        // The end of the list asks for the next page.
        RecyclerView grid = sea.requireView().findViewById(R.id.listHomeTab);
        grid.scrollToPosition(sea.adapter.getItemCount() - 1);
        await(() -> sea.adapter.getData().size() == 30);
        assertEquals(27, sea.adapter.getData().get(26).getId());
    }

    @Test
    public void anEmptyCategoryShowsTheEmptyText() throws Exception {
        WallpaperListFragment empty = show(13, "Empty");
        await(() -> empty.adapter.hasEmptyView() && empty.adapter.getEmptyLayout().findViewById(R.id.tvEmptyForWallpaperList) != null);
        TextView text = empty.adapter.getEmptyLayout().findViewById(R.id.tvEmptyForWallpaperList);
        assertEquals(activity.getString(R.string.home_empty_list), text.getText().toString());
    }

    @Test
    public void tappingAWallpaperOpensTheDetailScreen() throws Exception {
        WallpaperListFragment hills = show(12, "Hills");
        RecyclerView grid = hills.requireView().findViewById(R.id.listHomeTab);
        await(() -> grid.getChildCount() == 3);
        grid.getChildAt(1).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertNotNull(opened);
        assertEquals("com.dalritro.pipi.wallpaper.detail.activity.DetailActivity", opened.getComponent().getClassName());
        WallPaperBean tapped = hills.adapter.getData().get(1);
        assertEquals(32, tapped.getId());
    }

    private WallpaperListFragment show(int id, String name) throws Exception {
        CategoryBean category = new CategoryBean();
        category.setId(id);
        category.setName(name);
        WallpaperListFragment page = new WallpaperListFragment().withCategory(category).withTabType(0);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return page;
    }

    private static WallpaperListFragment list(HomeFragment home) {
        return home.pagerAdapter.getItemCount() == 0 ? null : (WallpaperListFragment) home.getChildFragmentManager().findFragmentByTag("f0");
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !safe(done); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        assertTrue(safe(done));
    }

    private static boolean safe(BooleanSupplier done) {
        try {
            return done.getAsBoolean();
        } catch (RuntimeException e) {
            return false;
        }
    }
}
