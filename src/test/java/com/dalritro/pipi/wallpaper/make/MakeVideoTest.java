package com.dalritro.pipi.wallpaper.make;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import com.blankj.utilcode.util.Utils;
import com.dalritro.pipi.wallpaper.R;
import com.dalritro.pipi.wallpaper.ShadowMMKV;
import com.dalritro.pipi.wallpaper.core.VideoWallpaperService;
import com.dalritro.pipi.wallpaper.make.video.MakeVideoActivity;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import unnamed.HostActivities;
import unnamed.MKV;

/** Making a video wallpaper: a picked video is copied and the live wallpaper chooser opens on the app's video wallpaper; a day's fifty are the limit. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = ShadowMMKV.class)
public class MakeVideoTest {

    private MakeVideoActivity open() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        HostActivities.check();
        Utils.init(app);
        File video = new File(app.getCacheDir(), "picked.mp4");
        Files.copy(new File("stubs/backend/data/media/panda.mp4").toPath(), video.toPath(), StandardCopyOption.REPLACE_EXISTING);
        return MakePictureTest.open(MakeVideoActivity.class, MakePictureTest.picked(video, "9", "video/mp4"));
    }

    @After
    public void newDay() {
        MKV.INSTANCE.getResult().putInt("", 0);
    }

    @Test
    public void aPickedVideoGoesToTheLiveWallpaperChooser() throws Exception {
        MakeVideoActivity page = open();
        page.findViewById(R.id.tvSetWallpaper).performClick();
        Intent chooser = null;
        for (int i = 0; i < 50 && chooser == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            chooser = shadowOf(page).getNextStartedActivity();
        }
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, chooser.getAction());
        ComponentName service = chooser.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT);
        assertEquals(VideoWallpaperService.class.getName(), service.getClassName());
        File made = new File(page.getExternalFilesDir(""), page.buildOutputFileName());
        assertEquals(new File(page.getParameters().getPath()).length(), made.length());
        assertEquals(View.GONE, page.findViewById(R.id.loadingView).getVisibility());
    }

    @Test
    public void aDaysFiftiethVideoIsTheLast() throws Exception {
        MKV.INSTANCE.getResult().putInt("", 50);
        MakeVideoActivity page = open();
        page.findViewById(R.id.tvSetWallpaper).performClick();
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(page).getNextStartedActivity());
        assertTrue(page.findViewById(R.id.loadingView).getVisibility() != View.VISIBLE);
    }
}
