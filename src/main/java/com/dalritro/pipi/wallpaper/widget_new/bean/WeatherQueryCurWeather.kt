/*
 * Current weather in a query result: temperature, feels-like, sky condition, high and low, and
 * comfort level, each nullable; all default to zero or empty except comfortLevel.
 */
package com.dalritro.pipi.wallpaper.widget_new.bean

import androidx.annotation.Keep

import unnamed.StringDecoder

@Keep
data class WeatherQueryCurWeather(
    val temperature: Int? = 0,//温度
    val apparentTemperature: Int? = 0,//体感温度
    val skycon: String? = "",//天气类型
    val skyconDes: String? = "",//天气名字
    val temperatureMax: Int? = 0,//最高气温
    val temperatureMin: Int? = 0,//最低气温
    val comfortLevel: String? = StringDecoder.decode("GB8A"),//舒适度类型
    val comfortDes: String? = "",//舒适度名字
)
