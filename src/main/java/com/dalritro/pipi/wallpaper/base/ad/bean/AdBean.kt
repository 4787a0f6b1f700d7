package com.dalritro.pipi.wallpaper.base.ad.bean

/**
 * 广告总开关：1 开，0 关
 */
class AdBean {
    private var adOpenState: Int = 1

    fun getAdOpenState(): Int = adOpenState
}
