package com.dalritro.pipi.wallpaper.charge;

import static unnamed.MainLooperWait.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import androidx.recyclerview.widget.RecyclerView;
import backend.BackendRule;
import com.blankj.utilcode.util.SPUtils;
import com.dalritro.pipi.wallpaper.R;
import com.dalritro.pipi.wallpaper.base.ad.AdManager;
import com.dalritro.pipi.wallpaper.detail.DownloadHelper;
import com.dalritro.pipi.wallpaper.detail.activity.DetailActivity;
import com.dalritro.pipi.wallpaper.detail.view.Detail4ChargeAdapter;
import com.dalritro.pipi.wallpaper.home.act.Wallpaper4ChargeActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSettings;

/**
 * A wallpaper of the charging-animation list opens on the charge page; setting it there asks for the
 * permissions the animation needs, and the animation is on once they are all granted.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChargeWallpaperTest {
    @Rule public final BackendRule backend = new BackendRule("stubs/backend/data");

    @Before
    public void freshSettings() {
        SPUtils.getInstance().clear(); // SPUtils keeps its store across tests
        DownloadHelper.INSTANCE.init(RuntimeEnvironment.getApplication());
    }

    @After
    public void adsBackOn() {
        AdManager.INSTANCE.enable();
    }

    /** The detail page of the list's wallpaper at position (3: "Desert road", a video). */
    private static DetailActivity openFromTheList(int position) throws InterruptedException {
        Wallpaper4ChargeActivity list = Robolectric.buildActivity(Wallpaper4ChargeActivity.class).setup().get();
        await(() -> list.getAdapter().getData().size() > position);
        RecyclerView rows = list.findViewById(R.id.listWallPaperListAct);
        list.getAdapter().getOnItemClickListener().onItemClick(list.getAdapter(), rows, position);
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return detail;
    }

    @Test
    public void aWallpaperOfTheListOpensOnTheChargePage() throws Exception {
        DetailActivity detail = openFromTheList(3);
        assertTrue(detail.getDetailAdapter() instanceof Detail4ChargeAdapter);
        assertEquals("Desert road", detail.currentBean().getWallpaperName());
    }

    @Test
    public void settingItTurnsTheAnimationOnOnceItsPermissionsAreGranted() throws Exception {
        ShadowSettings.setCanDrawOverlays(true);
        AdManager.INSTANCE.disable(); // the backend's ad switch off: the set goes on without its reward video
        DetailActivity detail = openFromTheList(3);
        RecyclerView pages = detail.findViewById(R.id.rcvDetail);
        pages.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.btSetChargeAnim).performClick();
        await(() -> shadowOf(detail).peekNextStartedActivity() != null);
        Intent asked = shadowOf(detail).getNextStartedActivity();
        assertEquals(PermissionForChargeActivity.class.getName(), asked.getComponent().getClassName());

        ActivityController<PermissionForChargeActivity> permissions = Robolectric.buildActivity(PermissionForChargeActivity.class, asked).setup();
        grant(permissions, R.id.tvOpenLockShow);
        grant(permissions, R.id.tvOpenPop);
        assertFalse(ChargeManager.INSTANCE.isChargeEnabled());
        permissions.pause().stop().destroy();
        assertTrue(ChargeManager.INSTANCE.isChargeEnabled());
    }

    /** Taps the permission's button, comes back from the settings screen and says it is on. */
    private static void grant(ActivityController<PermissionForChargeActivity> page, int button) {
        page.get().findViewById(button).performClick();
        page.pause().stop().restart().start().resume();
        page.get().findViewById(R.id.tvCheckYes).performClick();
    }
}
