package com.dalritro.pipi.wallpaper.home.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import backend.BackendRule;
import backend.BackendServer;
import com.blankj.utilcode.util.SPUtils;
import com.dalritro.pipi.wallpaper.R;
import com.dalritro.pipi.wallpaper.home.adapter.WallPaperListAdapter;
import com.dalritro.pipi.wallpaper.home.bean.CategoryBean;
import com.dalritro.pipi.wallpaper.home.bean.KeyWordsBean;
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean;
import com.dalritro.pipi.wallpaper.keywords.KeywordsActivity;
import com.google.android.material.tabs.TabLayout;
import com.pipi.wallpaper.networkv2.NetConfigHelper;

import java.io.File;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The home tabs: each lists its categories, the first tab's default one with today's recommendation and
 * the row of hot search words, whose words open the wallpapers they find; a category's wallpapers page
 * by page with their thumbnails, the empty state, the way to detail.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeFragmentTest {
    @Rule public final BackendRule backend = new BackendRule("stubs/backend/data");
    private FragmentActivity activity;

    @Before
    public void start() throws Exception {
        SPUtils.getInstance().clear(); // SPUtils keeps its store across tests; the app reads other types under the hidden key ""
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @Test
    public void eachTabListsItsCategoriesTheFirstWithTodaysRecommendationAndTheHotWords() throws Exception {
        HomeFragment home = new HomeFragment().withTabIndex(0);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        await(() -> home.pagerAdapter.getItemCount() == 3 && list(home).adapter != null && list(home).adapter.getData().size() == 7);
        WallpaperListFragment scenery = list(home);
        assertEquals("Scenery", scenery.getCategory().getName());
        assertEquals(7, scenery.adapter.getData().get(0).getItemType());
        WallPaperBean row = scenery.adapter.getData().get(1);
        assertEquals(WallPaperListAdapter.KEYWORDS_TYPE, row.getItemType());
        assertEquals(List.of("sea", "cat", "neon", "snow", "city"), row.getWds().stream().map(KeyWordsBean::getWd).collect(Collectors.toList()));
        assertTrue(scenery.adapter.getData().stream().filter(w -> w != row).allMatch(w -> w.getCategoryId() == 1));

        // Today's recommendation heads the default category, and the cells draw their thumbnails.
        await(() -> "City nights".contentEquals(((TextView) activity.findViewById(R.id.tvDayRecommendDoc)).getText()));
        await(() -> ((RecyclerView) activity.findViewById(R.id.dayRecommendHomeRecyclerView)).getAdapter().getItemCount() == 3);
        await(() -> ((ImageView) activity.findViewById(R.id.imgHomeTabListItem)).getDrawable() != null);

        // A hot word opens the wallpapers it finds.
        ((RecyclerView) scenery.requireView().findViewById(R.id.listHomeTab)).scrollToPosition(scenery.adapter.getHeaderLayoutCount() + 1);
        await(() -> activity.findViewById(R.id.labelName) != null);
        activity.findViewById(R.id.labelName).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        KeywordsActivity found = Robolectric.buildActivity(KeywordsActivity.class, opened).setup().get();
        WallPaperListAdapter wallpapers = (WallPaperListAdapter) ((RecyclerView) found.findViewById(R.id.listWallPaperListAct)).getAdapter();
        await(() -> !wallpapers.getData().isEmpty());
        assertEquals(List.of("Sea at dawn"), wallpapers.getData().stream().map(WallPaperBean::getWallpaperName).collect(Collectors.toList()));

        HomeFragment second = new HomeFragment().withTabIndex(1);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, second).commitNow();
        await(() -> second.pagerAdapter.getItemCount() == 1 && list(second).adapter != null && list(second).adapter.getData().size() == 6);
        assertEquals("Cities", list(second).getCategory().getName());
    }

    @Test
    public void anEmptyCategoryShowsTheEmptyText() throws Exception {
        WallpaperListFragment empty = show(99, "Empty");
        await(() -> empty.adapter.hasEmptyView() && empty.adapter.getEmptyLayout().findViewById(R.id.tvEmptyForWallpaperList) != null);
        TextView text = empty.adapter.getEmptyLayout().findViewById(R.id.tvEmptyForWallpaperList);
        assertEquals(activity.getString(R.string.home_empty_list), text.getText().toString());
    }

    @Test
    public void aCategoryPagesOnAndATapOpensTheDetailScreen() throws Exception {
        WallpaperListFragment animals = show(2, "Animals");
        RecyclerView grid = animals.requireView().findViewById(R.id.listHomeTab);
        await(() -> animals.adapter.getData().size() == 6 && grid.getChildCount() > 1);
        assertEquals(List.of(7, 8, 9, 10, 11, 12), animals.adapter.getData().stream().map(WallPaperBean::getId).collect(Collectors.toList()));
        grid.getChildAt(1).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertNotNull(opened);
        assertEquals("com.dalritro.pipi.wallpaper.detail.activity.DetailActivity", opened.getComponent().getClassName());
    }

    @Test
    public void tappingTheNoNetworkPanelTwiceKeepsOnePagePerCategory() throws Exception {
        backend.stop(); // the first load finds no server, so the no-network panel shows
        HomeFragment home = new HomeFragment().withTabIndex(0);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        View noNet = home.requireView().findViewById(R.id.clNoNetRoot);
        await(() -> noNet.getVisibility() == View.VISIBLE);
        BackendServer back = BackendServer.start(new File("stubs/backend/data"));
        NetConfigHelper.setBaseUrl(back.baseUrl());
        int[] loads = {0};
        home.pagerAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                loads[0]++;
            }
        });
        try {
            noNet.performClick();
            noNet.performClick();
            await(() -> loads[0] == 2);
            assertEquals(3, home.pagerAdapter.getItemCount());
            assertEquals(3, ((TabLayout) home.requireView().findViewById(R.id.tbHome)).getTabCount());
        } finally {
            back.stop();
        }
    }

    /** A category's page, four wallpapers a page. */
    private WallpaperListFragment show(int id, String name) throws Exception {
        CategoryBean category = new CategoryBean();
        category.setId(id);
        category.setName(name);
        WallpaperListFragment page = new WallpaperListFragment().withCategory(category).withTabType(0);
        page.setPageSize(4);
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
