/*
 * Clears the view's animation when an animation ends, detaching it from the view; start and repeat
 * events are ignored.
 */
package com.dalritro.pipi.wallpaper.base.utils

import android.view.View
import android.view.animation.Animation

class ClearAnimationListener(private val view: View) : Animation.AnimationListener {
    override fun onAnimationEnd(animation: Animation) {
        view.clearAnimation()
    }

    override fun onAnimationStart(animation: Animation) {
    }

    override fun onAnimationRepeat(animation: Animation) {
    }
}
