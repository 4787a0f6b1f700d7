package com.dalritro.pipi.wallpaper.make;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import com.blankj.utilcode.util.Utils;
import com.dalritro.pipi.wallpaper.R;
import com.dalritro.pipi.wallpaper.ShadowMMKV;
import com.dalritro.pipi.wallpaper.make.picture.MakePictureActivity;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;

/** Making a picture wallpaper: a picked picture is saved and set; one over the picture maker's size limit is refused. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = ShadowMMKV.class)
public class MakePictureTest {

    private MakePictureActivity open(MakeWallpaperParameters parameters) {
        Application app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        // the make pages read their parameters under the key the code names (a hidden string, "" here)
        Intent intent = new Intent(app, MakePictureActivity.class).putExtra("", parameters);
        ActivityController<MakePictureActivity> controller = Robolectric.buildActivity(MakePictureActivity.class, intent);
        return controller.setup().get();
    }

    private MakeWallpaperParameters picture(long size) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        Bitmap bitmap = Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(30, 140, 200));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        MakeWallpaperParameters parameters = new MakeWallpaperParameters();
        parameters.setId("7");
        parameters.setPath(file.getPath());
        parameters.setName("7_made.png");
        parameters.setSize(size < 0 ? file.length() : size);
        parameters.setMimeType("image/png");
        return parameters;
    }

    @Test
    public void aPickedPictureBecomesTheWallpaper() throws Exception {
        MakePictureActivity page = open(picture(-1));
        page.findViewById(R.id.tvSetWallpaper).performClick();
        WallpaperManager wallpapers = WallpaperManager.getInstance(page);
        for (int i = 0; i < 50 && shadowOf(wallpapers).getBitmap(WallpaperManager.FLAG_SYSTEM) == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Bitmap set = shadowOf(wallpapers).getBitmap(WallpaperManager.FLAG_SYSTEM);
        assertNotNull(set);
        assertEquals(40, set.getWidth());
        assertEquals(View.GONE, page.findViewById(R.id.loadingView).getVisibility());
    }

    @Test
    public void aPictureOverTenMegabytesIsRefused() throws Exception {
        MakePictureActivity page = open(picture(10L * 1024 * 1024 + 1));
        page.findViewById(R.id.tvSetWallpaper).performClick();
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, page.findViewById(R.id.loadingView).getVisibility());
        assertNull(shadowOf(WallpaperManager.getInstance(page)).getBitmap(WallpaperManager.FLAG_SYSTEM));
    }
}
