package com.dalritro.pipi.wallpaper.make;

import static org.junit.Assert.assertEquals;
import static unnamed.MainLooperWait.await;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.graphics.Color;
import com.dalritro.pipi.wallpaper.R;
import com.dalritro.pipi.wallpaper.ShadowMMKV;
import com.dalritro.pipi.wallpaper.magic.core.view.MagicService;
import com.dalritro.pipi.wallpaper.make.magic.MakeMagicActivity;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/** Making a magic wallpaper: the picked picture is saved and the chooser of the magic live wallpaper opens. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = ShadowMMKV.class)
public class MakeMagicTest {

    @Test
    public void aPickedPictureGoesToTheMagicWallpaperChooser() throws Exception {
        File picked = MakePictureTest.picture("picked-magic.png", Color.rgb(60, 170, 90));
        MakeMagicActivity page = MakePictureTest.open(MakeMagicActivity.class, MakePictureTest.picked(picked, "12", "image/png"));

        page.findViewById(R.id.tvSetWallpaper).performClick();
        ShadowActivity shadow = shadowOf(page);
        await(() -> shadow.peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult chooser = shadow.getNextStartedActivityForResult();
        assertEquals(MakeMagicActivity.REQUEST_CODE, chooser.requestCode);
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, chooser.intent.getAction());
        ComponentName service = chooser.intent.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT);
        assertEquals(MagicService.class.getName(), service.getClassName());
    }
}
