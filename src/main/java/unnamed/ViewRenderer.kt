package unnamed

import android.view.View

/** Stand-in for the renderer of the quick-entry widget's view, which is not rebuilt: the inflated layout is shown as it is. */
class ViewRenderer {
    fun bind(view: View) {
    }
}
