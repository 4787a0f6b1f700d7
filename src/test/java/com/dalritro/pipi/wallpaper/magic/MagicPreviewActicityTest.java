package com.dalritro.pipi.wallpaper.magic;

import static com.dalritro.pipi.wallpaper.landing.preview.LandingPreviewActivityTest.previewPicture;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.widget.ImageView;
import backend.BackendRule;
import com.dalritro.pipi.wallpaper.R;
import com.dalritro.pipi.wallpaper.home.bean.MagicBean;
import com.dalritro.pipi.wallpaper.magic.core.view.MagicService;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The magic preview shows the picture of the effect it was opened on, for each effect of a list, and sets the magic wallpaper. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MagicPreviewActicityTest {
    @Rule public final BackendRule backend = new BackendRule("stubs/backend/data");

    private ImageView preview(int id) throws InterruptedException {
        MagicBean effect = new MagicBean(0);
        effect.setId(id);
        effect.setPreviewImage(backend.baseUrl() + "media/magic-" + id + ".png");
        return previewPicture(MagicPreviewActicity.class, list -> MagicPreviewActicity.Companion.start(list, effect, null));
    }

    @Test
    public void eachEffectShowsItsPicture() throws Exception {
        assertNotNull(preview(1).getDrawable());
        assertNotNull(preview(2).getDrawable());
    }

    @Test
    public void setOpensTheLiveWallpaperChooserOnTheMagicWallpaper() throws Exception {
        MagicPreviewActicity page = (MagicPreviewActicity) preview(301).getContext();
        page.findViewById(R.id.interactPreviewSet).performClick();
        Intent chooser = shadowOf(page).getNextStartedActivity();
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, chooser.getAction());
        assertEquals(new ComponentName(page, MagicService.class),
                chooser.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
    }
}
