package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import androidx.startup.InitializationProvider;
import com.dalritro.pipi.wallpaper.ShadowMMKV;
import com.dalritro.pipi.wallpaper.base.ad.AdManager;
import com.dalritro.pipi.wallpaper.base.ad.AdTag;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.global.AdSourceType;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The app's startup registers its ad platforms; the ad switch as a screen's ad slot meets it: off, no platform is
 * asked; on, a position whose config the app stored loads and shows its reward video, which pays the screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class, shadows = ShadowMMKV.class)
public class AdSlot2Test {
    /** The platforms that the startup initializers G, C, B and k register, by the names they give them. */
    public static final String GDT = StringDecoder.decode("anVk"), CSJ = StringDecoder.decode("bmJ6"),
            BAIDU = StringDecoder.decode("T1BZVk0="), KUAISHOU = StringDecoder.decode("ZkRRW2tRWEI=");
    private static final List<String> stored = new ArrayList<>();
    private final List<String> events = new ArrayList<>();

    @After
    public void tearDown() {
        AdManager.INSTANCE.enable();
        forgetPositions();
    }

    @Test
    public void theStartupInitializersRegisterTheirPlatforms() {
        Robolectric.setupContentProvider(InitializationProvider.class);

        for (String platform : List.of(GDT, CSJ, BAIDU, KUAISHOU)) {
            assertTrue(platform, AdSourceRegistry.getInstance().getSource(platform) instanceof AdAdapter);
            assertTrue(platform, AdSourceRegistry.getInstance().getLoaderFactory(platform) != null);
        }
    }

    @Test
    public void theAdSwitchDecidesWhetherARewardSlotLoadsAndPays() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        configureGdt(AdTag.AD_44020, AdSourceType.REWARD_VIDEO);
        AdListener listener = new AdListener() {
            @Override
            public void onAdLoaded(AdSlot2 slot) {
                events.add("loaded");
                slot.show(activity, null);
            }

            @Override
            public void onAdFailed(AdSlot2 slot) { events.add("failed"); }

            @Override
            public void onAdOpened(AdSlot2 slot) { events.add("shown"); }

            @Override
            public void rewarded(AdSlot2 slot) { events.add("reward"); }

            @Override
            public void onAdClosed(AdSlot2 slot) { events.add("closed"); }
        };

        AdManager.INSTANCE.disable();
        new AdSlot2.AdSlotBuilder(AdTag.AD_44020).setListener(listener).build().load(activity);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));
        assertEquals(List.of("failed"), events);

        events.clear();
        AdManager.INSTANCE.enable();
        new AdSlot2.AdSlotBuilder(AdTag.AD_44020).setListener(listener).build().load(activity);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));
        assertEquals(List.of("loaded", "shown", "reward", "closed"), events);
    }

    /** The GDT platform answers the position of [tag] with one ad of [type], id "70" and the position's code. */
    public static void configureGdt(AdTag tag, AdSourceType type) {
        storePosition(tag.getAdCode(), GDT, "70" + tag.getAdCode(), type);
    }

    /**
     * Runs the app's startup initializers as the host does at the process start (the manifest's androidx.startup
     * provider), and stores position [id]'s config as the app's config fetch does: one ad [adId] of [type] on [platform].
     */
    public static void storePosition(String id, String platform, String adId, AdSourceType type) {
        Robolectric.setupContentProvider(InitializationProvider.class);
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        item.setPlatform(platform);
        item.setAdId(adId);
        item.setAdPositionType(type.getCode());
        PositionConfigBean position = new PositionConfigBean();
        position.getAdConfig().add(item);
        AdConfigCache.cachePositionConfig(id, position);
        stored.add(id);
    }

    /** Drops the position configs that the tests stored. */
    public static void forgetPositions() {
        for (String id : stored) AdConfigCache.cachePositionConfig(id, null);
        stored.clear();
    }
}
