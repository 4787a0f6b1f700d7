package unnamed

import com.dalritro.pipi.wallpaper.theme.shortcuts.customize.CustomizeQuickBean

/** The quick-icon screen, as its rows report to it: a row changed or cleared, or a row is to be added. */
interface AppChooseCallback {
    fun onAppSelected(position: Int, bean: CustomizeQuickBean)

    fun clearItem(position: Int)

    fun addEmptyItem()
}
