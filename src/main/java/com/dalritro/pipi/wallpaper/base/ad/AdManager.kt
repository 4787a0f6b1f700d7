package com.dalritro.pipi.wallpaper.base.ad

import android.os.Handler
import android.os.Looper
import com.dalritro.pipi.wallpaper.base.ad.bean.InnerAdConfigBean

/**
 * 应用侧的广告总控：广告开关（后台下发）与应用内广告参数
 */
object AdManager {
    val instance: AdManager get() = this

    var adConfig: InnerAdConfigBean? = null
        private set

    private var adOpen = true

    @JvmName("currentAdConfig")
    fun getAdConfig(): InnerAdConfigBean? = adConfig

    @JvmName("updateAdConfig")
    fun setAdConfig(config: InnerAdConfigBean?) {
        adConfig = config
    }

    fun canShowAd(): Boolean = adOpen

    fun enable() {
        adOpen = true
    }

    fun disable() {
        adOpen = false
    }

    /** 本渠道是否按特殊渠道的参数展示广告（后台下发） */
    fun isSpecialChannel(): Boolean = adConfig?.specialChannel == 1

    /** 关闭一个广告后是否再加一个广告（后台下发） */
    fun shouldShowExtraAd(): Boolean = canShowAd() && adConfig?.extraAdSwitch == 1

    /** 广告开关定下后继续启动流程 */
    fun loadAdsThen(next: () -> Unit) {
        Handler(Looper.getMainLooper()).post { next() }
    }

    /** 开关随下一次启动的请求刷新；本次启动期间保持 */
    fun scheduleRefresh() {
    }
}
