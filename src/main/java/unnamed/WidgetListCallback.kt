package unnamed

import com.dalritro.pipi.wallpaper.widget.bean.WidgetListDto

/** Receives the widget categories and widgets the backend lists. */
interface WidgetListCallback {
    fun onListLoaded(dto: WidgetListDto)
}
