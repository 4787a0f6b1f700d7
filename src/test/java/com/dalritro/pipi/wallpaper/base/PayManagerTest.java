package com.dalritro.pipi.wallpaper.base;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import backend.BackendServer;
import com.blankj.utilcode.util.Utils;
import com.dalritro.pipi.wallpaper.R;
import com.dalritro.pipi.wallpaper.base.enum_class.PayType;
import com.dalritro.pipi.wallpaper.base.pay.dialog.AutoRenewalProxyDialog;
import com.dalritro.pipi.wallpaper.detail.elment.PayFailedDialog;
import com.dalritro.pipi.wallpaper.vip.bean.VipProductBean;
import com.pipi.wallpaper.networkv2.NetConfigHelper;
import java.io.File;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import unnamed.AppContextHolder;
import unnamed.PayArg;
import unnamed.SdkConfig;

/** An auto-renewal product is ordered only once its agreement is accepted: closing the agreement orders nothing. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PayManagerTest {
    private BackendServer backend;
    private Activity activity;
    private CheckBox box;

    @Before
    public void setUp() throws Exception {
        Utils.init((Application) RuntimeEnvironment.getApplication());
        // as MainApplication.initNetworkConfig does
        AppContextHolder.initConfig((Application) RuntimeEnvironment.getApplication(), new SdkConfig.Builder().setEnvironment(1).build());
        backend = BackendServer.start(new File("stubs/backend/data"));
        NetConfigHelper.setBaseUrl(backend.baseUrl());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        box = new CheckBox(activity);
        activity.setContentView(box);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private static <T> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    private AutoRenewalProxyDialog buyMonthly() {
        VipProductBean monthly = new VipProductBean();
        monthly.setShowGoodsId("vip_month_auto");
        monthly.setType(1);
        PayArg arg = new PayArg(activity, monthly);
        arg.setPayType(PayType.WX);
        arg.setAgreementCheckBox(box);
        PayManager.INSTANCE.pay(arg);
        shadowOf(Looper.getMainLooper()).idle();
        return find(activity.getWindow().getDecorView(), AutoRenewalProxyDialog.class);
    }

    private PayFailedDialog waitForFailure() throws InterruptedException {
        for (int i = 0; i < 100 && find(activity.getWindow().getDecorView(), PayFailedDialog.class) == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return find(activity.getWindow().getDecorView(), PayFailedDialog.class);
    }

    @Test
    public void closingTheAgreementOrdersNothingAndAgreeingTicksTheBoxAndOrders() throws Exception {
        buyMonthly().findViewById(R.id.ivClose).performClick();
        assertNull(waitForFailure());
        assertFalse(box.isChecked());

        buyMonthly().findViewById(R.id.btnAgree).performClick();
        assertTrue(box.isChecked());
        assertNotNull("ordered, and the stand-in's payment ends unpaid", waitForFailure());
    }
}
