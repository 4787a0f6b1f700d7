package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import androidx.startup.InitializationProvider;
import com.blankj.utilcode.util.Utils;
import com.dalritro.pipi.wallpaper.ShadowMMKV;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The framework's rules for one ad position, on the platforms that the app's startup registers: waterfall order,
 * time-outs, failures and the cache.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class, shadows = ShadowMMKV.class)
public class AdLoadControllerTest {
    private final List<String> events = new ArrayList<>();
    private Activity activity;

    private final AdLoadCallback2 callback = new AdLoadCallback2() {
        @Override
        public void onAdLoaded() { events.add("loaded"); }

        @Override
        public void onAdFailed(String msg) { events.add("failed " + msg); }
    };

    /** An ad of [type] on [platform] at [ecpm]; type 0 is a form that no platform has a loader for. */
    private static PositionConfigBean.PositionConfigItem item(String platform, double ecpm, int type) {
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        item.setPlatform(platform);
        item.setAdId(platform + "-slot");
        item.setEcpm(ecpm);
        item.setAdPositionType(type);
        return item;
    }

    private static PositionConfigBean.PositionConfigItem reward(String platform, double ecpm) {
        return item(platform, ecpm, AdSourceType.REWARD_VIDEO.getCode());
    }

    /** Stores the position's config as the app's config fetch does. */
    private static void position(String id, boolean cache, PositionConfigBean.PositionConfigItem... items) {
        PositionConfigBean bean = new PositionConfigBean();
        bean.setEnableCache(cache);
        for (PositionConfigBean.PositionConfigItem i : items) bean.getAdConfig().add(i);
        AdConfigCache.cachePositionConfig(id, bean);
    }

    private AdLoadController load(String id) {
        AdLoadController controller = new AdLoadController(activity, new AdInfo2(id), new AdSlotState(), callback);
        controller.logAndReset();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    @Before
    public void setUp() {
        // as the host (utilcode's provider) and MainApplication.onCreate do: initNetworkConfig, then AccountConfig.init sets AppCore up
        Utils.init(RuntimeEnvironment.getApplication());
        AppContextHolder.initConfig(RuntimeEnvironment.getApplication(), new SdkConfig.Builder().setEnvironment(1).build());
        AccountConfig.INSTANCE.init();
        AdLoaderCache.getInstance().clear();
        Robolectric.setupContentProvider(InitializationProvider.class);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        AdLoaderCache.getInstance().clear();
    }

    @Test
    public void waterfallAsksByPriceAndSkipsUnavailablePlatforms() {
        position("30001", false, reward(AdSlot2Test.GDT, 1), reward("gone", 7), reward(AdSlot2Test.CSJ, 5),
                item(AdSlot2Test.GDT, 10, 0));

        AdLoadController controller = load("30001");

        assertEquals(List.of("loaded"), events);
        assertEquals(AdSlot2Test.CSJ, controller.getAvailableLoader().getSourceId());
    }

    @Test
    public void aPlatformThatTimesOutIsPassedOverAndItsLateAnswerIgnored() {
        PositionConfigBean.PositionConfigItem slow = reward(AdSlot2Test.GDT, 9);
        slow.setTimeoutMillis(0);
        position("30002", false, slow, reward(AdSlot2Test.CSJ, 1));

        AdLoadController controller = load("30002");

        assertEquals(List.of("loaded"), events);
        assertEquals(AdSlot2Test.CSJ, controller.getAvailableLoader().getSourceId());
    }

    @Test
    public void aLoadStartedAgainWhileThePreviousIsPendingAnswersOnce() {
        position("30004", false, reward(AdSlot2Test.GDT, 1));
        AdLoadController controller = new AdLoadController(activity, new AdInfo2("30004"), new AdSlotState(), callback);

        controller.logAndReset();
        controller.resetAndLoad();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of("loaded"), events);
    }

    @Test
    public void whenNoPlatformCanServeOrThereIsNoConfigTheLoadFails() {
        position("30003", false, item(AdSlot2Test.GDT, 1, 0));

        AdLoadController controller = load("30003");
        load("30404");

        assertEquals(List.of("failed platform " + AdSlot2Test.GDT + " has no loader for type 0",
                "failed no ad config for position 30404"), events);
        assertNull(controller.getAvailableLoader());
    }

