package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.dalritro.pipi.wallpaper.widget_new.custom_view.BackgroundColorChoose;
import com.dalritro.pipi.wallpaper.widget_new.custom_view.ColorBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** How a widget's edited colours, background and opacity reach its views, and when its own ones come back. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WidgetAppliersTest {
    private final Application context = RuntimeEnvironment.getApplication();

    @Test
    public void aDisabledColourKeepsTheWidgetsOwn() {
        TextView text = new TextView(context);
        boolean[] fallback = {false};
        TextColorApplier.INSTANCE.apply(text, new ColorBean(Color.RED, false), () -> { fallback[0] = true; return null; });
        assertEquals(Color.RED, text.getCurrentTextColor());
        assertFalse(fallback[0]);
        TextColorApplier.INSTANCE.apply(text, new ColorBean(Color.BLUE, true), () -> { fallback[0] = true; return null; });
        assertTrue(fallback[0]);
        assertEquals(Color.RED, text.getCurrentTextColor());
    }

    @Test
    public void aBackgroundChoiceShowsItsColourElseTheWidgetsOwnComesBack() {
        ImageView bg = new ImageView(context);
        boolean[] fallback = {false};
        BackgroundColorApplier.INSTANCE.apply(context, bg, BackgroundColorChoose.Companion.fromColor("#FF00FF00"), () -> { fallback[0] = true; return null; });
        assertEquals(0xFF00FF00, ((ColorDrawable) bg.getDrawable()).getColor());
        assertFalse(fallback[0]);
        BackgroundColorApplier.INSTANCE.apply(context, bg, new BackgroundColorChoose(-1, -1), () -> { fallback[0] = true; return null; });
        assertTrue(fallback[0]);
        AlphaApplier.INSTANCE.apply(bg, 40);
        assertEquals(0.4f, bg.getAlpha(), 0.001f);
        AlphaApplier.INSTANCE.apply(bg, 140);
        assertEquals(1f, bg.getAlpha(), 0.001f);
    }
}
