package com.dalritro.pipi.wallpaper.make;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static unnamed.MainLooperWait.await;

import android.app.Application;
import android.net.Uri;
import com.blankj.utilcode.util.Utils;
import com.dalritro.pipi.wallpaper.R;
import com.dalritro.pipi.wallpaper.ShadowMMKV;
import com.dalritro.pipi.wallpaper.charge.ChargeManager;
import com.dalritro.pipi.wallpaper.make.chargeo.MakeChargeoActivity;
import com.google.android.exoplayer2.ExoPlayer;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSettings;

/** Making a charging animation: the picked video is saved, and it is what the charging animation plays. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = ShadowMMKV.class)
public class MakeChargeoTest {

    @Test
    public void theMadeVideoIsWhatTheChargingAnimationPlays() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        ShadowSettings.setCanDrawOverlays(true);
        ChargeManager.PermissionSettings allowed = new ChargeManager.PermissionSettings();
        allowed.setLockShowEnabled(true);
        allowed.setPopEnabled(true);
        ChargeManager.INSTANCE.saveSettings(allowed); // as confirmed once on the charge permission page
        File video = new File(app.getCacheDir(), "picked-charge.mp4");
        Files.copy(new File("stubs/backend/data/media/red-fox.mp4").toPath(), video.toPath(), StandardCopyOption.REPLACE_EXISTING);
        MakeChargeoActivity page = MakePictureTest.open(MakeChargeoActivity.class, MakePictureTest.picked(video, "13", "video/mp4"));

        page.findViewById(R.id.tvSetWallpaper).performClick();
        // the set-up dialog that tells of it colours its text by a hidden string (MakeWallpaperSetUpDialog.kt:42)
        RuntimeException stop = assertThrows(RuntimeException.class, () -> await(() -> false));
        assertTrue(Arrays.toString(stop.getStackTrace()).contains("MakeWallpaperSetUpDialog.onCreate"));
        assertTrue(ChargeManager.INSTANCE.isChargeEnabled());

        ChargeManager.INSTANCE.playCurrentWallPaper(app);
        Field player = ChargeManager.class.getDeclaredField("player");
        player.setAccessible(true);
        File made = new File(page.getExternalFilesDir(""), page.buildOutputFileName());
        assertEquals(Uri.fromFile(made), ((ExoPlayer) player.get(null)).getCurrentMediaItem().localConfiguration.uri);
    }
}
