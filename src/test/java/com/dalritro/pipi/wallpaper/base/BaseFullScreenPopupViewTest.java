package com.dalritro.pipi.wallpaper.base;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.app.Application;
import android.view.ViewGroup;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.dalritro.pipi.wallpaper.base.custom.GuideSetMultiWallpaperDialog;
import com.dalritro.pipi.wallpaper.detail.activity.MulticlassWallpaperAct;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BaseFullScreenPopupViewTest {
    /** The multi-wallpaper page shows its full-screen guide on the first visit only; a tap on it closes it. */
    @Test
    public void theMultiWallpaperGuideShowsOnTheFirstVisitOnly() {
        Utils.init((Application) RuntimeEnvironment.getApplication());
        SPUtils.getInstance().clear();
        GuideSetMultiWallpaperDialog guide = guideOn(Robolectric.buildActivity(MulticlassWallpaperAct.class).setup().get());
        assertNotNull(guide);
        guide.getContentView().performClick();
        assertNull(guide.getParent());
        assertNull(guideOn(Robolectric.buildActivity(MulticlassWallpaperAct.class).setup().get()));
    }

    private static GuideSetMultiWallpaperDialog guideOn(Activity page) {
        ViewGroup decor = (ViewGroup) page.getWindow().getDecorView();
        for (int i = 0; i < decor.getChildCount(); i++) {
            if (decor.getChildAt(i) instanceof GuideSetMultiWallpaperDialog) return (GuideSetMultiWallpaperDialog) decor.getChildAt(i);
        }
        return null;
    }
}
