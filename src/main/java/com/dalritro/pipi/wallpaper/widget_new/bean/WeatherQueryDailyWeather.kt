/*
 * One day's forecast: date, sky condition and high and low temperatures, each nullable with a zero
 * or empty default.
 */
package com.dalritro.pipi.wallpaper.widget_new.bean

import androidx.annotation.Keep

@Keep
data class WeatherQueryDailyWeather(
    val date: String? = "",
    val skycon: String? = "",//天气类型
    val skyconDes: String? = "",//天气名字
    val temperatureMax: Int? = 0,//最高气温
    val temperatureMin: Int? = 0,//最低气温
)
