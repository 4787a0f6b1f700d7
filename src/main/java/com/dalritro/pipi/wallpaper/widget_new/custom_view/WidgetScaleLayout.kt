/*
 * Draws its children as if they were laid out at a fixed widget size, then stretches that drawing
 * to whatever size the parent gives. The target size comes from a forced IntArray when one is set,
 * otherwise from WidgetSizes for the current category. onMeasure and onLayout give children
 * exactly that size, and dispatchDraw scales the canvas by the real size over the target size.
 * dispatchTouchEvent divides touch coordinates by the same factors, using the values from the most
 * recent draw.
 */
package com.dalritro.pipi.wallpaper.widget_new.custom_view

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout

import androidx.annotation.IdRes

import unnamed.StringDecoder
import unnamed.WidgetSizes

class WidgetScaleLayout @JvmOverloads constructor(context: Context, attr: AttributeSet? = null, defStyle: Int = -1) : FrameLayout(context, attr, defStyle) {
    fun interface WindowVisibilityListener {
        /**
         * Called when the window containing has change its visibility
         * (between [.GONE], [.INVISIBLE], and [.VISIBLE]).  Note
         * this tells you whether or not your window is being made visible
         * to the window manager; this does **not** tell you whether or not
         * this view is visible to the user (see [.visibility]),
         * or which window has focus.
         */
        fun onWindowVisibilityChanged(visibility: Int)
    }

    /**
     * Ratio of this view's real size to the target size on each axis; it stays 1 until the first
     * draw, so touches before then pass through unscaled.
     */
    private var scaleX = 1f
    private var scaleY = 1f
    private var forceIntercept = false
    var onWindowVisibilityChangedListener: WindowVisibilityListener? = null

    private var category: String = StringDecoder.decode("XlxRXlQ=")

    private var forcedSize: IntArray? = null

    fun setCategory(category: String) {
        this.category = category
        // Dropping the forced size makes getWidgetSize fall back to this category's dimensions.
        forcedSize = null
    }

    fun setForceInterceptTouchEvent(force: Boolean) {
        forceIntercept = force
    }

    /**
     * Callers read index 0 as the width and index 1 as the height.
     */
    private fun getWidgetSize() = forcedSize ?: WidgetSizes.getPaddingDimens(context, category)

    override fun dispatchDraw(canvas: Canvas?) {
        val targetSize = getWidgetSize()
        canvas ?: return
        // Example: a 300 px wide view with a 150 px target gives scaleX 2, so children drawn for
        // 150 px fill 300 px.
        scaleX = width * 1f / targetSize[0]
        scaleY = height * 1f / targetSize[1]
        // save and restore keep the scale from affecting anything drawn after the children.
        canvas.save()
        canvas.scale(scaleX, scaleY)
        super.dispatchDraw(canvas)
        canvas.restore()
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        ev ?: return false

        // When forced, the event is refused here, so neither the children nor this view handle it.
        if (forceIntercept) {
            return false
        }

        // Maps the touch back into child space: with scaleX 2, a touch at x 100 reaches the
        // children at x 50. Only the obtained copy is moved, so the caller's event keeps its
        // coordinates, and the copy is recycled after dispatch.
        val x = ev.x / scaleX
        val y = ev.y / scaleY
        val event = MotionEvent.obtain(ev)
        event.setLocation(x, y)
        val result = super.dispatchTouchEvent(event)
        event.recycle()
        return result
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        if (forceIntercept) {
            return true
        }

        return super.onInterceptTouchEvent(ev)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        val targetSize = getWidgetSize()
        // Children are placed in a box of target size anchored at this view's left and top, not in
        // its real bounds.
        super.onLayout(changed, left, top, (left + targetSize[0]), (top + targetSize[1]))
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val targetSize = getWidgetSize()
        val maxWidth = MeasureSpec.getSize(widthMeasureSpec)
        val maxHeight = MeasureSpec.getSize(heightMeasureSpec)
        // Children are measured at exactly the target size while this view reports the sizes the
        // parent offered, which is why the scale in dispatchDraw can differ from 1.
        super.onMeasure(
            MeasureSpec.makeMeasureSpec(targetSize[0], MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(targetSize[1], MeasureSpec.EXACTLY)
        )
        setMeasuredDimension(maxWidth, maxHeight)
    }

    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
        onWindowVisibilityChangedListener?.onWindowVisibilityChanged(visibility)
    }

    fun setForceWidgetSize(size: IntArray) {
        // The forced array wins in getWidgetSize until setCategory clears it.
        category = StringDecoder.decode("XlxRXlQ=")
        forcedSize = size
    }

    private val viewCache: MutableMap<Int, View> = mutableMapOf()
    fun clearViewCache() {
        viewCache.clear()
    }

    fun findCachedView(@IdRes id: Int): View? {
        var view = viewCache[id]
        // Only views that are found get cached, so a missing id is searched again on every call;
        // clearViewCache is needed if the child views are replaced.
        view ?: findViewById<View?>(id).also {
            if (it != null) {
                viewCache[id] = it
            }
            view = it
        }
        return view
    }
}
