package com.dalritro.pipi.wallpaper.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.dalritro.pipi.wallpaper.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import unnamed.AppStateManager;
import unnamed.HostActivities;
import unnamed.ServiceManager;

/** The Mine tab shows and opens the settings, and they the about page; its login ends not signed in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MineFragmentTest {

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

        TextView told = ShadowToast.getLatestToast().getView().findViewById(android.R.id.message);
        assertEquals("sign-in is not available", told.getText().toString());
        assertFalse(AppStateManager.INSTANCE.hasAccountInfo());
        assertEquals(null, login.getParent());
    }
}
