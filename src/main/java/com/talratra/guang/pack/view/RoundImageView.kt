package com.talratra.guang.pack.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/** An image view clipped to a circle, or to rounded corners in pixels. */
class RoundImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageView(context, attrs) {

    private var autoCircle = false
    private var radii: FloatArray? = null
    private val clipPath = Path()

    fun setAutoCircle(circle: Boolean) {
        autoCircle = circle
        invalidate()
    }

    fun setCusCorner(radius: Int) = setCusCorner(radius, radius, radius, radius)

    fun setCusCorner(topLeft: Int, bottomLeft: Int, topRight: Int, bottomRight: Int) {
        val tl = topLeft.toFloat(); val bl = bottomLeft.toFloat(); val tr = topRight.toFloat(); val br = bottomRight.toFloat()
        radii = floatArrayOf(tl, tl, tr, tr, br, br, bl, bl)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        val corners = radii
        if (autoCircle || corners != null) {
            clipPath.reset()
            val rect = RectF(0f, 0f, width.toFloat(), height.toFloat())
            if (autoCircle) clipPath.addOval(rect, Path.Direction.CW) else clipPath.addRoundRect(rect, corners!!, Path.Direction.CW)
            canvas.clipPath(clipPath)
        }
        super.onDraw(canvas)
    }
}
