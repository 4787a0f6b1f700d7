/*
 * Centers the first and last items of a horizontal RecyclerView by giving the first a left margin
 * and the last a right margin once the view is laid out. Every other item gets zero margins. The
 * margin is computed once and cached in centerOffset for all items.
 */
package com.dalritro.pipi.wallpaper.base.custom

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dalritro.pipi.wallpaper.base.constants.Tag
import unnamed.StringDecoder

class HorizontalDecoration : RecyclerView.ItemDecoration() {

    // 中间位置偏移值
    private var centerOffset = 0

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val pos = parent.getChildAdapterPosition(view)
        Tag.log(
            Tag.DEFAULT_TAG,
            StringDecoder.decode("ZV5CW0JWWUNRXnFIUl9AWU1eWF4SGBMRV1dMcENSXX1TS0JVRksZFxcQQlpeCxA=") + pos +
                StringDecoder.decode("DRFAU0pcWUNzWlxBVQo=") + parent.childCount
        )

        val params = view.layoutParams as RecyclerView.LayoutParams

        val itemCount = parent.adapter!!.itemCount

        // Posted so that widths are read after layout; the margins are set on layoutParams.
        view.post {
            this@HorizontalDecoration.centerOffset = getCenterOffset(parent, view)
            if (pos == 0) {
                params.setMargins(centerOffset, 0, 0, 0)
            } else if (pos == itemCount - 1) {
                params.setMargins(0, 0, centerOffset, 0)
            } else {
                params.setMargins(0, 0, 0, 0)
            }
            view.layoutParams = params
            super.getItemOffsets(outRect, view, parent, state)
        }
    }

    fun computeCenterOffset(parent: RecyclerView, view: View): Int {
        val parentWid = if (parent.width != 0) parent.width else parent.measuredWidth

        val viewWid = view.measuredWidth
        val measWid = view.width

        // Half the parent width minus half the item width, e.g. 1080/2 - 600/2 = 240 px.
        return parentWid / 2 - measWid / 2
    }

    private fun getCenterOffset(parent: RecyclerView, view: View): Int {
        // Recomputed only while not positive, so a zero width read before layout is retried on a
        // later call.
        if (centerOffset <= 0) {
            centerOffset = computeCenterOffset(parent, view)
        }
        return centerOffset
    }
}