    @Test
    public void aLoadedButUnshownAdIsReusedOnlyWhenThePositionCachesAndUntilItExpires() {
        PositionConfigBean.PositionConfigItem cached = reward(AdSlot2Test.BAIDU, 1);
        cached.setExpireMinutes(1);
        position("30005", true, cached);

        AdLoader first = load("30005").getAvailableLoader();
        AdLoadController second = load("30005");
        assertSame(first, second.getAvailableLoader());

        second.showWithCallback(activity, null);
        AdLoader third = load("30005").getAvailableLoader();
        assertNotSame("a shown ad is not reused", first, third);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));
        assertNotSame("an expired ad is not reused", third, load("30005").getAvailableLoader());

        position("30006", false, reward(AdSlot2Test.BAIDU, 1));
        assertNotSame("a position without cache loads anew", load("30006").getAvailableLoader(), load("30006").getAvailableLoader());
    }

    @Test
    public void aLoadWhoseAdWasShownBeforeItsAnswerDoesNotBlockThePositionInTheCacheManager() {
        position("30007", true, reward(AdSlot2Test.GDT, 1));
        AdCacheManager2.getInstance().loadAd(activity, new AdInfo2("30007"), false);
        shadowOf(Looper.getMainLooper()).runOneTask();
        // the platform has answered; before the answer reaches the manager, another request takes the cached ad and shows it
        AdLoadController other = new AdLoadController(activity, new AdInfo2("30007"), new AdSlotState(), null);
        other.logAndReset();
        other.showWithCallback(activity, null);
        shadowOf(Looper.getMainLooper()).idle();

        AdCacheManager2.getInstance().loadAd(activity, new AdInfo2("30007"), false);
        shadowOf(Looper.getMainLooper()).idle();

        assertNotNull(AdCacheManager2.getInstance().getValidLoader("30007"));
    }

    @Test
    public void cacheEventsListEachCachedAdOnceWhenSeveralSourcesAreOn() {
        position("30008", true, reward(AdSlot2Test.BAIDU, 1));
        load("30008");
        position("30009", false, reward(AdSlot2Test.BAIDU, 1));

        // no strategy config: the default and the special source are both on, and read the one store
        assertEquals(1, AdLoaderFactory.getCacheEvents("30009", 30008).size());
    }

    @Test
    public void aWaterfallWithNoLoaderToShowDoesNotTellItsListenerAnAdLoaded() {
        AdContext context = new AdContext();
        context.setController(new AdLoadController(activity, new AdInfo2("30010")));
        context.setPositionId("30010");
        ManagedAdController waterfall = new ManagedAdController(context, null);
        waterfall.listener = new AdListener4() {
            @Override public void onAdLoaded() { events.add("loaded"); }
            @Override public void onAdFailed(String msg) { events.add("failed"); }
            @Override public void onAdShowed() {}
            @Override public void onAdShowError(AdError2 error) {}
            @Override public void onAdClicked() {}
            @Override public void onAdClosed() {}
            @Override public void onReward() {}
        };

        waterfall.startLoading(null);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of("failed"), events);
    }

    @Test
    public void aConfigRequestTakesThePositionsKeptConfigFirstWhenItsCacheIsOnAndAfterAFailedRequest() throws Exception {
        position("30011", true, reward(AdSlot2Test.GDT, 1));
        position("30012", false, reward(AdSlot2Test.GDT, 1));
        AdCallback4 answer = new AdCallback4() {
            @Override public void handleConfig(PositionConfigBean bean) {
                events.add((bean.isUsePresetCache() ? "preset " : "") + (bean.isConfigFromCache() ? "fallback " : "") + bean.getAdConfig().size());
            }
            @Override public void onFailed(int code, String msg) { events.add("failed"); }
        };

        AdLoader2.getInstance(activity).load(ConfigRecord.newBuilder().setTitle("30011").setEnabled(true).setRecord(answer).build());
        // the config address is a hidden string, so this request fails
        AdLoader2.getInstance(activity).load(ConfigRecord.newBuilder().setTitle("30012").setRecord(answer).build());
        MainLooperWait.waitFor(() -> events.size() == 2);

        assertEquals(List.of("preset 1", "fallback 1"), events);
    }
}
