package com.dalritro.pipi.wallpaper.base

import android.view.View
import java.util.Collections
import java.util.WeakHashMap
import com.airbnb.lottie.LottieAnimationView
import unnamed.MultiTypeItem

/** The show effect of a list item: its animation plays the first time the item is shown, and is hidden after. */
object ListShowEffectHelper {
    private val shown: MutableSet<MultiTypeItem> = Collections.newSetFromMap(WeakHashMap())

    fun applyEffect(view: LottieAnimationView, item: MultiTypeItem) {
        if (shown.add(item)) {
            view.visibility = View.VISIBLE
            view.playAnimation()
        } else {
            view.cancelAnimation()
            view.visibility = View.GONE
        }
    }
}
