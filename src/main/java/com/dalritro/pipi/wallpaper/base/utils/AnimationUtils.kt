package com.dalritro.pipi.wallpaper.base.utils

import android.view.View

/** Fades a view to shown or hidden over the given time; a hidden view ends up gone. */
object AnimationUtils {
    enum class AnimationState { STATE_SHOWN, STATE_HIDDEN }

    fun fadeTo(view: View, state: AnimationState, duration: Long) {
        val show = state == AnimationState.STATE_SHOWN
        if (show) {
            view.visibility = View.VISIBLE
        }
        view.animate().alpha(if (show) 1f else 0f).setDuration(duration).withEndAction {
            if (!show) view.visibility = View.GONE
        }.start()
    }

    fun animate(view: View, state: AnimationState, duration: Long) = fadeTo(view, state, duration)
}
