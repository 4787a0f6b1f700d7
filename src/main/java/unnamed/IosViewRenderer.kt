package unnamed

import android.view.View

/** Stand-in for the renderer of the iOS-style widget's view, which is not rebuilt: the inflated layout is shown as it is. */
class IosViewRenderer {
    fun render(view: View) {
    }
}
