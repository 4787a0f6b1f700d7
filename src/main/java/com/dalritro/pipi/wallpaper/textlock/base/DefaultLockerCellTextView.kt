package com.dalritro.pipi.wallpaper.textlock.base

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.text.TextUtils
import android.util.Log
import com.blankj.utilcode.util.ConvertUtils
import com.dalritro.pipi.wallpaper.textlock.widget.LockViewMode
import com.dalritro.pipi.wallpaper.textlock.widget.TextLockStyle
import unnamed.CellRenderer
import unnamed.LockCell
import unnamed.StrokeStyle
import unnamed.StringDecoder

/**
 * 默认数字文字
 */
open class DefaultLockerCellTextView(val cell: StrokeStyle) : CellRenderer {

    private val paint: Paint by lazy {
        Paint().apply {
            textSize = ConvertUtils.sp2px(18f).toFloat()
            color = Color.parseColor(StringDecoder.encodedString01(""))
        }
    }

    init {
        paint.style = Paint.Style.FILL
    }

    override fun draw(
        canvas: Canvas, cell: LockCell, highlighted: Boolean, mode: LockViewMode, progress: Int
    ) {
        val sc = canvas.save()

        if (progress == TextLockStyle.NORMAL.code) {
            paint.color = Color.parseColor(StringDecoder.encodedString01(""))
        } else if (progress == TextLockStyle.RESET.code) {
            paint.color = Color.parseColor(StringDecoder.encodedString01(""))
        }

        val textValue: String = cell.text

        if (!TextUtils.isEmpty(textValue)) {
            val width = paint.measureText(textValue)
            Log.i(
                StringDecoder.encodedString01(""),
                StringDecoder.encodedString01("") + paint.fontMetrics.descent + StringDecoder.encodedString01(
                    ""
                ) + paint.fontMetrics.ascent
            )
            val baseLine =
                cell.y + (paint.fontMetrics.descent - paint.fontMetrics.ascent) / 2 - paint.fontMetrics.bottom
            Log.i(StringDecoder.encodedString01(""), StringDecoder.encodedString01("") + baseLine)

            canvas.drawText(cell.text, cell.x - width / 2, baseLine, paint)
        }

        canvas.restoreToCount(sc)

    }
}
