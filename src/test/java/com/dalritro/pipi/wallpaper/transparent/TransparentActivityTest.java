package com.dalritro.pipi.wallpaper.transparent;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import com.dalritro.pipi.wallpaper.R;
import com.dalritro.pipi.wallpaper.base.bean.PageTag;
import com.dalritro.pipi.wallpaper.base.BaseVipActivity;
import com.dalritro.pipi.wallpaper.vip.GrantVipAct;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import unnamed.HostActivities;

/** The transparent wallpaper is for VIPs: anyone else who taps set is sent to the VIP page, named as coming from it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TransparentActivityTest {

    @Test
    public void aNonVipWhoTapsSetIsSentToTheVipPage() {
        HostActivities.check();
        TransparentActivity screen = Robolectric.buildActivity(TransparentActivity.class).setup().get();
        screen.findViewById(R.id.transparent_screen_setup).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(GrantVipAct.class.getName(), next.getComponent().getClassName());
        assertEquals(PageTag.TRANSPARENT.getDes(), BaseVipActivity.Companion.getEventHelper().getFromPage());
    }
}
