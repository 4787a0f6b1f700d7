package com.dalritro.pipi.wallpaper.detail.elment

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatImageView

/**
 * Image view with the same endless 1.0→1.05→1.0 scale pulse. Each startBoomAnimation call cancels
 * the previous animator before it builds a new one.
 */
class BoomImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatImageView(context, attrs) {

    var anim: ValueAnimator? = null

    // 开始爆炸动画
    fun startBoomAnimation() {
        // Cancelling first keeps two animators from writing scaleX and scaleY at the same time.
        anim?.cancel()

        anim = ValueAnimator.ofFloat(100f, 105f, 100f).apply {
            addUpdateListener { animation ->
                val scale = (animation?.animatedValue as Float) / 100
                scaleX = scale
                scaleY = scale
            }
            duration = 1500
            repeatCount = ValueAnimator.INFINITE
            start()
        }
    }

    public override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // anim keeps the cancelled animator, so the pulse returns only after startBoomAnimation is
        // called again.
        anim?.cancel()  // 在视图从 Window 分离时取消动画
    }
}
