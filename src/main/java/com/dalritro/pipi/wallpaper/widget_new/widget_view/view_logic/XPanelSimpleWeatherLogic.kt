/*
 * Fills two weather widget layouts with location and weather data and applies the user's text
 * color, background color and background alpha to them. collectTextViews must run on the inflated
 * view first, because it caches that view's text views in textViews, and updateTextColor recolors
 * only that cached set. bindWeatherViews picks the layout by widgetInfo.code: the 22 layout shows
 * current conditions, and the 42 layout shows apparent temperature plus four daily forecasts, each
 * filled by bindDailyForecast. The two background methods look up ivBg and leave the view
 * untouched when the layout has none.
 */
package com.dalritro.pipi.wallpaper.widget_new.widget_view.view_logic

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget_new.WidgetType
import com.dalritro.pipi.wallpaper.widget_new.custom_view.BackgroundColorChoose
import com.dalritro.pipi.wallpaper.widget_new.custom_view.ColorBean
import com.dalritro.pipi.wallpaper.widget_new.bean.WeatherQueryDailyWeather
import com.dalritro.pipi.wallpaper.widget_new.utils.weather.WeatherFetcher
import java.util.Calendar
import unnamed.AlphaApplier
import unnamed.BackgroundColorApplier
import unnamed.MipmapResolver
import unnamed.StringDecoder
import unnamed.TextColorApplier
import unnamed.WidgetHelper
import unnamed.WidgetInfo

class XPanelSimpleWeatherLogic {

    /**
     * Holds the text views from the last view passed to collectTextViews, and updateTextColor
     * reads it, so text color follows whatever view was collected most recently.
     */
    private val textViews = mutableListOf<TextView>()

    fun collectTextViews(view: View) {
        // Clearing first means a second call replaces the cached set rather than adding duplicates
        // of the same views.
        textViews.clear()
        val tempList = mutableListOf<TextView>()
        WidgetHelper.collectTextViews(view, tempList)
        textViews.addAll(tempList)
    }

    /**
     * Hands each cached text view to TextColorApplier along with a block that sets the text white;
     * TextColorApplier decides when that block runs, and widgetInfo is not read here. With nothing
     * collected, the loop does nothing.
     */
    fun updateTextColor(customData: ColorBean, widgetInfo: WidgetInfo) {
        textViews.forEach { textView ->
            TextColorApplier.apply(textView, customData) {
                textView.setTextColor(Color.WHITE)

            }
        }
    }

        // 填充某一天的预报；从第三天起显示星期
        private fun bindDailyForecast(dailyWeatherList : List<WeatherQueryDailyWeather>,ivTemperature: ImageView,tvTemperature: TextView,tvMaxMinTemperature: TextView,tvDay: TextView,dox: Int) {
            // dox indexes the list directly, so the caller must ensure the list has more than dox
            // entries; bindWeatherViews checks for at least four before passing indexes 0 to 3.
            val dailyWeather = dailyWeatherList[dox]
            val skyCon = dailyWeather.skycon ?: ""
            val desc = dailyWeather.skyconDes ?: ""
            ivTemperature.setImageResource(MipmapResolver.getWeatherIconDay(skyCon))
            tvTemperature.text = MipmapResolver.mapLabel(skyCon, desc)
            // A missing minimum or maximum shows as 0, so a null minimum with a maximum of 25
            // gives "0/25°".
            val minTemperature = dailyWeather.temperatureMin ?: 0
            val maxTemperature = dailyWeather.temperatureMax ?: 0
            tvMaxMinTemperature.text = "${minTemperature}/${maxTemperature}°"
            // Indexes 0 and 1 keep whatever tvDay text the layout already holds, and only index 2
            // onward gets a weekday written.
            if (dox < 2) return
            val calendar = Calendar.getInstance()
            // Adding to DAY_OF_WEEK moves the date forward by dox days and wraps across weeks: on
            // a Friday, dox 2 lands on Sunday and dox 3 on Monday.
            calendar.add(Calendar.DAY_OF_WEEK, dox)
            // Each of the seven Calendar weekday constants maps to its own decoded label, and any
            // other value clears the text.
            tvDay.text = when (calendar.get(Calendar.DAY_OF_WEEK)) {
                Calendar.SUNDAY -> StringDecoder.decode("yKCY1K+c")
                Calendar.MONDAY -> StringDecoder.decode("yKCY1oC5")
                Calendar.TUESDAY -> StringDecoder.decode("yKCY1oK1")
                Calendar.WEDNESDAY -> StringDecoder.decode("yKCY1oCw")
                Calendar.THURSDAY -> StringDecoder.decode("yKCY16Oi")
                Calendar.FRIDAY -> StringDecoder.decode("yKCY1oKt")
                Calendar.SATURDAY -> StringDecoder.decode("yKCY172U")
                else -> ""
            }
    }

