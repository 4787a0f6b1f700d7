package com.dalritro.pipi.wallpaper.main;

import static unnamed.MainLooperWait.await;
import static unnamed.Views.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.viewpager2.widget.ViewPager2;
import com.alibaba.android.arouter.launcher.ARouter;
import backend.BackendServer;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.dalritro.pipi.wallpaper.R;
import com.dalritro.pipi.wallpaper.ShadowMMKV;
import com.dalritro.pipi.wallpaper.base.bean.MainTabBean;
import com.dalritro.pipi.wallpaper.detail.elment.ExitDialog;
import com.dalritro.pipi.wallpaper.detail.elment.OpenVipDialog;
import com.dalritro.pipi.wallpaper.detail.elment.PayFailedDialog;
import com.dalritro.pipi.wallpaper.home.fragment.InteractFragment;
import com.dalritro.pipi.wallpaper.nature.NatureGrantVipAct;
import com.dalritro.pipi.wallpaper.nature.NatureMineFragment;
import com.dalritro.pipi.wallpaper.nature.NatureTabHelper;
import com.dalritro.pipi.wallpaper.vip.dialog.RetainVipDialog;
import com.google.android.material.tabs.TabLayout;
import com.pipi.wallpaper.networkv2.NetConfigHelper;
import java.nio.file.Files;
import java.time.Duration;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import unnamed.AppContextHolder;
import unnamed.AppStateManager;
import unnamed.SdkConfig;
import unnamed.TabBean;

