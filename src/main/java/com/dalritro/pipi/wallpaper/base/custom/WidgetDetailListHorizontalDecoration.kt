/*
 * Gives each RecyclerView item horizontal margins: a fixed 20dp gap between neighbours, and wider
 * outer margins on the first and last items so they can sit centred on screen. Each outer margin
 * depends on that end item's category, and is computed lazily once and then reused.
 */
package com.dalritro.pipi.wallpaper.base.custom

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ScreenUtils
import com.dalritro.pipi.wallpaper.R
import unnamed.StringDecoder
import unnamed.WidgetInfo

class WidgetDetailListHorizontalDecoration(
    var context: Context,
    startPo: WidgetInfo,
    endPo: WidgetInfo
) :
    RecyclerView.ItemDecoration() {


    private val startDis by lazy {
        computeDistance(startPo)
    }

    // 让首项或末项居中所需的外边距
    private fun computeDistance(widgetInfo: WidgetInfo): Int {
        val sizeType = widgetInfo.category
        // Either of the two encoded categories selects the wider dimension, and any other category
        // selects the narrower one. The result is half the screen width minus half the item width:
        // a 1080px screen and a 420px item give 540 - 210 = 330px.
        return if (sizeType == StringDecoder.decode("QFRUW01U") || sizeType == StringDecoder.decode("QVBCVV0=")){
            ScreenUtils.getScreenWidth().div(2) - context.resources.getDimensionPixelSize(R.dimen.pipi_dp_305).div(2)
        }else{
            ScreenUtils.getScreenWidth().div(2) - context.resources.getDimensionPixelSize(R.dimen.pipi_dp_140).div(2)
        }
    }

    private val endDis by lazy {
        computeDistance(endPo)
    }

    private var itemMargin: Int = 0



    init {
        itemMargin = ConvertUtils.dp2px(20F)
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // 获取View在RecyclerView 中的位置
        val position = parent.getChildAdapterPosition(view)
        // 获取项数
        val dataSize = parent.adapter!!.itemCount
        // 通过View获取其布局参数
        val lp = view.layoutParams
        var marginLayoutParams = lp as RecyclerView.LayoutParams
        // 第一项
        if (position == 0) {
            // The margins are written into the layout params, and outRect is left at its default.
            // A one-item list takes this branch, so endDis is never applied to it.
            marginLayoutParams.setMargins(startDis,0,itemMargin,0)
        } else if (position == dataSize -1) {
            //最后一项
            marginLayoutParams.setMargins(itemMargin,0,endDis,0)
        } else {
            //中间项
            marginLayoutParams.setMargins(itemMargin,0,itemMargin,0)
        }

        view.layoutParams = marginLayoutParams
        super.getItemOffsets(outRect, view, parent, state)
    }
}
