package com.dalritro.pipi.wallpaper.widget_new.utils.weather

import android.content.Context
import com.dalritro.pipi.wallpaper.widget_new.bean.LocationBean
import com.dalritro.pipi.wallpaper.widget_new.bean.WeatherQueryDto
import com.google.gson.Gson
import org.json.JSONObject
import unnamed.NetworkClient

/**
 * Asks the backend for the weather of a place: the current weather and the next [days] days. The
 * answer reaches the callback on the main thread; a failed request or an answer without weather
 * reaches it as a failure.
 */
class WeatherFetcher(private val context: Context) {

    /** The weather of [location]. */
    data class LocationWeather(val location: LocationBean, val weatherQueryDto: WeatherQueryDto)

    fun fetchWeather(location: LocationBean, days: Int = 1, callback: (Result<LocationWeather>) -> Unit) {
        val body = JSONObject().put("city", location.city)
        NetworkClient.request("weather/list", body, object : NetworkClient.JsonCallback {
            override fun onSuccess(json: JSONObject?) {
                val record = json?.optJSONArray("")?.optJSONObject(0)
                if (record == null) {
                    callback(Result.failure(IllegalStateException("no weather for " + location.city)))
                    return
                }
                val dto = Gson().fromJson(record.toString(), WeatherQueryDto::class.java)
                val daily = dto.dailyWeather.orEmpty().take(days)
                callback(Result.success(LocationWeather(location, dto.copy(dailyWeather = daily))))
            }

            override fun onFailure(json: JSONObject?) {
                callback(Result.failure(IllegalStateException("weather request failed")))
            }
        })
    }
}
