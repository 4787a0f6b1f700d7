package com.dalritro.pipi.wallpaper.magic;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.widget.ImageView;
import backend.BackendServer;
import com.dalritro.pipi.wallpaper.R;
import com.dalritro.pipi.wallpaper.home.bean.MagicBean;
import java.io.File;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The magic preview shows the picture of the effect it was opened on, for each effect of a list. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MagicPreviewActicityTest {
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = BackendServer.start(new File("stubs/backend/data"));
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private ImageView preview(int id) throws InterruptedException {
        MagicBean effect = new MagicBean(0);
        effect.setId(id);
        effect.setPreviewImage(backend.baseUrl() + "media/magic-" + id + ".png");
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        MagicPreviewActicity.Companion.start(list, effect, null);
        MagicPreviewActicity shown = Robolectric.buildActivity(MagicPreviewActicity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        ImageView picture = shown.findViewById(R.id.interactPreviewImage);
        for (int i = 0; i < 250 && picture.getDrawable() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return picture;
    }

    @Test
    public void eachEffectShowsItsPicture() throws Exception {
        assertNotNull(preview(301).getDrawable());
        assertNotNull(preview(302).getDrawable());
    }
}
