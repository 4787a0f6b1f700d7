/*
 * Reads the ad show interval on each call; 3 when unconfigured.
 */
package com.dalritro.pipi.wallpaper.base

import com.dalritro.pipi.wallpaper.base.ad.AdManager

val FixedAdPos :() ->Int = {
    AdManager.instance.adConfig?.showInterval?:3
}
