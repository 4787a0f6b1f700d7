/*
 * Draws one cell of a lock grid on a Canvas. The style code picks the shape: a stroked ring for
 * NORMAL and a filled disc for RESET. One lazily built Paint serves both paths, and each path sets
 * its own style and color just before drawing, so the result does not depend on which path ran
 * last.
 */
package com.dalritro.pipi.wallpaper.textlock.base

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint

import com.blankj.utilcode.util.ConvertUtils
import com.dalritro.pipi.wallpaper.textlock.widget.LockViewMode
import com.dalritro.pipi.wallpaper.textlock.widget.TextLockStyle

import unnamed.LockerCell
import unnamed.LockerCellView
import unnamed.LockerModel
import unnamed.StringDecoder

/**
 * DESC: 手势密码解锁
 */
open class DefaultLockerNormalCellView(val model: LockerModel) : LockerCellView {

    /**
     * Dithering, anti-aliasing and round joins and caps are set once here. The color set here is
     * replaced by each draw path before it draws.
     */
    private val paint: Paint by lazy {

        Paint().apply {
            isDither = true
            isAntiAlias = true
            strokeJoin = Paint.Join.ROUND
            strokeCap = Paint.Cap.ROUND
            color = Color.parseColor(StringDecoder.testi3Encode("DlMDdH5/cXF2"))
        }
    }

    init {
        paint.style = Paint.Style.FILL
    }

    override fun drawCell(canvas: Canvas, cell: LockerCell, state: LockViewMode, style: Int) {
        val saveCount = canvas.save()

        // Any style code other than NORMAL or RESET leaves the cell undrawn.
        if (style == TextLockStyle.NORMAL.code) {
            drawNormal(canvas, cell, state)
        } else if (style == TextLockStyle.RESET.code) {
            drawReset(canvas, cell, state)
        }
        canvas.restoreToCount(saveCount)
    }

    /**
     * 绘制重置状态的实心圆
     */
    private fun drawReset(canvas: Canvas, cell: LockerCell, state: LockViewMode) {
        // 绘制阴影圆形
        paint.style = Paint.Style.FILL
        paint.color = Color.parseColor(StringDecoder.testi3Encode("DnR1d318cg=="))// 设置阴影颜色


        canvas.drawCircle(cell.centerX(), cell.centerY(), cell.radius(), paint)
    }

    /**
     * 绘制普通状态的圆环
     */
    private fun drawNormal(canvas: Canvas, cell: LockerCell, state: LockViewMode) {
        paint.style = Paint.Style.STROKE
        // Only this path sets a stroke width. FILL drawing ignores it, so a width left over from
        // here does not affect reset cells.
        paint.strokeWidth = ConvertUtils.dp2px(4f).toFloat()
        // 设置轮廓描边颜色
        paint.color = Color.parseColor(StringDecoder.testi3Encode("DldWVF5fUQ=="))

        canvas.drawCircle(cell.centerX(), cell.centerY(), cell.radius(), paint)
    }
}
