package com.dalritro.pipi.wallpaper.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.MainLooperWait.await;
import static unnamed.MainLooperWait.waitFor;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;

import androidx.recyclerview.widget.RecyclerView;

import backend.BackendRule;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.chad.library.adapter.base.loadmore.LoadMoreStatus;
import com.dalritro.pipi.wallpaper.R;
import com.dalritro.pipi.wallpaper.detail.WallPaperModuleHelper;
import com.dalritro.pipi.wallpaper.home.HomePresenter;
import com.dalritro.pipi.wallpaper.home.adapter.HotSubjectAdapter;
import com.dalritro.pipi.wallpaper.home.bean.TagGroupBean;
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import unnamed.AppStateManager;
import unnamed.ConfigListener;
import unnamed.EventSource;
import unnamed.HostActivities;
import unnamed.ReportEvent;
import unnamed.ReportSender;
import unnamed.ServiceManager;

/**
 * The Mine tab shows and opens the settings, and they the about page; its login ends not signed in; it
 * lists the subjects the user follows and the wallpapers the user collected or downloaded.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MineFragmentTest {
    @Rule public final BackendRule backend = new BackendRule("stubs/backend/data");

    /** The app's preferences outlive a test (SPUtils keeps them): each test starts on a fresh store. */
    @Before
    public void freshStore() {
        HostActivities.check();
        Utils.init(RuntimeEnvironment.getApplication());
        SPUtils.getInstance().clear();
    }

    private static FragmentActivity showMine() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MineFragment()).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void theMineTabShowsAndOpensTheSettings() {
        FragmentActivity activity = showMine();
        assertTrue(activity.findViewById(R.id.tvMineName).isShown());

        activity.findViewById(R.id.imgMineSet).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), opened.getComponent().getClassName());

        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, opened).setup().get();
        settings.findViewById(R.id.rlSettingAbout).performClick();
        Intent about = shadowOf(settings).getNextStartedActivity();
        assertEquals(AboutAct.class.getName(), about.getComponent().getClassName());
        assertEquals("Wallpaper", ((TextView) Robolectric.buildActivity(AboutAct.class, about).setup().get()
                .findViewById(R.id.tvAboutName)).getText().toString());
    }

    @Test
    public void loginEndsNotSignedIn() throws InterruptedException {
        ServiceManager.init(RuntimeEnvironment.getApplication());
        FragmentActivity activity = showMine();

        activity.findViewById(R.id.tvMineName).performClick();
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        View login = decor.getChildAt(decor.getChildCount() - 1);
        ((CheckBox) login.findViewById(R.id.cbAgree)).setChecked(true);
        login.findViewById(R.id.vLogin).performClick();
        for (int i = 0; i < 20 && ShadowToast.getLatestToast() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        // the failed sign-in's message is shown, and no account is kept
        assertNotNull(ShadowToast.getLatestToast());
        assertFalse(AppStateManager.INSTANCE.hasAccountInfo());
        assertEquals(null, login.getParent());
    }

    private static Intent clicked(int id) {
        FragmentActivity activity = showMine();
        activity.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void theFollowedSubjectsAreListedLatestFirst() throws Exception {
        Intent opened = clicked(R.id.tvMineAttention);
        assertEquals(MyAttentionSubjectAct.class.getName(), opened.getComponent().getClassName());
        assertEquals(List.of(), subjects(opened));

        int[] changed = {0};
        HomePresenter presenter = new HomePresenter(new ConfigListener() {
            @Override public void onConfigChanged() { changed[0]++; }
            @Override public void showError() { }
        });
        presenter.concern(2, 1);
        await(() -> changed[0] == 1);
        presenter.concern(4, 1);
        await(() -> changed[0] == 2);
        assertEquals(List.of("Cities", "Animals"), subjects(opened));

        presenter.concern(4, 2);
        await(() -> changed[0] == 3);
        assertEquals(List.of("Animals"), subjects(opened));
    }

    @Test
    public void aFailedNextPageKeepsTheFollowedSubjectsShown() throws Exception {
        Intent opened = clicked(R.id.tvMineAttention);
        int[] changed = {0};
        HomePresenter presenter = new HomePresenter(new ConfigListener() {
            @Override public void onConfigChanged() { changed[0]++; }
            @Override public void showError() { }
        });
        for (int id = 1; id <= 4; id++) {
            presenter.concern(id, 1);
            int done = id;
            await(() -> changed[0] == done);
        }
        MyAttentionSubjectAct page = Robolectric.buildActivity(MyAttentionSubjectAct.class, opened).setup().get();
        HotSubjectAdapter adapter = (HotSubjectAdapter) ((RecyclerView) page.findViewById(R.id.rcvList)).getAdapter();
        await(() -> adapter.getData().size() == 4);

        // a full first page: the next page is asked for while the server is down
        backend.stop();
        adapter.getLoadMoreModule().loadMoreToLoading();
        waitFor(() -> adapter.getLoadMoreModule().getLoadMoreStatus() == LoadMoreStatus.Fail || adapter.getData().isEmpty());
        assertEquals(4, adapter.getData().size());
    }

    private static List<String> subjects(Intent opened) throws InterruptedException {
        MyAttentionSubjectAct page = Robolectric.buildActivity(MyAttentionSubjectAct.class, opened).setup().get();
        HotSubjectAdapter adapter = (HotSubjectAdapter) ((RecyclerView) page.findViewById(R.id.rcvList)).getAdapter();
        waitFor(() -> adapter.hasEmptyView() || !adapter.getData().isEmpty());
        return adapter.getData().stream().map(TagGroupBean::getName).collect(Collectors.toList());
    }

    @Test
    public void theCollectedAndDownloadedListsHoldTheUsersOwn() throws Exception {
        for (Runnable report : new Runnable[]{
                () -> WallPaperModuleHelper.INSTANCE.collect(0, 2),
                () -> WallPaperModuleHelper.INSTANCE.collect(0, 5),
                () -> WallPaperModuleHelper.INSTANCE.collect(0, 7),
                () -> WallPaperModuleHelper.INSTANCE.cancelCollect(0, 7),
                () -> ReportSender.INSTANCE.send(new ReportEvent("3", "static", EventSource.INSTANCE.sourceDefault())),
                () -> ReportSender.INSTANCE.send(new ReportEvent("8", "static", EventSource.INSTANCE.sourceDefault()))}) {
            report.run();
            for (int i = 0; i < 15; i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
        }

        // The Mine page names its lists by hidden strings (MineFragment.kt:282, 284), which the backend knows no list by.
        Intent collected = clicked(R.id.tvMineCollect);
        assertEquals(WallPaperListAct.class.getName(), collected.getComponent().getClassName());
        assertEquals(List.of(), listed(collected));
        assertEquals(List.of(5, 2), listed(collected.putExtra("", "collect")));
        assertEquals(List.of(8, 3), listed(clicked(R.id.tvMineDownload).putExtra("", "download")));
    }

    private static List<Integer> listed(Intent opened) throws InterruptedException {
        WallPaperListAct page = Robolectric.buildActivity(WallPaperListAct.class, opened).setup().get();
        waitFor(() -> page.adapter.hasEmptyView() || !page.adapter.getData().isEmpty());
        return page.adapter.getData().stream().map(WallPaperBean::getId).collect(Collectors.toList());
    }
}
