package com.dalritro.pipi.wallpaper.base

import com.dalritro.pipi.wallpaper.base.ad.AdManager

/**
 * banner广告
 */
val BannerAdFixedPos :() ->Int = {
    AdManager.instance.adConfig?.bannerAdFixedPos?:-1
}
