package com.dalritro.pipi.wallpaper.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.dalritro.pipi.wallpaper.R;
import com.dalritro.pipi.wallpaper.ShadowMMKV;
import com.dalritro.pipi.wallpaper.guest.GuestModeWallpaperListAct;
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
import unnamed.AppContextHolder;
import unnamed.HostActivities;
import unnamed.PrivacyManager;
import unnamed.SdkConfig;

/**
 * The launcher asks for the privacy agreement first; a refusal opens the guest mode. Its start then asks for the
 * account decision, which answers.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = ShadowMMKV.class)
public class MyLauncherActivityTest {

    @After
    public void tearDown() {
        PrivacyManager.getInstance().setFlags(false, true);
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
}
