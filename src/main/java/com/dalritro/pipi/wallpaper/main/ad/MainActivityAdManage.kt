/*
 * Decides, each time the main activity starts, whether to load and show an ad, based on today's
 * stored usage time and the time since the last shown ad. The instance registers itself as a
 * lifecycle observer: onStart saves usage and then calls showAd, and onDestroy saves usage again.
 * The enable flag and the usage timer live in the companion object, so every instance shares them.
 * Both stored values are kept in BitmapLoader.prefs.
 */
package com.dalritro.pipi.wallpaper.main.ad

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent

import com.dalritro.pipi.wallpaper.base.ad.AdManager
import com.dalritro.pipi.wallpaper.base.ad.AdTag
import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.main.MainActivity

import unnamed.AdListener
import unnamed.AdSlot2
import unnamed.AdSlotState
import unnamed.BitmapLoader
import unnamed.StringDecoder
import unnamed.AppStateManager
import unnamed.DateUtil

class MainActivityAdManage(var mActivity: MainActivity) : LifecycleObserver {

    companion object {
        //是否展示广告
        private var isAdEnabled = true

        //启动时间戳
        private var appStartTime = 0L

        /**
         * 设置是否展示广告
         */
        fun setAdEnabled(enabled: Boolean) {
            isAdEnabled = enabled
        }


        /**
         * 获取是否展示广告
         */
        fun isAdEnabled(): Boolean {
            return isAdEnabled
        }

        /**
         * 重置app启动时间戳，从此刻开始重新计时
         */
        fun resetAppStartTime() {
            // The next todayTime save stores the time elapsed since this mark.
            appStartTime = System.currentTimeMillis()
        }
    }


    init {
        // Without this registration neither onStart nor onDestroy would ever run.
        mActivity.lifecycle.addObserver(this)
    }

    /**
     * 获取记录的时间
     */
    private fun getTime(timeType: TimeType): Long {
        // Only adStartTime is read under its own name. Any other type reads the usage key built
        // from the current year and month.
        return if (TimeType.adStartTime == timeType) {
            BitmapLoader.prefs.getLong(timeType.typeName, 0L)
        } else {
            //如果是今日使用时长，需要用今日的key来取
            BitmapLoader.prefs.getLong(buildTodayKey(), 0L)
        }
    }

    /**
     * 获取今日存储使用时间的key，由常量和年月一起组成
     */
    private fun buildTodayKey(): String {
        // If getYear() gives Y and getMonthOfYear() gives M, the key is the todayTime text, then
        // "_Y_M". DateUtil is refreshed first, so the key follows the current date.
        return StringBuilder().apply {
            append(TimeType.todayTime.toString())
            DateUtil.apply {
                update()
                append("_")
                append(getYear())
                append("_")
                append(getMonthOfYear())
            }
        }.toString()
    }

    /**
     * 记录时间
     */
    private fun saveTime(timeType: TimeType) {
        if (timeType == TimeType.todayTime) {
            // The stored value replaces the previous one under the same key; it does not add to
            // it.
            val offset = System.currentTimeMillis() - appStartTime
            BitmapLoader.prefs.put(buildTodayKey(), offset)
            //保存后，重新计算一下时间戳。从此刻开始，重新计时使用时间
            appStartTime = System.currentTimeMillis()
        } else {
            BitmapLoader.prefs.put(timeType.typeName, System.currentTimeMillis())
        }
    }

    /**
     *展示广告
     */
    private fun showAd() {
        Tag.logDefaultTag(StringDecoder.decode("YFBZXHlaQ15GW0FUcFR/WVdWUFUSGBMRX1xrTVZFRHNR"))
        //如果不能展示广告
        if (!isAdEnabled){
            //将其置为true
            isAdEnabled = true
            // A disabled flag blocks only one attempt, because it is switched back on before
            // returning.
            return
        }
        if (AppStateManager.isAppInBackground()) return
        if (mActivity.isFinishing) return
        val adConfig = AdManager.getAdConfig()
        //确定使用时长已经达到要求（配置单位为秒）
        val todayTime = getTime(TimeType.todayTime)
        // The config is in seconds and falls back to 30 when there is no config, so the threshold
        // becomes 30000 ms.
        val userActiveDuration = (adConfig?.let {
            if (AdManager.isSpecialChannel())
                it.specialUserActiveDuration
            else
                it.userActiveDuration
        } ?: 30) * 1000
        if (todayTime < userActiveDuration) return
        //判断是否满足展示间隔
        val adStartTime = getTime(TimeType.adStartTime)
        val mainActivtyAdInterval = (adConfig?.let {
            if (AdManager.isSpecialChannel())
                it.specialMainActivtyAdInterval
            else
                it.mainActivtyAdInterval
        } ?: 30) * 1000
        // With a 30 s interval, an ad shown 10 s ago gives 10000 < 30000 and is skipped. A stored
        // 0 means no ad has been shown yet, so there is no wait.
        if (System.currentTimeMillis() - adStartTime < mainActivtyAdInterval && adStartTime != 0L) return
        // The frequency check is skipped here because the interval was already enforced above, and
        // the ad shows as soon as it loads.
        AdSlot2.AdSlotBuilder(AdTag.AD_22016)
            .setSkipFrequencyCheck()
            .setAutoShowOnLoad()
            .setAdContainer(AdSlotState())
            .setListener(object : AdListener() {
                // The interval clock starts only when an ad is actually shown, not when a load is
                // requested.
                override fun onAdShowed(adSlot: AdSlot2) {
                    saveTime(TimeType.adStartTime)
                }
            })
            .build()
            .load(mActivity)
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy(owner: LifecycleOwner) {
        Tag.printLog(StringDecoder.decode("YFBZXHlaQ15GW0FUcFR/WVdWUFUSGBNeXnZdSkNFX0sdBA=="))
        saveTime(TimeType.todayTime)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart(owner: LifecycleOwner) {
        Tag.printLog(StringDecoder.decode("YFBZXHlaQ15GW0FUcFR/WVdWUFUSGBNeXmFMWEVDGBs="))
        // Saving first means showAd reads usage that already includes the time up to this start.
        saveTime(TimeType.todayTime)
        showAd()
    }

}
