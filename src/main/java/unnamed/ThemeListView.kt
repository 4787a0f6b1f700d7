package unnamed

import com.dalritro.pipi.wallpaper.theme.ThemeBean

/** A theme list page, as the theme list presenter feeds it: one page of themes. */
interface ThemeListView {
    fun execThemeListData(rs: ArrayList<ThemeBean>)
}
