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
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import unnamed.HostActivities;
import unnamed.PrivacyManager;

/** The launcher asks for the privacy agreement first; a refusal opens the guest mode. */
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
}
