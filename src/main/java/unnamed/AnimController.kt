package unnamed

import android.animation.ValueAnimator
import android.view.animation.LinearInterpolator
import com.airbnb.lottie.LottieDrawable
import com.dalritro.pipi.wallpaper.pet.PetAnimLottie
import java.io.File
import java.io.FileInputStream
import kotlin.math.abs

/**
 * Walks a pet across its host: it faces the wider side, plays the walking animation of that side and
 * moves the pet to that edge of the border.
 */
class AnimController(private val host: PetHost) {
    var animator: ValueAnimator? = null

    fun refreshAnim() {
        animator?.cancel()
        val startX = host.getCurX()
        val toRight = startX + host.getPetWidth() / 2 < host.getBorderWidth() / 2
        play(if (toRight) PetAnimLottie.RIGHT_ANIM else PetAnimLottie.LEFT_ANIM)
        val endX = if (toRight) maxOf(0, host.getBorderWidth() - host.getPetWidth()) else 0
        animator = ValueAnimator.ofInt(startX, endX).apply {
            duration = abs(endX - startX) * MS_PER_PIXEL
            interpolator = LinearInterpolator()
            addUpdateListener { host.setPosition(it.animatedValue as Int, host.getCurY()) }
            start()
        }
    }

    private fun play(lottie: PetAnimLottie) {
        val key = host.getLottieKey(lottie)
        val file = File(key)
        if (key.isEmpty() || !file.exists()) return
        host.getLottieView().apply {
            cancelAnimation()
            setAnimation(FileInputStream(file), key)
            repeatCount = LottieDrawable.INFINITE
            playAnimation()
        }
    }

    companion object {
        private const val MS_PER_PIXEL = 8L
    }
}
