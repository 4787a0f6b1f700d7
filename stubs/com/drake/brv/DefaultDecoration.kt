// Stand-in for drake BRV (com.drake.brv), which no registry serves: the item decoration that leaves a gap of
// the divider's size between rows (HORIZONTAL), columns (VERTICAL) or both (GRID). It draws nothing.
package com.drake.brv

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.annotaion.DividerOrientation

class DefaultDecoration(private val context: Context) : RecyclerView.ItemDecoration() {
    var orientation = DividerOrientation.HORIZONTAL
    private var size = 1

    /** The gap, in pixels, or in dp when dp is true. */
    fun setDivider(width: Int = 1, dp: Boolean = false) {
        size = if (dp) (width * context.resources.displayMetrics.density).toInt() else width
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val spanCount = (parent.layoutManager as? GridLayoutManager)?.spanCount ?: 1
        val column = position % spanCount
        val rows = ((parent.adapter?.itemCount ?: 0) + spanCount - 1) / spanCount
        if (orientation != DividerOrientation.HORIZONTAL) {
            outRect.left = column * size / spanCount
            outRect.right = size - (column + 1) * size / spanCount
        }
        if (orientation != DividerOrientation.VERTICAL && position / spanCount < rows - 1) {
            outRect.bottom = size
        }
    }
}
