package com.dalritro.pipi.wallpaper.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import backend.BackendRule;
import com.dalritro.pipi.wallpaper.home.bean.CategoryBean;
import com.dalritro.pipi.wallpaper.home.bean.DayRecommendListBean;
import com.dalritro.pipi.wallpaper.home.bean.LandingBean;
import com.dalritro.pipi.wallpaper.home.bean.MagicBean;
import com.dalritro.pipi.wallpaper.home.bean.TagGroupBean;
import com.dalritro.pipi.wallpaper.home.bean.TopicWallPaperBean;
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import unnamed.ConfigListener;
import unnamed.DayRecommendView;
import unnamed.HomeView;
import unnamed.HotListView;
import unnamed.LandingItemCallback;
import unnamed.MagicView;
import unnamed.TagView;
import unnamed.WallpaperListCallback;

/** The home presenter against the backend stand-in serving the shipped data. */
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

    @SuppressWarnings("unchecked")
    private List<WallPaperBean> awaitList() throws InterruptedException {
        return (List<WallPaperBean>) await();
    }

    @Test
    public void eachHomeTabHasItsCategoriesAndACategoryListPagesOn() throws Exception {
        presenter.loadCategories(0);
        assertEquals("[Scenery, Animals, Abstract]", names((List<CategoryBean>) await()));
        presenter.loadCategories(1);
        assertEquals("[Cities]", names((List<CategoryBean>) await()));

        presenter.requestWallpaperList(2, 1, 4, 0, "Animals");
        List<WallPaperBean> first = awaitList();
        assertEquals(4, first.size());
        assertTrue(first.stream().allMatch(w -> w.getCategoryId() == 2));
        presenter.requestWallpaperList(2, 2, 4, 0, "Animals");
        assertEquals(List.of(11, 12), awaitList().stream().map(WallPaperBean::getId).collect(Collectors.toList()));
    }

    @Test
    public void anEmptyCategoryIsAnEmptyPageAndAFailedRequestIsAFailure() throws Exception {
        presenter.requestWallpaperList(99, 1, 26, 0, "Empty");
        assertTrue(awaitList().isEmpty());

        backend.stop();
        presenter.requestWallpaperList(1, 1, 26, 0, "Scenery");
        assertEquals("failed -1", await());
        presenter.loadCategories(0);
        assertEquals("no net -1", await());
    }

    @Test
    public void aTagPagesItsWallpapersAndFollowingCounts() throws Exception {
        presenter.loadPage(2, 2, 4, 0);
        TopicWallPaperBean topic = (TopicWallPaperBean) await();
        assertEquals("Animals", topic.getTagName());
        assertEquals(2, topic.getWallpaperList().size());
        assertEquals("96", topic.getConcernCount());

        presenter.concern(2, 1);
        assertEquals("changed", await());
        presenter.loadPage(2, 1, 4, 0);
        topic = (TopicWallPaperBean) await();
        assertTrue(topic.getAlreadyConcern());
        assertEquals("97", topic.getConcernCount());

        presenter.loadPage(99, 1, 26, 0);
        assertEquals("error", await());
    }

    @Test
    public void hotGroupsEndWithAnEmptyPageAndDaysComeNewestFirst() throws Exception {
        presenter.requestHotTagGroups(1, 2);
        assertEquals(2, ((List<TagGroupBean>) await()).size());
        presenter.requestHotTagGroups(3, 2);
        assertEquals("groups 0", await());

        presenter.getDayRecommendList(1);
        DayRecommendListBean days = (DayRecommendListBean) await();
        assertEquals("City nights", days.getList().get(0).getTagDes());
        assertEquals("13", days.getList().get(0).getDdStr());
        assertEquals(3, days.getList().get(0).getWallpaperList().size());
    }

    /** (Their pages' magic and landing cells stop on hidden colours, MagicAdapter.kt:86 and LandingItemFragmenAdapter.kt:88.) */
    @Test
    public void theInteractivePagesHaveTheirKindsOfTabsAndTheirLists() throws Exception {
        presenter.loadCategories(10);
        List<CategoryBean> interactive = (List<CategoryBean>) await();
        assertEquals("[Selected, Gravity, Touch, Magic, Landing]", names(interactive));
        assertEquals(List.of(10, 2, 6, 3, 4), interactive.stream().map(CategoryBean::getWallpaperType).collect(Collectors.toList()));
        presenter.loadCategories(3);
        assertEquals("[Glow, Sparks]", names((List<CategoryBean>) await()));

        presenter.requestMagicList(1, "f3RzfXV0cnl0");
        assertEquals(List.of("Fireflies", "Embers"), ((List<MagicBean>) await()).stream().map(MagicBean::getWallpaperName).collect(Collectors.toList()));
        presenter.loadLandingList("f3RzfXV0cnl0", 1);
        List<LandingBean> landings = (List<LandingBean>) await();
        assertEquals(List.of("Snowfall", "Petals"), landings.stream().map(LandingBean::getWallpaperName).collect(Collectors.toList()));
        assertEquals("snow", landings.get(0).getElementGroup().get(0).getGroupCode());
    }

    private static String names(List<CategoryBean> categories) {
        return categories.stream().map(CategoryBean::getName).collect(Collectors.toList()).toString();
    }

    /** The views of the home pages, recording what the presenter hands them. */
    private class Recorder implements HomeView, WallpaperListCallback, TagView, ConfigListener, HotListView, DayRecommendView,
            MagicView, LandingItemCallback {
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

        @Override
        public void bindTopic(TopicWallPaperBean bean) {
            answers.add(bean);
        }

        @Override
        public void showError() {
            answers.add("error");
        }

        @Override
        public void onConfigChanged() {
            answers.add("changed");
        }

        @Override
        public void onTagGroupsLoaded(ArrayList<TagGroupBean> tagGroupList) {
            answers.add(tagGroupList.isEmpty() ? "groups 0" : tagGroupList);
        }

        @Override
        public void onEmptyTagList(ArrayList<TagGroupBean> list) {
            answers.add("no groups");
        }

        @Override
        public void onRequestError(int code) {
            answers.add("groups failed " + code);
        }

        @Override
        public void showDayList(DayRecommendListBean homeBean) {
            answers.add(homeBean);
        }

        @Override
        public void showLoadError(int loadSataus) {
            answers.add("days failed " + loadSataus);
        }
    }
}
