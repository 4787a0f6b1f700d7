package unnamed

import android.view.View

/** Sets a widget background's opacity from the studio's alpha setting, 0 to 100. */
object AlphaApplier {
    fun apply(view: View?, alpha: Int) {
        view?.alpha = alpha.coerceIn(0, 100) / 100f
    }
}
