/*
 * Draws a horizontal bar of ten equal segments in a background color, then repaints the first few
 * segments in a progress color. The two colors come from styled attributes read once at
 * construction. Setting progress stores it divided by ten and triggers a redraw. onDraw lays out
 * the segments from the view's current width and height.
 */
package com.dalritro.pipi.wallpaper.widget.custom

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.widget.FrameLayout

import com.dalritro.pipi.wallpaper.R

import unnamed.StringDecoder

class ChargeProgressView : FrameLayout {
	private lateinit var context: Context
	private var backgroundColor = 0
	private var progressColor = 0

	private var barPaint: Paint? = null

	var progress = 0
		set(progress) {
			// Stores tenths, so 0–100 maps to 0–10 filled segments; for example, 57 becomes 5.
			field = progress / 10
			invalidate()
		}

	@JvmOverloads
	constructor(
		context: Context,
		attrs: AttributeSet? = null,
		defStyleAttr: Int = 0
	) : super(context, attrs, defStyleAttr) {
		this.context = context
		initAttributes(attrs)
	}

	constructor(
		context: Context,
		attrs: AttributeSet?,
		defStyleAttr: Int,
		defStyleRes: Int
	) : super(context, attrs, defStyleAttr, defStyleRes) {
		this.context = context
		initAttributes(attrs)
	}

	override fun onDraw(canvas: Canvas) {
		super.onDraw(canvas)

		// The width is split into 13 units: ten segments plus nine gaps of a third of a unit each
		// (10 + 9/3 = 13), so the tenth segment ends exactly at the right edge.
		val width = width / 13f
		val line = width / 3
		//绘制背景
		barPaint!!.color = backgroundColor
		//抗锯齿
		barPaint!!.isAntiAlias = true
		for (i in 0..9) {
			//绘制矩形
			val leftF = (i * width + i * line)
			val topF = 0f
			val rightF = ((i + 1) * width + i * line)
			val bottomF = height.toFloat()
			canvas.drawRect(leftF, topF, rightF, bottomF, barPaint!!)
		}


		barPaint!!.color = progressColor
		for (i in 0 until progress) {
			//绘制矩形
			val leftF = (i * width + i * line)
			val topF = 0f
			val rightF = ((i + 1) * width + i * line)
			val bottomF = height.toFloat()
			canvas.drawRect(leftF, topF, rightF, bottomF, barPaint!!)
		}
	}


	fun initAttributes(attrs: AttributeSet?) {
		//初始化画笔
		barPaint = Paint()
		//属性赋值
		val typedArray =
			context.obtainStyledAttributes(attrs, R.styleable.ChargeProgressView)
		backgroundColor =
			typedArray.getColor(0, Color.parseColor(StringDecoder.decode("Dnd2AQB4dXUB")))
		progressColor =
			typedArray.getColor(1, Color.parseColor(StringDecoder.decode("Dnd2Bwt/c3EI")))
	}
}
