/*
 * Inflates a fixed child layout and clips all drawing inside it to a rounded rectangle, with the
 * corner radius taken from the CornerLayout styleable or from setRadius. The path is rebuilt on
 * size changes and radius updates. While the view is selected, a black outline is traced along
 * that path.
 */
package com.dalritro.pipi.wallpaper.widget_new.custom_view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.expand.getPixelDimension

class CornerLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = -1
) : RelativeLayout(context, attrs, defStyle) {

    private var radius = 0
    private val clipPath = Path()

    private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = (0xFF000000).toInt()
        style = Paint.Style.STROKE
        strokeWidth = context.getPixelDimension(R.dimen.pipi_dp_4).toFloat()
    }

    init {
        LayoutInflater.from(context)
            .inflate(R.layout.layout_quick_start_app_bar, this)
        attrs?.let {
            val typed = context.obtainStyledAttributes(it, R.styleable.CornerLayout)
            // Reads index 0 of the styleable array as whole pixels; without the attribute the
            // radius stays 0 and the corners are square.
            radius = typed.getDimensionPixelOffset(0, 0)
            typed.recycle()
        }
    }

    override fun dispatchDraw(canvas: Canvas?) {
        // The clip stays on the canvas for the stroke below as well, so only the inner half of the
        // outline, which is centred on the path edge, is visible.
        canvas?.clipPath(clipPath)
        super.dispatchDraw(canvas)
        if (isSelected && canvas != null) {
            canvas.drawPath(clipPath, strokePaint)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        clipPath.reset()
        clipPath.addRoundRect(
            RectF(0F, 0F, measuredWidth * 1F, measuredHeight * 1F),
            radius.toFloat(), radius.toFloat(),
            Path.Direction.CW
        )
    }

    fun setRadius(value: Int) {
        // Uses the current measured size. Before the first measure this is 0 by 0, which leaves an
        // empty path until onSizeChanged rebuilds it with the stored radius.
        radius = value
        clipPath.reset()
        clipPath.addRoundRect(
            RectF(0F, 0F, measuredWidth * 1F, measuredHeight * 1F),
            radius.toFloat(), radius.toFloat(),
            Path.Direction.CW
        )
    }
}
