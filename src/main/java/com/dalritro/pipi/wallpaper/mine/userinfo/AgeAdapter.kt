/*
 * Adapter for a single-choice list of age strings that keeps one selected index and shows it with
 * a visible check mark and a highlighted background on the age text. selectPosition restyles the
 * old and new rows directly and then records the index, while convert redraws every bound row from
 * that index, so rows that scroll back into view stay consistent.
 */
package com.dalritro.pipi.wallpaper.mine.userinfo

import android.annotation.SuppressLint
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalritro.pipi.wallpaper.R

/**
 * Highlighting is applied by selectPosition to bound views, and convert sets the text, check mark
 * and background from selectedPosition each time a view is bound.
 */
class AgeAdapter: BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_gender_list) {

    /**
     * 当前选中的下标
     */
    private var selectedPosition = 0

    @SuppressLint("UseCompatLoadingForDrawables")
    fun selectPosition(position: Int) {
        //去掉上一个选中效果
        getViewByPosition(selectedPosition, R.id.item_gender_checked_imag)?.visibility = View.GONE
        getViewByPosition(selectedPosition, R.id.age)?.background = context.getDrawable(R.drawable.bg_f8f9fa_c16)
        //添加选中效果
        getViewByPosition(position, R.id.item_gender_checked_imag)?.visibility = View.VISIBLE
        getViewByPosition(position, R.id.age)?.background = context.getDrawable(R.drawable.bg_1afae14d_c16)
        selectedPosition = position
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    override fun convert(holder: BaseViewHolder, item: String) {
        holder.itemView.findViewById<TextView>(R.id.age).text = item
        val selected = holder.layoutPosition == selectedPosition
        holder.itemView.findViewById<View>(R.id.item_gender_checked_imag).visibility = if (selected) View.VISIBLE else View.GONE
        holder.itemView.findViewById<TextView>(R.id.age).background = context.getDrawable(if (selected) R.drawable.bg_1afae14d_c16 else R.drawable.bg_f8f9fa_c16)
    }
}
