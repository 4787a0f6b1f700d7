package com.dalritro.pipi.wallpaper.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.dalritro.pipi.wallpaper.R;
import com.dalritro.pipi.wallpaper.ShadowMMKV;
import com.dalritro.pipi.wallpaper.base.ad.AdContainerDialog;
import com.dalritro.pipi.wallpaper.base.ad.AdManager;
import com.dalritro.pipi.wallpaper.base.ad.AdTag;
import com.dalritro.pipi.wallpaper.guest.GuestModeWallpaperListAct;
import com.dalritro.pipi.wallpaper.main.MainActivity;
import com.dalritro.pipi.wallpaper.main.MainActivityTest;
import com.talratra.guang.adcore.global.AdSourceType;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import unnamed.AccountConfig;
import unnamed.AdSlot2Test;
import unnamed.AppContextHolder;
import unnamed.AppStateManager;
import unnamed.HostActivities;
import unnamed.PrivacyManager;
import unnamed.SdkConfig;
import unnamed.SplashAdHelper;
import unnamed.Views;

/**
 * The launcher asks for the privacy agreement first; a refusal opens the guest mode. Its start then asks for the
 * account decision, which answers; on a first launch with the splash ad on, it hands on to the main screen with the ad.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = ShadowMMKV.class)
public class MyLauncherActivityTest {

    @After
    public void tearDown() {
        PrivacyManager.getInstance().setFlags(false, true);
        AdSlot2Test.forgetPositions();
    }

    @Test
    public void refusingTheAgreementOpensTheGuestMode() {
        HostActivities.check();
        Utils.init((Application) RuntimeEnvironment.getApplication());
        SPUtils.getInstance().clear();
        PrivacyManager.getInstance().setFlags(true, true);
        MyLauncherActivity launcher = Robolectric.buildActivity(MyLauncherActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        ShadowDialog.getLatestDialog().findViewById(R.id.tvLeft).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(GuestModeWallpaperListAct.class.getName(),
                shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
        assertTrue(launcher.isFinishing());
    }

    /**
     * LauncherPresenter.init's account step: the SDK's start no longer marks an empty decision ready, so the
     * request answers with a decision. The device reads as offline (DeviceInfo3.isNetworkConnected asks for a
     * hidden service name) and none is kept, so the answer is -1.
     */
    @Test
    public void theAccountStepOfTheLaunchAnswers() {
        Application app = (Application) RuntimeEnvironment.getApplication();
        AppContextHolder.initConfig(app, new SdkConfig.Builder().setEnvironment(1).build());
        Utils.init(app);
        SPUtils.getInstance().clear();
        List<Integer> answers = new ArrayList<>();
        AccountConfig.INSTANCE.setListener(answers::add);
        assertEquals(List.of(-1), answers);
    }

    /**
     * LauncherPresenter.navigateToHome's splash step: with the ad switch on and the splash position's config stored,
     * the launcher closes and the main screen opens (here in the Nature skin, whose home shows), with the test
     * creative in the full-screen ad popup over it, which goes away when the ad closes.
     */
    @Test
    public void theSplashAdShowsOverTheMainScreenUntilItCloses() {
        HostActivities.check();
        Application app = (Application) RuntimeEnvironment.getApplication();
        Utils.init(app);
        AppContextHolder.initConfig(app, new SdkConfig.Builder().setEnvironment(1).build());
        SPUtils.getInstance().clear();
        PrivacyManager.getInstance().setFlags(true, true);
        AdManager.INSTANCE.enable();
        AdSlot2Test.storePosition(AdTag.AD_11006.getAdCode(), AdSlot2Test.GDT, "7011006", AdSourceType.SPLASH);
        MyLauncherActivity launcher = Robolectric.buildActivity(MyLauncherActivity.class).setup().get();
        assertTrue(SplashAdHelper.INSTANCE.isSplashEnabled());

        SplashAdHelper.INSTANCE.showSplash(launcher);
        launcher.finish();
        Intent next = shadowOf(launcher).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivityTest.natureSkinOn();
        try {
            MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            AdContainerDialog popup = Views.find(main.getWindow().getDecorView(), AdContainerDialog.class);
            ViewGroup ad = popup.findViewById(R.id.flAdRoot);
            assertEquals(1, ad.getChildCount());
            assertTrue(((TextView) ad.getChildAt(0)).getText().toString().endsWith("7011006"));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
            assertNull(popup.getParent());
        } finally {
            AppStateManager.INSTANCE.setMainTab(null);
        }
    }
}
