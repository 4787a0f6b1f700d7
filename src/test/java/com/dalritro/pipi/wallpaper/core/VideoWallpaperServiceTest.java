package com.dalritro.pipi.wallpaper.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.Uri;
import com.blankj.utilcode.util.SPUtils;
import com.dalritro.pipi.wallpaper.detail.WallPaperModuleHelper;
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean;
import com.dalritro.pipi.wallpaper.notification.operate.OperateNotificationBroadcast;
import com.dalritro.pipi.wallpaper.notification.operate.PendingIntentEnum;
import java.io.File;
import java.nio.file.Files;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import unnamed.NotificationSettings;

/** The live video wallpaper plays the chosen wallpaper's downloaded video, and takes up the sound switch. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VideoWallpaperServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void freshSettings() {
        // SPUtils keeps its store across tests
        SPUtils.getInstance().clear();
    }

    private File downloaded(int id) throws Exception {
        WallPaperBean bean = new WallPaperBean(0);
        bean.setId(id);
        bean.setVideoUrl("http://host/media/red-fox.mp4");
        File file = new File(WallPaperModuleHelper.INSTANCE.getWallpaperFilePath(app, bean));
        Files.write(file.toPath(), Files.readAllBytes(new File("stubs/backend/data/media/red-fox.mp4").toPath()));
        VideoWallpaperService.Companion.setSingle(bean);
        return file;
    }

    private VideoWallpaperService.VideoEngine start(VideoWallpaperService service) {
        VideoWallpaperService.VideoEngine engine = (VideoWallpaperService.VideoEngine) service.onCreateEngine();
        // onCreate is left out: it asks isPreview, which needs the system's engine wrapper that the host does not attach
        engine.onSurfaceCreated(engine.getSurfaceHolder());
        return engine;
    }

    @Test
    public void theEnginePlaysTheChosenVideoOnItsSurface() throws Exception {
        File file = downloaded(41);
        VideoWallpaperService.VideoEngine engine = start(Robolectric.setupService(VideoWallpaperService.class));
        assertEquals(Uri.fromFile(file), engine.getPlayer().getCurrentMediaItem().localConfiguration.uri);
        engine.onSurfaceDestroyed(engine.getSurfaceHolder());
        assertNull(engine.getPlayer());
    }

    @Test
    public void theSoundSwitchReachesTheRunningEngine() throws Exception {
        downloaded(42);
        VideoWallpaperService service = Robolectric.setupService(VideoWallpaperService.class);
        VideoWallpaperService.VideoEngine engine = start(service);
        VideoWallpaperService.Companion.muteSound(app);
        Intent command = shadowOf(app).getNextStartedService();
        service.onStartCommand(command, 0, 1);
        assertTrue(WallPaperModuleHelper.INSTANCE.isGuideShown());
        assertEquals(0f, engine.getPlayer().getVolume(), 0f);
        VideoWallpaperService.Companion.unmuteSound(app);
        service.onStartCommand(shadowOf(app).getNextStartedService(), 0, 2);
        assertFalse(WallPaperModuleHelper.INSTANCE.isGuideShown());
        assertEquals(1f, engine.getPlayer().getVolume(), 0f);
    }

    @Test
    public void aSingleVideoPlaysWithItsNotificationWhateverSitsUnderTheSharedHiddenKey() throws Exception {
        SPUtils.getInstance().put("", "a value of another part"); // the multi-wallpaper settings' keys are decode(""), as others'
        File file = downloaded(44);
        VideoWallpaperService.VideoEngine engine = start(Robolectric.setupService(VideoWallpaperService.class));
        assertEquals(Uri.fromFile(file), engine.getPlayer().getCurrentMediaItem().localConfiguration.uri);

        // the notification's sound button, under the extras OperateNotificationBroadcast reads
        new OperateNotificationBroadcast().onReceive(app, new Intent(app, OperateNotificationBroadcast.class)
                .putExtra("fVReVlFXUHJeR1g=", PendingIntentEnum.Sound.getId()).putExtra("fl5FXFw=", true));
        Notification shown = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(NotificationSettings.NOTIFICATION_ID);
        assertEquals(3, shown.actions.length); // sound, next and the set's page: the timer is the set's
    }

    @Test
    public void withoutADownloadedFileNothingPlays() {
        WallPaperBean missing = new WallPaperBean(0);
        missing.setId(43);
        missing.setVideoUrl("http://host/media/no-such-video.mp4");
        VideoWallpaperService.Companion.setSingle(missing);
        VideoWallpaperService.VideoEngine engine = start(Robolectric.setupService(VideoWallpaperService.class));
        assertNull(engine.getPlayer());
    }
}
