/*
 * Binds each TouchWallpaperBean to a grid cell by showing its name and loading its preview image
 * into the cell with Glide; LoadMoreModule adds the paging footer that the list fragment drives.
 */
package com.dalritro.pipi.wallpaper.touch_wallpaper

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalritro.pipi.wallpaper.R
import com.chad.library.adapter.base.module.LoadMoreModule
import com.bumptech.glide.Glide

/*
 * 描述:触摸壁纸列表适配器
 */
class TouchWallpaperListAdapter :
    BaseQuickAdapter<TouchWallpaperBean, BaseViewHolder>(R.layout.item_touch_wallpaper_list_adapter),
    LoadMoreModule {
    override fun convert(holder: BaseViewHolder, bean: TouchWallpaperBean) {
        holder.itemView.findViewById<TextView>(R.id.tvWallpaperName).text = bean.wallpaperName
        val img = holder.itemView.findViewById<ImageView>(R.id.imgPreView)
        // The placeholder is set before Glide's asynchronous load, so a recycled holder does not
        // keep showing the previous item's picture until the new one arrives.
        img.setImageResource(R.drawable.bg_99f5da3e_c15)
        
        Glide.with(context)
            .load(bean.previewImage)
            .into(img)
    }

}
