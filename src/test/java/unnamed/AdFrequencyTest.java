package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.blankj.utilcode.util.SPUtils;
import com.dalritro.pipi.wallpaper.base.ad.AdManager;
import com.dalritro.pipi.wallpaper.base.ad.bean.InnerAdConfigBean;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Frequency rules for full-screen and interstitial ads: no stacking, and the daily cap from the config. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AdFrequencyTest {
    @After
    public void clear() {
        AdManager.INSTANCE.updateAdConfig(null);
        AdReporter2.INSTANCE.reportLaunch();
        SPUtils.getInstance("ad_show_record").clear();
    }

    @Test
    public void anAdOnScreenBlocksASecondUntilItEndsOrTheAppRestarts() {
        AdReporter2.INSTANCE.recordAdShown("22016", null);
        assertTrue(AdReporter2.INSTANCE.isShowLimited());
        AdReporter2.INSTANCE.recordAdEnded("22018");
        assertTrue("another position's end does not free the screen", AdReporter2.INSTANCE.isShowLimited());
        AdReporter2.INSTANCE.recordAdEnded("22016");
        assertFalse(AdReporter2.INSTANCE.isShowLimited());

        AdReporter2.INSTANCE.recordAdShown("22016", null);
        AdReporter2.INSTANCE.reportLaunch();
        assertFalse(AdReporter2.INSTANCE.isShowLimited());
    }

    @Test
    public void theDailyCapCountsShowsAndZeroMeansNoCap() {
        InnerAdConfigBean config = new InnerAdConfigBean();
        config.setDailyInsertLimit(2);
        AdManager.INSTANCE.updateAdConfig(config);

        AdReporter2.INSTANCE.recordAdShown("22016", null);
        assertFalse(AdRuleChecker.INSTANCE.isShowBlocked());
        AdReporter2.INSTANCE.recordAdShown("20004", null);
        assertTrue(AdRuleChecker.INSTANCE.isShowBlocked());

        config.setDailyInsertLimit(0);
        assertFalse(AdRuleChecker.INSTANCE.isShowBlocked());
    }
}
