package com.dalritro.pipi.wallpaper.widget_new.adapter

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget.bean.WidgetInfoBean
import com.bumptech.glide.Glide

/** The widgets of one category on the widget tab: each with its preview picture and name. */
class WidgetCategoryListAdapter private constructor() :
    BaseQuickAdapter<WidgetInfoBean, BaseViewHolder>(R.layout.item_widget_category_list) {

    companion object {
        fun create() = WidgetCategoryListAdapter()
    }

    override fun convert(holder: BaseViewHolder, item: WidgetInfoBean) {
        holder.getView<TextView>(R.id.tvName).text = item.widgetName
        Glide.with(context).load(item.previewUrl).into(holder.getView<ImageView>(R.id.ivPreview))
    }
}
