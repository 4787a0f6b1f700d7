package com.dalritro.pipi.wallpaper.detail;

import static unnamed.MainLooperWait.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import org.robolectric.RuntimeEnvironment;
import backend.BackendRule;
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import unnamed.DownloadCallback;

/** Where a wallpaper download ends: the served file at the wallpaper's path, or an error and no file. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DownloadHelperTest {
    @Rule public final BackendRule backend = new BackendRule("stubs/backend/data");
    private Application app;
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        DownloadHelper.INSTANCE.init(app);
        DownloadHelper.INSTANCE.resetDownloadState();
    }

    private WallPaperBean wallpaper(int id, String media) {
        WallPaperBean bean = new WallPaperBean(0);
        bean.setId(id);
        bean.setVideoUrl(backend.baseUrl() + "media/" + media);
        bean.setDownloadUrl(backend.baseUrl() + "media/" + media);
        return bean;
    }

    private File fileOf(WallPaperBean bean) {
        return new File(WallPaperModuleHelper.INSTANCE.getWallpaperFilePath(app, bean));
    }

    private void download(WallPaperBean bean) throws InterruptedException {
        DownloadHelper.INSTANCE.download(app, bean, new DownloadCallback<WallPaperBean>() {
            @Override
            public void onProgress(int progress, int state) {
            }

            @Override
            public void onError() {
                events.add("error");
            }

            @Override
            public void onSuccess(WallPaperBean result) {
                events.add("success " + result.getId());
            }
        });
        waitFor(() -> !events.isEmpty());
    }


    @Test
    public void theServedVideoIsWrittenAtTheWallpapersPath() throws Exception {
        WallPaperBean bean = wallpaper(8, "red-fox.mp4");
        download(bean);
        assertEquals(List.of("success 8"), events);
        assertTrue(fileOf(bean).getName().endsWith(".mp4"));
        assertArrayEquals(Files.readAllBytes(new File("stubs/backend/data/media/red-fox.mp4").toPath()),
                Files.readAllBytes(fileOf(bean).toPath()));
    }

    @Test
    public void aWallpaperAlreadyThereIsNotFetchedAgain() throws Exception {
        WallPaperBean bean = wallpaper(12, "no-such-video.mp4");
        Files.write(fileOf(bean).toPath(), new byte[] {1, 2, 3});
        download(bean);
        assertEquals(List.of("success 12"), events);
        assertArrayEquals(new byte[] {1, 2, 3}, Files.readAllBytes(fileOf(bean).toPath()));
    }

    @Test
    public void aFailedDownloadLeavesNoFile() throws Exception {
        WallPaperBean bean = wallpaper(16, "no-such-video.mp4");
        download(bean);
        assertEquals(List.of("error"), events);
        assertFalse(fileOf(bean).exists());
    }

    @Test
    public void theBackgroundQueueFetchesEachWallpaperOnceAndForgetsFailures() throws Exception {
        WallPaperBean fox = wallpaper(20, "harbor-lights.mp4");
        WallPaperBean missing = wallpaper(24, "no-such-video.mp4");
        DownloadHelper.INSTANCE.download(missing);
        DownloadHelper.INSTANCE.download(fox);
        DownloadHelper.INSTANCE.download(fox);
        assertEquals(2, DownloadHelper.INSTANCE.getDownloadingIds().size());
        waitFor(() -> fileOf(fox).exists() && !DownloadHelper.INSTANCE.getDownloadingIds().contains(24));
        assertTrue(fileOf(fox).exists());
        assertFalse(fileOf(missing).exists());
        // the failed one may be queued again
        assertFalse(DownloadHelper.INSTANCE.getDownloadingIds().contains(24));
    }
}
