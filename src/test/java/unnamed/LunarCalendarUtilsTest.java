package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.app.Application;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The lunar rules of the legacy widgets: lunar dates, month lengths and the names of months and days. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LunarCalendarUtilsTest {
    @Test
    public void lunarDatesMonthLengthsAndNames() {
        // 2024-02-09 is the last day (the 30th) of the twelfth month of lunar 2023; the next day starts lunar 2024
        assertArrayEquals(new int[] {2023, 12, 30}, Arrays.copyOf(LunarCalendarUtils.INSTANCE.solarToLunar(2024, 2, 9), 3));
        assertArrayEquals(new int[] {2024, 1, 1}, Arrays.copyOf(LunarCalendarUtils.INSTANCE.solarToLunar(2024, 2, 10), 3));
        assertEquals(30, LunarCalendarUtils.INSTANCE.daysInLunarMonth(2023, 12));
        // lunar 2024's first month ends on 2024-03-09, its 29th day
        assertArrayEquals(new int[] {2024, 1, 29}, Arrays.copyOf(LunarCalendarUtils.INSTANCE.solarToLunar(2024, 3, 9), 3));
        assertEquals(29, LunarCalendarUtils.INSTANCE.daysInLunarMonth(2024, 1));
        assertEquals("正月", LunarCalendarUtils.INSTANCE.monthName(1, false));
        assertEquals("冬月", LunarCalendarUtils.INSTANCE.monthName(11, false));
        assertEquals("闰腊月", LunarCalendarUtils.INSTANCE.monthName(12, true));
        assertEquals("二十", LunarCalendarUtils.INSTANCE.dayName(20));
        assertEquals("廿九", LunarCalendarUtils.INSTANCE.dayName(29));
    }
}
