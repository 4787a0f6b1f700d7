package com.dalritro.pipi.wallpaper.mine;

import static unnamed.MainLooperWait.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.dalritro.pipi.wallpaper.R;
import com.dalritro.pipi.wallpaper.detail.WallPaperModuleHelper;

import java.io.File;
import java.nio.file.Files;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import unnamed.AppStateManager;
import unnamed.HostActivities;
import unnamed.LoginEvent;
import unnamed.UserInfo2;

/** The settings page: its special switch goes off only through its dialog; cleaning empties the cache; quit is a signed-in user's. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SettingsActivityTest {
    private LoginEvent posted;

    @Subscribe
    public void onEvent(LoginEvent event) {
        posted = event;
    }

    @After
    public void signOut() {
        AppStateManager.INSTANCE.setAccountInfo(null);
    }

    private static SettingsActivity open() {
        HostActivities.check();
        return Robolectric.buildActivity(SettingsActivity.class).setup().get();
    }

    /** The popup laid last over the screen clicks its button. */
    private static void clickInPopup(SettingsActivity page, int id) {
        ViewGroup decor = (ViewGroup) page.getWindow().getDecorView();
        decor.getChildAt(decor.getChildCount() - 1).findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theSwitchGoesOffOnlyWhenTheDialogSaysSo() {
        SettingsActivity page = open();
        CheckBox special = page.findViewById(R.id.cbSettingSpecial);
        assertTrue(special.isChecked());

        special.performClick();
        assertTrue(special.isChecked());
        clickInPopup(page, R.id.tvRight);
        assertTrue(special.isChecked());

        special.performClick();
        clickInPopup(page, R.id.tvLeft);
        assertFalse(special.isChecked());
    }

    @Test
    public void cleaningEmptiesTheCacheAndQuitIsOnlyForASignedInUser() throws Exception {
        File cached = new File(WallPaperModuleHelper.INSTANCE.getCacheRootDir(open()), "old.png");
        Files.write(cached.toPath(), new byte[2048]);
        SettingsActivity page = open();
        assertEquals(View.GONE, page.findViewById(R.id.tvSettingQuit).getVisibility());

        page.findViewById(R.id.rlSettingClean).performClick();
        clickInPopup(page, R.id.tvRight);
        await(() -> !cached.exists());

        AppStateManager.INSTANCE.setAccountInfo(new UserInfo2());
        page = open();
        View quit = page.findViewById(R.id.tvSettingQuit);
        assertEquals(View.VISIBLE, quit.getVisibility());
        EventBus.getDefault().register(this);
        quit.performClick();
        clickInPopup(page, R.id.tvRight);
        EventBus.getDefault().unregister(this);
        assertEquals(View.GONE, quit.getVisibility());
        assertFalse(posted.isLogin());
    }

}
