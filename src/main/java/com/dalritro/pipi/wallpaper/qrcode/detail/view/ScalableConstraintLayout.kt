/*
 * Lays itself out at a multiple of the first size it is given and resizes its children by the same
 * multiple. onSizeChanged records the base width and height, and setting scaleFactor requests a
 * layout. onMeasure then forces an exact size of the base times scaleFactor and has scaleChildView
 * rescale each child by the change since the last applied factor. That covers each child's fixed
 * size, margins, match-constraint limits and, for text views, text size. lastScaleFactor holds
 * that last factor, so children are scaled by ratios rather than from stored originals.
 */
package com.dalritro.pipi.wallpaper.qrcode.detail.view

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import unnamed.Logger2
import unnamed.StringDecoder

/**
 * 可缩放的ConstraintLayout
 * 确保所有子View按比例缩放
 */
class ScalableConstraintLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val logTag = StringDecoder.decode("flJRXllbW1JzXVteRUJTUVdDe1FLWlhF")

    private var originalWidth = 0 // 原始宽度（缩放基准宽度）
    private var originalHeight = 0 // 原始高度（缩放基准高度）

    // 缩放比例
    var scaleFactor = 1f
        set(value) {
            field = value
            requestLayout()
        }

    /**
     * Public and writable, so setting it from outside changes the ratio applied to children on the
     * next measure.
     */
    var lastScaleFactor = 1f

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Until a nonzero size has been recorded, the parent's specs are used unchanged, children
        // are untouched and lastScaleFactor stays put. Any factor change made earlier is then
        // applied in one step later.
        if (originalWidth > 0 && originalHeight > 0) {
            val scaledWidth = (originalWidth * scaleFactor).toInt()
            val scaledHeight = (originalHeight * scaleFactor).toInt()

            // 设置测量规则
            val newWidthMeasureSpec = MeasureSpec.makeMeasureSpec(scaledWidth, MeasureSpec.EXACTLY)
            val newHeightMeasureSpec =
                MeasureSpec.makeMeasureSpec(scaledHeight, MeasureSpec.EXACTLY)

            // 遍历所有子View进行缩放
            for (i in 0 until childCount) {
                val child = getChildAt(i)
                scaleChildView(child)
            }

            // Set after the loop because scaleChildView compares against it; setting it first
            // would make every child skip scaling.
            lastScaleFactor = scaleFactor
            super.onMeasure(newWidthMeasureSpec, newHeightMeasureSpec)
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }

    /**
     * 对子View进行缩放
     */
    private fun scaleChildView(child: View) {
        // 比例未变化时不重复缩放
        if (lastScaleFactor == scaleFactor) return

        val params = child.layoutParams as ConstraintLayout.LayoutParams
        // Example: going from 1.0 to 1.5, a 100px width becomes 150; then going to 1.2, the ratio
        // is 0.8 and 150 becomes 120. Each step truncates with toInt.
        val ratio = scaleFactor / lastScaleFactor

        // 缩放宽度
        if (params.width > 0) {
            params.width = (params.width * ratio).toInt()
        }

        // 缩放高度
        if (params.height > 0) {
            params.height = (params.height * ratio).toInt()
        }

        // 缩放边距
        params.leftMargin = (params.leftMargin * ratio).toInt()
        params.topMargin = (params.topMargin * ratio).toInt()
        params.rightMargin = (params.rightMargin * ratio).toInt()
        params.bottomMargin = (params.bottomMargin * ratio).toInt()

        // 缩放约束
        params.matchConstraintMaxWidth = (params.matchConstraintMaxWidth * ratio).toInt()
        params.matchConstraintMaxHeight = (params.matchConstraintMaxHeight * ratio).toInt()
        params.matchConstraintMinWidth = (params.matchConstraintMinWidth * ratio).toInt()
        params.matchConstraintMinHeight = (params.matchConstraintMinHeight * ratio).toInt()

        child.layoutParams = params

        // 特殊处理TextView的文字大小
        if (child is TextView) {
            Logger2.log(
                logTag,
                StringDecoder.decode("XlJRXl1vXlJHc1tJeERBe1FeW1RAUEMZ") + child.text + StringDecoder.decode(
                    "BB0QRVFdQ18QFBVFVFlVUE0XChA="
                ) + params.width + StringDecoder.decode("ARE=") + params.height
            )
            val originalTextSize = child.textSize
            // textSize is in pixels, so it is set back in pixels and scales from the current size.
            child.setTextSize(TypedValue.COMPLEX_UNIT_PX, originalTextSize * ratio)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        // 记录原始尺寸
        if (originalWidth == 0 || originalHeight == 0) {
            originalWidth = w
            originalHeight = h
        }
    }
}
