package com.dalritro.pipi.wallpaper.widget

import android.app.Activity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.ad.AdTag
import com.dalritro.pipi.wallpaper.widget.bean.WidgetInfoBean

import unnamed.AdReporter2
import unnamed.AdSlot2
import com.bumptech.glide.Glide

class SuperWidgetListAdapter : BaseMultiItemQuickAdapter<WidgetInfoBean, BaseViewHolder>() {
    init {
        addItemType(0, R.layout.item_super_widget_list)//小组件列表
        addItemType(1, R.layout.item_super_widget_list_for_ad)//广告
        addItemType(2, R.layout.item_super_widget_list_for_ad)//广告
    }

    override fun convert(holder: BaseViewHolder, item: WidgetInfoBean) {

        when(item.itemType) {
            1, 2 -> {
                val flAd = holder.getView<FrameLayout>(com.elvitor.cydtbz.R.id.flAd)
                flAd.removeAllViews()
                val context = holder.itemView.context
                if (context !is Activity) {
                    return
                }
                val adTag = if (item.itemType == 1) {
                    AdTag.AD_33029
                } else {
                    AdTag.AD_33022
                }
                val adSlot = AdSlot2.AdSlotBuilder(adTag)
                    .setExtra(holder.layoutPosition)
                    .setAdContainer(AdReporter2.createContainer(flAd))
                    .setAutoShowOnLoad()
                    .build()
                adSlot.load(context)
            }
            else -> {//默认为 普通的item
                val imgCover = holder.getView<ImageView>(com.elvitor.cydtbz.R.id.imgCover);
                Glide.with(context).load(item.widgetThumbUrl ?: "").into(imgCover)
                val tvName = holder.getView<TextView>(com.elvitor.cydtbz.R.id.tvName);
                tvName.text = item.widgetName ?: ""
            }
        }
    }
}
