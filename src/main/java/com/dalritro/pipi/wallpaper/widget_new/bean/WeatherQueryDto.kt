/*
 * Pairs current weather, null by default, with a daily forecast list that defaults to empty.
 */
package com.dalritro.pipi.wallpaper.widget_new.bean

import androidx.annotation.Keep

@Keep
data class WeatherQueryDto(
    val curWeather: WeatherQueryCurWeather? = null,
    val dailyWeather: List<WeatherQueryDailyWeather>? = emptyList()
)
