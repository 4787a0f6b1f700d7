package unnamed;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The launcher's day counters: each launch and each launch pop of the day is counted, each under its own key. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PopCountStoreTest {

    @Test
    public void launchesAndLaunchPopsAreCountedApart() {
        Utils.init((Application) RuntimeEnvironment.getApplication());
        SPUtils.getInstance().clear();
        String launches = "launch_" + PopCountStore.dateCacheTag;
        assertEquals(0, PopCountStore.INSTANCE.getPopCount(launches));

        LaunchStats.INSTANCE.record();
        LaunchStats.INSTANCE.record();
        LaunchPopupHelper.INSTANCE.show(Robolectric.buildActivity(Activity.class).get());
        assertEquals(2, PopCountStore.INSTANCE.getPopCount(launches));
        assertEquals(1, PopCountStore.INSTANCE.getPopCount(PopCountStore.dateCacheTag));
    }
}
