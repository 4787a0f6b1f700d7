/*
 * Draws a circular progress ring made of a full background circle, a clockwise arc from the top, a
 * round dot capping the arc's end, and centered text. Setting progress converts it to a sweep
 * angle, and setting progress or text triggers a redraw. Styled attributes read at construction
 * supply the colors, stroke width and bold flag. All geometry comes from the view's width, with
 * the center at (width/2, width/2).
 */
package com.dalritro.pipi.wallpaper.widget.custom

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Typeface
import android.os.Build
import android.text.TextUtils
import android.util.AttributeSet
import android.widget.FrameLayout

import com.blankj.utilcode.util.ConvertUtils
import com.dalritro.pipi.wallpaper.R

import unnamed.StringDecoder

class CircleProgressView : FrameLayout {
	private lateinit var context: Context
	private var backgroundColor = 0
	private var primaryColor = 0
	private var progressColor = 0
	private var textColor = 0
	private var bold = false
	private var strokeWidth = 0

	private var paint: Paint? = null

	var progress = 0
		set(progress) {
			// Values above 100 give a full 360-degree sweep; otherwise, for example, 25 gives
			// 25*360/100 = 90 degrees.
			if (progress > MAX_PROGRESS) {
				field = MAX_PROGRESS
				sweepAngle = 360
			} else {
				field = progress
				//转换成角度
				sweepAngle = progress * 360 / MAX_PROGRESS
			}
			invalidate()
		}
	private var sweepAngle = 0
	var text: String? = null
		set(text) {
			field = text
			invalidate()
		}
	private var textSize = 0f
	private var placeholderInt = 0


	@JvmOverloads
	constructor(
		context: Context,
		attrs: AttributeSet? = null,
		defStyleAttr: Int = 0
	) : super(context, attrs, defStyleAttr) {
		this.context = context
		initAttributes(attrs)
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	constructor(
		context: Context,
		attrs: AttributeSet?,
		defStyleAttr: Int,
		defStyleRes: Int
	) : super(context, attrs, defStyleAttr, defStyleRes) {
		this.context = context
		initAttributes(attrs)
	}

	@SuppressLint("DrawAllocation")
	override fun onDraw(canvas: Canvas) {
		super.onDraw(canvas)
		//微调，防止绘制时超过布局

		var width = width / 2
		// For example, a width of 200 and a stroke of 8 give a center of 100 and a radius of 96,
		// so the outer stroke edge touches the view bounds.
		val radius: Int = width - strokeWidth / 2

		//画背景
		paint!!.color = backgroundColor
		paint!!.strokeWidth = strokeWidth.toFloat()
		paint!!.style = Paint.Style.STROKE
		paint!!.isAntiAlias = true //抗锯齿

		canvas.drawCircle(width.toFloat(), width.toFloat(), radius.toFloat(), paint!!)

		//画进度
		paint!!.color = progressColor
		val oval =
			RectF((width - radius).toFloat(), (width - radius).toFloat(), (width + radius).toFloat(), (width + radius).toFloat())
		// -90 degrees is twelve o'clock, and a positive sweep runs clockwise.
		canvas.drawArc(oval, -90f, sweepAngle.toFloat(), false, paint!!)


		//画圆弧端点
		canvas.save()
		paint!!.style = Paint.Style.FILL
		// After rotating by sweep-90, the x axis points at the arc's end, so shifting by the
		// radius lands the dot there; restore undoes this transform before the text is drawn.
		canvas.translate(width.toFloat(), width.toFloat()) //画布的中心点
		//旋转角度
		canvas.rotate((sweepAngle - 90).toFloat())
		//要求偏移的长度为圆弧所在圆的半径
		canvas.translate(radius.toFloat(), 0f)
		canvas.drawCircle(0f, 0f, strokeWidth / 2f, paint!!)
		canvas.restore()

		//画进度文字,文字竖版居中的方式为，画布中移动到圆心，然后y轴偏移text高度的一半
		canvas.translate(width.toFloat(), width.toFloat())
		paint!!.strokeWidth = 0f
		paint!!.color = textColor

		//是否加粗
		if (bold) {
			paint!!.typeface = Typeface.DEFAULT_BOLD
		}
		if (!TextUtils.isEmpty(text)) {
			//设置较小的字体大小，保证所有的文字都能显示
			textSize = radius.toFloat() / text!!.length
			// Longer text gets a smaller size; for example, a radius of 96 with 4 characters gives
			// a size of 24px.
			paint!!.textSize = textSize
			val textWidth: Float = paint!!.measureText(text)
			canvas.drawText(text!!, -textWidth / 2, textSize / 2, paint!!)
		}

	}


	fun initAttributes(attrs: AttributeSet?) {
		//初始化画笔
		paint = Paint()
		//属性赋值
		val typedArray =
			context.obtainStyledAttributes(attrs, R.styleable.CircleProgressBar)
		backgroundColor =
			typedArray.getColor(
				2,
				Color.parseColor(StringDecoder.decode("DgMEAAl6dAII"))
			)
		primaryColor = typedArray.getColor(0, resources.getColor(R.color.blue))
		progressColor =
			typedArray.getColor(3, Color.parseColor(StringDecoder.decode("Dnd2AAl6dAII")))
		bold = typedArray.getBoolean(4, false)
		textColor =
			typedArray.getColor(5, Color.BLACK)
		// Defaults to 4dp in pixels and sets both the ring thickness and the end dot's diameter.
		strokeWidth =
			typedArray.getDimensionPixelOffset(1,
				ConvertUtils.dp2px(4f)
			)
		typedArray.recycle()
	}

	companion object {
		private const val MAX_PROGRESS = 100
	}
}
