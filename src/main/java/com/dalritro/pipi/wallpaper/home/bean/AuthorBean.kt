package com.dalritro.pipi.wallpaper.home.bean

import androidx.annotation.Keep
import java.io.Serializable

/** The designer of a wallpaper, as the server sends it; the author page gets it as an extra. */
@Keep
class AuthorBean : Serializable {
    var name: String? = ""//作者名
    var headUrl: String? = ""//头像地址
}
