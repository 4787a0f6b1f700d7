/*
 * Horizontal scroll view that, on each touch event it dispatches, asks its parent not to intercept
 * touches, so ancestor views do not take over its gestures.
 */
package com.dalritro.pipi.wallpaper.base.custom

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.HorizontalScrollView

/**
 * 自定义HorizontalScrollView
 */
class MyHorizontalScrollView  @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null) : HorizontalScrollView(context, attrs) {

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        parent.requestDisallowInterceptTouchEvent(true)
        return super.dispatchTouchEvent(ev)
    }
}
