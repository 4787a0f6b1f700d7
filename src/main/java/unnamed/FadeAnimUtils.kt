package unnamed

import android.view.View

/** Fades views out. */
object FadeAnimUtils {
    /** Fades [view] out over [duration] ms, leaving it in place. */
    fun fadeOut(view: View, duration: Long) {
        view.animate().alpha(0f).setDuration(duration).start()
    }
}
