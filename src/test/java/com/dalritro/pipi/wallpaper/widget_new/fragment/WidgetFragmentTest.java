package com.dalritro.pipi.wallpaper.widget_new.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import backend.BackendServer;
import com.blankj.utilcode.util.SPUtils;
import com.dalritro.pipi.wallpaper.R;
import com.dalritro.pipi.wallpaper.desktop.DesktopIslandMainActivity;
import com.google.android.material.tabs.TabLayout;
import com.pipi.wallpaper.networkv2.NetConfigHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import unnamed.HostActivities;

/** The widget tab: a tab for each category that the backend stand-in lists, then My widgets; a category's page shows its widgets, and an island widget opens the island page. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WidgetFragmentTest {

    @Test
    public void theTabListsTheCategoriesAndEachPageItsWidgets() throws Exception {
        // a new install's preferences (SPUtils keeps its store from the tests before)
        SPUtils.getInstance().clear();
        HostActivities.check();
        BackendServer backend = BackendServer.start(new File("stubs/backend/data"));
        NetConfigHelper.setBaseUrl(backend.baseUrl());
        try {
            FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new WidgetFragment()).commitNow();
            TabLayout tabs = host.findViewById(R.id.tbWidget);
            for (int i = 0; i < 300 && tabs.getTabCount() == 0; i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
            List<String> titles = new ArrayList<>();
            for (int i = 0; i < tabs.getTabCount(); i++) {
                titles.add(String.valueOf(tabs.getTabAt(i).getText()));
            }
            assertEquals(List.of("island", "time", "info", "My widgets"), titles);

            tabs.getTabAt(1).select();
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView page = host.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager()
                    .findFragmentByTag("f1").requireView().findViewById(R.id.rvWidget);
            List<String> names = new ArrayList<>();
            for (int i = 0; i < page.getChildCount(); i++) {
                names.add(((TextView) page.getChildAt(i).findViewById(R.id.tvName)).getText().toString());
            }
            assertEquals(List.of("Clock", "Calendar"), names);

            tabs.getTabAt(0).select();
            shadowOf(Looper.getMainLooper()).idle();
            host.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager().findFragmentByTag("f0")
                    .requireView().<RecyclerView>findViewById(R.id.rvWidget).getChildAt(0).performClick();
            // the island page then stops on a hidden colour (DragProgressBar.kt:32)
            assertEquals(DesktopIslandMainActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        } finally {
            backend.stop();
        }
    }
}
