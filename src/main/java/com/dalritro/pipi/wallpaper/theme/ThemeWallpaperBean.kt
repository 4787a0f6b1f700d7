/*
 * Serializable, shrink-protected wallpaper bean exposed as ExecInfo: its id is wpId as text (wpId
 * 42 gives "42"), with no author photo and zero VIP features.
 */
package com.dalritro.pipi.wallpaper.theme

import androidx.annotation.Keep
import com.dalritro.pipi.wallpaper.home.bean.AuthorBean
import java.io.Serializable
import unnamed.ExecInfo

@Keep
class ThemeWallpaperBean(
    var wpId: Int = 0,
    var wpType: Int = 0,
    var wpUrl: String = "",
    var coverUrl: String? = ""
) : Serializable , ExecInfo {

    var isCustom = false

    override val execId get() = wpId.toString()

    override val execAuthorPhoto: AuthorBean? get() = null

    override val execVipFeatures: Int get() {
        return 0
    }

}
