/*
 * Base frame for widget detail previews: construction fills the match-parent frame through the
 * subclass's inflateContent, and requestWeather later passes a successful fetch to
 * onWeatherFetched.
 */
package com.dalritro.pipi.wallpaper.widget.custom.detail

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.dalritro.pipi.wallpaper.widget_new.bean.LocationBean
import com.dalritro.pipi.wallpaper.widget_new.utils.weather.WeatherFetcher
import unnamed.WidgetDetailHelper

abstract class SuperWidgetDetailView @JvmOverloads constructor(
    context: Context, attr: AttributeSet? = null, defStyleAttr: Int = -1
) : FrameLayout(context, attr, defStyleAttr) {
    val helper = WidgetDetailHelper()

    init {
        layoutParams = FrameLayout.LayoutParams(-1, -1)
        // Runs inside the base constructor, before subclass property initializers, so
        // inflateContent must not depend on fields a subclass declares.
        initContent()
    }

    private fun initContent() {
        inflateContent()
    }

    abstract fun inflateContent()

    open fun findCachedView(id: Int): View? = findViewById(id)

    open fun clearViewCache() {}

    fun addLayoutView(layout: Int) {
        // attachToRoot is false, so the view gets this frame's layout params; addView then stacks
        // it above earlier children.
        val layoutView: View = LayoutInflater.from(context).inflate(layout, this, false)
        addView(layoutView)
    }

    // Fetches weather for the given location; successful results go to onWeatherFetched.
    fun requestWeather(bean: LocationBean) {
        val view = this
        WeatherFetcher(context).fetchWeather(bean, updateWeatherInterval()) { result ->
            result.getOrNull()?.let {
                view.onWeatherFetched(it)
            }
        }
    }

    open fun updateWeatherInterval() = 4

    open fun onWeatherFetched(weather: WeatherFetcher.LocationWeather) {
    }
}
