package com.dalritro.pipi.wallpaper.detail.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import backend.BackendRule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalritro.pipi.wallpaper.R;
import com.dalritro.pipi.wallpaper.core.VideoWallpaperService;
import com.dalritro.pipi.wallpaper.detail.DownloadHelper;
import com.dalritro.pipi.wallpaper.detail.WallPaperModuleHelper;
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean;
import java.io.File;
import java.nio.file.Files;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import unnamed.WallpaperVideoPlayer;

/** The detail page's set button, past its ad: a static wallpaper is fetched and set, a video one opens the chooser. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BaseDetailAdapterTest {
    @Rule public final BackendRule backend = new BackendRule("stubs/backend/data");
    private AppCompatActivity activity;
    private BaseViewHolder holder;

    @Before
    public void setUp() throws Exception {
        DownloadHelper.INSTANCE.init(RuntimeEnvironment.getApplication());
        DownloadHelper.INSTANCE.resetDownloadState();
        activity = Robolectric.buildActivity(AppCompatActivity.class).create().get();
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat);
        holder = new BaseViewHolder(new View(activity));
    }

    private WallPaperBean wallpaper(int id, String media, boolean video) {
        WallPaperBean bean = new WallPaperBean(0);
        bean.setId(id);
        bean.setDownloadUrl(backend.baseUrl() + "media/" + media);
        if (video) bean.setVideoUrl(backend.baseUrl() + "media/" + media);
        return bean;
    }

    @Test
    public void aStaticWallpaperIsFetchedAndSet() throws Exception {
        WallPaperBean bean = wallpaper(1, "sea-at-dawn.png", false);
        new Detail4StaticAdapter(activity, "", new WallpaperVideoPlayer()).performSetWallpaper(holder, bean);
        WallpaperManager manager = WallpaperManager.getInstance(activity);
        for (int i = 0; i < 250 && shadowOf(manager).getBitmap(WallpaperManager.FLAG_SYSTEM) == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(shadowOf(manager).getBitmap(WallpaperManager.FLAG_SYSTEM));
    }

    @Test
    public void aStaticWallpaperThatCannotBeFetchedIsNotSet() throws Exception {
        WallPaperBean bean = wallpaper(33, "no-such-picture.jpg", false);
        new Detail4StaticAdapter(activity, "", new WallpaperVideoPlayer()).performSetWallpaper(holder, bean);
        for (int i = 0; i < 250 && ShadowToast.shownToastCount() == 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        TextView said = ShadowToast.getLatestToast().getView().findViewById(android.R.id.message);
        assertEquals(activity.getString(R.string.detail_download_failed), said.getText().toString());
        assertNull(shadowOf(WallpaperManager.getInstance(activity)).getBitmap(WallpaperManager.FLAG_SYSTEM));
    }

    @Test
    public void aDownloadedVideoOpensTheChooserOnTheVideoWallpaper() throws Exception {
        WallPaperBean bean = wallpaper(32, "red-fox.mp4", true);
        File file = new File(WallPaperModuleHelper.INSTANCE.getWallpaperFilePath(activity, bean));
        Files.write(file.toPath(), Files.readAllBytes(new File("stubs/backend/data/media/red-fox.mp4").toPath()));
        new Detail4DynamicAdapter(activity, "", new WallpaperVideoPlayer()).performSetWallpaper(holder, bean);
        ShadowActivity.IntentForResult opened = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, opened.intent.getAction());
        assertEquals(new ComponentName(activity, VideoWallpaperService.class),
                opened.intent.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
        assertEquals(WallPaperModuleHelper.REQUEST_CODE_VIDEO, opened.requestCode);
        // the service then plays that very file
        assertEquals(file.getCanonicalPath(), VideoWallpaperService.Companion.currentFile().getCanonicalPath());
    }
}
