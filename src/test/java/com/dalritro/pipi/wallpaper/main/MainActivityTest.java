package com.dalritro.pipi.wallpaper.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.viewpager2.widget.ViewPager2;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.dalritro.pipi.wallpaper.R;
import com.dalritro.pipi.wallpaper.ShadowMMKV;
import com.dalritro.pipi.wallpaper.base.bean.MainTabBean;
import com.dalritro.pipi.wallpaper.detail.elment.ExitDialog;
import com.dalritro.pipi.wallpaper.home.fragment.InteractFragment;
import com.dalritro.pipi.wallpaper.nature.NatureMineFragment;
import com.dalritro.pipi.wallpaper.nature.NatureTabHelper;
import com.google.android.material.tabs.TabLayout;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import unnamed.AppContextHolder;
import unnamed.AppStateManager;
import unnamed.SdkConfig;
import unnamed.TabBean;

/** The main screen: its four tabs (the Nature skin's when the main-tab config says so), a tap on one turns to its page, and back asks whether to leave. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = ShadowMMKV.class)
public class MainActivityTest {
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
}
