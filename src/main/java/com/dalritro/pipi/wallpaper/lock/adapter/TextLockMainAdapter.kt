/*
 * Shows wallpaper previews in a list with load-more support. Only one item layout is registered,
 * and for each bound row Glide loads the bean's wallpaperImg into the preview image.
 */
package com.dalritro.pipi.wallpaper.lock.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.module.LoadMoreModule

class TextLockMainAdapter : BaseMultiItemQuickAdapter<WallPaperBean, BaseViewHolder>(null),
    LoadMoreModule {


    init {
        // Only item type 0 has a layout registered here.
        addItemType(0, R.layout.item_text_lock_main_list)
    }


    override fun convert(holder: BaseViewHolder, bean: WallPaperBean) {
        Glide.with(context)
            .load(bean.wallpaperImg)
            .into(holder.itemView.findViewById<ImageView>(R.id.previewMinImage))
    }
}
