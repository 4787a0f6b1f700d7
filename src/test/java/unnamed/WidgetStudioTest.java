package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalritro.pipi.wallpaper.R;
import com.dalritro.pipi.wallpaper.widget_new.WidgetType;
import com.dalritro.pipi.wallpaper.widget_new.custom_view.BackgroundColorChoose;
import com.dalritro.pipi.wallpaper.widget_new.custom_view.ColorBean;
import com.dalritro.pipi.wallpaper.widget_new.widget_view.EditConfig;

import java.time.Duration;
import java.util.function.IntPredicate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAppWidgetManager;

/**
 * The widget studio: widgets edited as the detail page edits them (a clock's text colour; a memorial day's text
 * and background; an air conditioner's background) and saved, then drawn into their desktop widgets with those settings.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WidgetStudioTest {
    private final Application context = RuntimeEnvironment.getApplication();

    private BaseWidgetConfigPage open(WidgetInfo info) {
        BaseWidgetConfigPage page = WidgetViewFactory.INSTANCE.createEditProvider(info);
        page.createView(context, new FrameLayout(context));
        page.refreshView(context);
        return page;
    }

    private BaseWidgetConfigPage open(String code) {
        WidgetInfo info = new WidgetInfo();
        info.setCode(code);
        return open(info);
    }

    /** Draws the saved widget into a widget placed on Robolectric's host, as the desktop update does. */
    private Bitmap drawOnDesktop(WidgetInfo saved) {
        AppWidgetManager manager = AppWidgetManager.getInstance(context);
        ShadowAppWidgetManager host = shadowOf(manager);
        int id = host.createWidget(AppWidgetProvider.class, com.elvitor.cydtbz.R.layout.layout_widget_custom_remote_temple_22);
        AppWidgetOptions options = new AppWidgetOptions(1, id, 0L);
        BaseWidgetProvider.Factory.INSTANCE.create(context, options, saved).update(context, manager, options, saved);
        ImageView picture = host.getViewFor(id).findViewById(com.elvitor.cydtbz.R.id.bg);
        return ((BitmapDrawable) picture.getDrawable()).getBitmap();
    }

    private static int count(Bitmap bitmap, IntPredicate colour) {
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        int n = 0;
        for (int p : pixels) {
            n += colour.test(p) ? 1 : 0;
        }
        return n;
    }

    @Test
    public void twoEditedWidgetsAreDrawnWithTheirSettings() {
        IntPredicate red = p -> Color.red(p) > 200 && Color.green(p) < 60 && Color.blue(p) < 60;
        BaseWidgetConfigPage clock = open("Clock_Kulomi_22");
        assertEquals(0, count(drawOnDesktop(clock.saveWidgetCode()), red));
        clock.onColorSelected(new ColorBean(Color.RED, false));
        assertTrue(count(drawOnDesktop(clock.saveWidgetCode()), red) > 0);

        BaseWidgetConfigPage memorial = open("Memorial_Love_22");
        ((EditConfig.CustomText) memorial.getEditConfigs().get(0)).setText("Our day");
        memorial.refreshCustomText();
        memorial.onBackgroundChosen(BackgroundColorChoose.Companion.fromColor("#FF00FF00"));
        WidgetInfo saved = memorial.saveWidgetCode();
        Bitmap drawn = drawOnDesktop(saved);
        assertTrue(count(drawn, p -> p == 0xFF00FF00) > drawn.getWidth() * drawn.getHeight() / 4);
        // the saved widget, opened again, shows its text
        assertEquals("Our day", ((TextView) open(saved).requireRootView().findViewById(R.id.tvTitle)).getText().toString());
    }

    /** A picture carousel turns while it is placed; once removed (the manager stops its renderer) it is drawn no more. */
    @Test
    public void aRemovedCarouselStopsTurning() {
        AppWidgetManager manager = AppWidgetManager.getInstance(context);
        ShadowAppWidgetManager host = shadowOf(manager);
        host.setAlwaysRecreateViewsDuringUpdate(true);
        int id = host.createWidget(AppWidgetProvider.class, com.elvitor.cydtbz.R.layout.layout_widget_custom_remote_temple_22);
        WidgetInfo info = new WidgetInfo();
        info.setCode(WidgetType.Picture_Carousel_Normal_22.getCode());
        AppWidgetOptions options = new AppWidgetOptions(1, id, 0L);
        BaseWidgetProvider carousel = BaseWidgetProvider.Factory.INSTANCE.create(context, options, info);
        carousel.start();
        carousel.update(context, manager, options, info);
        View drawn = host.getViewFor(id);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertNotSame(drawn, host.getViewFor(id));

        carousel.stop();
        View last = host.getViewFor(id);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertSame(last, host.getViewFor(id));
    }

    /** The air-conditioner widget's control view fills its preview, so its saved background covers the widget. */
    @Test
    public void theAirConditionersSavedBackgroundShowsOnTheDesktop() {
        BaseWidgetConfigPage page = open(WidgetType.Creativity_AirConditioner_22.getCode());
        page.onBackgroundChosen(BackgroundColorChoose.Companion.fromColor("#FF00AA55"));
        page.setIconSize(50);
        Bitmap drawn = drawOnDesktop(page.saveWidgetCode());
        IntPredicate green = p -> Color.alpha(p) > 0 && Color.red(p) < 30 && Color.green(p) > 150 && Color.blue(p) < 110;
        assertTrue(count(drawn, green) > drawn.getWidth() * drawn.getHeight() / 2);
    }
}
