/*
 * Binds AvatarBean rows into card items for a BaseQuickAdapter list that also supports load-more
 * through LoadMoreModule. displayMode chooses each card's corner radius: 0 uses the pipi_dp_12
 * dimension, and any other value uses pipi_dp_178. Assigning displayMode rebinds every row, so the
 * whole list changes style at once.
 */
package com.dalritro.pipi.wallpaper.avatar

import android.widget.ImageView
import androidx.cardview.widget.CardView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.expand.getPixelDimension
import com.chad.library.adapter.base.module.LoadMoreModule
import com.bumptech.glide.Glide

/**
 * 头像列表适配器
 * 作用：为头像列表提供数据展示，支持两种显示模式
 * 功能：
 * 1. 使用RecyclerView展示头像列表
 * 2. 支持显示模式切换（通过displayMode控制）
 * 3. 加载头像图片
 * 4. 集成加载更多功能
 */
class AvatarListAdapter : BaseQuickAdapter<AvatarBean, BaseViewHolder>(
    R.layout.item_list_avatar_personalized
), LoadMoreModule {


    /**
     * Only 0 means the small radius; 1 or any other value gives the large one.
     */
    var displayMode = 0

        set(value) {
            field = value
            // A full refresh makes already-bound rows rerun convert and pick up the new radius.
            notifyDataSetChanged()
        }

    override fun convert(holder: BaseViewHolder, item: AvatarBean) {
        holder.itemView.findViewById<CardView>(R.id.cdAvatar).radius =
            if (displayMode == 0) context.getPixelDimension(R.dimen.pipi_dp_12).toFloat() else context.getPixelDimension(
                R.dimen.pipi_dp_178
            ).toFloat()
        // A null previewImage is passed as an empty string. The textGray colour placeholder shows
        // until the bitmap loads.
        Glide.with(context).asBitmap().load(item.previewImage ?: "")
            .placeholder(R.color.textGray).into(holder.itemView.findViewById<ImageView>(R.id.ivAvatar))
    }

}
