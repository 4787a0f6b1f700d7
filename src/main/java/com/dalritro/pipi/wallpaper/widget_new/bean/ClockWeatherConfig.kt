package com.dalritro.pipi.wallpaper.widget_new.bean

import androidx.annotation.Keep

import com.dalritro.pipi.wallpaper.widget_new.widget_view.EditConfig

/**
 * Inherits every clock default from ClockCustomConfig and adds a weather area that starts from
 * LocationBean.default().
 */
@Keep
class ClockWeatherConfig(
    var customArea: EditConfig.CustomAreaWeather = EditConfig.CustomAreaWeather(
        LocationBean.default()
    ),
) : ClockCustomConfig()
