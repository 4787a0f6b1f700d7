package com.dalritro.pipi.wallpaper.make;

import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static unnamed.MainLooperWait.await;

import android.app.Application;
import android.content.ActivityNotFoundException;
import android.graphics.Color;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import backend.BackendRule;
import com.dalritro.pipi.wallpaper.R;
import com.dalritro.pipi.wallpaper.ShadowMMKV;
import com.dalritro.pipi.wallpaper.make.landing.MakeLandingActivity;
import java.io.File;
import java.util.Arrays;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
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
        File picked = MakePictureTest.picture("picked-landing.jpg", Color.rgb(200, 90, 40));
        MakeLandingActivity page = MakePictureTest.open(MakeLandingActivity.class, MakePictureTest.picked(picked, "11", "image/jpeg"));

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
