package com.dalritro.pipi.wallpaper.home.act.view.behavior

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import unnamed.ContentScrollBehavior

/**
 * The behaviour of a collapsing page header. While the list under it scrolls up, the header moves up
 * with it until it stands [topOffset] pixels (a negative number) above its place, and is collapsed;
 * when the list is back at its top and pulled further down, the header moves back until it is
 * expanded. The [stateListener] hears each step and each change of state.
 */
class HeaderBehavior(context: Context?, attrs: AttributeSet?) : ContentScrollBehavior<View>(context, attrs) {

    interface HeaderStateListener {
        fun onExpanded()

        /** The header moved; expanded tells its state, offset and topOffset where it stands. */
        fun onScrolled(expanded: Boolean, offset: Int, topOffset: Int)

        fun onCollapsed()
    }

    var topOffset = 0
    var isExpand = true
    var stateListener: HeaderStateListener? = null

    override fun onStartNestedScroll(
        coordinatorLayout: CoordinatorLayout, child: View, directTargetChild: View, target: View,
        axes: Int, type: Int,
    ): Boolean {
        if (axes and ViewCompat.SCROLL_AXIS_VERTICAL == 0) return false
        if (type == ViewCompat.TYPE_TOUCH) callback?.onScrollStart()
        return true
    }

    override fun onNestedPreScroll(
        coordinatorLayout: CoordinatorLayout, child: View, target: View, dx: Int, dy: Int,
        consumed: IntArray, type: Int,
    ) {
        val offset = child.translationY.toInt()
        if (dy <= 0 || offset <= topOffset) return
        val move = minOf(dy, offset - topOffset)
        consumed[1] = move
        moveBy(child, target, -move)
    }

    override fun onNestedScroll(
        coordinatorLayout: CoordinatorLayout, child: View, target: View, dxConsumed: Int, dyConsumed: Int,
        dxUnconsumed: Int, dyUnconsumed: Int, type: Int, consumed: IntArray,
    ) {
        val offset = child.translationY.toInt()
        if (dyUnconsumed >= 0 || offset >= 0) return
        val move = minOf(-dyUnconsumed, -offset)
        consumed[1] += -move
        moveBy(child, target, move)
    }

    override fun onStopNestedScroll(coordinatorLayout: CoordinatorLayout, child: View, target: View, type: Int) {
        if (type == ViewCompat.TYPE_TOUCH) callback?.onScrollEnd() else callback?.onScrollIdle()
    }

    private fun moveBy(child: View, target: View, dy: Int) {
        val offset = child.translationY.toInt() + dy
        child.translationY = offset.toFloat()
        callback?.onScrollVertical(child, target, 0f, dy.toFloat())
        stateListener?.onScrolled(isExpand, offset, topOffset)
        if (offset == topOffset && isExpand) {
            isExpand = false
            stateListener?.onCollapsed()
        } else if (offset == 0 && !isExpand) {
            isExpand = true
            stateListener?.onExpanded()
        }
    }
}
