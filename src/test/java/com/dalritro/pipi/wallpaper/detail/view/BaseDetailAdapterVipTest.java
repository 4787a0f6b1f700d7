package com.dalritro.pipi.wallpaper.detail.view;

import static unnamed.Views.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.WallpaperManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import backend.BackendServer;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalritro.pipi.wallpaper.R;
import com.dalritro.pipi.wallpaper.ShadowMMKV;
import com.dalritro.pipi.wallpaper.base.ad.AdTag;
import com.dalritro.pipi.wallpaper.detail.elment.SupportAuthor4VipDialog;
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean;
import com.dalritro.pipi.wallpaper.vip.FreeVipHelper;
import com.dalritro.pipi.wallpaper.vip.GrantVipAct;
import com.dalritro.pipi.wallpaper.vip.dialog.Detain4GetFreeChanceDialog;
import com.pipi.wallpaper.networkv2.NetConfigHelper;
import com.talratra.guang.adcore.global.AdSourceType;
import java.nio.file.Files;
import java.time.Duration;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import unnamed.AdSlot2Test;
import unnamed.HostActivities;
import unnamed.WallpaperVideoPlayer;

/** A VIP-only wallpaper: a free user can't set it, and the VIP page's reward videos unlock it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = ShadowMMKV.class)
public class BaseDetailAdapterVipTest {
    private BackendServer backend;
    private AppCompatActivity detail;
    private final WallPaperBean bean = new WallPaperBean(0);

    @Before
    public void setUp() throws Exception {
        HostActivities.check();
        Utils.init((Application) RuntimeEnvironment.getApplication());
        SPUtils.getInstance().clear();
        // a backend with no data: GrantVipAct lists no product cards (they stop on a hidden colour, VipProductAdapter.kt:53)
        backend = BackendServer.start(Files.createTempDirectory("backend").toFile());
        NetConfigHelper.setBaseUrl(backend.baseUrl());
        detail = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        detail.setTheme(androidx.appcompat.R.style.Theme_AppCompat);
        bean.setId(41);
        bean.setWallpaperType(1);
        bean.setVipFeatures(1);
        new Detail4StaticAdapter(detail, "", new WallpaperVideoPlayer())
                .showSetAdAndApply(new BaseViewHolder(new View(detail)), bean, false);
        idle(0);
    }

    @After
    public void tearDown() {
        backend.stop();
        AdSlot2Test.forgetPositions();
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void aFreeUserIsOfferedVipInsteadOfTheWallpaper() {
        assertNotNull(find(detail.getWindow().getDecorView(), SupportAuthor4VipDialog.class));
        assertNull(shadowOf(WallpaperManager.getInstance(detail)).getBitmap(WallpaperManager.FLAG_SYSTEM));
    }

    @Test
    public void theVipPageRewardVideosUnlockIt() throws Exception {
        AdSlot2Test.configureGdt(AdTag.AD_44030, AdSourceType.REWARD_VIDEO);

        find(detail.getWindow().getDecorView(), SupportAuthor4VipDialog.class).findViewById(R.id.tvGrantVip).performClick();
        GrantVipAct page = Robolectric.buildActivity(GrantVipAct.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        page.onBackPressed();
        idle(0);
        Detain4GetFreeChanceDialog offer = find(page.getWindow().getDecorView(), Detain4GetFreeChanceDialog.class);

        offer.findViewById(R.id.llUnlock).performClick();
        idle(5000);
        assertEquals(1, FreeVipHelper.INSTANCE.getRecordByType("41", 1).getPlayVideoCount());
        assertEquals("33%", ((TextView) offer.findViewById(R.id.tvPercent)).getText().toString());

        for (int i = 0; i < 2; i++) {
            offer.findViewById(R.id.llUnlock).performClick();
            idle(5000);
        }
        offer.findViewById(R.id.llUnlock).performClick();
        assertTrue(page.isFinishing());
    }
}
