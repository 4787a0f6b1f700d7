package unnamed

import com.alibaba.android.arouter.launcher.ARouter
import com.dalritro.pipi.route.service.INatureTabHelper
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.home.fragment.MainFragment
import com.dalritro.pipi.wallpaper.mine.MineFragment
import com.dalritro.pipi.wallpaper.theme.ThemeFragment
import com.dalritro.pipi.wallpaper.widget_new.fragment.WidgetFragment

/**
 * The tabs of the main screen. With the Nature skin on (the main-tab config's naturalStatus) they
 * are the skin's, from its tab helper; else home, widgets, themes and mine.
 */
object TabConfig {
    private var tabName = ""

    /** The tab that the launch asks to open first, by its title. */
    fun setTabName(name: String) {
        tabName = name
    }

    fun getTabBeans(): List<TabBean> {
        if (AppStateManager.mainTab?.naturalStatus == true) {
            val helper = ARouter.getInstance().build(RoutePaths.AppPaths.natureTabHelperPath).navigation() as? INatureTabHelper
            if (helper != null) return helper.getTabs()
        }
        val context = AppContextHolder.getContext()
        return listOf(
            TabBean(context.getString(R.string.start_tab_home), R.drawable.start_tab_icon, R.drawable.start_tab_icon_selected, MainFragment()),
            TabBean(context.getString(R.string.start_tab_widget), R.drawable.start_tab_icon, R.drawable.start_tab_icon_selected, WidgetFragment()),
            TabBean(context.getString(R.string.start_tab_theme), R.drawable.start_tab_icon, R.drawable.start_tab_icon_selected, ThemeFragment()),
            TabBean(context.getString(R.string.start_tab_mine), R.drawable.start_tab_icon, R.drawable.start_tab_icon_selected, MineFragment())
        )
    }

    /** The index of the tab that the launch named, else the first. */
    fun getDefaultTabIndex(tabs: List<TabBean>): Int = tabs.indexOfFirst { it.title == tabName }.coerceAtLeast(0)
}
