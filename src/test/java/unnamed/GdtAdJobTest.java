package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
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
import org.robolectric.shadows.ShadowDialog;

/**
 * The splash, reward, full-screen, interstitial and feed jobs through the framework and the GDT platform that the
 * app's startup registers (GdtAdLoaderFactory's loaders) down to the GDT stand-in; BaiduAdJobTest runs the same
 * jobs on Baidu's.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class, shadows = ShadowMMKV.class)
public class GdtAdJobTest {
    private final String platform;
    private final String adIdPrefix;
    private final String shownName;
    private final List<String> events = new ArrayList<>();
    private Activity activity;
    private FrameLayout container;

    private final AdLoadCallback2 callback = new AdLoadCallback2() {
        @Override
        public void onAdLoaded() { events.add("loaded"); }

        @Override
        public void onAdFailed(String msg) { events.add("failed " + msg); }

        @Override
        public void onAdShowed() { events.add("shown"); }

        @Override
        public void onAdFinished() { events.add("reward"); }

        @Override
        public void onAdClosed() { events.add("closed"); }
    };

    public GdtAdJobTest() {
        this(AdSlot2Test.GDT, "70", "GDT");
    }

    protected GdtAdJobTest(String platform, String adIdPrefix, String shownName) {
        this.platform = platform;
        this.adIdPrefix = adIdPrefix;
        this.shownName = shownName;
    }

    @Before
    public void setUp() {
        AppCore.setAppConfig(AdLoaderSettings.defaultSettings().build());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        container = new FrameLayout(activity);
        activity.setContentView(container);
    }

    @After
    public void tearDown() {
        AppCore.setAppConfig(null);
        AdSlot2Test.forgetPositions();
    }

    private void loadAndShow(String id, AdSourceType type) {
        AdSlot2Test.storePosition(id, platform, adIdPrefix + id, type);
        AdSlotState state = new AdSlotState();
        state.setContainer(container);
        AdLoadController controller = new AdLoadController(activity, new AdInfo2(id), state, callback);
        controller.logAndReset();
        idle(0);
        controller.showWithCallback(activity, state);
        idle(0);
    }

    private void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static String textIn(View v) {
        if (v instanceof TextView) return ((TextView) v).getText().toString();
        StringBuilder text = new StringBuilder();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) text.append(textIn(((ViewGroup) v).getChildAt(i)));
        }
        return text.toString();
    }

    @Test
    public void aSplashShowsThePlaceholderInItsContainerAndCloses() {
        loadAndShow("12001", AdSourceType.SPLASH);

        assertTrue(textIn(container).contains(shownName + " test splash"));
        idle(4000);
        assertEquals(List.of("loaded", "shown", "closed"), events);
    }

    @Test
    public void aRewardVideoPaysBeforeItCloses() {
        loadAndShow("44031", AdSourceType.REWARD_VIDEO);

        assertTrue(textIn(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(shownName + " test reward video"));
        idle(5000);
        assertEquals(List.of("loaded", "shown", "reward", "closed"), events);
    }

    @Test
    public void aFullScreenVideoPlaysAndCloses() {
        loadAndShow("22016", AdSourceType.FULL_VIDEO);

        idle(5000);
        assertEquals(List.of("loaded", "shown", "closed"), events);
    }

    @Test
    public void anInterstitialShowsAndCloses() {
        loadAndShow("20004", AdSourceType.INTERACTION);

        idle(5000);
        assertEquals(List.of("loaded", "shown", "closed"), events);
    }

    @Test
    public void aFeedAdShowsInItsContainer() {
        loadAndShow("33001", AdSourceType.FEED);

        assertTrue(textIn(container).contains(shownName));
        assertEquals(List.of("loaded", "shown"), events);
    }
}
