package unnamed

import android.view.View
import android.view.animation.Animation
import android.view.animation.ScaleAnimation

/** The bounce that draws the eye to the points-mission entrance on a detail page. */
object IntegralAnimator {
    fun animate(view: View) {
        val bounce = ScaleAnimation(1f, 1.15f, 1f, 1.15f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
        bounce.duration = 600
        bounce.repeatCount = Animation.INFINITE
        bounce.repeatMode = Animation.REVERSE
        view.startAnimation(bounce)
    }
}
