package com.dalritro.pipi.wallpaper.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import backend.BackendRule;
import com.dalritro.pipi.wallpaper.home.bean.CategoryBean;
import com.dalritro.pipi.wallpaper.home.bean.LandingBean;
import com.dalritro.pipi.wallpaper.home.bean.MagicBean;
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import unnamed.HomeView;
import unnamed.LandingItemCallback;
import unnamed.MagicView;
import unnamed.WallpaperListCallback;

/** The home presenter against the backend stand-in serving the shipped data: its failures and the lists whose pages stop. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HomePresenterTest {
    @Rule public final BackendRule backend = new BackendRule("stubs/backend/data");
    private final List<Object> answers = new ArrayList<>();
    private final Recorder view = new Recorder();
    private final HomePresenter presenter = new HomePresenter(view);

    private Object await() throws InterruptedException {
        for (int i = 0; i < 200 && answers.isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, answers.size());
        return answers.remove(0);
    }

    @Test
    public void aFailedRequestIsAFailure() throws Exception {
        backend.stop();
        presenter.requestWallpaperList(1, 1, 26, 0, "Scenery");
        assertEquals("failed -1", await());
        presenter.loadCategories(0);
        assertEquals("no net -1", await());
    }

    /** (Their pages' magic and landing cells stop on hidden colours, MagicAdapter.kt:86 and LandingItemFragmenAdapter.kt:88.) */
    @Test
    public void theMagicAndLandingPagesHaveTheirLists() throws Exception {
        presenter.requestMagicList(1, "f3RzfXV0cnl0");
        assertEquals(List.of("Fireflies", "Embers"), ((List<MagicBean>) await()).stream().map(MagicBean::getWallpaperName).collect(Collectors.toList()));
        presenter.loadLandingList("f3RzfXV0cnl0", 1);
        List<LandingBean> landings = (List<LandingBean>) await();
        assertEquals(List.of("Snowfall", "Petals"), landings.stream().map(LandingBean::getWallpaperName).collect(Collectors.toList()));
        assertEquals("snow", landings.get(0).getElementGroup().get(0).getGroupCode());
    }

    /** The views of the home pages, recording what the presenter hands them. */
    private class Recorder implements HomeView, WallpaperListCallback, MagicView, LandingItemCallback {
        @Override
        public void loadPage() {
        }

        @Override
        public void showMagicList(ArrayList<MagicBean> items) {
            answers.add(items);
        }

        @Override
        public void onListLanding(ArrayList<LandingBean> list) {
            answers.add(list);
        }

        @Override
        public void onLoadError(int errorCode) {
            answers.add("list failed " + errorCode);
        }

        @Override
        public void showCategories(ArrayList<CategoryBean> list) {
            answers.add(list);
        }

        @Override
        public void showNoNetView(int code) {
            answers.add("no net " + code);
        }

        @Override
        public void onWallpapersLoaded(ArrayList<WallPaperBean> list) {
            answers.add(list);
        }

        @Override
        public void onLoadFailed(int errorCode) {
            answers.add("failed " + errorCode);
        }
    }
}
