package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import org.robolectric.RuntimeEnvironment;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The framework's rules for one ad position: waterfall order, time-outs, failures and the cache. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AdLoadControllerTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /** Loads in the order they were asked for: platform name of each. */
    private final List<String> asked = new ArrayList<>();
    private final List<String> events = new ArrayList<>();

    /** A platform whose loader answers as its name says: "ok", "fail" or "silent" (never answers). */
    private class Platform extends AdRequest2 implements AdLoaderFactory2 {
        final String name;
        int created;

        Platform(String name) {
            this.name = name;
            AdSourceRegistry.getInstance().register(this, this);
        }

        @Override
        public String getName() {
            return name;
        }

        @Override
        public AdLoader createAdLoader(Context c, AdRequest2 source, PositionConfigBean.PositionConfigItem item,
                                       AdListener4 listener, AdSlotState slotState, String tag) {
            created++;
            return new AdLoader(c, source, item, listener, slotState, tag) {
                @Override
                public void onBidFinished() {
                    asked.add(name);
                    if (name.startsWith("ok")) listener.onAdLoaded();
                    else if (name.startsWith("fail")) listener.onAdFailed("no fill");
                }

                @Override
                public void showAd(Activity activity) {
                    listener.onAdShowed();
                    listener.onReward();
                    listener.onAdClosed();
                }
            };
        }
    }

    private final AdLoadCallback2 callback = new AdLoadCallback2() {
        @Override
        public void onAdLoaded() { events.add("loaded"); }

        @Override
        public void onAdFailed(String msg) { events.add("failed " + msg); }

        @Override
        public void onAdShowed() { events.add("showed"); }

        @Override
        public void onAdFinished() { events.add("reward"); }

        @Override
        public void onAdClosed() { events.add("closed"); }
    };

    private static PositionConfigBean.PositionConfigItem item(String platform, double ecpm) {
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        item.setPlatform(platform);
        item.setAdId(platform + "-slot");
        item.setEcpm(ecpm);
        return item;
    }

    private static void position(String id, boolean cache, PositionConfigBean.PositionConfigItem... items) {
        PositionConfigBean bean = new PositionConfigBean();
        bean.setAdPositionID(id);
        bean.setEnableCache(cache);
        for (PositionConfigBean.PositionConfigItem i : items) bean.getAdConfig().add(i);
        AdConfigManager.getInstance().savePositionConfig(bean);
    }

    private AdLoadController load(String id) {
        AdLoadController controller = new AdLoadController(context, new AdInfo2(id), new AdSlotState(), callback);
        controller.logAndReset();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    @Before
    @After
    public void clear() {
        AdConfigManager.getInstance().clear();
        AdLoaderCache.getInstance().clear();
        for (String p : new String[] {"fail-a", "fail-b", "ok-c", "ok-d", "silent", "gone"}) AdSourceRegistry.getInstance().unregister(p);
    }

    @Test
    public void waterfallAsksByPriceAndSkipsUnavailablePlatforms() {
        new Platform("fail-a");
        new Platform("fail-b");
        new Platform("ok-c");
        position("30001", false, item("fail-a", 5), item("ok-c", 1), item("gone", 3), item("fail-b", 10));

        AdLoadController controller = load("30001");

        assertEquals(List.of("fail-b", "fail-a", "ok-c"), asked);
        assertEquals(List.of("loaded"), events);
        assertEquals("ok-c", controller.getAvailableLoader().getSourceName());
    }

    @Test
    public void aSilentPlatformTimesOutAndItsLateAnswerIsIgnored() {
        new Platform("silent");
        new Platform("ok-c");
        PositionConfigBean.PositionConfigItem slow = item("silent", 9);
        slow.setTimeoutMillis(1000);
        position("30002", false, slow, item("ok-c", 1));

        load("30002");
        assertEquals(List.of("silent"), asked);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));

        assertEquals(List.of("silent", "ok-c"), asked);
        assertEquals(List.of("loaded"), events);
    }

    @Test
    public void whenEverySourceFailsOrThereIsNoConfigTheLoadFails() {
        new Platform("fail-a");
        position("30003", false, item("fail-a", 1));

        AdLoadController controller = load("30003");
        load("30404");

        assertEquals(List.of("failed fail-a: no fill", "failed no ad config for position 30404"), events);
        assertNull(controller.getAvailableLoader());
    }

    @Test
    public void showForwardsTheAdEventsOnce() {
        new Platform("ok-c");
        position("30004", false, item("ok-c", 1));

        AdLoadController controller = load("30004");
        controller.showWithCallback(null, null);
        controller.showWithCallback(null, null);

        assertEquals(List.of("loaded", "showed", "reward", "closed"), events);
    }

    @Test
    public void aLoadedButUnshownAdIsReusedOnlyWhenThePositionCachesAndUntilItExpires() {
        Platform ok = new Platform("ok-c");
        PositionConfigBean.PositionConfigItem cached = item("ok-c", 1);
        cached.setExpireMinutes(1);
        position("30005", true, cached);

        AdLoader first = load("30005").getAvailableLoader();
        AdLoadController second = load("30005");
        assertSame(first, second.getAvailableLoader());
        assertEquals(1, ok.created);

        second.showWithCallback(null, null);
        load("30005");
        assertEquals("a shown ad is not reused", 2, ok.created);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));
        load("30005");
        assertEquals("an expired ad is not reused", 3, ok.created);

        position("30006", false, item("ok-c", 1));
        load("30006");
        load("30006");
        assertTrue("a position without cache loads anew", ok.created == 5);
    }
}
