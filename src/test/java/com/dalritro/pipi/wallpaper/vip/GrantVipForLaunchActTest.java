package com.dalritro.pipi.wallpaper.vip;

import static unnamed.Views.find;
import static unnamed.MainLooperWait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import backend.BackendRule;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.dalritro.pipi.wallpaper.R;
import com.dalritro.pipi.wallpaper.ShadowMMKV;
import com.dalritro.pipi.wallpaper.base.EventHelper;
import com.dalritro.pipi.wallpaper.base.ad.AdTag;
import com.dalritro.pipi.wallpaper.detail.elment.PayFailedDialog;
import com.dalritro.pipi.wallpaper.main.MainActivity;
import com.talratra.guang.adcore.global.AdSourceType;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import unnamed.AdSlot2Test;
import unnamed.AppStateManager;
import unnamed.UserInfo2;

/** The launch VIP page lists the backend's products; paying ends unpaid, VIP locked; leaving it shows the launch ad, then the main screen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = ShadowMMKV.class)
public class GrantVipForLaunchActTest {
    @Rule public final BackendRule backend = new BackendRule("stubs/backend/data");
    private GrantVipForLaunchAct page;
    private RecyclerView list;

    @Before
    public void setUp() throws Exception {
        Utils.init((Application) RuntimeEnvironment.getApplication());
        SPUtils.getInstance().clear();
        Activity launcher = Robolectric.buildActivity(Activity.class).setup().get();
        GrantVipForLaunchAct.Companion.launch(launcher, new EventHelper());
        Intent opened = shadowOf(launcher).getNextStartedActivity();
        page = Robolectric.buildActivity(GrantVipForLaunchAct.class, opened).setup().get();
        list = page.findViewById(R.id.listVip);
        waitFor(() -> list.getAdapter().getItemCount() > 0 && list.getChildCount() > 0);
    }

    @After
    public void tearDown() {
        AppStateManager.INSTANCE.setAccountInfo(null);
        AdSlot2Test.forgetPositions();
    }

    private String textOf(int position, int id) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void listsTheServedProducts() {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) names.add(textOf(i, R.id.tvVipListItemTime));
        // account sync is on, so the auto-renewal product is left out
        assertEquals(List.of("12 months", "Lifetime"), names);
        assertEquals("128", textOf(1, R.id.tvVipListItemPrice));
        TextView origin = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tvOriginPrice);
        assertEquals("298", origin.getText().toString());
        assertTrue((origin.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
    }

    @Test
    public void payingTheChosenProductEndsInTheFailureDialogAndVipStaysLocked() throws Exception {
        AppStateManager.INSTANCE.setAccountInfo(new UserInfo2()); // a signed-in free user, so no sign-in comes first
        page.findViewById(R.id.tvOpen).performClick();
        waitFor(() -> find(page.getWindow().getDecorView(), PayFailedDialog.class) != null);

        PayFailedDialog failed = find(page.getWindow().getDecorView(), PayFailedDialog.class);
        assertNotNull(failed);
        assertEquals("12 months", failed.getVipProductBean().getShowGoodsName());
        assertFalse(AppStateManager.INSTANCE.isVipMember());
        assertNull(shadowOf(page).getNextStartedActivity());
        assertFalse(page.isFinishing());
    }

    @Test
    public void closingThePageShowsTheLaunchAdThenOpensTheMainScreen() {
        AdSlot2Test.configureGdt(AdTag.AD_11003, AdSourceType.SPLASH);

        page.findViewById(R.id.imgClose).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, page.findViewById(R.id.llLaunchAd).getVisibility());
        assertTrue(find(page.findViewById(R.id.flLaunch4Ad), TextView.class).getText().toString().contains("GDT test splash"));
        assertNull(shadowOf(page).getNextStartedActivity());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));
        assertEquals(MainActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        assertTrue(page.isFinishing());
    }
}
