/*
 * Renders wallpaper beans in one of two layouts, chosen by item type. Type 0 shows the wallpaper
 * name and its cover image loaded through Glide. Type 4 uses the "more" layout, and no bean data
 * is bound into it.
 */
package com.dalritro.pipi.wallpaper.home.adapter

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import com.bumptech.glide.Glide

class HotItemListAdapter : BaseMultiItemQuickAdapter<WallPaperBean, BaseViewHolder>() {

    init {
        addItemType(0, R.layout.item_hot_tag_item_list)
        addItemType(4, R.layout.item_hot_tag_item_list_more)
    }

    override fun convert(holder: BaseViewHolder, bean: WallPaperBean) {
        // The view type comes from the bean's itemType, which is mapped to a layout by the
        // addItemType calls in init.
        val itemType = holder.itemViewType
        if (itemType == 0) {
            holder.itemView.apply {
                findViewById<TextView>(R.id.tvName).text = bean.wallpaperName
                Glide.with(this@HotItemListAdapter.context)
                    .load(bean.wallpaperImg)
                    .into(findViewById<ImageView>(R.id.imgCover))
            }
        }
    }

}
