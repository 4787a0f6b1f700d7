package com.dalritro.pipi.wallpaper.base;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import android.app.Application;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BaseActivityTest {
    public static class Screen extends BaseActivity {
        final List<String> calls = new ArrayList<>();

        @Override public void initialize() { calls.add("initialize"); }
        @Override public void initData() { calls.add("initData"); }
        @Override public void initViews() { calls.add("initViews"); }
        @Override public void bindListeners() { calls.add("bindListeners"); }
        @Override public void loadData() { calls.add("loadData"); }
    }

    /** Screens rely on setup, then data, then views, then listeners, then the first load, once each. */
    @Test
    public void onCreateRunsTheHooksInOrder() {
        Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
        assertEquals(Arrays.asList("initialize", "initData", "initViews", "bindListeners", "loadData"), screen.calls);
    }
}
