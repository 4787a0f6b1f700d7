package com.dalritro.pipi.wallpaper.widget_new.utils.weather

import androidx.annotation.IntRange
import com.dalritro.pipi.wallpaper.MainApplication
import com.dalritro.pipi.wallpaper.widget_new.bean.LocationBean
import java.util.Enumeration
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArraySet
import kotlin.LazyThreadSafetyMode
import unnamed.GuardedHandler
import unnamed.Logger
import unnamed.StringDecoder

class WeatherQueryManager private constructor() {

    companion object {
        @JvmField
        val logTag: String = StringDecoder.decode("")
        const val updateIntervalMs: Long= 30 * 60 * 1000L
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            WeatherQueryManager()
        }
    }

    private val pendingRequests = ConcurrentHashMap<Int,WeatherRequest>()
    private val retainedIds = CopyOnWriteArraySet<Int>()
    private val weatherCache = ConcurrentHashMap<Int, WeatherFetcher.LocationWeather>()
    private var refreshTimer: Timer? = null

    val isRunning: Boolean
        get() = refreshTimer != null

    fun addRequest(
        requestId: Int,
        location: LocationBean?,
        @IntRange(from = 1, to = 15) days: Int = 1,
        callback: WeatherCallback
    ){
        val existing = pendingRequests[requestId]
        if (existing != null){
            if(existing.location == location) {
                Logger.d(logTag, StringDecoder.decode("") + requestId)
            }else{
                Logger.d(logTag, StringDecoder.decode("") + requestId +
                        StringDecoder.decode("") + (location == null) +
                        StringDecoder.decode("") + days +
                        StringDecoder.decode("") + location)
                val newRequestBean = WeatherRequest(requestId,location,days,callback)
                pendingRequests[requestId] = newRequestBean
            }
        }else{
            Logger.d(logTag, StringDecoder.decode("") + requestId +
                    StringDecoder.decode("") + (location == null) +
                    StringDecoder.decode("") + days +
                    StringDecoder.decode("") + location)
            val newRequestBean = WeatherRequest(requestId,location,days,callback)
            pendingRequests[requestId] = newRequestBean
        }
        // 启动或刷新
        if (pendingRequests.isNotEmpty() && !isRunning){
            startTimer()
        }else{
            refreshRequest(requestId)
        }
    }

    fun getWeather(requestId: Int): WeatherFetcher.LocationWeather? {
        return weatherCache[requestId]
    }

    fun cancelRequest(requestId: Int){
        Logger.d(logTag, StringDecoder.decode("") + requestId)
        pendingRequests.remove(requestId)
        weatherCache.remove(requestId)
        // 移除最后一个请求后停止定时器
        if (pendingRequests.isEmpty() && isRunning){
            stopTimer()
        }
    }

    private fun refreshRequest(requestId: Int){
        Logger.d(logTag, StringDecoder.decode("") + requestId + StringDecoder.decode(""))
        val request = pendingRequests[requestId] ?: return
        retainedIds.add(requestId)
        if (request.location != null){
            fetchWeatherForLocation(requestId)
        }else{
            requestLocation(requestId)
        }
    }

    private fun refreshStaleRequests(){
        val requestIds: Enumeration<Int> = pendingRequests.keys()
        while (requestIds.hasMoreElements()){
            val requestId = requestIds.nextElement()
            if (requestId in retainedIds)continue
            if (pendingRequests[requestId] != null){
                refreshRequest(requestId)
            }
        }
    }

    private fun requestLocation(requestId: Int){
        Logger.d(logTag, StringDecoder.decode("") + requestId + StringDecoder.decode(""))
        // 再次确认请求是否在
        val request = pendingRequests[requestId]
        if (request == null) {
            clearRetained(requestId)
            return
        }
        val context = MainApplication.getCurrentApplication().applicationContext
        val locationFetcher = LocationFetcher(context)
        locationFetcher.requestLocation { result ->
            val location = result.getOrNull()
            if (location != null) {
                Logger.d(logTag, StringDecoder.decode("") + requestId + StringDecoder.decode("") + location)
                fetchWeatherForLocation(requestId,location)
            } else {
                Logger.d(logTag, StringDecoder.decode("") + requestId + StringDecoder.decode(""))
                clearRetained(requestId)
            }
        }
    }

    private fun fetchWeatherForLocation(requestId: Int,location: LocationBean? = null){
        Logger.d(logTag, StringDecoder.decode("") + requestId + StringDecoder.decode(""))
        val request = pendingRequests[requestId] ?: run {
            clearRetained(requestId)
            return
        }
        // 获取定位，优先使用传入定位，否则使用请求自身定位
        val context = MainApplication.getCurrentApplication().applicationContext
        val weatherFetcher = WeatherFetcher(context)
        val targetLocation = location ?: request.location ?: run {
            Logger.d(logTag, StringDecoder.decode("") + requestId +
                    StringDecoder.decode(""))
            clearRetained(requestId)
            return
        }
        // 请求天气
        weatherFetcher.fetchWeather(
            targetLocation,
            days = request.days
        ){ result ->
            val weather = result.getOrNull()
            if (weather != null) {
                Logger.d(logTag, StringDecoder.decode("") + requestId + StringDecoder.decode("") + weather)
                weatherCache[requestId] = weather
                GuardedHandler.post {
                    pendingRequests[requestId]?.callback?.onResult(requestId,weather)
                }
            } else {
                Logger.d(logTag, StringDecoder.decode("") + request.requestId +
                        StringDecoder.decode(""))
            }
            clearRetained(requestId)
        }
    }

    private fun clearRetained(requestId: Int) {
        retainedIds.remove(requestId)
    }

    private fun startTimer(){
        if (refreshTimer != null){
            stopTimer()
        }
        refreshTimer = Timer()
        refreshTimer?.schedule(object : TimerTask(){
            override fun run() {
                refreshStaleRequests()
            }
        },0,updateIntervalMs)
        Logger.d(logTag, StringDecoder.decode(""))
    }

    private fun stopTimer(){
        refreshTimer?.cancel()
        refreshTimer = null
        Logger.d(logTag, StringDecoder.decode(""))
    }

    // 单条天气管理
    data class WeatherRequest(
        val requestId: Int,
        var location: LocationBean?,
        val days: Int = 1,
        val callback: WeatherCallback
    ) {
        override fun toString(): String {
            return StringDecoder.decode("") + requestId +
                    StringDecoder.decode("") + location +
                    StringDecoder.decode("") + days +
                    StringDecoder.decode("") + callback + ")"
        }
    }

    // 天气回调
    fun interface WeatherCallback{
        fun onResult(requestId: Int, weatherData: WeatherFetcher.LocationWeather)
    }
}
