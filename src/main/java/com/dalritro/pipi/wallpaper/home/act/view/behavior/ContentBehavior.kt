package com.dalritro.pipi.wallpaper.home.act.view.behavior

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat

/**
 * The behaviour of the content under a collapsing header (the view with id [headerId]): the content
 * stands right under the header and follows it as it moves. It is as tall as the page less
 * [headerHeight], the part of the header that stays when collapsed.
 */
class ContentBehavior(context: Context?, attrs: AttributeSet?) : CoordinatorLayout.Behavior<View>(context, attrs) {
    var headerId = 0
    var headerHeight = 0

    override fun layoutDependsOn(parent: CoordinatorLayout, child: View, dependency: View): Boolean =
        headerId != 0 && dependency.id == headerId

    override fun onMeasureChild(
        parent: CoordinatorLayout, child: View, parentWidthMeasureSpec: Int, widthUsed: Int,
        parentHeightMeasureSpec: Int, heightUsed: Int,
    ): Boolean {
        val height = View.MeasureSpec.getSize(parentHeightMeasureSpec) - headerHeight
        parent.onMeasureChild(
            child, parentWidthMeasureSpec, widthUsed,
            View.MeasureSpec.makeMeasureSpec(maxOf(height, 0), View.MeasureSpec.EXACTLY), heightUsed
        )
        return true
    }

    override fun onLayoutChild(parent: CoordinatorLayout, child: View, layoutDirection: Int): Boolean {
        val header = parent.findViewById<View>(headerId) ?: return false
        parent.onLayoutChild(child, layoutDirection)
        ViewCompat.offsetTopAndBottom(child, header.bottom - child.top)
        child.translationY = header.translationY
        return true
    }

    override fun onDependentViewChanged(parent: CoordinatorLayout, child: View, dependency: View): Boolean {
        child.translationY = dependency.translationY
        return true
    }
}
