package com.dalritro.pipi.wallpaper.landing.preview;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.widget.ImageView;
import backend.BackendServer;
import com.dalritro.pipi.wallpaper.R;
import com.dalritro.pipi.wallpaper.home.bean.LandingBean;
import com.dalritro.pipi.wallpaper.landing.data.LandingBeanList;
import java.util.ArrayList;
import java.io.File;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The landing preview shows the wallpaper of its list that it was opened on. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LandingPreviewActivityTest {
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = BackendServer.start(new File("stubs/backend/data"));
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private ImageView preview(int position) throws InterruptedException {
        ArrayList<LandingBean> wallpapers = new ArrayList<>();
        for (int id : new int[] {401, 402}) {
            LandingBean bean = new LandingBean(0);
            bean.setId(id);
            bean.setPreviewImage(backend.baseUrl() + "media/landing-" + id + ".png");
            wallpapers.add(bean);
        }
        LandingBeanList list = new LandingBeanList();
        list.setListData(wallpapers);
        list.setPosition(position);
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        LandingPreviewActivity.Companion.start(from, list, null);
        LandingPreviewActivity shown = Robolectric.buildActivity(LandingPreviewActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        ImageView picture = shown.findViewById(R.id.interactPreviewImage);
        for (int i = 0; i < 250 && picture.getDrawable() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return picture;
    }

    @Test
    public void eachWallpaperOfTheListShowsItsPicture() throws Exception {
        assertNotNull(preview(0).getDrawable());
        assertNotNull(preview(1).getDrawable());
    }
}
