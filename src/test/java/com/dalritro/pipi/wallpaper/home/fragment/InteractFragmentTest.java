package com.dalritro.pipi.wallpaper.home.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.MainLooperWait.awaitAdvancing;

import android.app.Application;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import backend.BackendRule;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalritro.pipi.wallpaper.R;
import com.dalritro.pipi.wallpaper.gravity.core3.GravityPreviewActivity;
import com.dalritro.pipi.wallpaper.touch_wallpaper.TouchWallpaperDetailAct;
import com.dalritro.pipi.wallpaper.touch_wallpaper.TouchWallpaperListFragment;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The interactive page: a tab for each of the server's interactive kinds (selection, gravity, touch,
 * magic, landing), and the selection lists the interactive wallpapers of every kind with their pictures,
 * each opening its own page. (Turning away from a tab takes a hidden colour, InteractFragment.kt:139, so
 * the first tab stays.)
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class InteractFragmentTest {
    @Rule public final BackendRule backend = new BackendRule("stubs/backend/data");

    @Test
    public void eachInteractiveKindHasItsTabAndTheSelectionListsAndOpensThemAll() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.setTheme(androidx.appcompat.R.style.Theme_AppCompat);
        InteractFragment page = new InteractFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        TabLayout tabs = page.requireView().findViewById(R.id.tbHome);
        awaitAdvancing(() -> tabs.getTabCount() == 5);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            names.add(((TextView) tabs.getTabAt(i).getCustomView().findViewById(R.id.tvTabItem)).getText().toString());
        }
        assertEquals(List.of("Selected", "Gravity", "Touch", "Magic", "Landing"), names);

        awaitAdvancing(() -> selection(page) != null && selection(page).getData().size() == 5);
        List<String> kinds = new ArrayList<>();
        for (Object bean : selection(page).getData()) kinds.add(bean.getClass().getSimpleName());
        assertEquals(List.of("TouchWallpaperBean", "GravityBean", "TouchWallpaperBean", "LandingBean", "MagicBean"), kinds);

        // A touch cell shows its picture and opens its detail page; a gravity cell opens its preview.
        RecyclerView grid = page.getChildFragmentManager().findFragmentByTag("f0").requireView().findViewById(R.id.rcvList);
        awaitAdvancing(() -> grid.findViewHolderForAdapterPosition(1) != null
                && ((ImageView) grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.interactPreviewImage)).getDrawable() != null);
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(TouchWallpaperDetailAct.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(GravityPreviewActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theTouchTabsPageAnsweredAfterItsViewIsGoneLeavesTheAppRunning() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.setTheme(androidx.appcompat.R.style.Theme_AppCompat);
        TouchWallpaperListFragment touch = new TouchWallpaperListFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, touch).commitNow();
        BaseQuickAdapter<?, ?> list = (BaseQuickAdapter<?, ?>) ((RecyclerView) touch.requireView().findViewById(R.id.rcvList)).getAdapter();
        // the user leaves before the first page arrives
        host.getSupportFragmentManager().beginTransaction().remove(touch).commitNow();
        awaitAdvancing(() -> !list.getData().isEmpty());
    }

    /** The list of the first tab's page, the selection. */
    private static BaseQuickAdapter<?, ?> selection(InteractFragment page) {
        Fragment first = page.getChildFragmentManager().findFragmentByTag("f0");
        if (first == null || first.getView() == null) return null;
        return (BaseQuickAdapter<?, ?>) ((RecyclerView) first.requireView().findViewById(R.id.rcvList)).getAdapter();
    }
}
