package com.dalritro.pipi.wallpaper.landing;

import static unnamed.MainLooperWait.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;
import android.os.Looper;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import backend.BackendRule;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalritro.pipi.wallpaper.R;
import com.dalritro.pipi.wallpaper.home.bean.CategoryBean;
import com.dalritro.pipi.wallpaper.home.bean.LandingBean;
import com.dalritro.pipi.wallpaper.landing.preview.LandingPreviewActivity;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * A landing category's tab, made again by the system after a rotation, still lists its own category's
 * wallpapers and opens the preview with that category. (Started, not shown: shown, the cells stop on a
 * hidden colour, LandingItemFragmenAdapter.kt:88.) An empty first page that arrives after the tab is gone
 * leaves the app running.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LandingItemFragmentTest {
    @Rule public final BackendRule backend = new BackendRule("src/test/resources/backend-codes");

    @Test
    public void aTabRecreatedAfterRotationKeepsItsCategory() throws Exception {
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).create().start();
        CategoryBean weather = new CategoryBean();
        weather.setId(41);
        weather.setCode("weather");
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, new LandingItemFragment(weather)).commitNow();

        // the system makes the page again from its saved state
        Bundle saved = new Bundle();
        host.saveInstanceState(saved).stop().destroy();
        FragmentActivity again = Robolectric.buildActivity(FragmentActivity.class).create(saved).start().get();
        LandingItemFragment tab = (LandingItemFragment) again.getSupportFragmentManager().findFragmentById(android.R.id.content);
        BaseQuickAdapter<?, ?> list = (BaseQuickAdapter<?, ?>) ((RecyclerView) tab.requireView().findViewById(R.id.recyclerViewLandingItem)).getAdapter();
        await(() -> !list.getData().isEmpty());
        assertEquals(1, list.getData().size());
        assertEquals(1, ((LandingBean) list.getData().get(0)).getId());
        list.getOnItemClickListener().onItemClick(list, tab.requireView(), 0);
        assertEquals(41, LandingPreviewActivity.Companion.getBean().getId());
    }

    @Test
    public void anEmptyFirstPageAnsweredAfterTheTabIsGoneLeavesTheAppRunning() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).create().start().get();
        CategoryBean empty = new CategoryBean();
        empty.setCode("none");
        LandingItemFragment tab = new LandingItemFragment(empty);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        host.getSupportFragmentManager().beginTransaction().remove(tab).commitNow();
        // until the first page is answered
        for (int i = 0; i < 250 && shadowOf(Looper.getMainLooper()).isIdle(); i++) Thread.sleep(20);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
