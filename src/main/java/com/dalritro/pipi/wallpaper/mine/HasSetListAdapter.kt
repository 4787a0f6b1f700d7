/*
 * Binds wallpaper beans into a list with two view types: type 0 loads the item's wallpaperImg into
 * imgCover with Glide, and type 4 inflates its layout but has no data bound to it here.
 */
package com.dalritro.pipi.wallpaper.mine

import android.widget.ImageView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import com.bumptech.glide.Glide

class HasSetListAdapter : BaseMultiItemQuickAdapter<WallPaperBean, BaseViewHolder>() {

    init {
        addItemType(0, R.layout.item_has_set_wallpaper_mine_list)
        addItemType(4, R.layout.item_hot_tag_item_list_more)
    }

    override fun convert(helper: BaseViewHolder, item: WallPaperBean) {
        // Any item type other than 0 falls through this when, so its views keep their layout
        // defaults.
        when (helper.itemViewType) {
            0 -> {
                Glide.with(context).load(item.wallpaperImg)
                    .into(helper.itemView.findViewById<ImageView>(R.id.imgCover))
            }
        }
    }
}
