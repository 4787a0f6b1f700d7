package com.dalritro.pipi.wallpaper.widget_new.utils.weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;
import com.dalritro.pipi.wallpaper.widget_new.bean.LocationBean;
import com.pipi.wallpaper.networkv2.NetConfigHelper;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import kotlin.Result;
import kotlin.Unit;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The weather widgets' data source: the backend's weather of a city, and what reaches the widget when it fails. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WeatherFetcherTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private BackendServer backend;
    private final List<Object> results = new ArrayList<>();
    private final LocationBean city = new LocationBean(30.6, 104.1, "", "P", "Chengdu", "Chengdu", 0);

    @After
    public void stop() {
        backend.stop();
    }

    private Object fetch(File data) throws Exception {
        backend = BackendServer.start(data);
        NetConfigHelper.setBaseUrl(backend.baseUrl());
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
        return value.get(results.get(0));
    }

    @Test
    public void theCitysWeatherComesWithTheDaysAskedFor() throws Exception {
        Files.writeString(folder.getRoot().toPath().resolve("weather.json"),
                "[{\"city\":\"Beijing\",\"curWeather\":{\"temperature\":3}},"
                        + "{\"city\":\"Chengdu\",\"curWeather\":{\"temperature\":18,\"skycon\":\"RAIN\"},"
                        + "\"dailyWeather\":[{\"date\":\"1\"},{\"date\":\"2\"},{\"date\":\"3\"}]}]");
        Object value = fetch(folder.getRoot());
        WeatherFetcher.LocationWeather weather = (WeatherFetcher.LocationWeather) value;
        assertEquals(city, weather.getLocation());
        assertEquals(Integer.valueOf(18), weather.getWeatherQueryDto().getCurWeather().getTemperature());
        assertEquals(2, weather.getWeatherQueryDto().getDailyWeather().size());
    }

    @Test
    public void aFailedSourceReachesTheWidgetAsAFailure() throws Exception {
        Object value = fetch(folder.getRoot());
        assertTrue(value instanceof Result.Failure);
    }
}
