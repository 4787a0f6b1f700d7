/*
 * Binds LandingBean items into item_landing_head_list rows for a load-more list. convert loads the
 * preview image with Glide, then picks the label image: the VIP tag when vipFeatures equals 1, and
 * bg_landing otherwise.
 */
package com.dalritro.pipi.wallpaper.landing.interact

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.home.bean.LandingBean
import com.chad.library.adapter.base.module.LoadMoreModule
import com.bumptech.glide.Glide

class LandingHeadAdapter : BaseQuickAdapter<LandingBean, BaseViewHolder>(
    R.layout.item_landing_head_list
), LoadMoreModule {

    override fun convert(holder: BaseViewHolder, bean: LandingBean) {

        Glide.with(context)
            .load(bean.previewImage)
            .into(holder.itemView.findViewById<ImageView>(R.id.landingHeadPreviewImage))

        // Both branches load an image into the label view, so a reused row always gets the current
        // item's label and never keeps the previous one.
        if (bean.vipFeatures == 1) {
            Glide.with(context)
                .load(R.mipmap.ic_list_item_vip_tag2)
                .into(holder.itemView.findViewById<ImageView>(R.id.landingTypeLabel))
        } else {
            Glide.with(context)
                .load(R.mipmap.bg_landing)
                .into(holder.itemView.findViewById<ImageView>(R.id.landingTypeLabel))
        }

    }
}
