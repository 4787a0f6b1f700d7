package com.dalritro.pipi.wallpaper.textlock.base

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import com.dalritro.pipi.wallpaper.textlock.widget.LockViewMode
import unnamed.HitCellRenderer
import unnamed.LockCell
import unnamed.LockerDefaults
import unnamed.StrokeStyle
import unnamed.StringDecoder

/**
 * 默认选中样式
 */
open class DefaultLockerHitCellView(val cell: StrokeStyle) : HitCellRenderer {

    private val paint: Paint by lazy { LockerDefaults.normalStyle.paint }
    init {
        paint.style = Paint.Style.FILL
    }

    /**
     *  Draw the cell circle, then a circle of radius 32 on top of it
     */
    override fun draw(
        canvas: Canvas, cell: LockCell, highlighted: Boolean, mode: LockViewMode, progress: Int
    ) {

        val sc = canvas.save()
        // press
        val colorLock = if (highlighted) StringDecoder.encodedString01("") else StringDecoder.encodedString01("")
        paint.color = Color.parseColor(colorLock)
        canvas.drawCircle(cell.x, cell.y, cell.radius, paint)
        val colorCircle = if (highlighted) StringDecoder.encodedString01("") else StringDecoder.encodedString01("")
        paint.color = Color.parseColor(colorCircle)
        canvas.drawCircle(cell.x, cell.y, 32f, paint)
        canvas.restoreToCount(sc)

    }

}
