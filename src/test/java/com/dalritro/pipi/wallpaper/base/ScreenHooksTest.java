package com.dalritro.pipi.wallpaper.base;

import static unnamed.MainLooperWait.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import androidx.viewpager2.widget.ViewPager2;
import backend.BackendRule;
import com.dalritro.pipi.wallpaper.R;
import com.dalritro.pipi.wallpaper.make.history.MakeHistoryListActivity;
import com.dalritro.pipi.wallpaper.widget.MyWidgetAct;
import com.dalritro.pipi.wallpaper.widget.bean.WidgetBean;
import com.dalritro.pipi.wallpaper.widget_new.act.AppWidgetSelectAct;
import com.dalritro.pipi.wallpaper.widget_new.fragment.WidgetCategoryFragment;
import java.util.List;
import java.util.stream.Collectors;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * BaseActivity sets a screen's layout before its hooks, which look views up from the first one on, and
 * makes a screen's pages before the pager and tabs that show them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ScreenHooksTest {
    @Rule public final BackendRule backend = new BackendRule("stubs/backend/data");

    @Test
    public void myWidgetsListTheBackendsWidgetsOfTheSize() throws Exception {
        MyWidgetAct page = Robolectric.buildActivity(MyWidgetAct.class).setup().get();
        await(() -> codes(page.getAdapter().getData()).equals(List.of("Clock_Kulomi_22", "XPanel_Panda")));
    }

    @Test
    public void theWidgetChoiceOpensOnItsPage() {
        Intent open = AppWidgetSelectAct.Companion.createIntent(RuntimeEnvironment.getApplication(), 7, "");
        AppWidgetSelectAct page = Robolectric.buildActivity(AppWidgetSelectAct.class, open).setup().get();
        assertTrue(page.getSupportFragmentManager().findFragmentById(R.id.flContainer) instanceof WidgetCategoryFragment);
    }

    @Test
    public void theMakeHistoryMakesItsPagesBeforeItsTabs() {
        ActivityController<MakeHistoryListActivity> page = Robolectric.buildActivity(MakeHistoryListActivity.class);
        // the first tab's text colour is Color.parseColor(decode("")), a hidden string (MakeHistoryListActivity.kt:91)
        assertThrows(StringIndexOutOfBoundsException.class, page::setup);
        // the video and picture pages (a third, of landing wallpapers, only while the account is off)
        assertEquals(2, ((ViewPager2) page.get().findViewById(R.id.vpMine)).getAdapter().getItemCount());
    }

    private static List<String> codes(List<WidgetBean> widgets) {
        return widgets.stream().map(WidgetBean::getCode).collect(Collectors.toList());
    }
}
