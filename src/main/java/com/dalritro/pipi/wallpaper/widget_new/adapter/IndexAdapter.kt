/*
 * Draws a row of indicator dots. create fills the list with the numbers 0 to data-1, gives the
 * RecyclerView a horizontal LinearLayoutManager and attaches the adapter. Each dot is black when
 * its layout position equals selectedIndex and gray otherwise. setSelectedIndex only stores the
 * index, while selectIndex also rebinds all dots.
 */
package com.dalritro.pipi.wallpaper.widget_new.adapter

import android.content.Context
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalritro.pipi.wallpaper.R

/**
 * The constructor is private, so instances come only from create, which also wires the
 * RecyclerView.
 */
class IndexAdapter private constructor() : BaseQuickAdapter<Any?, BaseViewHolder>(R.layout.item_widget_detail_index_adapter) {

    private var selectedIndex = 0

    /**
     * No rebind here, so the dots already on screen change only at their next bind.
     */
    fun setSelectedIndex(selectedIndex: Int) {
        this.selectedIndex = selectedIndex
    }

    override fun convert(helper: BaseViewHolder, item: Any?) {
        // Items are boxed Ints stored as Any?. The number is cast but not used for drawing, since
        // convertIndex decides by position alone.
        convertIndex(helper, (item as Number).toInt())
    }

    fun convertIndex(helper: BaseViewHolder, item: Int) {
        helper.itemView.findViewById<ImageView>(R.id.imgIndex).setImageResource(if (selectedIndex == helper.layoutPosition) R.drawable.bg_circle_black else R.drawable.bg_circle_gray)
    }

    fun selectIndex(selectedIndex: Int) {
        this.selectedIndex = selectedIndex
        notifyDataSetChanged()
    }

    fun getSelectedIndex(): Int {
        return selectedIndex
    }

    companion object {

        /**
         * For example, data = 3 gives items 0, 1 and 2, which is three dots. Zero or a negative
         * count gives an empty row.
         */
        fun create(context: Context, recyclerView: RecyclerView, data: Int): IndexAdapter {
            val l = ArrayList<Any?>()
            for (i in 0 until data) {
                l.add(i)
            }

            recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)

            val adapter = IndexAdapter()
            recyclerView.adapter = adapter
            adapter.setList(l)
            return adapter
        }
    }
}
