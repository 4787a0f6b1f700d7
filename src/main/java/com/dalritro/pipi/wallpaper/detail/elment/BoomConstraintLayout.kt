/*
 * Layout that pulses its own scale between 1.0 and 1.05 on an endless loop when startBoomAnimation
 * is called. The animator is kept in anim so that a restart or detachment can cancel it.
 */
package com.dalritro.pipi.wallpaper.detail.elment

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet

import androidx.constraintlayout.widget.ConstraintLayout

class BoomConstraintLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null // Optional attribute set
) : ConstraintLayout(context, attrs) {

     var anim: ValueAnimator? = null

    // 开始爆炸动画
    fun startBoomAnimation() {
        // 取消已有的动画
        anim?.cancel()

        // 创建新的动画
        anim = ValueAnimator.ofFloat(100f, 105f, 100f).apply {
            addUpdateListener { animation ->
                // 更新缩放比例
                val scale = (animation?.animatedValue as Float) / 100
                scaleX = scale
                scaleY = scale
            }
            duration = 1500
            // The animator repeats forever, so only cancel() stops it.
            repeatCount = ValueAnimator.INFINITE
            start()
        }
    }

    public override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // The animator is cancelled on detach so it stops updating a view that is off-window.
        // Nothing restarts it on reattach.
        anim?.cancel()  // 在 View 从 Window 分离时取消动画
    }
}
