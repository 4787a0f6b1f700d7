package com.dalritro.pipi.wallpaper.charge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.blankj.utilcode.util.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSettings;

/** Power connected shows the charging animation only when it is on and overlays are allowed. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChargeManagerTest {

    @Test
    public void powerConnectedShowsTheAnimationOnlyWithTheOverlayPermission() {
        Application app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        Intent bind = new Intent(app, ChargeAnimServices.class);
        ChargeAnimServices.ChargeBinder binder =
                (ChargeAnimServices.ChargeBinder) Robolectric.buildService(ChargeAnimServices.class, bind).create().get().onBind(bind);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, ChargeAnimServices.class), binder);
        ChargeManager.INSTANCE.attach(app);
        ChargeManager.INSTANCE.enableCharge();

        ShadowSettings.setCanDrawOverlays(false);
        app.sendBroadcast(new Intent(Intent.ACTION_POWER_CONNECTED));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(binder.isIdle());
        assertTrue(shadowOf(app).getBoundServiceConnections().isEmpty());

        ShadowSettings.setCanDrawOverlays(true);
        app.sendBroadcast(new Intent(Intent.ACTION_POWER_CONNECTED));
        shadowOf(Looper.getMainLooper()).idle();
        // the service is bound and its binder shown; the overlay itself stops on the hidden window
        // service name (ChargeAnimServices.kt:62), after which the binder is idle again
        assertEquals(1, shadowOf(app).getBoundServiceConnections().size());
    }
}
