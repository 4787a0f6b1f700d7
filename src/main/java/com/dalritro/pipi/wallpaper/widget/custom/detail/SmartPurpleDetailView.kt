/*
 * Shows a weather-aware widget preview: device status is bound once when the two layouts are
 * inflated, and each successful weather fetch rebinds the weather part through a new renderer.
 */
package com.dalritro.pipi.wallpaper.widget.custom.detail

import android.content.Context
import android.util.AttributeSet
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget_new.utils.weather.WeatherFetcher
import unnamed.SmartPurpleWidgetRenderer

class SmartPurpleDetailView @JvmOverloads constructor(
    context: Context, attr: AttributeSet? = null, defStyleAttr: Int = -1
) : SuperWidgetDetailView(context, attr, defStyleAttr) {
    override fun inflateContent() {
        addLayoutView(R.layout.view_super_widget_smart_purple_46_1)
        addLayoutView(R.layout.layout_super_widget_smart_purple_46_1)
        val helper = SmartPurpleWidgetRenderer()
        // Both layouts are added before this call, so the renderer can find views in either one.
        helper.bindDeviceStatus(this)
    }

    override fun onWeatherFetched(weather: WeatherFetcher.LocationWeather) {
        super.onWeatherFetched(weather)
        SmartPurpleWidgetRenderer().bindWeather(this, weather)
    }
}
