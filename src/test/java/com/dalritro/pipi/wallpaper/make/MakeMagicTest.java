package com.dalritro.pipi.wallpaper.make;

import static org.junit.Assert.assertEquals;
import static unnamed.MainLooperWait.await;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import com.blankj.utilcode.util.Utils;
import com.dalritro.pipi.wallpaper.R;
import com.dalritro.pipi.wallpaper.ShadowMMKV;
import com.dalritro.pipi.wallpaper.magic.core.view.MagicService;
import com.dalritro.pipi.wallpaper.make.magic.MakeMagicActivity;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/** Making a magic wallpaper: the picked picture is saved and the chooser of the magic live wallpaper opens. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = ShadowMMKV.class)
public class MakeMagicTest {

    @Test
    public void aPickedPictureGoesToTheMagicWallpaperChooser() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        File picked = new File(app.getCacheDir(), "picked-magic.png");
        Bitmap bitmap = Bitmap.createBitmap(50, 80, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(60, 170, 90));
        try (FileOutputStream out = new FileOutputStream(picked)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        MakeWallpaperParameters parameters = new MakeWallpaperParameters();
        parameters.setId("12");
        parameters.setPath(picked.getPath());
        parameters.setName("12_made.png");
        parameters.setSize(picked.length());
        parameters.setMimeType("image/png");
        // the make pages read their parameters under the key the code names (a hidden string, "" here)
        Intent start = new Intent(app, MakeMagicActivity.class).putExtra("", parameters);
        MakeMagicActivity page = Robolectric.buildActivity(MakeMagicActivity.class, start).setup().get();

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
