/*
 * Shows each AirpodsItem as a cell holding its style image. The cell at selectedPosition is
 * highlighted. A "used" label appears on the item whose widgetInfo.widgetCode matches
 * usedWidgetCode. Both setters store their value and then rebind the whole list. selectedItem
 * reads data at the current selected position.
 */
package com.dalritro.pipi.wallpaper.widget_new.adapter

import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget_new.custom_view.SelectedImageView
import unnamed.AirpodsItem

class AirpodsStyleAdapter : BaseQuickAdapter<AirpodsItem, BaseViewHolder>(R.layout.item_airpods_style) {

    /**
     * The label shows only while this is non-empty and equal to an item's widget code, so before
     * setUsedWidgetCode is called no item shows it.
     */
    private var usedWidgetCode = ""
    private var selectedPosition = 0

    fun setSelectedPosition(selectedPosition: Int) {
        this.selectedPosition = selectedPosition
        notifyDataSetChanged()
    }

    override fun convert(helper: BaseViewHolder, item: AirpodsItem) {
        val style = item.style

        helper.itemView.findViewById<SelectedImageView>(R.id.ivCover).setImageResource(style.resId)

        // The highlight compares against the holder's layout position, not the item, so it follows
        // the position even if data is replaced.
        helper.itemView.findViewById<SelectedImageView>(R.id.ivCover).setSelected(selectedPosition == helper.layoutPosition)

        helper.itemView.findViewById<TextView>(R.id.tvUsed).visibility =
            if (usedWidgetCode.isNotEmpty() && usedWidgetCode == item.widgetInfo.widgetCode) {
                View.VISIBLE
            } else {
                View.GONE
            }
    }

    fun setUsedWidgetCode(usedWidgetCode: String) {
        this.usedWidgetCode = usedWidgetCode
        notifyDataSetChanged()
    }

    val selectedItem: AirpodsItem?
        get() {
            if (data.isEmpty()) {
                return null
            }

            // Only an empty list is guarded, so selectedPosition must lie within data's range.
            return data[selectedPosition]
        }
}
