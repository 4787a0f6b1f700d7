package unnamed

import android.view.View

internal interface ViewProvider {
    fun getView(): View?
}
