package com.dalritro.pipi.wallpaper.lock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.dalritro.pipi.wallpaper.R;
import com.dalritro.pipi.wallpaper.ShadowMMKV;
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean;
import com.dalritro.pipi.wallpaper.theme.AppInfoBean;
import com.dalritro.pipi.wallpaper.textlock.widget.TextLockerView;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Setting a text lock on the detail page's lock view: choose the apps, draw the pattern twice and answer the
 * secret question; the lock then asks for the overlay and accessibility grants before it is applied.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = ShadowMMKV.class)
public class LockViewTest {

    /** The secret answer is kept under the hidden key "", where other screens keep booleans: it goes with the test. */
    @After
    public void forgetTheAnswer() {
        SPUtils.getInstance().remove("");
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static ResolveInfo launcherApp(Application app, String packageName) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = packageName;
        info.activityInfo.name = packageName + ".Main";
        info.activityInfo.applicationInfo = new ApplicationInfo();
        info.activityInfo.applicationInfo.packageName = packageName;
        return info;
    }

    /** Draws a line through the cells, given as their indexes, as CellFactory places them. */
    private static void draw(TextLockerView view, int... cells) {
        for (int i = 0; i < cells.length; i++) {
            float x = (1 + 3 * (cells[i] % 3)) * view.getWidth() / 8f;
            float y = (1 + 3 * (cells[i] / 3)) * view.getHeight() / 8f;
            view.onTouchEvent(MotionEvent.obtain(0, i, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, y, 0));
        }
        view.onTouchEvent(MotionEvent.obtain(0, cells.length, MotionEvent.ACTION_UP, 0, 0, 0));
    }

    @Test
    public void theChosenAppsPatternAndAnswerLeadToThePermissionStep() throws Exception {
        Activity detail = Robolectric.buildActivity(Activity.class).setup().get();
        Application app = detail.getApplication();
        Utils.init(app);
        // the lock's settings all live under the hidden key "", and a test before may have left a text there
        SPUtils.getInstance().remove("");
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER),
                List.of(launcherApp(app, "com.example.chat"), launcherApp(app, "com.example.mail")));
        LockView lock = new LockView(detail);
        detail.setContentView(lock);
        lock.setActivity(detail).setWallPaperBean(new WallPaperBean());
        idle();
        View root = detail.getWindow().getDecorView();

        lock.findViewById(R.id.tvAddApp).performClick();
        RecyclerView apps = root.findViewById(R.id.appListRecyclerView);
        for (int i = 0; i < 250 && ((BaseQuickAdapter<?, ?>) apps.getAdapter()).getData().size() < 3; i++) {
            Thread.sleep(20);
            idle();
        }
        @SuppressWarnings("unchecked")
        BaseQuickAdapter<AppInfoBean, ?> choices = (BaseQuickAdapter<AppInfoBean, ?>) apps.getAdapter();
        for (int i = 0; i < choices.getData().size(); i++) {
            if (choices.getData().get(i).getPackageName().startsWith("com.example.")) {
                choices.getOnItemClickListener().onItemClick(choices, apps, i);
            }
        }
        root.findViewById(R.id.confirm).performClick();
        idle();
        assertEquals(List.of("com.example.chat", "com.example.mail"), TextLockManager.INSTANCE.getAppInfoList().stream()
                .map(a -> a.getPackageName()).sorted().collect(Collectors.toList()));

        lock.findViewById(R.id.tvSet).performClick();
        idle();
        TextLockerView pattern = lock.findViewById(R.id.textLockView);
        draw(pattern, 0, 1, 2, 5);
        draw(pattern, 0, 1, 2, 5);
        idle();
        assertEquals(List.of(0, 1, 2, 5), TextLockerView.Companion.savedPattern());

        ((EditText) root.findViewById(R.id.answer)).setText("Rex");
        root.findViewById(R.id.confirm).performClick();
        idle();
        // the accessibility grant is read from settings under hidden names, so the lock waits here
        assertNotNull(root.findViewById(R.id.tvAdPermission));
    }
}
