package unnamed

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.Toast
import com.blankj.utilcode.util.SPUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.mission.integral.MoveIntegralDialog
import com.lxj.xpopup.XPopup

/**
 * The points-mission entrance: the bounce that draws the eye to it on a detail page, and the
 * popup that tells, once, that the points have moved ([MoveIntegralDialog]).
 */
object IntegralAnimator {
    private const val KEY_MOVE_SHOWN = "integral_move_shown"

    fun animate(view: View) {
        val bounce = ScaleAnimation(1f, 1.15f, 1f, 1.15f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
        bounce.duration = 600
        bounce.repeatCount = Animation.INFINITE
        bounce.repeatMode = Animation.REVERSE
        view.startAnimation(bounce)
    }

    /** Whether the moved-points popup has not been shown yet. */
    fun canAnimate(): Boolean = !SPUtils.getInstance().getBoolean(KEY_MOVE_SHOWN, false)

    /** Shows the moved-points popup over [activity] and remembers that it was shown. */
    fun playAnimation(activity: Activity) {
        SPUtils.getInstance().put(KEY_MOVE_SHOWN, true)
        XPopup.Builder(activity).asCustom(MoveIntegralDialog(activity)).show()
    }

    /** The popup's exchange button: tells that the points are exchanged for coins. */
    fun play(context: Context) {
        Toast.makeText(context, R.string.integral_exchanged, Toast.LENGTH_SHORT).show()
    }
}
