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

import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The author page's two lists, as its fragments request them (pictures: type 1, videos: type 0): each page
 * holds that author's wallpapers of that kind, even behind more than a page of the other kind. (The lists'
 * cells pass a hidden colour to Color.parseColor, so they are not drawn here.)
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AuthorPictureFragmentTest {

    @Rule public final TemporaryFolder data = new TemporaryFolder();

    @Test
    public void anAuthorsPicturesComeOnTheFirstPageBehindMoreThanAPageOfVideos() throws Exception {
        StringBuilder records = new StringBuilder("[");
        for (int i = 1; i <= 24; i++) {
            records.append(i > 1 ? "," : "").append("{\"id\": ").append(i).append(", \"designer\": \"Vera\", \"videoUrl\": \"")
                    .append(i <= 22 ? "v" + i + ".mp4" : "").append("\"}");
        }
        Files.writeString(data.getRoot().toPath().resolve("wallpaper.json"), records.append("]"));
        BackendServer backend = BackendServer.start(data.getRoot());
        NetConfigHelper.setBaseUrl(backend.baseUrl());
        try {
            List<WallPaperBean> pictures = request("Vera", 1);
            assertEquals(2, pictures.size());
            assertEquals(23, pictures.get(0).getId());
            assertEquals(24, pictures.get(1).getId());
            List<WallPaperBean> videos = request("Vera", 0);
            assertEquals(20, videos.size());
            for (WallPaperBean bean : videos) {
                assertTrue(!bean.getVideoUrl().isEmpty());
            }
        } finally {
            backend.stop();
        }
    }

    private static List<WallPaperBean> request(String author, int type) throws InterruptedException {
        List<WallPaperBean> answer = new ArrayList<>();
        AuthorPictureFragment page = new AuthorPictureFragment(author) {
            @Override
            public void showWallPaperList(ArrayList<WallPaperBean> list) {
                answer.addAll(list);
            }
        };
        new HomePresenter(page).requestAuthorWallPapers(1, author, type);
        for (int i = 0; i < 300 && answer.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return answer;
    }
}
