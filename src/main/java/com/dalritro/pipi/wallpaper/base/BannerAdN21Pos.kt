package com.dalritro.pipi.wallpaper.base

import com.dalritro.pipi.wallpaper.base.ad.AdManager

/**
 * banner广告
 */
val BannerAdN21Pos: () -> Int = {
    AdManager.instance.adConfig?.bannerAdN21Pos ?: -1
}