/**
 * The main screen: its four tabs (the Nature skin's when the main-tab config says so), a tap on one turns
 * to its page, and back asks whether to leave; its desk button opens the skin's VIP page; a free user whom
 * the backend has the VIP window pop for gets the open-VIP dialog, whose offer counts down, and closing it offers
 * its product once more.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = ShadowMMKV.class)
public class MainActivityTest {
    @Rule public final TemporaryFolder data = new TemporaryFolder();

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        // as MainApplication.initNetworkConfig does
        AppContextHolder.initConfig(app, new SdkConfig.Builder().setEnvironment(1).build());
    }

    @After
    public void tearDown() {
        // SPUtils keeps its store across tests; the main screen leaves values under the hidden key ""
        SPUtils.getInstance().clear();
    }

    @Test
    public void tabsSwitchAndBackAsksToLeave() {
        // created, not shown: once shown, the home tab's own tabs stop on a hidden colour (MainFragment.kt:153)
        MainActivity main = Robolectric.buildActivity(MainActivity.class).create().get();
        shadowOf(Looper.getMainLooper()).idle();
        TabLayout tabs = main.findViewById(R.id.tabLayout);
        ViewPager2 pager = main.findViewById(R.id.viewPager);
        assertEquals(4, tabs.getTabCount());
        assertEquals(main.getString(R.string.start_tab_theme),
                ((TextView) tabs.getTabAt(2).getCustomView().findViewById(R.id.main_tv_item_name)).getText().toString());

        tabs.getTabAt(2).select();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, pager.getCurrentItem());

        main.onBackPressed();
        ViewGroup decor = (ViewGroup) main.getWindow().getDecorView();
        ExitDialog exit = null;
        for (int i = 0; i < decor.getChildCount(); i++) {
            if (decor.getChildAt(i) instanceof ExitDialog) exit = (ExitDialog) decor.getChildAt(i);
        }
        assertNotNull(exit);
        exit.findViewById(R.id.tvExitLeave).performClick();
        assertTrue(main.isFinishing());
    }

    /** The Nature skin on: the route group added as MainApplication.initARouter does, and the served config asking for it. */
    public static void natureSkinOn() {
        ARouter.init(RuntimeEnvironment.getApplication());
        ARouter.getInstance().addRouteGroup(NatureTabHelper.Companion.getRoutes());
        MainTabBean config = new MainTabBean();
        config.setNaturalStatus(true);
        AppStateManager.INSTANCE.setMainTab(config);
    }

    @Test
    public void natureSkinTabsComeFromItsRoutedHelper() {
        natureSkinOn();
        try {
            // shown, unlike the default tabs: the skin's home page has no hidden colour
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            TabLayout tabs = main.findViewById(R.id.tabLayout);
            assertEquals(4, tabs.getTabCount());
            assertTrue(((TabBean) tabs.getTabAt(3).getCustomView().getTag()).getFragment() instanceof NatureMineFragment);

            tabs.getTabAt(1).select();
            shadowOf(Looper.getMainLooper()).idle();
            TabBean interact = (TabBean) tabs.getTabAt(1).getCustomView().getTag();
            assertEquals(main.getString(R.string.nature_tab_interact), interact.getTitle());
            assertTrue(interact.getFragment() instanceof InteractFragment);
            assertNotNull(interact.getFragment().getView());
            assertEquals(1, ((ViewPager2) main.findViewById(R.id.viewPager)).getCurrentItem());
        } finally {
            AppStateManager.INSTANCE.setMainTab(null);
        }
    }

    @Test
    public void underTheNatureSkinTheDeskButtonOpensItsVipPage() {
        natureSkinOn();
        try {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            main.findViewById(R.id.imgDesk4NoVip).performClick();
            assertEquals(NatureGrantVipAct.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        } finally {
            AppStateManager.INSTANCE.setMainTab(null);
        }
    }

    @Test
    public void aFreeUserGetsTheOpenVipPopAndClosedItOffersItsProductOnce() throws Exception {
        Files.writeString(data.getRoot().toPath().resolve("user.json"), "{\"popVipWindows\": 1, \"userInfo\": {\"userId\": \"u1\"}}");
        Files.writeString(data.getRoot().toPath().resolve("product.json"), "["
                + "{\"showGoodsId\": \"m1\", \"showGoodsName\": \"1 month\", \"showAmount\": \"9\", \"type\": 0},"
                + "{\"showGoodsId\": \"y1\", \"showGoodsName\": \"1 year\", \"showAmount\": \"60\", \"type\": 0}]");
        BackendServer backend = BackendServer.start(data.getRoot());
        NetConfigHelper.setBaseUrl(backend.baseUrl());
        natureSkinOn();
        try {
            // no user info from the backend yet: no pop
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            assertNull(find(main.getWindow().getDecorView(), OpenVipDialog.class));

            int[] fetched = {-1};
            AppStateManager.INSTANCE.fetchUserInfo(result -> fetched[0] = result);
            await(() -> fetched[0] == 1);
            MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            OpenVipDialog pop = find(again.getWindow().getDecorView(), OpenVipDialog.class);
            await(() -> pop.getAdapter().getData().size() == 2);
            assertEquals(View.VISIBLE, pop.findViewById(R.id.llTimer).getVisibility());
            String left = ((TextView) pop.findViewById(R.id.tvHour)).getText() + ":" + ((TextView) pop.findViewById(R.id.tvSecond)).getText();
            assertTrue(left, left.matches("([01][0-9]|2[0-3]):[0-5][0-9]:[0-5][0-9]"));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            String later = ((TextView) pop.findViewById(R.id.tvHour)).getText() + ":" + ((TextView) pop.findViewById(R.id.tvSecond)).getText();
            assertTrue("the offer's time counts down: " + left + " then " + later, later.compareTo(left) < 0);

            pop.findViewById(R.id.imgClose).performClick();
            RetainVipDialog retain = find(again.getWindow().getDecorView(), RetainVipDialog.class);
            String chosen = pop.getAdapter().getData().get(pop.getAdapter().getSelectedIndex()).getShowAmount();
            assertEquals(chosen, ((TextView) retain.findViewById(R.id.tvPrice)).getText().toString());
            retain.findViewById(R.id.imgOpen).performClick();
            await(() -> find(again.getWindow().getDecorView(), PayFailedDialog.class) != null);
            assertFalse(AppStateManager.INSTANCE.isVipUser());
        } finally {
            AppStateManager.INSTANCE.setMainTab(null);
            backend.stop();
        }
    }
}
