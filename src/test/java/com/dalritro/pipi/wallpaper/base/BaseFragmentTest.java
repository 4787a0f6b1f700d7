package com.dalritro.pipi.wallpaper.base;

import static org.junit.Assert.assertEquals;

import android.os.Looper;
import androidx.fragment.app.FragmentActivity;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import android.app.Application;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BaseFragmentTest {
    public static class Page extends BaseFragment {
        final List<String> calls = new ArrayList<>();

        @Override public int getLayoutId() { return android.R.layout.simple_list_item_1; }
        @Override public void setupFragments() { calls.add("setupFragments"); }
        @Override public void initView() { calls.add("initView"); }
        @Override public void loadData() { calls.add("loadData"); }
        @Override public void onFirstShow() { calls.add("onFirstShow"); }
        @Override public void onFragmentResume() { calls.add("onFragmentResume"); }
    }

    /**
     * The child pages are made before the views that bind them (MainFragment's pager); the first-show
     * hooks run on the first resume only; the resume hooks on every resume.
     */
    @Test
    public void firstShowRunsOnceResumeEveryTime() {
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        Page page = new Page();
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        host.pause().resume();
        org.robolectric.Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("setupFragments", "initView", "loadData", "onFirstShow", "onFragmentResume", "onFragmentResume"), page.calls);
    }
}
