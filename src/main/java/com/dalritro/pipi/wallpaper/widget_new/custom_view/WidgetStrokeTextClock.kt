/*
 * Draws the clock text twice on each onDraw. The first pass outlines it in strokeColor at
 * strokeWidth, and the second fills it in the view's own text color on top, so each glyph gets a
 * visible border.
 */
package com.dalritro.pipi.wallpaper.widget_new.custom_view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

import androidx.annotation.IdRes

import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.expand.getPixelDimension

class WidgetStrokeTextClock @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = -1) :
    WidgetTextClock(context, attrs, defStyle) {

    private var strokeColor: Int = Color.BLACK
    private var strokeWidth = context.getPixelDimension(R.dimen.pipi_dp_2)

    init {
        if (attrs != null) {
            // Styleable index 0 is read as the stroke color and index 1 as the stroke width, each
            // with the same default as its field.
            val arr = context.obtainStyledAttributes(attrs, R.styleable.WidgetStrokeTextClock)
            strokeColor = arr.getColor(0, Color.BLACK)
            strokeWidth = arr.getDimensionPixelOffset(1, context.getPixelDimension(R.dimen.pipi_dp_2))
            arr.recycle()
        }
    }

    override fun onDraw(canvas: Canvas?) {
        val currentPaint = paint
        // Captured before setTextColor changes it, so the fill pass can put the configured color
        // back.
        val currentTextColor = currentTextColor

        currentPaint.style = Paint.Style.STROKE
        currentPaint.strokeWidth = strokeWidth.toFloat()
        setTextColor(strokeColor)
        super.onDraw(canvas)

        // Switching back to FILL also leaves the paint in fill mode for whatever draws with it
        // next.
        currentPaint.style = Paint.Style.FILL
        setTextColor(currentTextColor)
        super.onDraw(canvas)
    }

    private val viewCache = mutableMapOf<Int, View>()
    override fun clearViewCache() {
        viewCache.clear()
    }

    /**
     * Works like the parent's lookup but uses this class's own map, so the parent's map is not
     * filled through these calls.
     */
    override fun findCachedView(@IdRes id: Int): View? {
        var view = viewCache[id]
        view ?: findViewById<View?>(id).also {
            if (it != null) {
                viewCache[id] = it
            }
            view = it
        }
        return view
    }
}
