package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;
import com.dalritro.pipi.wallpaper.ShadowMMKV;
import com.talratra.guang.adcore.global.AdSourceType;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The splash and reward jobs through the framework and the Pangle platform that the app's startup registers
 * (CsjAdLoaderFactory's loaders) down to the Pangle stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class, shadows = ShadowMMKV.class)
public class PangleAdJobTest {
    private final List<String> events = new ArrayList<>();
    private Activity activity;

    private final AdLoadCallback2 callback = new AdLoadCallback2() {
        @Override
        public void onAdLoaded() { events.add("loaded"); }

        @Override
        public void onAdFailed(String msg) { events.add("failed"); }

        @Override
        public void onAdShowed() { events.add("shown"); }

        @Override
        public void onAdFinished() { events.add("reward"); }

        @Override
        public void onAdClosed() { events.add("closed"); }
    };

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        AdSlot2Test.forgetPositions();
    }

    private AdLoadController load(String id, AdSourceType type, AdSlotState state) {
        AdSlot2Test.storePosition(id, AdSlot2Test.CSJ, "887" + id, type);
        AdLoadController controller = new AdLoadController(activity, new AdInfo2(id), state, callback);
        controller.logAndReset();
        idle(0);
        return controller;
    }

    private void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void aSplashShowsThePlaceholderInItsContainerAndCloses() {
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        AdSlotState state = new AdSlotState();
        state.setContainer(container);
        AdLoadController controller = load("11001", AdSourceType.SPLASH, state);
        controller.showWithCallback(activity, state);
        idle(0);

        assertTrue(((TextView) container.getChildAt(0)).getText().toString().contains("Pangle test splash"));
        idle(3000);
        assertEquals(List.of("loaded", "shown", "closed"), events);
    }

    @Test
    public void aRewardVideoPaysBeforeItCloses() {
        AdLoadController controller = load("44030", AdSourceType.REWARD_VIDEO, new AdSlotState());
        controller.showWithCallback(activity, new AdSlotState());
        idle(5000);

        assertEquals(List.of("loaded", "shown", "reward", "closed"), events);
    }
}
