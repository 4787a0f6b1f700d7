package com.dalritro.pipi.wallpaper.theme

import androidx.annotation.Keep
import java.io.Serializable

/** One preview picture at the top of a theme's detail. */
@Keep
class PreImgBean : Serializable {
    var url: String? = null
}
