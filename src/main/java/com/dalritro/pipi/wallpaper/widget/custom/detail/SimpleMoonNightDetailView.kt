/*
 * Shows a weather widget preview: two layouts are stacked and network status is bound at
 * inflation, while weather fields are filled only when the base class delivers a fetch result.
 */
package com.dalritro.pipi.wallpaper.widget.custom.detail

import android.content.Context
import android.util.AttributeSet
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget_new.utils.weather.WeatherFetcher
import unnamed.WeatherWidgetRenderer

class SimpleMoonNightDetailView @JvmOverloads constructor(
    context: Context, attr: AttributeSet? = null, defStyleAttr: Int = -1
) : SuperWidgetDetailView(context, attr, defStyleAttr) {
    override fun inflateContent() {
        addLayoutView(R.layout.view_super_widget_simple_moonnight_46_1)
        addLayoutView(R.layout.layout_super_widget_simple_moonnight_46_1)
        val helper = WeatherWidgetRenderer()
        helper.bindNetworkStatus(this)
    }

    /**
     * Reached only through a successful requestWeather; super is called first to keep the base
     * hook chain intact.
     */
    override fun onWeatherFetched(weather: WeatherFetcher.LocationWeather) {
        super.onWeatherFetched(weather)
        val helper = WeatherWidgetRenderer()
        helper.bindWeatherWidget(this,weather)
    }
}
