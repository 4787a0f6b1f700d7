package com.dalritro.pipi.wallpaper.make;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static unnamed.MainLooperWait.await;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import backend.BackendRule;
import com.blankj.utilcode.util.Utils;
import com.dalritro.pipi.wallpaper.R;
import com.dalritro.pipi.wallpaper.ShadowMMKV;
import com.dalritro.pipi.wallpaper.landing.core.view.LandingService;
import com.dalritro.pipi.wallpaper.make.landing.MakeLandingActivity;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/**
 * Making a landing wallpaper: the picked picture is kept and the landing from make/landing offers its
 * element groups; set opens the chooser of the landing live wallpaper under the code the page waits for.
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

        page.findViewById(R.id.tvSetWallpaper).performClick();
        ShadowActivity shadow = shadowOf(page);
        await(() -> shadow.peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult chooser = shadow.getNextStartedActivityForResult();
        assertEquals(400, chooser.requestCode);
        // LandingActionHelper names the chooser's action and extra key by hidden strings ("" here)
        ComponentName service = chooser.intent.getParcelableExtra("");
        assertEquals(LandingService.class.getName(), service.getClassName());
    }
}
