package com.dalritro.pipi.wallpaper.theme.bean

import androidx.annotation.Keep

/** One tab of the theme list: its title and the code its themes are requested by. */
@Keep
class ThemeTabBean {
    var name: String? = null
    var code: String? = null
}
