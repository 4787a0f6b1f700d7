/*
 * Draws a pill-shaped progress bar: a full-width rounded track first, then a rounded fill whose
 * length follows the progress. Size comes from the measure specs, and the dp defaults apply only
 * until the first measure. startAnimation drives setCurProgress from 0 to 95 over 1.5 seconds and
 * calls an optional listener when the value reaches 95.
 */
package com.dalritro.pipi.wallpaper.launcher.elment

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.ConvertUtils
import com.dalritro.pipi.wallpaper.R
import kotlin.jvm.JvmOverloads

class LaunchProgressBar @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * Defaults in pixels (218dp by 10dp); onMeasure overwrites both, and onDraw uses height as the
     * diameter of each end cap.
     */
    private var width = ConvertUtils.dp2px(218f)
    private var height = ConvertUtils.dp2px(10f)

    private val bgPaint = Paint().apply { color = ColorUtils.getColor(R.color.launch_progress_bar_bg) }
    private val progressPaint = Paint().apply { color = ColorUtils.getColor(R.color.launch_progress_bar_progress) }

    /**
     * Length in pixels of the fill's straight part, from 0 up to width minus height for progress 0
     * to 100.
     */
    private var progressWidth = 0f


    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // 左边背景半圆
        canvas?.drawCircle(height / 2f, height / 2f, height / 2f, bgPaint)
        // 中间背景矩形
        canvas?.drawRect(height / 2f, 0f, width.toFloat() - height / 2, height.toFloat(), bgPaint)
        // 右边背景半圆
        canvas?.drawCircle(width - height / 2f, height / 2f, height / 2f, bgPaint)

        // 左边进度条半圆
        canvas?.drawCircle(height / 2f, height / 2f, height / 2f, progressPaint)
        // 中间进度条矩形
        canvas?.drawRect(height / 2f, 0f, height / 2f + progressWidth, height.toFloat(), progressPaint)
        // 右边进度条半圆
        canvas?.drawCircle(height / 2f + progressWidth, height / 2f, height / 2f, progressPaint)

    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // The raw spec sizes are used whatever the mode, so wrap_content gets the space the parent
        // offers rather than the 218dp default.
        width = MeasureSpec.getSize(widthMeasureSpec)
        height = MeasureSpec.getSize(heightMeasureSpec)
        setMeasuredDimension(width, height)
    }

    fun setCurProgress(progress: Float) {
        // The cap diameter is taken off the range so the fill ends flush with the track: for width
        // 600 and height 30, progress 50 gives 285 px.
        progressWidth = (width - height) * (progress / 100f)
        invalidate()
    }

    fun startAnimation(listener: OnCompleteListener? = null) {
        // The animation stops at 95, so the bar never looks full.
        ValueAnimator.ofFloat(0f, 95f).run {
            addUpdateListener {
                val progress = it?.animatedValue as Float
                setCurProgress(progress)
                // This is an exact float comparison, so the listener is called only when a frame
                // reports 95 itself.
                if (progress == 95f) {
                    listener?.onComplete()
                }
            }
            duration = 1500
            start()
        }
    }

    interface OnCompleteListener {
        fun onComplete()
    }

}
