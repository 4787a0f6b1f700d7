package com.dalritro.pipi.wallpaper.widget_new.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.widget.FrameLayout;
import android.widget.ImageView;
import com.dalritro.pipi.wallpaper.widget_new.WidgetType;
import com.dalritro.pipi.wallpaper.widget_new.bean.AirConditionerWidgetState;
import com.dalritro.pipi.wallpaper.widget_new.custom_view.BackgroundColorChoose;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAppWidgetManager;
import unnamed.AppWidgetOptions;
import unnamed.BaseWidgetConfigPage;
import unnamed.BaseWidgetProvider;
import unnamed.WidgetInfo;
import unnamed.WidgetViewFactory;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AirConditionerWidgetManagerTest {
    private final AirConditionerWidgetManager manager = AirConditionerWidgetManager.Companion.getInstance();

    @Test
    public void temperatureStaysBetween16And30AndOnlyChangesWhenOn() {
        assertEquals(27, manager.computeIncreasedTemperature(new AirConditionerWidgetState(true, 1, 3, 26, 1)).getTemperature());
        assertNull(manager.computeIncreasedTemperature(new AirConditionerWidgetState(true, 1, 3, 30, 1)));
        assertNull(manager.computeDecreasedTemperature(new AirConditionerWidgetState(true, 1, 3, 16, 1)));
        assertNull(manager.computeDecreasedTemperature(new AirConditionerWidgetState(false, 1, 3, 26, 1)));
    }

    /** The 2x2 widget edited as its detail page edits it, saved, then drawn into a widget on the desktop. */
    @Test
    public void theSavedBackgroundShowsOnTheDesktop() {
        Application context = RuntimeEnvironment.getApplication();
        WidgetInfo info = new WidgetInfo();
        info.setCode(WidgetType.Creativity_AirConditioner_22.getCode());
        BaseWidgetConfigPage page = WidgetViewFactory.INSTANCE.createEditProvider(info);
        page.createView(context, new FrameLayout(context));
        page.refreshView(context);
        page.onBackgroundChosen(BackgroundColorChoose.Companion.fromColor("#FF00AA55"));
        page.setIconSize(50);
        WidgetInfo saved = page.saveWidgetCode();

        AppWidgetManager widgets = AppWidgetManager.getInstance(context);
        ShadowAppWidgetManager host = shadowOf(widgets);
        int id = host.createWidget(AppWidgetProvider.class, com.elvitor.cydtbz.R.layout.layout_widget_custom_remote_temple_22);
        AppWidgetOptions options = new AppWidgetOptions(1, id, 0L);
        BaseWidgetProvider.Factory.INSTANCE.create(context, options, saved).update(context, widgets, options, saved);
        ImageView picture = host.getViewFor(id).findViewById(com.elvitor.cydtbz.R.id.bg);
        Bitmap drawn = ((BitmapDrawable) picture.getDrawable()).getBitmap();
        int[] pixels = new int[drawn.getWidth() * drawn.getHeight()];
        drawn.getPixels(pixels, 0, drawn.getWidth(), 0, 0, drawn.getWidth(), drawn.getHeight());
        int green = 0;
        for (int p : pixels) {
            green += Color.alpha(p) > 0 && Color.red(p) < 30 && Color.green(p) > 150 && Color.blue(p) < 110 ? 1 : 0;
        }
        assertTrue(green > pixels.length / 2);
    }
}
