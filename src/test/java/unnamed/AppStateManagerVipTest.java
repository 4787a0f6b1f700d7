package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.dalritro.pipi.wallpaper.ShadowMMKV;
import com.dalritro.pipi.wallpaper.base.EventHelper;
import com.dalritro.pipi.wallpaper.base.ad.AdTag;
import com.dalritro.pipi.wallpaper.base.bean.DevicesUserInfo;
import com.dalritro.pipi.wallpaper.detail.WallPaperModuleHelper;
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

/** The VIP checks: any VIP type may use VIP-only items, a free user may not; only a VIP member (type 1) is spared ads. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = ShadowMMKV.class)
public class AppStateManagerVipTest {
    private final List<String> heard = new ArrayList<>();
    private Activity activity;

    @Before
    public void setUp() {
        Utils.init((Application) RuntimeEnvironment.getApplication());
        SPUtils.getInstance().clear();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        SPUtils.getInstance().clear();
        AdSlot2Test.forgetPositions();
    }

    /** The user that the backend's user info names, with VIP entries of the given types. */
    private static void user(String vipTypes) {
        AppStateManager.INSTANCE.saveUserInfo(GsonUtils.fromJson(
                "{\"wallpaperVipDto\": {\"wallpaperVipList\": [" + vipTypes + "]}}", DevicesUserInfo.class));
    }

    private String payPermission() {
        List<String> answer = new ArrayList<>();
        WallPaperModuleHelper.INSTANCE.checkPayPermission(activity, new EventHelper(), new PayCallback<Integer, Integer>() {
            @Override
            public void onSuccess(Integer data) { answer.add("use"); }

            @Override
            public void onFailure(Integer data) { answer.add("unlock"); }
        });
        return String.join(",", answer);
    }

    @Test
    public void anyVipTypeMayUseVipContentAndAFreeUserMayNot() {
        assertEquals("unlock", payPermission());
        user("{\"vipType\": 0}");
        assertEquals("unlock", payPermission());
        for (int type = 1; type <= 3; type++) {
            user("{\"vipType\": 0}, {\"vipType\": " + type + "}");
            assertEquals("type " + type, "use", payPermission());
        }
    }

    @Test
    public void onlyAVipMemberIsSparedAds() {
        AdSlot2Test.configureGdt(AdTag.AD_44020, AdSourceType.REWARD_VIDEO);
        AdListener listener = new AdListener() {
            @Override
            public void onAdLoaded(AdSlot2 slot) { heard.add("loaded"); }

            @Override
            public void onAdFailed(AdSlot2 slot) { heard.add("failed"); }
        };

        user("{\"vipType\": 2}");
        new AdSlot2.AdSlotBuilder(AdTag.AD_44020).setListener(listener).build().load(activity);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        user("{\"vipType\": 1}");
        new AdSlot2.AdSlotBuilder(AdTag.AD_44020).setListener(listener).build().load(activity);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));

        assertEquals(List.of("loaded", "failed"), heard);
    }
}
