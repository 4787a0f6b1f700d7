package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import com.blankj.utilcode.util.Utils;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The app in the background (ActionLogger, registered by MainApplication): after the ad delay away a
 * full-screen ad is due on return, unless the app itself sent the user out (a skip). The ad's slot id is
 * a hidden string, so its showing is not followed here; a screen that allows no ads drops the due ad.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ActionLoggerTest {

    @Test
    public void anAdIsDueOnlyAfterTheDelayAwayAndNotAfterASkip() {
        Application app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        ActionLogger.INSTANCE.setStartedActivityCount(0);
        app.registerActivityLifecycleCallbacks(ActionLogger.INSTANCE);
        ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class).setup();
        // a skip left by an earlier test's screen (the object lives on) ends when the app comes back
        screen.pause().stop();
        screen.restart().resume();
        ActionLogger.INSTANCE.setAdReady(false);

        screen.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4900));
        assertFalse(ActionLogger.INSTANCE.getAdReady());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue(ActionLogger.INSTANCE.getAdReady());
        screen.restart().resume();
        assertFalse(ActionLogger.INSTANCE.getAdReady());

        ActionLogger.INSTANCE.enableSkipAds();
        screen.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertFalse(ActionLogger.INSTANCE.getAdReady());
        screen.restart();
        assertFalse(ActionLogger.isSkipAds());
    }
}
