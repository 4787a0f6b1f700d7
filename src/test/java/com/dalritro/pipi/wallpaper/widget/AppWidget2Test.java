package com.dalritro.pipi.wallpaper.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.os.Environment;
import android.text.format.Formatter;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.dalritro.pipi.wallpaper.R;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowStatFs;

import unnamed.ModuleInitializer;

/**
 * The legacy clock widget's update: the host's update fills its RemoteViews with the clock, the date with
 * the lunar day, the battery level and the free storage. (Adding it goes through onEnabled, which keeps the
 * widget ids under a hidden key, so the widget is updated here as the host updates a placed one.)
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = AppWidget2Test.Host.class)
public class AppWidget2Test {

    @Test
    public void anUpdateShowsTheClockBatteryAndTheStorageGiven() {
        Application app = RuntimeEnvironment.getApplication();
        // the app's start (MainApplication runs it) gives the widgets' helper the app
        ModuleInitializer.INSTANCE.init(app);
        // 1000 blocks of 4096 bytes, 250 of them free: three quarters used
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1000, 250, 250);

        new AppWidget2().onUpdate(app, AppWidgetManager.getInstance(app), new int[] {7});

        RemoteViews views = Host.updates.get(new ComponentName(app, AppWidget2.class));
        View widget = views.apply(app, new FrameLayout(app));
        String time = ((TextView) widget.findViewById(R.id.tvTime)).getText().toString();
        assertTrue(time, time.matches("\\d\\d:\\d\\d"));
        String date = ((TextView) widget.findViewById(R.id.tvDate)).getText().toString();
        // the lunar day closes the date: its month and day by name (LunarCalendarUtils on ICU's Chinese calendar)
        assertTrue(date, date.matches("\\d\\d月\\d\\d日 \\S+ [正二三四五六七八九十冬腊]月(初[一二三四五六七八九十]|十[一二三四五六七八九]|二十|廿[一二三四五六七八九]|三十)"));
        // the battery comes from a sticky intent whose action and extras are hidden strings: none here
        assertEquals("0%", ((TextView) widget.findViewById(R.id.tvChargeNum)).getText().toString());
        assertEquals(Formatter.formatFileSize(app, 250L * 4096),
                ((TextView) widget.findViewById(R.id.tvStorageNum)).getText().toString());
        assertEquals(75, ((ProgressBar) widget.findViewById(R.id.pbStorage)).getProgress());
    }

    /** Robolectric's widget host, keeping what a provider's update of all its widgets showed. */
    @Implements(AppWidgetManager.class)
    public static class Host extends ShadowAppWidgetManager {
        static final Map<ComponentName, RemoteViews> updates = new HashMap<>();

        @Implementation
        protected void updateAppWidget(ComponentName provider, RemoteViews views) {
            updates.put(provider, views);
        }
    }
}
