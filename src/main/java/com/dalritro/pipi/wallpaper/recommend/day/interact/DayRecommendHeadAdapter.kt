/*
 * Binds each wallpaper of the daily recommendation head list: the type label in the item layout is
 * hidden and Glide loads the bean's resized image into the preview view.
 */
package com.dalritro.pipi.wallpaper.recommend.day.interact

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import com.chad.library.adapter.base.module.LoadMoreModule
import com.bumptech.glide.Glide

/**
 * 每日推荐
 * 推荐壁纸展示列表
 */
class DayRecommendHeadAdapter : BaseQuickAdapter<WallPaperBean,BaseViewHolder>(R.layout.item_magic_head_list), LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: WallPaperBean) {
        // The label stays hidden for every item in this list, whatever the layout's default
        // visibility.
        holder.itemView.findViewById<ImageView>(R.id.magictypeLabel).visibility = View.GONE
        Glide.with(context).load(item.reSizeImg).into(holder.itemView.findViewById<ImageView>(R.id.magicHeadPreviewImage))
    }

}
