package com.dalritro.pipi.wallpaper.textlock.base

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import androidx.annotation.ColorInt
import com.blankj.utilcode.util.ConvertUtils
import com.dalritro.pipi.wallpaper.textlock.widget.LockViewMode
import unnamed.LinkedLineRenderer
import unnamed.LockCell
import unnamed.StrokeStyle
import unnamed.StringDecoder

/**
 * 默认联动线条
 */
open class DefaultLockerLinkedLineView(val cell: StrokeStyle) : LinkedLineRenderer {

    private val paint: Paint by lazy {
        Paint().apply {
            isDither = true
            isAntiAlias = true
            strokeJoin = Paint.Join.ROUND
            strokeCap = Paint.Cap.ROUND
            strokeWidth = ConvertUtils.dp2px(4f).toFloat()
        }
    }

    init {
        paint.style = Paint.Style.STROKE
    }

    companion object {
        private val storedText: String = StringDecoder.encodedString01("")
    }

    @ColorInt
    private fun getLineColor(highlighted: Boolean): Int {
        val colorStr = if (highlighted) StringDecoder.encodedString01("") else StringDecoder.encodedString01("")
        return Color.parseColor(colorStr)
    }

    override fun draw(
        canvas: Canvas,
        path: List<Int>,
        childViews: List<LockCell>,
        x: Float,
        y: Float,
        highlighted: Boolean,
        mode: LockViewMode,
        progress: Int
    ) {
        if (path.isEmpty() || childViews.isEmpty()) {
            return
        }
        val sc = canvas.save()
        val linePath = Path()
        var init = true
        for (index in path) {
            if (index < 0 || index >= childViews.size) {
                continue
            }

            val dock = childViews[index]
            /**  Move to the start of the coordinate */
            if (init) {
                linePath.moveTo(dock.x, dock.y)
                init = false
            } else {
                linePath.lineTo(dock.x, dock.y)
            }
        }

        /**
         * Extend the line to [x, y] unless that point is the origin
         * or all nine cells are already linked
         */
        if ((x != 0f || y != 0f) && (path.size < 9)) {
            linePath.lineTo(x, y)
        }

        paint.color = getLineColor(highlighted)
        /** Line color depends on [highlighted] */
        canvas.drawPath(linePath, paint)
        canvas.restoreToCount(sc)

    }


}
