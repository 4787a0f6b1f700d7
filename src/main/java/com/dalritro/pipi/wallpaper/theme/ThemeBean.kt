package com.dalritro.pipi.wallpaper.theme

import androidx.annotation.Keep
import com.dalritro.pipi.wallpaper.base.bean.BaseBean
import com.dalritro.pipi.wallpaper.home.bean.AuthorBean
import com.dalritro.pipi.wallpaper.widget.bean.WidgetBean
import unnamed.MultiTypeItem

/**
 * A theme as the server sends it: its cover and author for the list, and for the detail its preview
 * pictures, wallpapers, app icons and widgets. [itemType] 0 is a theme row; the list marks 1 and 2
 * for its ad rows.
 */
@Keep
class ThemeBean : BaseBean(), MultiTypeItem {
    var id: Int = 0
    var themeTitle: String? = null
    var coverImg: String? = null
    var author: AuthorBean? = null
    var usedCountStr: String? = null
    var vipFeatures: Int = 0
    var carousels: ArrayList<PreImgBean>? = null
    var wps: ArrayList<ThemeWallpaperBean>? = null
    var apps: ArrayList<AppInfoBean>? = null
    var widgets: ArrayList<WidgetBean>? = null
    var type: Int = 0

    override val itemType: Int
        get() = type

    override val execId: String
        get() = id.toString()

    override val execVipFeatures: Int
        get() = vipFeatures

    override val execAuthorPhoto: AuthorBean?
        get() = author
}
