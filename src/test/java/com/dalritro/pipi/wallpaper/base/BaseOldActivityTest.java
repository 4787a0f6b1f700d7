package com.dalritro.pipi.wallpaper.base;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BaseOldActivityTest {
    public static class Launcher extends BaseOldActivity {
        final List<String> calls = new ArrayList<>();

        @Override public int getLayoutId() { return android.R.layout.simple_list_item_1; }
        @Override public void initView() { calls.add("initView " + (findViewById(android.R.id.text1) != null)); }
        @Override public void initData() { calls.add("initData"); }
    }

    /** The layout is set before initView, and initView runs before initData. */
    @Test
    public void layoutThenViewThenData() {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        assertEquals(Arrays.asList("initView true", "initData"), launcher.calls);
    }
}
