package unnamed

import com.dalritro.pipi.wallpaper.base.net.okhttp.interfaces.ViewState

/** A screen whose content follows the state of its network request. */
interface ViewStateHolder {
    fun setViewState(state: ViewState)
}
