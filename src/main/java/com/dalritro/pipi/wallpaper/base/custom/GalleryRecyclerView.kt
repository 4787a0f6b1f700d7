/*
 * Scales each child as it is drawn so the item nearest the horizontal middle shows at full size
 * and items towards either edge shrink. The scale is recomputed from the child's left position on
 * every drawChild call, so it follows scrolling.
 */
package com.dalritro.pipi.wallpaper.base.custom

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import unnamed.StringDecoder

class GalleryRecyclerView : RecyclerView {

    private val minScale = 0.5f

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun drawChild(canvas: Canvas, child: View, drawingTime: Long): Boolean {
        val childMeasuredWidth = child.width - child.paddingLeft - child.paddingRight
        val childMeasuredHeight = child.height - child.paddingTop - child.paddingBottom
        val height = width
        // With no room to move off-centre, the child keeps whatever scale it last had.
        if (height <= child.width) {
            return super.drawChild(canvas, child, drawingTime)
        }
        val center = (height - childMeasuredWidth) / 2
        val left = child.left
        val TAG = StringDecoder.decodeStr("WVBXbV9YW1tVQEw=")
        Log.d(TAG, StringDecoder.decodeStr("TllZXlwZX1ZDWhUADxAS")+child.hashCode()+
                StringDecoder.decodeStr("DRHVhZ7RiY7YhagXEQ==")+left)
        Math.abs(left - center)
        // Scale is 1 when the child is centered and shrinks towards minScale as it moves to either edge
        val min = if (left <= center) {
            // E.g. width 1000, content 400, center 300: left 300 gives 700/1400 + 0.5 = 1.0, while
            // left -400 here, or left 1000 in the else branch, gives 0.5.
            2 * (1 - minScale) * (left + childMeasuredWidth) / (height + childMeasuredWidth) + minScale
        } else {
            2 * (1 - minScale) * (height - left) / (height + childMeasuredWidth) + minScale
        }
        // The pivot sits at the content's midpoint, so the child shrinks towards its own centre
        // rather than its top-left corner.
        child.pivotX = (childMeasuredWidth/2).toFloat()
        child.pivotY = (childMeasuredHeight/2).toFloat()
        child.scaleX = min
        child.scaleY = min
        return super.drawChild(canvas, child, drawingTime)
    }
}
