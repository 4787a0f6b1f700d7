package com.dalritro.pipi.wallpaper.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Environment;
import android.text.format.Formatter;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.dalritro.pipi.wallpaper.R;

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
 * Two legacy widgets added on the launcher: the kinds on the desktop are kept (and dropped with the last
 * one removed), and each widget shows its clock, battery and the storage given. Each kind of the widget list
 * (BaseAppWidget's providers) shows its own views.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = LegacyWidgetsTest.Host.class)
public class LegacyWidgetsTest {

    @Test
    public void addedWidgetsAreKeptAndShowTheirData() {
        Application app = RuntimeEnvironment.getApplication();
        // a new install's preferences (SPUtils keeps its store from the tests before)
        SPUtils.getInstance().clear();
        // the app's start (MainApplication runs it) gives the widgets' helper the app
        ModuleInitializer.INSTANCE.init(app);
        // 1000 blocks of 4096 bytes, 100 of them free
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1000, 100, 100);
        ShadowAppWidgetManager host = shadowOf(AppWidgetManager.getInstance(app));

        int small = host.createWidget(AppWidget1.class, R.layout.app_widget1);
        int large = host.createWidget(AppWidget4.class, R.layout.app_widget4);
        // Robolectric's host enables only the first provider it meets; a launcher enables each one
        host.getAppWidgetProviderFor(large).onReceive(app, new Intent(AppWidgetManager.ACTION_APPWIDGET_ENABLED));
        // the kinds are kept under the key as written (a hidden string), and the minute's redraw starts
        assertEquals("{\"ids\":[1,4]}", SPUtils.getInstance().getString(""));
        assertEquals(new ComponentName(app, WidgetDataService.class), shadowOf(app).getNextStartedService().getComponent());

        String storage = Formatter.formatFileSize(app, 100L * 4096);
        for (int id : new int[] {small, large}) {
            View widget = host.getViewFor(id);
            // the battery comes from a sticky intent whose action and extras are hidden strings: none here
            assertEquals("0%", ((TextView) widget.findViewById(R.id.tvChargeNum)).getText().toString());
            assertEquals(storage, ((TextView) widget.findViewById(R.id.tvStorageNum)).getText().toString());
            assertEquals(90, ((ProgressBar) widget.findViewById(R.id.pbStorage)).getProgress());
        }
        // the small widget formats its clock with a hidden pattern; the large one shows hours and minutes
        assertEquals("", ((TextView) host.getViewFor(small).findViewById(R.id.tvTime)).getText().toString());
        String time = ((TextView) host.getViewFor(large).findViewById(R.id.tvTime)).getText().toString();
        assertTrue(time, time.matches("\\d\\d:\\d\\d"));

        host.getAppWidgetProviderFor(small).onReceive(app, new Intent(AppWidgetManager.ACTION_APPWIDGET_DISABLED));
        assertEquals("{\"ids\":[4]}", SPUtils.getInstance().getString(""));
    }

    @Test
    public void eachKindOfTheWidgetListShowsItsOwnViews() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowAppWidgetManager host = shadowOf(AppWidgetManager.getInstance(app));
        int[] ids = {
                host.createWidget(AppIconWidget.class, R.layout.app_widget1),
                host.createWidget(AppWeekWidget.class, R.layout.app_widget1),
                host.createWidget(AppQuickEntryWidget.class, R.layout.app_widget1)};
        // the day's number, the week's day, the quick entry's first button
        int[] own = {R.id.day, R.id.tvWeekDay, R.id.llSubject};
        for (int i = 0; i < ids.length; i++) {
            for (int j = 0; j < own.length; j++) {
                assertEquals(i == j, host.getViewFor(ids[i]).findViewById(own[j]) != null);
            }
        }
        // the week row's highlight names its setter with a hidden string, the calendar's its colours
        assertThrows(RemoteViews.ActionException.class, () -> host.createWidget(AppHotListWidget.class, R.layout.app_widget1));
        assertThrows(StringIndexOutOfBoundsException.class, () -> host.createWidget(AppMoodWidget.class, R.layout.app_widget1));
    }

    /** Robolectric's widget host, with the update of all the widgets of one provider that it lacks. */
    @Implements(AppWidgetManager.class)
    public static class Host extends ShadowAppWidgetManager {
        @Implementation
        protected void updateAppWidget(ComponentName provider, RemoteViews views) {
            updateAppWidget(getAppWidgetIds(provider), views);
        }
    }
}
