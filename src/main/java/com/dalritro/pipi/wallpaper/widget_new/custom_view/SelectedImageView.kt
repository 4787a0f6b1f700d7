/*
 * An image view that draws a black rounded-rectangle border while it is selected. The rounded path
 * is rebuilt from the view size on each resize and is used only for the border. The image itself
 * is not clipped, so its corners stay square under the outline.
 */
package com.dalritro.pipi.wallpaper.widget_new.custom_view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.expand.getPixelDimension

class SelectedImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatImageView(context, attrs){
    private val clipPath = Path()

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Resetting keeps rectangles from earlier sizes out of the path.
        clipPath.reset()

        clipPath.addRoundRect(
            RectF(0F, 0F, w * 1F, h * 1F),
            context.getPixelDimension(R.dimen.pipi_dp_8).toFloat(),
            context.getPixelDimension(R.dimen.pipi_dp_8).toFloat(),
            Path.Direction.CW
        )
    }

    private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.BLACK
        style = Paint.Style.STROKE
        strokeWidth = context.getPixelDimension(R.dimen.pipi_dp_4).toFloat()
    }

    /**
     * The border is drawn after the image, so it lies on top of it. Half of the stroke width falls
     * outside the view's rectangle.
     */
    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)

        if(isSelected){
            canvas?.drawPath(clipPath, borderPaint)
        }
    }
}
