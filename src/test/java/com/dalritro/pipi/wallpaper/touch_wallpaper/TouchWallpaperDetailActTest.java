package com.dalritro.pipi.wallpaper.touch_wallpaper;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.opengl.GLSurfaceView;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import backend.BackendRule;
import com.blankj.utilcode.util.SPUtils;
import com.dalritro.pipi.wallpaper.R;
import com.dalritro.pipi.wallpaper.base.ad.AdManager;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The touch wallpaper's page fetches the wallpaper's record and puts its live preview up; an unknown one gets none. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TouchWallpaperDetailActTest {
    @Rule public final BackendRule backend = new BackendRule("stubs/backend/data");

    @Before
    public void setUp() throws Exception {
        // SPUtils keeps its store across tests; the page reads the user info as a string under the hidden key ""
        SPUtils.getInstance().clear();
    }

    private FrameLayout open(String id) throws InterruptedException {
        TouchWallpaperBean bean = new TouchWallpaperBean();
        bean.setId(id);
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        TouchWallpaperDetailAct.Companion.start(list, bean, false, com.dalritro.pipi.wallpaper.base.bean.PageTag.UNKNOWN);
        TouchWallpaperDetailAct page = Robolectric.buildActivity(TouchWallpaperDetailAct.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        FrameLayout preview = page.findViewById(R.id.glContainer);
        int toasts = ShadowToast.shownToastCount();
        for (int i = 0; i < 250 && preview.getChildCount() == 0 && ShadowToast.shownToastCount() == toasts; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return preview;
    }

    @Test
    public void eachServedWallpaperGetsItsPreviewAndAnUnknownOneNone() throws Exception {
        assertEquals(GLSurfaceView.class, open("601").getChildAt(0).getClass());
        assertEquals(GLSurfaceView.class, open("602").getChildAt(0).getClass());
        assertEquals(0, open("699").getChildCount());
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void theGuideShowsOnTheFirstOpenWhenAdsAreOff() throws Exception {
        AdManager.INSTANCE.disable();
        try {
            FrameLayout preview = open("601");
            assertEquals(View.VISIBLE, preview.getRootView().findViewById(R.id.lottieView).getVisibility());
        } finally {
            AdManager.INSTANCE.enable();
        }
    }
}
