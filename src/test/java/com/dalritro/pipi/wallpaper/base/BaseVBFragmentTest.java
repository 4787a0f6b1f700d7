package com.dalritro.pipi.wallpaper.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import androidx.fragment.app.FragmentActivity;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.dalritro.pipi.wallpaper.vip.GrantVipAct;
import com.elvitor.cydtbz.nature.OriginalityMineFragment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import unnamed.HostActivities;
import unnamed.StringDecoder;

/** The skin's Mine page on its view binding: the VIP entry opens the VIP page with the page's event. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BaseVBFragmentTest {

    @Test
    public void theVipEntryOfTheBoundViewOpensTheVipPage() {
        HostActivities.check();
        Utils.init((Application) RuntimeEnvironment.getApplication());
        SPUtils.getInstance().clear();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        OriginalityMineFragment mine = new OriginalityMineFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, mine).commitNow();
        assertSame(mine.getView(), mine.getBinding().getRoot());

        mine.getBinding().vipEntry.performClick();
        assertEquals(GrantVipAct.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        assertEquals(StringDecoder.decode("xbaa1byP3rC/1L281qq2"), BaseVipActivity.Companion.getEventHelper().getFromPage());
    }
}
