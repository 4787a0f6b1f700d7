package unnamed

import com.dalritro.pipi.wallpaper.base.bean.BaseBean

/** Told which item of a recommendation list was clicked, and from where. */
interface ClickCallback {
    fun onItemClick(item: BaseBean, from: String)
}
