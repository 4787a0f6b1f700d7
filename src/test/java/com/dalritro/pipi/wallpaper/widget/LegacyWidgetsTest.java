package com.dalritro.pipi.wallpaper.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.TextView;
import org.robolectric.RuntimeEnvironment;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.dalritro.pipi.wallpaper.R;
import java.lang.ref.WeakReference;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAppWidgetManager;

/** The legacy clock widgets on Robolectric's widget host, and the bookkeeping of the widget kinds on the desktop. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = LegacyWidgetsTest.Host.class)
public class LegacyWidgetsTest {
    private Context context;
    private ShadowAppWidgetManager host;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        Utils.init((Application) context);
        MyAppWidgetHelper.INSTANCE.setContextRef(new WeakReference<>(context));
        host = shadowOf(AppWidgetManager.getInstance(context));
    }

    @Test
    public void twoWidgetsAreAddedAndShowTheClockAndBattery() {
        int small = host.createWidget(AppWidget1.class, R.layout.app_widget1);
        int large = host.createWidget(AppWidget2.class, R.layout.app_widget2);

        View largeView = host.getViewFor(large);
        String time = ((TextView) largeView.findViewById(R.id.tvTime)).getText().toString();
        assertTrue(time, time.matches("\\d\\d:\\d\\d"));
        assertEquals("0%", ((TextView) largeView.findViewById(R.id.tvChargeNum)).getText().toString());
        assertEquals("0%", ((TextView) host.getViewFor(small).findViewById(R.id.tvChargeNum)).getText().toString());

        // the host enables only the first provider; the second kind is enabled as a launcher would
        new AppWidget2().onEnabled(context);
        String saved = SPUtils.getInstance().getString("");
        assertTrue(saved, saved.contains("1") && saved.contains("2"));
        new AppWidget1().onDisabled(context);
        saved = SPUtils.getInstance().getString("");
        assertFalse(saved, saved.contains("1"));
        assertTrue(saved, saved.contains("2"));
    }

    /** The widget host as Robolectric has it, plus the update of all the widgets of one provider that the legacy widgets use. */
    @Implements(AppWidgetManager.class)
    public static class Host extends ShadowAppWidgetManager {
        @Implementation
        protected void updateAppWidget(ComponentName provider, RemoteViews views) {
            updateAppWidget(getAppWidgetIds(provider), views);
        }
    }
}
