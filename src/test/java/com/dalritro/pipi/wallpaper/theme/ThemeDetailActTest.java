package com.dalritro.pipi.wallpaper.theme;

import static unnamed.MainLooperWait.await;
import static unnamed.Views.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.widget.TextView;

import backend.BackendRule;
import com.blankj.utilcode.util.SPUtils;
import com.dalritro.pipi.wallpaper.R;
import com.dalritro.pipi.wallpaper.ShadowMMKV;
import com.dalritro.pipi.wallpaper.base.ad.AdTag;
import com.dalritro.pipi.wallpaper.base.bean.PageTag;
import com.dalritro.pipi.wallpaper.detail.elment.SupportAuthor4VipDialog;
import com.dalritro.pipi.wallpaper.vip.GrantVipAct;
import com.talratra.guang.adcore.global.AdSourceType;

import java.time.Duration;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import unnamed.AdSlot2Test;

/** A free user sets a VIP theme only through the VIP page, and another theme after its reward video. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = ShadowMMKV.class)
public class ThemeDetailActTest {
    @Rule public final BackendRule backend = new BackendRule("stubs/backend/data");

    @After
    public void tearDown() {
        AdSlot2Test.forgetPositions();
        SPUtils.getInstance("ad_show_record").clear(); // the reward video counts among the day's shown ads (AdReporter2)
    }

    private static ThemeDetailAct open(String id, String title) throws Exception {
        SPUtils.getInstance().clear(); // SPUtils keeps its store across tests; the app reads other types under the hidden key ""
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        ThemeDetailAct.navigator.startThemeDetail(from, id, PageTag.MAIN);
        ThemeDetailAct detail = Robolectric.buildActivity(ThemeDetailAct.class, shadowOf(from).getNextStartedActivity()).setup().get();
        TextView shown = detail.findViewById(R.id.tvThemeTitle);
        await(() -> title.contentEquals(shown.getText()));
        return detail;
    }

    @Test
    public void aVipThemeAsksAFreeUserForVip() throws Exception {
        ThemeDetailAct detail = open("402", "Forest");
        detail.findViewById(R.id.tvThemeSet).performClick();
        assertNull(find(detail.getWindow().getDecorView(), ThemeSetDialog.class));

        find(detail.getWindow().getDecorView(), SupportAuthor4VipDialog.class).findViewById(R.id.tvGrantVip).performClick();
        assertEquals(GrantVipAct.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anotherThemeIsSetAfterItsRewardVideo() throws Exception {
        AdSlot2Test.configureGdt(AdTag.AD_44030, AdSourceType.REWARD_VIDEO);
        ThemeDetailAct detail = open("401", "Ocean");
        detail.findViewById(R.id.tvThemeSet).performClick();
        assertNull(find(detail.getWindow().getDecorView(), ThemeSetDialog.class));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));
        assertNull(find(detail.getWindow().getDecorView(), SupportAuthor4VipDialog.class));
        assertNotNull(find(detail.getWindow().getDecorView(), ThemeSetDialog.class));
    }
}
