/*
 * Reads the slide interval on each call; 7 when unconfigured.
 */
package com.dalritro.pipi.wallpaper.base

import com.dalritro.pipi.wallpaper.base.ad.AdManager

val N21AdPos :() ->Int = {
    AdManager.instance.adConfig?.slideInterval?:7
}
