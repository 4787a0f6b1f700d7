package com.dalritro.pipi.wallpaper.make;

import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static unnamed.MainLooperWait.await;

import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import backend.BackendRule;
import com.blankj.utilcode.util.Utils;
import com.dalritro.pipi.wallpaper.R;
import com.dalritro.pipi.wallpaper.ShadowMMKV;
import com.dalritro.pipi.wallpaper.make.landing.MakeLandingActivity;
import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Making a landing wallpaper: the picked picture is kept and the landing from make/landing offers its
 * element groups; set goes on to the chooser of the landing live wallpaper, whose action is a hidden string.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = ShadowMMKV.class)
public class MakeLandingTest {
    @Rule public final BackendRule backend = new BackendRule("stubs/backend/data");

    @Test
    public void aPickedPictureBecomesALandingWallpaper() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        File picked = new File(app.getCacheDir(), "picked-landing.jpg");
        Bitmap bitmap = Bitmap.createBitmap(60, 90, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(200, 90, 40));
        try (FileOutputStream out = new FileOutputStream(picked)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        MakeWallpaperParameters parameters = new MakeWallpaperParameters();
        parameters.setId("11");
        parameters.setPath(picked.getPath());
        parameters.setName("11_made.jpg");
        parameters.setSize(picked.length());
        parameters.setMimeType("image/jpeg");
        // the make pages read their parameters under the key the code names (a hidden string, "" here)
        Intent start = new Intent(app, MakeLandingActivity.class).putExtra("", parameters);
        MakeLandingActivity page = Robolectric.buildActivity(MakeLandingActivity.class, start).setup().get();

        RecyclerView groups = page.findViewById(R.id.makeLandingInclude).findViewById(R.id.recyclerViewElements);
        await(() -> groups.getVisibility() == View.VISIBLE);
        assertTrue(groups.getAdapter().getItemCount() > 0);

        // set opens the landing live wallpaper's chooser, whose action LandingActionHelper names by a hidden
        // string (LandingActionHelper.kt:161, "" here): no activity takes it
        page.findViewById(R.id.tvSetWallpaper).performClick();
        ActivityNotFoundException stop = assertThrows(ActivityNotFoundException.class, () -> await(() -> false));
        assertTrue(Arrays.toString(stop.getStackTrace()).contains("LandingActionHelper.launchWallpaperService"));
    }
}
