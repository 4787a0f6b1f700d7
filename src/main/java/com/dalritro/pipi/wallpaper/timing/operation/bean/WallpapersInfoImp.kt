package com.dalritro.pipi.wallpaper.timing.operation.bean

import androidx.annotation.Keep

/** One wallpaper of the brand-new-wallpapers notification. */
@Keep
class WallpapersInfoImp
