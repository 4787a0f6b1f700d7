package com.dalritro.pipi.wallpaper.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import backend.BackendRule;
import com.dalritro.pipi.wallpaper.home.bean.CategoryBean;
import com.dalritro.pipi.wallpaper.home.bean.DayRecommendListBean;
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
import unnamed.TagView;
import unnamed.WallpaperListCallback;

/** The home presenter against the backend stand-in serving the test data of backend-home. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HomePresenterTest {
    @Rule public final BackendRule backend = new BackendRule("src/test/resources/backend-home");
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
        assertEquals("[Sea, Hills, Empty]", ((List<CategoryBean>) await()).stream().map(CategoryBean::getName)
                .collect(Collectors.toList()).toString());
        presenter.loadCategories(1);
        assertEquals(21, ((List<CategoryBean>) await()).get(0).getId());

        presenter.requestWallpaperList(11, 1, 26, 0, "Sea");
        List<WallPaperBean> first = awaitList();
        assertEquals(26, first.size());
        assertTrue(first.stream().allMatch(w -> w.getCategoryId() == 11));
        presenter.requestWallpaperList(11, 2, 26, 0, "Sea");
        List<WallPaperBean> second = awaitList();
        assertEquals(4, second.size());
        assertEquals(27, second.get(0).getId());

        presenter.requestWallpaperList(12, 1, 26, 0, "Hills");
        assertEquals(List.of(31, 32, 33), awaitList().stream().map(WallPaperBean::getId).collect(Collectors.toList()));
    }

    @Test
    public void anEmptyCategoryIsAnEmptyPageAndAFailedRequestIsAFailure() throws Exception {
        presenter.requestWallpaperList(13, 1, 26, 0, "Empty");
        assertTrue(awaitList().isEmpty());

        backend.stop();
        presenter.requestWallpaperList(11, 1, 26, 0, "Sea");
        assertEquals("failed -1", await());
        presenter.loadCategories(0);
        assertEquals("no net -1", await());
    }

    @Test
    public void aTagPagesItsWallpapersAndFollowingCounts() throws Exception {
        presenter.loadPage(11, 2, 26, 0);
        TopicWallPaperBean topic = (TopicWallPaperBean) await();
        assertEquals("Sea", topic.getTagName());
        assertEquals(4, topic.getWallpaperList().size());
        assertEquals("5", topic.getConcernCount());

        presenter.concern(11, 1);
        assertEquals("changed", await());
        presenter.loadPage(11, 1, 26, 0);
        topic = (TopicWallPaperBean) await();
        assertTrue(topic.getAlreadyConcern());
        assertEquals("6", topic.getConcernCount());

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
        assertEquals("Newest", days.getList().get(0).getTagDes());
        assertEquals("02", days.getList().get(0).getDdStr());
        assertEquals(2, days.getList().get(0).getWallpaperList().size());
    }

    /** The views of the home pages, recording what the presenter hands them. */
    private class Recorder implements HomeView, WallpaperListCallback, TagView, ConfigListener, HotListView, DayRecommendView {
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
