/*
 * Builds a quick-start tile from a background image and an icon, clipped to a rounded rectangle.
 * The corner radius and a direction flag come from XML attributes, and the border is drawn only
 * while the view is selected. The icon child is measured as a square, 60% of the parent's shorter
 * side. setQuickStartAppBean picks the content in a fixed order: URL, then resource, then bitmap.
 * The direction is read only in that call, so set it before binding the bean.
 */
package com.dalritro.pipi.wallpaper.widget_new.custom_view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.palette.graphics.Palette
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.expand.getPixelDimension
import com.dalritro.pipi.wallpaper.widget_new.bean.QuickStartAppBean
import unnamed.WidgetHelper

class QuickStartAppBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = -1
) : FrameLayout(context, attrs, defStyle) {

    /**
     * The radius is in pixels, from styleable index 0; 0 gives square corners.
     */
    private var cornerRadius = 0
    private val clipPath = Path()

    private val backgroundView: ImageView
    private val iconView: ImageView

    private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.BLACK
        style = Paint.Style.STROKE
        // The stroke is centred on the clip path and drawn while the clip is still active. Only
        // the inner half shows, so the visible border is about half this width.
        strokeWidth = context.getPixelDimension(R.dimen.pipi_dp_4).toFloat()
    }

    /**
     * 0 chooses verticalResId, 1 chooses horizontalResId, and any other value falls back to resId.
     */
    var direction: Int = 0
        private set

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_quick_start_app_bar, this)
        backgroundView = findViewById(com.elvitor.cydtbz.R.id.ivBg)
        iconView = findViewById(com.elvitor.cydtbz.R.id.ivIcon)
        if (attrs != null) {
            val tarr = context.obtainStyledAttributes(attrs, R.styleable.QuickStartAppBar)
            // The attributes are read by position: index 0 is the corner radius and index 1 is the
            // direction.
            cornerRadius = tarr.getDimensionPixelOffset(0, 0)
            direction = tarr.getInt(1, 0)
            tarr.recycle()
        }
    }

    override fun dispatchDraw(canvas: Canvas?) {
        // The clip is set before the children draw, so the background and icon get rounded
        // corners. The border path drawn later stays inside the same clip.
        canvas?.clipPath(clipPath)
        super.dispatchDraw(canvas)
        if(isSelected){
            canvas?.drawPath(clipPath, borderPaint)
        }

    }

    override fun measureChildWithMargins(
        child: View?,
        parentWidthMeasureSpec: Int,
        widthUsed: Int,
        parentHeightMeasureSpec: Int,
        heightUsed: Int
    ) {
        // Only the icon gets the custom square measure; every other child is measured as usual.
        if(child == null || child.id != iconView.id){
            super.measureChildWithMargins(
                child,
                parentWidthMeasureSpec,
                widthUsed,
                parentHeightMeasureSpec,
                heightUsed
            )
            return
        }

        // The sizes are taken from the parent specs whatever their mode. For example, 300x100 is
        // landscape, so the icon is 60x60. 100x300 takes the width branch and also gives 60x60.
        val width = MeasureSpec.getSize(parentWidthMeasureSpec)
        val height = MeasureSpec.getSize(parentHeightMeasureSpec)

        if(width > height){
            // 横向
            val wh = (height * 0.6).toInt()
            super.measureChildWithMargins(
                child,
                MeasureSpec.makeMeasureSpec(wh, MeasureSpec.EXACTLY),
                widthUsed,
                MeasureSpec.makeMeasureSpec(wh, MeasureSpec.EXACTLY),
                heightUsed
            )
        } else {
            val wh = (width * 0.6).toInt()
            super.measureChildWithMargins(
                child,
                MeasureSpec.makeMeasureSpec(wh, MeasureSpec.EXACTLY),
                widthUsed,
                MeasureSpec.makeMeasureSpec(wh, MeasureSpec.EXACTLY),
                heightUsed
            )
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        // Resetting stops an old rectangle from staying in the path after a resize.
        clipPath.reset()

        clipPath.addRoundRect(
            RectF(0F, 0F, w * 1F, h * 1F),
            cornerRadius.toFloat(), cornerRadius.toFloat(), Path.Direction.CW
        )
    }


    private var bean: QuickStartAppBean? = null

    val quickStartAppBean: QuickStartAppBean?
        get() = bean

    /**
     * 设置显示内容
     */
    fun setQuickStartAppBean(bean: QuickStartAppBean){
        this.bean = bean

        // A URL wins even when resId or bitmap is also set. Both image branches clear the icon.
        if(bean.fileUrl.isNotEmpty()){
            WidgetHelper.loadImageIntoView(bean.fileUrl, backgroundView)

            iconView.setImageDrawable(null)
        } else if(bean.resId!=0){
            when (direction) {
                0 -> backgroundView.setImageResource(bean.verticalResId)
                1 -> backgroundView.setImageResource(bean.horizontalResId)
                else -> backgroundView.setImageResource(bean.resId)
            }

            iconView.setImageDrawable(null)
        } else if(bean.bitmap != null){
            val bitmap = bean.bitmap

            // The background is filled with the bitmap's dominant colour, computed on the calling
            // thread, or black if Palette finds none. The bitmap itself becomes the icon.
            val c = Palette.from(bitmap!!).generate().getDominantColor(Color.BLACK)
            backgroundView.setImageDrawable(ColorDrawable(c))

            iconView.setImageBitmap(bean.bitmap)
        } else {
            backgroundView.setImageDrawable(null)
            iconView.setImageDrawable(null)
        }
    }

    /**
     * This only changes the flag and does not reload the current bean, so call
     * setQuickStartAppBean again to apply it.
     */
    fun setHorizontal(){
        direction = 1
    }

    fun setVertical(){
        direction = 0
    }
}
