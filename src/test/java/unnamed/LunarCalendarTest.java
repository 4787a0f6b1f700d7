package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The dial's lunar date and the two-digit date numbers of the clocks. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LunarCalendarTest {
    @Test
    public void solarDaysTurnIntoLunarDates() {
        // the Chinese New Year of 2024 and the mid-autumn day of 2023
        assertArrayEquals(new int[] {2024, 1, 1, 0}, LunarCalendar.INSTANCE.lunarDate(2024, 2, 10));
        assertArrayEquals(new int[] {2023, 8, 15, 0}, LunarCalendar.INSTANCE.lunarDate(2023, 9, 29));
        assertEquals("初一", LunarCalendar.INSTANCE.lunarDayName(1));
        assertEquals("初十", LunarCalendar.INSTANCE.lunarDayName(10));
        assertEquals("十五", LunarCalendar.INSTANCE.lunarDayName(15));
        assertEquals("廿一", LunarCalendar.INSTANCE.lunarDayName(21));
        assertEquals("三十", LunarCalendar.INSTANCE.lunarDayName(30));
        assertEquals("03", DateNumberFormatter.INSTANCE.formatNumber(3));
        assertEquals("12", DateNumberFormatter.INSTANCE.formatNumber(12));
    }
}
