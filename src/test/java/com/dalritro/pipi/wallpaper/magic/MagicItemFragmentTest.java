package com.dalritro.pipi.wallpaper.magic;

import static unnamed.MainLooperWait.await;
import static org.junit.Assert.assertEquals;

import android.app.Application;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import backend.BackendRule;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalritro.pipi.wallpaper.R;
import com.dalritro.pipi.wallpaper.home.bean.CategoryBean;
import com.dalritro.pipi.wallpaper.home.bean.MagicBean;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A magic category's tab lists the effects of its own category. (Started, not shown: shown, the cells
 * stop on a hidden colour, MagicAdapter.kt:86.)
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MagicItemFragmentTest {
    @Rule public final BackendRule backend = new BackendRule("src/test/resources/backend-codes");

    @Test
    public void aCategoryTabListsItsOwnEffects() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).create().start().get();
        CategoryBean glow = new CategoryBean();
        glow.setCode("glow");
        MagicItemFragment tab = new MagicItemFragment(glow);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        BaseQuickAdapter<?, ?> list = (BaseQuickAdapter<?, ?>) ((RecyclerView) tab.requireView().findViewById(R.id.recyclerViewMagic)).getAdapter();
        await(() -> !list.getData().isEmpty());
        assertEquals(1, list.getData().size());
        assertEquals(1, ((MagicBean) list.getData().get(0)).getId());
    }
}
