package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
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

/** The ad switch as a screen's ad slot meets it: off, no platform is asked; on, a reward video pays the screen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class, shadows = ShadowMMKV.class)
public class AdSlot2Test {
    private final List<String> events = new ArrayList<>();

    @After
    public void tearDown() {
        AdManager.INSTANCE.enable();
        AdSourceRegistry.getInstance().unregister("gdt");
        AdConfigManager.getInstance().clear();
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
        AdSourceRegistry.getInstance().register(new AdRequest2() {
            @Override
            public String getName() {
                return "gdt";
            }
        }, new GdtAdLoaderFactory());
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        item.setPlatform("gdt");
        item.setAdId("70" + tag.getAdCode());
        item.setAdPositionType(type.getCode());
        PositionConfigBean position = new PositionConfigBean();
        position.setAdPositionID(tag.getAdCode());
        position.getAdConfig().add(item);
        AdConfigManager.getInstance().savePositionConfig(position);
    }
}
