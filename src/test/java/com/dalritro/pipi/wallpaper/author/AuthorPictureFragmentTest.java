package com.dalritro.pipi.wallpaper.author;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import backend.BackendServer;
import com.dalritro.pipi.wallpaper.home.HomePresenter;
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean;
import com.pipi.wallpaper.networkv2.NetConfigHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The author page's two lists, as its fragments request them (pictures: type 1, videos: type 0):
 * that author's wallpapers of that kind, from the backend stand-in. (The lists' cells pass a hidden
 * colour to Color.parseColor, so they are not drawn here.)
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AuthorPictureFragmentTest {

    @Test
    public void theAuthorListsHoldOnlyThatAuthorsPicturesAndVideos() throws Exception {
        BackendServer backend = BackendServer.start(new File("stubs/backend/data"));
        NetConfigHelper.setBaseUrl(backend.baseUrl());
        try {
            List<WallPaperBean> pictures = request(1);
            List<WallPaperBean> videos = request(0);
            assertEquals(6, pictures.size());
            assertEquals(2, videos.size());
            for (WallPaperBean bean : pictures) {
                assertEquals("Okan", bean.getDesigner());
                assertTrue(bean.getVideoUrl().isEmpty());
            }
            for (WallPaperBean bean : videos) {
                assertEquals("Okan", bean.getDesigner());
                assertTrue(!bean.getVideoUrl().isEmpty());
            }
        } finally {
            backend.stop();
        }
    }

    private static List<WallPaperBean> request(int type) throws InterruptedException {
        List<WallPaperBean> answer = new ArrayList<>();
        AuthorPictureFragment page = new AuthorPictureFragment("Okan") {
            @Override
            public void showWallPaperList(ArrayList<WallPaperBean> list) {
                answer.addAll(list);
            }
        };
        new HomePresenter(page).requestAuthorWallPapers(1, "Okan", type);
        for (int i = 0; i < 300 && answer.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return answer;
    }
}
