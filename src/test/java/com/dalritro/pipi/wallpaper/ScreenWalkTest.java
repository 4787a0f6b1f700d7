package com.dalritro.pipi.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import backend.BackendRule;
import backend.BackendServer;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.dalritro.pipi.wallpaper.launcher.MyLauncherActivity;
import com.dalritro.pipi.wallpaper.main.MainActivity;
import com.dalritro.pipi.wallpaper.main.MainActivityTest;
import com.google.android.material.tabs.TabLayout;
import com.lxj.xpopup.core.BasePopupView;
import com.pipi.wallpaper.networkv2.NetConfigHelper;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import unnamed.AppContextHolder;
import unnamed.AppStateManager;
import unnamed.PrivacyManager;
import unnamed.SdkConfig;
import unnamed.Views;

/**
 * The walk from the start on a phone of 360 by 740 dp, by touch: the agreement, the guest list, the main screen's
 * tabs and the screens they open. On each, every control that has a click listener is larger than 0 px, lies on the
 * screen (or in a list that scrolls it there) and takes a touch at its centre. With -Dwalk.dump=true each screen's
 * views are printed with their size and place, and drawn to target/walk/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = Application.class, qualifiers = "w360dp-h740dp", shadows = ShadowMMKV.class)
public class ScreenWalkTest {
    @Rule public final BackendRule backend = new BackendRule("stubs/backend/data");
    @Rule public final TemporaryFolder data = new TemporaryFolder();
    private final List<String> faults = new ArrayList<>();

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        AppContextHolder.initConfig(app, new SdkConfig.Builder().setEnvironment(1).build());
        SPUtils.getInstance().clear();
    }

    @After
    public void tearDown() {
        PrivacyManager.getInstance().setFlags(false, true);
        AppStateManager.INSTANCE.setMainTab(null);
        SPUtils.getInstance().clear();
    }

    @Test
    public void everyControlFromTheStartIsOnTheScreenAndTakesATouch() throws Exception {
        PrivacyManager.getInstance().setFlags(true, true);
        MyLauncherActivity launcher = Robolectric.buildActivity(MyLauncherActivity.class).setup().get();
        idle();
        Dialog agree = ShadowDialog.getLatestDialog();
        check("agreement", agree.getWindow().getDecorView());
        Activity guest = open("guest", launcher, agree.findViewById(R.id.tvLeft));
        open("guest-item", guest, firstItem(guest.getWindow().getDecorView()));

        // the home list's cells stop on a first-commit hidden colour (NatureWallPaperListC2Adapter.kt:27): the main
        // screen is walked with the shipped data less its wallpaper list
        backend.stop();
        for (File f : new File("stubs/backend/data").listFiles()) {
            if (!f.getName().equals("wallpaper.json")) Files.createSymbolicLink(data.getRoot().toPath().resolve(f.getName()), f.getAbsoluteFile().toPath());
        }
        BackendServer server = BackendServer.start(data.getRoot());
        NetConfigHelper.setBaseUrl(server.baseUrl());
        MainActivityTest.natureSkinOn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        TabLayout tabs = main.findViewById(R.id.tabLayout);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            touch(tabs.getTabAt(i).view);
            check("tab" + i, main.getWindow().getDecorView());
        }
        // the app-switch row's screen stops on a first-commit hidden colour (DragProgressBar.kt:32)
        for (String id : new String[] {"tvMineName", "clMineVip", "clMineQQ"}) {
            open(id, main, main.findViewById(main.getResources().getIdentifier(id, "id", main.getPackageName())));
        }
        Activity settings = open("settings", main, main.findViewById(R.id.clSet));
        open("about", settings, settings.findViewById(R.id.rlSettingAbout));
        touch(tabs.getTabAt(1).view);
        // a touch on another kind of interactive wallpaper stops on a first-commit hidden colour (InteractFragment.kt:139)
        open("interact-item", main, firstItem(main.getWindow().getDecorView()));
        open("add", main, main.findViewById(R.id.imgAdd));
        touch(tabs.getTabAt(2).view);
        open("avatar-item", main, firstItem(main.getWindow().getDecorView()));
        server.stop();
        assertEquals(String.join("\n", faults), 0, faults.size());
    }

    void idle() throws InterruptedException {
        for (int i = 0; i < 6; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
    }

    /** The first item of the first list on the screen (a pager's own list aside). */
    static View firstItem(View v) {
        Rect r = new Rect();
        if (!v.isShown() || !v.getGlobalVisibleRect(r)) return null;
        if (v instanceof RecyclerView && !(v.getParent() instanceof ViewPager2) && ((RecyclerView) v).getChildCount() > 0) {
            return ((RecyclerView) v).getChildAt(0);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View item = firstItem(((ViewGroup) v).getChildAt(i));
                if (item != null) return item;
            }
        }
        return null;
    }

    /** Touches the control and checks the screen that it opens, which it returns, or the dialog, which it closes. */
    Activity open(String screen, Activity from, View control) throws Exception {
        touch(control);
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent != null && intent.getComponent() != null) {
            Activity a = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                    .setup().get();
            idle();
            check(screen, a.getWindow().getDecorView());
            return a;
        } else {
            Dialog d = ShadowDialog.getLatestDialog();
            if (d != null && d.isShowing()) {
                check(screen, d.getWindow().getDecorView());
                d.dismiss();
            } else {
                View decor = from.getWindow().getDecorView();
                BasePopupView popup = Views.find(decor, BasePopupView.class);
                check(screen, decor, popup != null ? popup : decor);
                if (popup != null) popup.dismiss();
            }
        }
        idle();
        return null;
    }

    /** A tap at the view's centre, through its window, as a finger gives it. */
    void touch(View v) throws InterruptedException {
        Rect r = new Rect();
        // a control in a strip or list that scrolls is first swiped into view
        v.requestRectangleOnScreen(new Rect(0, 0, v.getWidth(), v.getHeight()), true);
        assertTrue("the control " + name(v) + " shows", v.isShown() && v.getGlobalVisibleRect(r));
        View root = v.getRootView();
        View hit = hit(root, r.exactCenterX(), r.exactCenterY());
        assertTrue("a touch on " + name(v) + " reaches " + name(hit), within(hit, v));
        long t = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, r.exactCenterX(), r.exactCenterY(), 0));
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, r.exactCenterX(), r.exactCenterY(), 0));
        idle();
    }

    /** Notes each shown control that is 0 px, off the screen or under another view. */
    void check(String screen, View root) throws Exception {
        check(screen, root, root);
    }

    /** The same for a part of the window, such as a popup over the screen. */
    void check(String screen, View root, View part) throws Exception {
        boolean dump = Boolean.getBoolean("walk.dump");
        if (dump) draw(screen, root);
        walk(screen, root, part, dump, 0);
    }

    void walk(String screen, View root, View v, boolean dump, int depth) {
        if (!v.isShown()) return;
        Rect r = new Rect();
        boolean on = v.getGlobalVisibleRect(r);
        if (dump && on) {
            System.out.println(screen + " " + "  ".repeat(depth) + name(v) + " " + v.getWidth() + "x" + v.getHeight()
                    + " at " + r.toShortString() + (v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : ""));
        }
        // a player's surface lies under the page's tap catcher, which takes its taps (Detail4ChargeAdapter.kt:52)
        if (v.hasOnClickListeners() && !(v instanceof SurfaceView)) {
            if (v.getWidth() == 0 || v.getHeight() == 0) {
                faults.add(screen + ": " + name(v) + " is " + v.getWidth() + "x" + v.getHeight());
            } else if (!on || r.width() * r.height() < v.getWidth() * v.getHeight() / 4) {
                if (!scrolls(v)) faults.add(screen + ": " + name(v) + " is off the screen");
            } else {
                View hit = hit(root, r.exactCenterX(), r.exactCenterY());
                if (!within(hit, v)) faults.add(screen + ": " + name(v) + " is under " + name(hit));
            }
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) walk(screen, root, ((ViewGroup) v).getChildAt(i), dump, depth + 1);
        }
    }

    /** The view that takes a touch at (x, y): the topmost clickable one, as the window dispatches it. */
    static View hit(View v, float x, float y) {
        Rect r = new Rect();
        if (v.getVisibility() != View.VISIBLE || !v.getGlobalVisibleRect(r) || !r.contains((int) x, (int) y)) return null;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = g.getChildCount() - 1; i >= 0; i--) {
                View h = hit(g.getChildAt(i), x, y);
                if (h != null) return h;
            }
        }
        return v.isClickable() || v.isLongClickable() ? v : null;
    }

    static boolean within(View hit, View control) {
        for (View v = hit; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v == control) return true;
        }
        return false;
    }

    static boolean scrolls(View v) {
        for (Object p = v.getParent(); p instanceof View; p = ((View) p).getParent()) {
            if (p instanceof RecyclerView || p instanceof ScrollView || p instanceof NestedScrollView || p instanceof AbsListView) return true;
        }
        return false;
    }

    static String name(View v) {
        if (v == null) return "nothing";
        if (v.getId() == View.NO_ID) return v.getClass().getSimpleName();
        try {
            return v.getClass().getSimpleName() + "#" + v.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException noName) {
            return v.getClass().getSimpleName();
        }
    }

    static void draw(String screen, View root) throws Exception {
        new File("target/walk").mkdirs();
        try (FileOutputStream o = new FileOutputStream("target/walk/" + screen + ".png")) {
            AppStart.Run.snapshot(root).compress(Bitmap.CompressFormat.PNG, 100, o);
        }
    }
}
