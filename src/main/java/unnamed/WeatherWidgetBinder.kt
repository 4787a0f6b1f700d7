package unnamed

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.mikhaellopez.circularprogressbar.CircularProgressBar
import com.elvitor.cydtbz.R
import com.dalritro.pipi.wallpaper.widget_new.NewAppWidgetManager
import com.dalritro.pipi.wallpaper.widget_new.bean.WeatherQueryDailyWeather
import com.dalritro.pipi.wallpaper.widget_new.custom_view.progress.SimpleHorizontalProgressBar
import com.dalritro.pipi.wallpaper.widget_new.utils.weather.WeatherFetcher

import java.util.Calendar
import kotlin.math.ceil

/**
 * 天气小部件绑定器
 * 
 * 负责将天气数据和设备状态绑定到小部件的视图组件上。
 * 包括今日天气、每日天气预报、温度范围等的显示。
 */
class WeatherWidgetBinder {

    /**
     * 格式化存储空间显示
     * @param used 已使用空间（字节）
     * @param total 总空间（字节）
     * @return 格式化后的 “已用/总量” 字符串
     */
    private fun formatStorage(used: Long, total: Long): String {
        val usedGB = used / (1024 * 1024 * 1024)
        val totalGB = total / (1024 * 1024 * 1024)
        return "${ceil(usedGB.toDouble()).toInt()}/${ceil(totalGB.toDouble()).toInt()}${StringDecoder.decode("")}"
    }

    /**
     * 绑定每日天气数据到指定视图
     * @param allDailyWeather 所有每日天气数据
     * @param ivTemperature 天气图标 ImageView
     * @param tvTemperature 温度文本 TextView
     * @param tvDay 日期文本 TextView
     * @param index 数据索引
     */
    private fun bindDailyWeather(
        allDailyWeather: List<WeatherQueryDailyWeather>,
        ivTemperature:ImageView,
        tvTemperature:TextView,
        tvDay:TextView,
        index:Int
    ){
        val dailyWeather = allDailyWeather[index]
        
        ivTemperature.setImageResource(MipmapResolver.getWeatherIconDay(dailyWeather.skycon?:""))

        val minTemperature = (dailyWeather.temperatureMin?:0).toString()
        val maxTemperature = (dailyWeather.temperatureMax?:0).toString()
        tvTemperature.text = "$minTemperature/$maxTemperature"

        if(index>=1){
            val calendar = Calendar.getInstance()
            calendar.add(Calendar.DAY_OF_WEEK,index)
            val dayLabel = when(calendar.get(Calendar.DAY_OF_WEEK)){
                Calendar.SUNDAY -> StringDecoder.decode("")
                Calendar.MONDAY -> StringDecoder.decode("")
                Calendar.TUESDAY -> StringDecoder.decode("")
                Calendar.WEDNESDAY -> StringDecoder.decode("")
                Calendar.THURSDAY -> StringDecoder.decode("")
                Calendar.FRIDAY -> StringDecoder.decode("")
                Calendar.SATURDAY -> StringDecoder.decode("")
                else -> ""
            }
            tvDay.text = dayLabel
        }
    }

    /**
     * 绑定天气数据到小部件视图
     * @param view 小部件视图
     * @param locationWeather 位置天气数据
     */
    fun bindWeather(view: View, locationWeather: WeatherFetcher.LocationWeather) {
        val weatherQueryDto = locationWeather.weatherQueryDto
        val ivTodayWeather = view.findViewById<ImageView>(R.id.ivTodayWeather)
        val tvTodayWeather = view.findViewById<TextView>(R.id.tvTodayWeather)
        val tvTodayTemperature = view.findViewById<TextView>(R.id.tvTodayTemperature)
        
        weatherQueryDto.curWeather?.let { curWeather ->
            val skycon = curWeather.skycon ?: ""
            val skyconDes = curWeather.skyconDes ?: ""

            ivTodayWeather.setImageResource(MipmapResolver.getWeatherIconNight(skycon))
            tvTodayWeather.text = "${curWeather.temperature}"

            tvTodayTemperature.text = MipmapResolver.mapLabel(skycon,skyconDes)
        }
        
        val allDailyWeather = weatherQueryDto.dailyWeather ?: emptyList()
        if (allDailyWeather.size < 3){
            return
        }
        
        bindDailyWeather(
            allDailyWeather,
            view.findViewById(R.id.ivTemperature),
            view.findViewById(R.id.tvMaxMinTemperature),
            view.findViewById(R.id.tvDay),
            0
        )
        bindDailyWeather(
            allDailyWeather,
            view.findViewById(R.id.ivTemperature2),
            view.findViewById(R.id.tvMaxMinTemperature2),
            view.findViewById(R.id.tvDay2),
            1
        )
        bindDailyWeather(
            allDailyWeather,
            view.findViewById(R.id.ivTemperature3),
            view.findViewById(R.id.tvMaxMinTemperature3),
            view.findViewById(R.id.tvDay3),
            2
        )
    }

    /**
     * 绑定设备状态数据到小部件视图
     * @param view 小部件视图
     */
    fun bindDeviceStatus(view: View) {
        val tvTodayStep = view.findViewById<TextView>(R.id.tvTodayStep)
        val horizontalProgressBar = view.findViewById<SimpleHorizontalProgressBar>(R.id.pbTodayStep)
        val todaySteps = StepCounter.todaySteps()
        
        tvTodayStep.text = todaySteps.toString()
        horizontalProgressBar.setProgress(todaySteps*1.0f/10000*100)

        val monthLast = view.findViewById<TextView>(R.id.tvMonthLast)
        val pbMonthLast = view.findViewById<SimpleHorizontalProgressBar>(R.id.pbMonthLast)
        
        monthLast.text = StringDecoder.decode("") + WidgetHelper.getDaysRemainingInMonth() + ""
        pbMonthLast.setProgress(WidgetHelper.getMonthProgress())

        val deviceStatusData = NewAppWidgetManager.getDeviceStatusData()
        view.findViewById<TextView>(R.id.tvBrightness).text = "${deviceStatusData.height}%"

        val tvBattery = view.findViewById<TextView>(R.id.tvBattery)
        val pbBattery = view.findViewById<SimpleHorizontalProgressBar>(R.id.pbBattery)
        tvBattery.text = "${deviceStatusData.width}%"
        pbBattery.setProgress(deviceStatusData.width)

        val progerssDeviceBattery = view.findViewById<CircularProgressBar>(R.id.pbStorage)
        val tvDeviceBatter = view.findViewById<TextView>(R.id.tvStorage)
        progerssDeviceBattery.progress = deviceStatusData.internalStorage.usedPercent
        tvDeviceBatter.text = formatStorage(deviceStatusData.internalStorage.used,deviceStatusData.internalStorage.total)

        val ivBluetooth = view.findViewById<ImageView>(R.id.ivBluetooth)
        val ivCellular = view.findViewById<ImageView>(R.id.ivCellular)
        val ivWifi = view.findViewById<ImageView>(R.id.ivWifi)
        ivBluetooth.setImageResource(if(deviceStatusData.isLocked) R.mipmap.rqmk else R.mipmap.rq7u)
        ivCellular.setImageResource(if(deviceStatusData.isVisible) R.mipmap.rqpn else R.mipmap.rqh7)
        ivWifi.setImageResource(if(deviceStatusData.isEnabled) R.mipmap.rqzr else R.mipmap.rqcd)
    }
}
