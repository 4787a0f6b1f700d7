package com.dalritro.pipi.wallpaper.widget_new.widget_view.view_logic

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.SpanUtils
import com.mikhaellopez.circularprogressbar.CircularProgressBar
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget_new.NewAppWidgetManager
import com.dalritro.pipi.wallpaper.widget_new.WidgetType
import com.dalritro.pipi.wallpaper.widget_new.bean.ClockCustomConfig
import com.dalritro.pipi.wallpaper.widget_new.custom_view.progress.SimpleSectorProgressBar
import com.dalritro.pipi.wallpaper.widget_new.utils.weather.WeatherFetcher
import java.util.Calendar
import java.util.TimeZone
import unnamed.AlphaApplier
import unnamed.BackgroundColorApplier
import unnamed.LunarCalendar
import unnamed.MipmapResolver
import unnamed.StepCounter
import unnamed.StringDecoder
import unnamed.TextColorApplier
import unnamed.WidgetHelper
import unnamed.WidgetInfo

class DialViewLogic {

    fun bindContent(
        view: View,
        context: Context,
        appWidgetPo: WidgetInfo,
    ) {
        when (appWidgetPo.code) {
            WidgetType.Clock_Dial_Simple.code -> {
                val calendar = Calendar.getInstance()
                val day = when (calendar[Calendar.DAY_OF_WEEK]) {
                    Calendar.MONDAY -> StringDecoder.decode("")
                    Calendar.TUESDAY -> StringDecoder.decode("")
                    Calendar.WEDNESDAY -> StringDecoder.decode("")
                    Calendar.THURSDAY -> StringDecoder.decode("")
                    Calendar.FRIDAY -> StringDecoder.decode("")
                    Calendar.SATURDAY -> StringDecoder.decode("")
                    Calendar.SUNDAY -> StringDecoder.decode("")
                    else -> ""
                }
                view.findViewById<TextView>(R.id.tvWeekDay).text = day
                view.findViewById<TextView>(R.id.tvDay).text = calendar[Calendar.DATE].toString()
            }
            WidgetType.XPanel_Dial_Vintage.code -> {
                val tvLunar = view.findViewById<TextView>(R.id.tvLunar)
                val tvBattery = view.findViewById<TextView>(R.id.tvBattery)
                val tvStorage = view.findViewById<TextView>(R.id.tvStorage)
                val tvStep = view.findViewById<TextView>(R.id.tvStep) // 步数，

                val deviceStatusData = NewAppWidgetManager.getDeviceStatusData()
                val battery = deviceStatusData.width  // 电池
                tvBattery.text = "$battery%"
                tvStorage.text = "${deviceStatusData.internalStorage.usedPercent}%"

                // 农历
                val dial = Calendar.getInstance().apply {
                    timeZone = TimeZone.getTimeZone(StringDecoder.decode(""))
                }
                val lunar = LunarCalendar.lunarDate(dial[Calendar.YEAR], dial[Calendar.MONTH] + 1, dial[Calendar.DAY_OF_MONTH])
                tvLunar.text = StringDecoder.decode("") + LunarCalendar.lunarDayName(lunar[2])

                val steps = StepCounter.todaySteps() // 步数
                tvStep.text = steps.toString()
            }
            WidgetType.XPanel_Dial_Broken_Screen.code -> {
                val tvBattery = view.findViewById<TextView>(R.id.tvBattery)
                val tvStorage = view.findViewById<TextView>(R.id.tvStorage)
                val tvStep = view.findViewById<TextView>(R.id.tvStep) // 步数，
                val tvBrightness = view.findViewById<TextView>(R.id.tvBrightness) // 亮度值
                val mProgressBar = view.findViewById<CircularProgressBar>(R.id.pbMemory) // 内存
                val pbMemory = view.findViewById<TextView>(R.id.tvMemory) // 内存值
                val deviceStatusData = NewAppWidgetManager.getDeviceStatusData()
                val battery = deviceStatusData.width  // 电池
                tvBattery.text = "$battery%"

                tvStorage.text = "${deviceStatusData.internalStorage.usedPercent}%"

                val steps = StepCounter.todaySteps() // 步数
                tvStep.text = steps.toString()

                tvBrightness.text = "${deviceStatusData.height}%"

                mProgressBar.progress = deviceStatusData.externalStorage.usedPercent
                pbMemory.text = "${deviceStatusData.externalStorage.usedPercent}%"
            }
            else -> {
                val pbBattery = view.findViewById<SimpleSectorProgressBar>(R.id.pbBattery)
                val tvBattery = view.findViewById<TextView>(R.id.tvBattery)

                val pbStorage = view.findViewById<SimpleSectorProgressBar>(R.id.pbStorage)
                val tvStorage = view.findViewById<TextView>(R.id.tvStorage)

                val deviceStatusData = NewAppWidgetManager.getDeviceStatusData()
                pbBattery.progress = deviceStatusData.width.toFloat()
                SpanUtils.with(tvBattery).append(deviceStatusData.width.toString())
                    .setFontSize(10, true)
                    .append(StringDecoder.decode("")).setFontSize(8, true).create()

                val progress = deviceStatusData.internalStorage.usedPercent
                pbStorage.progress = progress
                SpanUtils.with(tvStorage).append(progress.toInt().toString())
                    .setFontSize(10, true)
                    .append(StringDecoder.decode("")).setFontSize(8, true).create()
            }
        }
    }

