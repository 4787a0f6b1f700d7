package com.dalritro.pipi.wallpaper.base;

import static unnamed.Views.find;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.widget.CheckBox;
import backend.BackendRule;
import com.blankj.utilcode.util.Utils;
import com.dalritro.pipi.wallpaper.R;
import com.dalritro.pipi.wallpaper.base.enum_class.PayType;
import com.dalritro.pipi.wallpaper.base.pay.dialog.AutoRenewalProxyDialog;
import com.dalritro.pipi.wallpaper.detail.elment.PayFailedDialog;
import com.dalritro.pipi.wallpaper.vip.bean.VipProductBean;
import org.junit.Before;
import org.junit.Rule;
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
    @Rule public final BackendRule backend = new BackendRule("stubs/backend/data");
    private Activity activity;
    private CheckBox box;

    @Before
    public void setUp() throws Exception {
        Utils.init((Application) RuntimeEnvironment.getApplication());
        // as MainApplication.initNetworkConfig does
        AppContextHolder.initConfig((Application) RuntimeEnvironment.getApplication(), new SdkConfig.Builder().setEnvironment(1).build());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        box = new CheckBox(activity);
        activity.setContentView(box);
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
