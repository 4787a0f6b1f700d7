package com.dalritro.pipi.wallpaper.widget_new.utils.weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import backend.BackendRule;
import com.dalritro.pipi.wallpaper.widget_new.bean.LocationBean;

import java.util.ArrayList;
import java.util.List;

import kotlin.Result;
import kotlin.Unit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The weather widgets' data source: the backend's weather of a city, and what reaches the widget when it fails. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WeatherFetcherTest {
    @Rule public final BackendRule backend = new BackendRule("stubs/backend/data");

    private final List<Object> results = new ArrayList<>();

    private Object fetch(String cityName) throws Exception {
        LocationBean city = new LocationBean(30.6, 104.1, "", "P", cityName, cityName, 0);
        new WeatherFetcher(RuntimeEnvironment.getApplication()).fetchWeather(city, 2, result -> {
            results.add(result);
            return Unit.INSTANCE;
        });
        for (int i = 0; i < 200 && results.isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, results.size());
        // the callback gets a boxed kotlin.Result: its field holds the value, or a Result.Failure
        java.lang.reflect.Field value = results.get(0).getClass().getDeclaredField("value");
        value.setAccessible(true);
        return value.get(results.remove(0));
    }

    @Test
    public void theCitysWeatherComesWithTheDaysAskedFor() throws Exception {
        WeatherFetcher.LocationWeather weather = (WeatherFetcher.LocationWeather) fetch("Chengdu");
        assertEquals("Chengdu", weather.getLocation().getCity());
        assertEquals(Integer.valueOf(18), weather.getWeatherQueryDto().getCurWeather().getTemperature());
        assertEquals(2, weather.getWeatherQueryDto().getDailyWeather().size());
    }

    @Test
    public void aCityWithoutWeatherOrAFailedSourceReachesTheWidgetAsAFailure() throws Exception {
        assertTrue(fetch("Atlantis") instanceof Result.Failure);
        backend.stop();
        assertTrue(fetch("Chengdu") instanceof Result.Failure);
    }
}
