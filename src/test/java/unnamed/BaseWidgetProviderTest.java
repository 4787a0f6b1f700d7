package unnamed;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.dalritro.pipi.wallpaper.widget_new.rv_adapter.WoodenFishAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The widget studio's type dispatch: a stored widget's type code picks the renderer of its family, else the default one. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BaseWidgetProviderTest {
    private static Class<?> rendererOf(String code) {
        WidgetInfo info = new WidgetInfo();
        info.setCode(code);
        return BaseWidgetProvider.Factory.INSTANCE.create(RuntimeEnvironment.getApplication(), new AppWidgetOptions(1, 42, 0L), info)
                .getClass();
    }

    @Test
    public void eachTypeCodeGoesToItsFamilysRenderer() {
        assertEquals(XPanelCoolAdapter.class, rendererOf("XPanel_Cool_42"));
        assertEquals(CalendarWorkerWidget.class, rendererOf("Calendar_Worker_22"));
        assertEquals(WoodenFishAdapter.class, rendererOf("Creativity_WoodenFish2_42"));
        assertEquals(SuperWidget.class, rendererOf("Super_Kulomi_46"));
        assertEquals(DefaultWidgetAdapter.class, rendererOf("No_Such_Type"));
    }
}