    fun bindWeatherViews(
        view: View,
        widgetInfo: WidgetInfo,
        weatherData: WeatherFetcher.LocationWeather?,
    ) {
        // Null data returns before any view is touched, and the destructuring takes the first two
        // components as location and weather.
        val (location, weather) = weatherData ?: return
        // A code that matches neither layout leaves the view unchanged.
        when (widgetInfo.code) {
            WidgetType.XPanel_Simple_Weather_22.code -> {
                val tvLocation = view.findViewById<TextView>(R.id.tvLocation)
                val ivTemperature = view.findViewById<ImageView>(R.id.ivTemperature)
                val tvTemperature = view.findViewById<TextView>(R.id.tvTemperature)
                val tvMaxMinTemperature = view.findViewById<TextView>(R.id.tvMaxMinTemperature)
                val tvApparentTemperature = view.findViewById<TextView>(R.id.tvApparentTemperature)
                val tvApparent = view.findViewById<TextView>(R.id.tvApparent)
                //地址
                val address = if (location.city == location.district) {
                    location.city
                } else {
                    location.district
                }
                tvLocation.text = address
                //天气图标&描述
                val skyCon = weather.curWeather?.skycon ?: ""
                val desc = weather.curWeather?.skyconDes ?: ""
                ivTemperature.setImageResource(MipmapResolver.getWeatherIconDay(skyCon))
                tvTemperature.text = MipmapResolver.mapLabel(skyCon, desc)
                //最高最低温度
                val minTemperature = weather.curWeather?.temperatureMin ?: 0
                val maxTemperature = weather.curWeather?.temperatureMax ?: 0
                tvMaxMinTemperature.text = "${minTemperature}/${maxTemperature}°"
                //体感温度
                val currentTemperature = weather.curWeather?.apparentTemperature ?: 0
                tvApparentTemperature.text = "${currentTemperature}°"
                //体感描述
                val comfortDes = weather.curWeather?.comfortDes ?: ""
                tvApparent.text = comfortDes
            }

            WidgetType.XPanel_Simple_Weather_42.code -> {

                val tvLocation = view.findViewById<TextView>(R.id.tvLocation)
                val tvApparentTemperature = view.findViewById<TextView>(R.id.tvApparentTemperature)
                val ivApparent = view.findViewById<ImageView>(R.id.ivApparent)
                //地址
                val address = if (location.city == location.district) {
                    location.city
                } else {
                    location.district
                }
                tvLocation.text = address
                //体感温度
                val currentTemperature = weather.curWeather?.apparentTemperature ?: 0
                tvApparentTemperature.text = "${currentTemperature}°"
                //体感描述和图标
                val comfort = weather.curWeather?.comfortLevel ?: StringDecoder.decode("GB8A")
                ivApparent.setImageResource(MipmapResolver.getIconResId(comfort))
                //天气需求组件数据
                val dailyWeatherList = weather.dailyWeather?: listOf()
                // Four entries are needed because the slots below read indexes 0 to 3. With fewer,
                // the location and apparent temperature stay set but the forecast slots keep their
                // previous content.
                if (dailyWeatherList.size < 4) return


                val ivTemperature = view.findViewById<ImageView>(R.id.ivTemperature)
                val tvTemperature = view.findViewById<TextView>(R.id.tvTemperature)
                val tvDay = view.findViewById<TextView>(R.id.tvDay)
                val tvMaxMinTemperature = view.findViewById<TextView>(R.id.tvMaxMinTemperature)
                val f1=0
                // Index 0 is the first entry of dailyWeather, and its tvDay text is left as the
                // layout has it.
                bindDailyForecast(dailyWeatherList,ivTemperature,tvTemperature,tvMaxMinTemperature,tvDay,f1)

                val ivTemperature2 = view.findViewById<ImageView>(R.id.ivTemperature2)
                val tvTemperature2 = view.findViewById<TextView>(R.id.tvTemperature2)
                val tvDay2 = view.findViewById<TextView>(R.id.tvDay2)
                val tvMaxMinTemperature2 = view.findViewById<TextView>(R.id.tvMaxMinTemperature2)
                val f2=1
                bindDailyForecast(dailyWeatherList,ivTemperature2,tvTemperature2,tvMaxMinTemperature2,tvDay2,f2)

                val ivTemperature3 = view.findViewById<ImageView>(R.id.ivTemperature3)
                val tvTemperature3 = view.findViewById<TextView>(R.id.tvTemperature3)
                val tvDay3 = view.findViewById<TextView>(R.id.tvDay3)
                val tvMaxMinTemperature3 = view.findViewById<TextView>(R.id.tvMaxMinTemperature3)
                val f3=2
                // Index 2 is the first slot whose day label bindDailyForecast writes, as a weekday
                // two days ahead.
                bindDailyForecast(dailyWeatherList,ivTemperature3,tvTemperature3,tvMaxMinTemperature3,tvDay3,f3)

                val ivTemperature4 = view.findViewById<ImageView>(R.id.ivTemperature4)
                val tvTemperature4 = view.findViewById<TextView>(R.id.tvTemperature4)
                val tvDay4 = view.findViewById<TextView>(R.id.tvDay4)
                val tvMaxMinTemperature4 = view.findViewById<TextView>(R.id.tvMaxMinTemperature4)
                val f4=3
                // Index 3 gets a weekday three days ahead in tvDay4.
                bindDailyForecast(dailyWeatherList,ivTemperature4,tvTemperature4,tvMaxMinTemperature4,tvDay4,f4)
            }
        }
    }

    fun updateBackgroundAlpha(rootView: View, alpha: Int) {
        val ivBg = rootView.findViewById<ImageView>(R.id.ivBg)
        // When the layout has no ivBg, the alpha is not applied.
        ivBg?.let {
            AlphaApplier.apply(ivBg, alpha)
        }
    }

    fun updateBackgroundColor(
        rootView: View,
        customData: BackgroundColorChoose,
        widgetInfo: WidgetInfo,
    ) {
        val context = rootView.context
        val ivBg = rootView.findViewById<ImageView>(R.id.ivBg)
        if (ivBg == null) {
            return
        }
        // BackgroundColorApplier receives a block that sets a fixed decoded color;
        // Color.parseColor throws IllegalArgumentException if that text is not a color it can
        // parse. widgetInfo is not read here.
        BackgroundColorApplier.apply(context, ivBg, customData) {
            ivBg.setBackgroundColor(Color.parseColor(StringDecoder.decode("DldWAHoLcgQF")))
        }
    }
}
