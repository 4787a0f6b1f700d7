/*
 * Fills a home-screen widget's views from fetched weather data and device status.
 * bindWeatherWidget writes today's conditions, then hands forecast days 1 to 3 to
 * bindDailyForecast, each with its own icon, range and day-label views. bindNetworkStatus tints
 * three status icons from the widget manager's device status. The only state is the view tree
 * passed in, so each call rewrites just the views it finds.
 */
package unnamed

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.blankj.utilcode.util.TimeUtils
import com.elvitor.cydtbz.R
import com.dalritro.pipi.wallpaper.widget_new.NewAppWidgetManager
import com.dalritro.pipi.wallpaper.widget_new.bean.WeatherQueryDailyWeather
import com.dalritro.pipi.wallpaper.widget_new.utils.weather.WeatherFetcher

import java.util.Calendar

import kotlin.math.ceil

class WeatherWidgetRenderer {

    fun bindWeatherWidget(root: View, weather: WeatherFetcher.LocationWeather) {
        val data = weather.weatherQueryDto

        // Bind current weather
        val todayIcon = root.findViewById<ImageView>(R.id.ivTodayWeather)
        val todayDesc = root.findViewById<TextView>(R.id.tvTodayWeather)
        val todayTemp = root.findViewById<TextView>(R.id.tvTodayTemperature)
        val todayMaxMin = root.findViewById<TextView>(R.id.tvTodayMaxMinTemperature)

        // If curWeather is null, today's views keep whatever they last showed.
        data.curWeather?.let { current ->
            val skyckon = current.skycon ?: ""
            val skyconDes = current.skyconDes ?: ""

            todayIcon.setImageResource(MipmapResolver.getWeatherIconNight(skyckon))
            // todayDesc gets the temperature, while todayTemp gets the sky label built from skycon
            // and skyconDes.
            todayDesc.text = "${current.temperature}°"
            todayTemp.text = MipmapResolver.mapLabel(skyckon, skyconDes)

            // Missing bounds show as 0, so a null minimum and a maximum of 25 render as "0/25°".
            val minTemp = current.temperatureMin ?: 0
            val maxTemp = current.temperatureMax ?: 0
            todayMaxMin.text = "${minTemp}/${maxTemp}°"
        }

        // Bind daily forecasts
        val dailyWeatherList = data.dailyWeather ?: emptyList()
        // Index 3 is read below, so fewer than four days skips the whole forecast and leaves those
        // views unchanged.
        if (dailyWeatherList.size < 4) return

        bindDailyForecast(
            list = dailyWeatherList,
            icon = root.findViewById(R.id.ivTemperature),
            maxMin = root.findViewById(R.id.tvMaxMinTemperature),
            day = root.findViewById(R.id.tvDay),
            index = 1
        )
        bindDailyForecast(
            list = dailyWeatherList,
            icon = root.findViewById(R.id.ivTemperature2),
            maxMin = root.findViewById(R.id.tvMaxMinTemperature2),
            day = root.findViewById(R.id.tvDay2),
            index = 2
        )
        bindDailyForecast(
            list = dailyWeatherList,
            icon = root.findViewById(R.id.ivTemperature3),
            maxMin = root.findViewById(R.id.tvMaxMinTemperature3),
            day = root.findViewById(R.id.tvDay3),
            index = 3
        )
    }

    fun bindNetworkStatus(root: View) {
        val statusData = NewAppWidgetManager.getDeviceStatusData()

        val ivBluetooth: ImageView = root.findViewById(R.id.ivBluetooth)
        val ivCellular: ImageView = root.findViewById(R.id.ivCellular)
        val ivWifi: ImageView = root.findViewById(R.id.ivWifi)

        // Both tints are parsed from encoded color strings; parseColor throws
        // IllegalArgumentException if a decoded value is not a valid color.
        val ivMainColor = Color.parseColor(StringDecoder.encodedString01("DldWcAF7DnUJ"))
        val ivActiveColor = Color.parseColor(StringDecoder.encodedString01("DldWAAgLBwUA"))

        // Bluetooth follows isLocked, cellular follows isVisible and Wi-Fi follows isEnabled, each
        // using the active color when its flag is true.
        ivBluetooth.imageTintList =
            ColorStateList.valueOf(if (statusData.isLocked) ivActiveColor else ivMainColor)

        ivCellular.imageTintList =
            ColorStateList.valueOf(if (statusData.isVisible) ivActiveColor else ivMainColor)

        ivWifi.imageTintList =
            ColorStateList.valueOf(if (statusData.isEnabled) ivActiveColor else ivMainColor)
    }


    private fun bindDailyForecast(
        list: List<WeatherQueryDailyWeather>,
        icon: ImageView,
        maxMin: TextView,
        day: TextView,
        index: Int
    ) {
        // Index 0 is never bound here; callers pass 1 to 3, and the size check above keeps these
        // in range.
        val weather = list[index]

        val skyckon = weather.skycon ?: ""

        icon.setImageResource(MipmapResolver.getWeatherIconDay(skyckon))

        val minTemp = weather.temperatureMin ?: 0
        val maxTemp = weather.temperatureMax ?: 0
        maxMin.text = "${minTemp}/${maxTemp}°"

        // The day label at index 1 is never written, so it keeps its layout text; later days get
        // today's date plus index days.
        if (index >= 2) {
            // With index 3 on the 30th of a 31-day month, this rolls over to the 2nd of the next
            // month.
            val calendar = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, index) }
            day.text = TimeUtils.millis2String(
                calendar.timeInMillis,
                StringDecoder.encodedString01("YHweVlw=")
            )
        }

    }

    private fun formatStorageUsage(devicePercent: Long, systemPercent: Long): String {
        val gb = 1024 * 1024 * 1024L
        // Both inputs are divided by bytes per gigabyte as Longs, so 3221225472 gives 3 and
        // 3758096384 also gives 3.
        val deviceUsed = devicePercent / gb
        val deviceTotal = systemPercent / gb
        return "${ceil(deviceUsed.toDouble()).toInt()}/${
            ceil(deviceTotal.toDouble()).toInt()
        }${StringDecoder.encodedString01("anM=")}"
    }
}