    fun updateBackground(
        view: View,
        context: Context,
        appWidgetPo: WidgetInfo,
        config: ClockCustomConfig
    ) {
        when (appWidgetPo.code) {
            WidgetType.Clock_Dial_Simple.code,
            WidgetType.XPanel_Dial_Vintage.code,
            WidgetType.XPanel_Dial_Broken_Screen.code -> {
                val ivBg = view.findViewById<ImageView>(R.id.ivBg)
                BackgroundColorApplier.apply(context,ivBg,config.backgroundColor) {
                    when (appWidgetPo.code) {
                        WidgetType.Clock_Dial_Simple.code -> {
                            ivBg.setImageResource(R.mipmap.img_widget_dial_simple_22_1)
                        }
                        else -> {
                            ivBg.setImageResource(R.color.transparent)
                        }
                    }
                }
            }
        }
    }

    fun updateTemperature(
        view: View,
        context: Context,
        appWidgetPo: WidgetInfo,
        config: ClockCustomConfig,
        locationWeather: WeatherFetcher.LocationWeather?
    ) {
        when (appWidgetPo.code) {
            WidgetType.XPanel_Dial_Broken_Screen.code,
            WidgetType.XPanel_Dial_Vintage.code -> {
                view.findViewById<TextView>(R.id.tvTemperature).text =
                    if (locationWeather == null) StringDecoder.decode("")
                    else {
                        val weatherQuery = locationWeather.weatherQueryDto
                        val curWeather = weatherQuery.curWeather
                        val temperature = curWeather?.temperature ?: 0
                        "${temperature}°"
                    }

                // 温度图标
                view.findViewById<ImageView>(R.id.ivTemperature).setImageResource(
                    MipmapResolver.getWeatherIconDay(
                        locationWeather?.weatherQueryDto?.curWeather?.skycon ?: ""
                    )
                )
            }
            else -> {}
        }
    }

    fun updateAlpha(
        view: View,
        context: Context,
        appWidgetPo: WidgetInfo,
        config: ClockCustomConfig
    ) {
        when(appWidgetPo.code){
            WidgetType.Clock_Dial_Simple.code,
            WidgetType.XPanel_Dial_Vintage.code,
            WidgetType.XPanel_Dial_Broken_Screen.code -> {
                val ivBg = view.findViewById<ImageView>(R.id.ivBg)
                AlphaApplier.apply(ivBg,config.alpha)
            }
        }
    }

    fun updateTextColor(
        view: View,
        context: Context,
        appWidgetPo: WidgetInfo,
        config: ClockCustomConfig
    ) {
        when (appWidgetPo.code) {
            WidgetType.Clock_Dial_Simple.code -> {}
            else -> return
        }
        val allText = mutableListOf<TextView>()
        WidgetHelper.collectTextViews(view, allText)
        when (appWidgetPo.code) {
            WidgetType.Clock_Dial_Simple.code -> {
                allText.forEach {
                    TextColorApplier.apply(it,config.textColor) {
                        when (it.id) {
                            R.id.tv12, R.id.tv3, R.id.tv6, R.id.tv9 -> it.setTextColor(
                                Color.parseColor(StringDecoder.decode(""))
                            )
                            R.id.tvWeekDay, R.id.tvDay -> it.setTextColor(
                                Color.parseColor(StringDecoder.decode(""))
                            )
                        }
                    }
                }
            }
        }
    }
}
