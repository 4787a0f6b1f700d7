package com.dalritro.pipi.wallpaper.theme;

import static unnamed.MainLooperWait.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import backend.BackendRule;
import com.dalritro.pipi.wallpaper.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The theme tab lists the first tab's themes from the backend, and a tapped theme opens its detail. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ThemeListTest {
    @Rule public final BackendRule backend = new BackendRule("stubs/backend/data");
    private FragmentActivity activity;

    @Before
    public void start() throws Exception {
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new ThemeFragment()).commitNow();
    }

    private RecyclerView themeList() throws InterruptedException {
        await(() -> list() != null && list().getAdapter().getItemCount() > 0);
        return list();
    }

    private RecyclerView list() {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            for (Fragment tab : fragment.getChildFragmentManager().getFragments()) {
                if (tab instanceof ThemeItemFragment && tab.isResumed()) return tab.requireView().findViewById(R.id.rcvThemeList);
            }
        }
        return null;
    }

    @Test
    public void theFirstTabShowsItsThemes() throws Exception {
        RecyclerView list = themeList();
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.tvName);
            if (name != null) names.add(name.getText().toString());
        }
        assertEquals(List.of("Ocean", "Candy"), names);
    }

    @Test
    public void aTappedThemeOpensItsDetail() throws Exception {
        RecyclerView list = themeList();
        ThemeListAdapter adapter = (ThemeListAdapter) list.getAdapter();
        adapter.getOnItemClickListener().onItemClick(adapter, list, 1);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(ThemeDetailAct.class.getName(), opened.getComponent().getClassName());

        ThemeDetailAct detail = Robolectric.buildActivity(ThemeDetailAct.class, opened).setup().get();
        TextView title = detail.findViewById(R.id.tvThemeTitle);
        await(() -> "Candy".contentEquals(title.getText()));
    }

}
