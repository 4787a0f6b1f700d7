package com.dalritro.pipi.wallpaper.widget_new.utils

import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPUtils
import com.dalritro.pipi.wallpaper.widget_new.bean.AirConditionerWidgetState
import org.greenrobot.eventbus.EventBus
import unnamed.StringDecoder

/**
 * 空调小组件管理器
 * 负责管理空调状态的持久化存储和状态变更通知
 */
class AirConditionerWidgetManager private constructor() {

    companion object {
        // 空调模式
        const val MODE_COOL = 1      // 制冷
        const val MODE_HEAT = 2      // 制热

        // 风速
        const val WIND_SPEED_MID = 2

        // 风速范围
        const val WIND_SPEED_MIN = 1
        const val WIND_SPEED_MAX = 3

        private val STATE_PREF_KEY = StringDecoder.decode("")
        
        // 单例实例
        val instance: AirConditionerWidgetManager by lazy {
            AirConditionerWidgetManager()
        }
    }

    /**
     * 切换空调开关状态
     */
    fun togglePower() {
        val currentState = loadState()
        val newState = computeTogglePower(currentState)
        saveAndNotify(newState)
    }

    /**
     * 切换模式（制冷/制热循环）
     */
    fun toggleMode() {
        val currentState = loadState()
        val newState = computeToggledMode(currentState) ?: return
        saveAndNotify(newState)
    }

    /**
     * 增加温度
     */
    fun increaseTemperature() {
        val currentState = loadState()
        val newState = computeIncreasedTemperature(currentState) ?: return
        saveAndNotify(newState)
    }

    /**
     * 减少温度
     */
    fun decreaseTemperature() {
        val currentState = loadState()
        val newState = computeDecreasedTemperature(currentState) ?: return
        saveAndNotify(newState)
    }

    /**
     * 切换风向
     */
    fun toggleWindDirection() {
        val currentState = loadState()
        val newState = computeToggledWindDirection(currentState) ?: return
        saveAndNotify(newState)
    }

    fun computeTogglePower(state: AirConditionerWidgetState): AirConditionerWidgetState {
        return state.copy(state = !state.state)
    }

    fun computeToggledMode(state: AirConditionerWidgetState): AirConditionerWidgetState? {
        if (!state.state) return null
        val nextMode = when (state.mode) {
            MODE_COOL -> MODE_HEAT
            else -> MODE_COOL
        }
        return state.copy(mode = nextMode)
    }

    fun computeIncreasedTemperature(state: AirConditionerWidgetState): AirConditionerWidgetState? {
        if (!state.state) return null
        if (state.temperature >= 30) return null
        return state.copy(temperature = state.temperature + 1)
    }

    fun computeDecreasedTemperature(state: AirConditionerWidgetState): AirConditionerWidgetState? {
        if (!state.state) return null
        if (state.temperature <= 16) return null
        return state.copy(temperature = state.temperature - 1)
    }

    fun computeToggledWindDirection(state: AirConditionerWidgetState): AirConditionerWidgetState? {
        if (!state.state) return null
        val nextDirection = if (state.windDirection == 1) 0 else 1
        return state.copy(windDirection = nextDirection)
    }

    fun computeNextWindSpeed(state: AirConditionerWidgetState): AirConditionerWidgetState? {
        if (!state.state) return null
        val nextSpeed = if (state.windSpeed == WIND_SPEED_MAX) WIND_SPEED_MIN else state.windSpeed + 1
        return state.copy(windSpeed = nextSpeed)
    }

    fun cycleWindSpeed() {
        val current = loadState()
        val updated = computeNextWindSpeed(current) ?: return
        saveAndNotify(updated)
    }

    /**
     * 从SharedPreferences加载当前状态
     */
    fun loadState(): AirConditionerWidgetState {
        val json = SPUtils.getInstance().getString(STATE_PREF_KEY, "")
        return if (json.isEmpty()) {
            AirConditionerWidgetState()
        } else {
            GsonUtils.fromJson(json, AirConditionerWidgetState::class.java)
        }
    }

    /**
     * 保存状态并发送EventBus通知
     */
    private fun saveAndNotify(state: AirConditionerWidgetState) {
        val json = GsonUtils.toJson(state)
        SPUtils.getInstance().put(STATE_PREF_KEY, json)
        notifyStateChanged(state)
    }

    /**
     * 发送状态变更通知
     */
    private fun notifyStateChanged(state: AirConditionerWidgetState) {
        // 使用EventBus发送状态变更通知
        EventBus.getDefault().post(state)
    }
}
