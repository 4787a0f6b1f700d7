package com.dalritro.pipi.wallpaper.base.custom

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PathMeasure
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.blankj.utilcode.util.ConvertUtils
import kotlin.jvm.JvmOverloads
import kotlin.math.floor
import kotlin.math.max
import kotlin.math.min
import unnamed.StringDecoder

/**
 * @description 可拖动的进度条
 */
class DragProgressBar @JvmOverloads constructor(
    context: Context?, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attributeSet, defStyleAttr) {

    val viewCache: MutableMap<Int, View> by lazy { mutableMapOf() }  //view缓存池
    private var pathMeasure: PathMeasure? = null
    private val strokeWidth: Float = ConvertUtils.dp2px(4f).toFloat()
    private val thumbSize: Float = ConvertUtils.dp2px(16f).toFloat()
    private val trackColor: Int =
        Color.parseColor(StringDecoder.encodedString01(""))
    private val progressColor: Int =
        Color.parseColor(StringDecoder.encodedString01(""))
    private val thumbColor: Int =
        Color.parseColor(StringDecoder.encodedString01(""))
    private val thumbInnerColor: Int = Color.WHITE
    private var thumbRect: RectF? = null
    private var dragging = false
    private var lastTouchX = 0f
    private lateinit var progressPaint: Paint
    private lateinit var thumbPaint: Paint
    private lateinit var thumbInnerPaint: Paint
    private lateinit var trackPath: Path
    private lateinit var segmentPath: Path
    private lateinit var textPaint: Paint
    private var progressCallback: ProgressCallback? = null
    private lateinit var fontMetrics: Paint.FontMetricsInt
    private var progress: Float = 1f / 2f

    private val textSize = 30f
    private val textColor = Color.WHITE
    private val extraSpacing = 10f
    private val margin = 20f
    private val padding = 10f

    private val text = StringDecoder.encodedString01("")

    init {
        initPaints()
    }

    private fun initPaints() {
        setLayerType(LAYER_TYPE_SOFTWARE, null)

        progressPaint = Paint(1).apply {
            strokeCap = Paint.Cap.ROUND
            style = Paint.Style.STROKE
            strokeJoin = Paint.Join.ROUND
            strokeWidth = this@DragProgressBar.strokeWidth

        }
        thumbPaint = Paint(1).apply {
            style = Paint.Style.FILL
            color = this@DragProgressBar.thumbColor
        }
        thumbInnerPaint = Paint(1).apply {
            style = Paint.Style.FILL
            color = this@DragProgressBar.thumbInnerColor
        }
        textPaint = Paint(1).apply {
            strokeWidth = 1f
            style = Paint.Style.FILL
            color = this@DragProgressBar.textColor
            textSize = this@DragProgressBar.textSize
            textAlign = Paint.Align.CENTER
        }
        fontMetrics = textPaint.fontMetricsInt
        trackPath = Path()
        segmentPath = Path()
        pathMeasure = PathMeasure()
    }

    private fun notifyProgress(canvas: Canvas) {
        val value = floor((100 * progress).toDouble()).toInt()
        progressCallback?.onProgressChanged(value)
    }

    private fun measureWidth(i: Int): Int {
        val mode = MeasureSpec.getMode(i)
        val size: Int = MeasureSpec.getSize(i)
        return if (mode != MeasureSpec.EXACTLY) min(size, 200) else size
    }

    private fun drawTrack(canvas: Canvas) {
        segmentPath.reset()
        progressPaint.color = trackColor
        canvas.drawPath(trackPath, progressPaint)
        val end = pathMeasure?.length?.times(progress) ?: return
        pathMeasure?.getSegment(0.0f, end, segmentPath, true)
        progressPaint.color = progressColor
        canvas.drawPath(segmentPath, progressPaint)
    }

    private fun measureHeight(i: Int): Int {
        val mode: Int = MeasureSpec.getMode(i)
        val size: Int = MeasureSpec.getSize(i)

        return if (mode != MeasureSpec.EXACTLY) thumbSize.toInt() else size
    }

    private fun drawThumb(canvas: Canvas) {
        val length = (pathMeasure?.length ?: return) * progress

        val left = length + thumbSize / 2
        val top = height / 2f
        val right = length + thumbSize
        val bottom = height / 2f + thumbSize / 2
        thumbRect = RectF(left - thumbSize / 2, top - thumbSize / 2, right, bottom)
        canvas.drawCircle(
            thumbRect?.centerX() ?: return,
            thumbRect?.centerY() ?: return,
            thumbSize / 2,
            thumbPaint
        )
        canvas.drawCircle(
            thumbRect?.centerX() ?: return,
            thumbRect?.centerY() ?: return,
            thumbSize / 2 - ConvertUtils.dp2px(4f),
            thumbInnerPaint
        )
    }

    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        parent.requestDisallowInterceptTouchEvent(true)
        return super.dispatchTouchEvent(event)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawTrack(canvas)
        drawThumb(canvas)
        notifyProgress(canvas)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(measureWidth(widthMeasureSpec), measureHeight(heightMeasureSpec))
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        val f = h / 2f
        trackPath.moveTo(thumbSize / 2, f)
        trackPath.lineTo(w.toFloat() - thumbSize / 2, f)
        pathMeasure?.setPath(trackPath, false)
        invalidate()
    }

    override fun onTouchEvent(motionEvent: MotionEvent): Boolean {
        var f: Float
        when (motionEvent.action) {
            MotionEvent.ACTION_DOWN -> if (thumbRect?.contains(motionEvent.x, motionEvent.y) == true) {
                lastTouchX = motionEvent.x
                dragging = true
            }

            1 -> dragging = false
            2 -> if (dragging) {
                val max = max(
                    0f,
                    ((pathMeasure?.length ?: return false) * progress + (motionEvent.x - lastTouchX))
                )
                if (max > pathMeasure!!.length) {
                    f = pathMeasure!!.length
                } else {
                    f = max
                }
                this.progress = f / (pathMeasure?.length ?: return false)
                this.invalidate()
                this.lastTouchX = motionEvent.x
            }
        }
        return this.dragging
    }

    fun setProgressCallBack(callback: ProgressCallback) {
        progressCallback = callback
    }

    /** The position as 0..100, the value the callback reports. */
    fun getProgressPercent(): Int = floor((100 * progress).toDouble()).toInt()

    fun setProgress(progress: Float) {
        this.progress = progress
        invalidate()
    }

    fun getProgress(): Float {
        return this.progress
    }

    interface ProgressCallback {
        fun onProgressChanged(i: Int)
    }

    fun clearCache() {
        viewCache.clear()
    }

    fun findCachedView(id: Int): View? {
        var view = viewCache[id]
        if (view == null) {
            view = findViewById(id)
            if (view != null) {
                viewCache[id] = view
            }
        }
        return view
    }
}
