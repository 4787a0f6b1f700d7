package com.dalritro.pipi.wallpaper.author

import androidx.annotation.Keep

/** How many dynamic (video) and static wallpapers an author has, for the author page's two tabs. */
@Keep
class AuthorWallpaperBean {
    var dynamicCount: Int = 0
    var staticCount: Int = 0
}
