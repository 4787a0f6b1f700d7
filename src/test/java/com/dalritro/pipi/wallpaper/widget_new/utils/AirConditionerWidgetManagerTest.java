package com.dalritro.pipi.wallpaper.widget_new.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.dalritro.pipi.wallpaper.widget_new.bean.AirConditionerWidgetState;
import org.junit.Test;

public class AirConditionerWidgetManagerTest {
    private final AirConditionerWidgetManager manager = AirConditionerWidgetManager.Companion.getInstance();

    @Test
    public void temperatureStaysBetween16And30AndOnlyChangesWhenOn() {
        assertEquals(27, manager.computeIncreasedTemperature(new AirConditionerWidgetState(true, 1, 3, 26, 1)).getTemperature());
        assertNull(manager.computeIncreasedTemperature(new AirConditionerWidgetState(true, 1, 3, 30, 1)));
        assertNull(manager.computeDecreasedTemperature(new AirConditionerWidgetState(true, 1, 3, 16, 1)));
        assertNull(manager.computeDecreasedTemperature(new AirConditionerWidgetState(false, 1, 3, 26, 1)));
    }
}
