package com.dalritro.pipi.wallpaper.theme

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalritro.pipi.wallpaper.R
import com.bumptech.glide.Glide

/** The icons of a theme to save: each icon with its app name and a check mark that a tap flips. */
class DownLoadIconListAdapter : BaseQuickAdapter<AppInfoBean, BaseViewHolder>(R.layout.item_set_icon_list_item) {

    init {
        setOnItemClickListener { _, _, position ->
            data[position].select = !data[position].select
            notifyItemChanged(position)
        }
    }

    override fun convert(holder: BaseViewHolder, item: AppInfoBean) {
        item.url?.let { Glide.with(context).load(it).into(holder.getView<ImageView>(R.id.imgIcon)) }
        holder.getView<TextView>(R.id.tvLabel).text = item.label
        holder.getView<ImageView>(R.id.imgSelect)
            .setBackgroundResource(if (item.select) R.mipmap.ic_decorate_choose_yes else R.mipmap.ic_decorate_choose_no)
    }
}
