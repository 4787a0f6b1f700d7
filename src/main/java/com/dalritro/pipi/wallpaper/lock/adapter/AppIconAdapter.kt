/*
 * Binds AppInfoBean items into rows of the lock-screen app icon layout, with Glide loading each
 * item's icon into the row's image view.
 */
package com.dalritro.pipi.wallpaper.lock.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.theme.AppInfoBean
import com.bumptech.glide.Glide

/**
 * 应用图标适配
 */
class AppIconAdapter :
    BaseQuickAdapter<AppInfoBean, BaseViewHolder>(R.layout.item_app_icon_list_lock_view) {

    override fun convert(holder: BaseViewHolder, bean: AppInfoBean) {
        // When the icon is null, the image view is left untouched.
        bean.icon?.let {
            Glide.with(context)
                .load(it)
                .into(holder.itemView.findViewById<ImageView>(R.id.imgIcon))
        }
    }
}
