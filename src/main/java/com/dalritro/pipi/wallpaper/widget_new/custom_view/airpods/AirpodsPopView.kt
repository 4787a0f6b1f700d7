package com.dalritro.pipi.wallpaper.widget_new.custom_view.airpods

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import com.blankj.utilcode.util.ClickUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.expand.getPixelDimension
import unnamed.StringDecoder

class AirpodsPopView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val airpodsView: AirpodsView by lazy {
        findViewById<AirpodsView>(R.id.airpodsView)
    }
    var onDismissListener: OnDismissListener? = null

    init {
        LayoutInflater.from(context)
            .inflate(
                R.layout.view_airpods_pop,
                this
            )
        airpodsView.setOnClickListener(::onAirpodsClick)
        setOnClickListener {
            dismiss()
        }
    }

    private fun animateDismiss(skipAnimation: Boolean) {
        if (skipAnimation) {
            onDismissListener?.onDismiss()
            return
        }
        ObjectAnimator.ofFloat(
            airpodsView,
            StringDecoder.decode(""),
            0f,
            context.getPixelDimension(R.dimen.pipi_dp_360).toFloat()
        ).apply {
            duration = 300
            startDelay = 10
            interpolator = AccelerateDecelerateInterpolator()
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator?) {}

                override fun onAnimationEnd(animation: Animator?) {
                    onDismissListener?.onDismiss()
                }

                override fun onAnimationCancel(animation: Animator?) {}

                override fun onAnimationRepeat(animation: Animator?) {}
            })
            start()
        }
    }

    private fun animateShow() {
        ObjectAnimator.ofFloat(
            airpodsView,
            StringDecoder.decode(""),
            context.getPixelDimension(R.dimen.pipi_dp_360) * 2f,
            0f
        ).apply {
            duration = 300
            startDelay = 10
            interpolator = AccelerateDecelerateInterpolator()
            start()
        }
    }

    fun setAirpodsViewClickListener(listener: View.OnClickListener) {
        ClickUtils.applySingleDebouncing(airpodsView, listener)
    }

    fun setAirpodsStyle(style: String) {
        airpodsView.setStyle(style)
    }

    fun show() {
        animateShow()
    }

    fun setBattery(percent: Int, isCharging: Boolean) {
        airpodsView.setBattery(percent, isCharging)
    }

    fun setName(name: String) {
        airpodsView.setName(name)
    }

    fun dismiss(skipAnimation: Boolean = false) {
        animateDismiss(skipAnimation)
    }

    // Consumes clicks on the card so they don't reach the outer dismiss handler.
    private fun onAirpodsClick(v: View) {
    }

    interface OnDismissListener {
        fun onDismiss()
    }
}
