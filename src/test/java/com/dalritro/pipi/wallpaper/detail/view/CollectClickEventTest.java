package com.dalritro.pipi.wallpaper.detail.view;

import static unnamed.MainLooperWait.await;
import static org.junit.Assert.assertEquals;

import android.app.Application;
import androidx.appcompat.app.AppCompatActivity;
import backend.BackendServer;
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean;
import com.dalritro.pipi.wallpaper.search.WallpaperList4SearchFragment;
import com.pipi.wallpaper.networkv2.NetConfigHelper;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import unnamed.WallpaperVideoPlayer;

/** A collect tapped on the detail page reaches a list that shows the same wallpaper, and so does taking it back. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CollectClickEventTest {

    @Test
    public void theSearchListFollowsTheDetailPagesCollect() throws Exception {
        BackendServer backend = BackendServer.start(new File("stubs/backend/data"));
        NetConfigHelper.setBaseUrl(backend.baseUrl());
        try {
            ActivityController<AppCompatActivity> screen = Robolectric.buildActivity(AppCompatActivity.class).create();
            AppCompatActivity activity = screen.get();
            activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat);
            screen.start().resume();
            WallpaperList4SearchFragment list = new WallpaperList4SearchFragment().withListType(1);
            activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, list).commitNow();
            list.search("Sea");
            await(() -> !list.getAdapter().getData().isEmpty());
            WallPaperBean shown = list.getAdapter().getData().get(0);
            int count = shown.getCollectNum();

            WallPaperBean onDetail = new WallPaperBean(0);
            onDetail.setId(shown.getId());
            Detail4StaticAdapter detail = new Detail4StaticAdapter(activity, "", new WallpaperVideoPlayer());
            detail.onCollectClick(onDetail);
            await(shown::getCollectStatus);
            assertEquals(count + 1, shown.getCollectNum());

            onDetail.setCollectStatus(true);
            detail.onCollectClick(onDetail);
            await(() -> !shown.getCollectStatus());
            assertEquals(count, shown.getCollectNum());
        } finally {
            backend.stop();
        }
    }

}
