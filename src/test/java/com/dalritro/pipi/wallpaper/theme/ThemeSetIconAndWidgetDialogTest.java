package com.dalritro.pipi.wallpaper.theme;

import static unnamed.MainLooperWait.await;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import backend.BackendRule;
import com.blankj.utilcode.util.SPUtils;
import com.dalritro.pipi.wallpaper.R;
import com.dalritro.pipi.wallpaper.base.ad.AdManager;
import com.dalritro.pipi.wallpaper.base.bean.PageTag;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** On a theme's detail page, the set sheet's icon button shows the theme's apps, and its widget button the widget page. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ThemeSetIconAndWidgetDialogTest {
    @Rule public final BackendRule backend = new BackendRule("stubs/backend/data");

    @After
    public void adsBackOn() {
        AdManager.INSTANCE.enable();
    }

    @Test
    public void theIconAndWidgetButtonsShowTheirPages() throws Exception {
        SPUtils.getInstance().clear(); // SPUtils keeps its store across tests; the app reads other types under the hidden key ""
        AdManager.INSTANCE.disable(); // the backend's ad switch off: a free theme is set without its reward video
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        ThemeDetailAct.navigator.startThemeDetail(list, "401", PageTag.UNKNOWN);
        ThemeDetailAct detail = Robolectric.buildActivity(ThemeDetailAct.class, shadowOf(list).getNextStartedActivity()).setup().get();
        await(() -> "Ocean".contentEquals(((TextView) detail.findViewById(R.id.tvThemeTitle)).getText()));
        detail.findViewById(R.id.tvThemeSet).performClick();

        detail.findViewById(R.id.tvSetIcon).performClick();
        Fragment icons = detail.getSupportFragmentManager().findFragmentById(R.id.flThemeSetContent);
        await(() -> ((ThemeSetIconItemFragment) icons).getAdapter().getData().size() == 4);

        detail.findViewById(R.id.imgClose).performClick();
        detail.findViewById(R.id.tvSetWidget).performClick();
        assertTrue(detail.getSupportFragmentManager().findFragmentById(R.id.flThemeSetContent) instanceof ThemeSetWidgetItemFragment);
    }
}
