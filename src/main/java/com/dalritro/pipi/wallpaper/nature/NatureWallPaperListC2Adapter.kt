package com.dalritro.pipi.wallpaper.nature

import android.app.Activity
import android.graphics.Color
import android.view.View
import android.widget.ImageView

import androidx.lifecycle.LifecycleObserver

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.BaseLoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean

import com.chad.library.adapter.base.module.LoadMoreModule
import com.bumptech.glide.Glide
import unnamed.StringDecoder

class NatureWallPaperListC2Adapter(var activity: Activity, data: ArrayList<WallPaperBean>) :
    BaseQuickAdapter<WallPaperBean, BaseViewHolder>(R.layout.nature_item_home_tab_list_c2, data), LoadMoreModule, LifecycleObserver {

    // Placeholder background colour, cycling every four items
    private fun getPositionColor(position: Int): Int {
        return when (position % 4) {
            0 -> {
                Color.parseColor(StringDecoder.decode(""))
            }
            1 -> {
                Color.parseColor(StringDecoder.decode(""))
            }
            2 -> {
                Color.parseColor(StringDecoder.decode(""))
            }
            3 -> {
                Color.parseColor(StringDecoder.decode(""))
            }
            else -> {
                Color.parseColor(StringDecoder.decode(""))
            }
        }
    }

    private fun bindItem(holder: BaseViewHolder, bean: WallPaperBean) {
        holder.itemView.findViewById<ImageView>(R.id.imgHomeTabListItem)
            .setBackgroundColor(getPositionColor(holder.layoutPosition))
        // Fall back to the original image list when no resized image is available
        val imageUrl = if (bean.reSizeImg.isNullOrEmpty()) {
            bean.imgUrls?.firstOrNull() ?: ""
        } else {
            bean.reSizeImg
        }
        Glide
            .with(context)
            .load(imageUrl)
            .into(holder.itemView.findViewById<ImageView>(R.id.imgHomeTabListItem))

        holder.itemView.findViewById<ImageView>(R.id.imgWallpaperType).let {
            if (bean.vipFeatures == 1) {
                it.visibility = View.VISIBLE
                it.setImageResource(R.mipmap.ic_home_list_item_vip_tag)
            } else {
                it.visibility = View.GONE
            }
        }
    }

    override fun convert(holder: BaseViewHolder, bean: WallPaperBean) {
        bindItem(holder, bean)
    }


    override fun addLoadMoreModule(baseQuickAdapter: BaseQuickAdapter<*, *>): BaseLoadMoreModule =
        super<LoadMoreModule>.addLoadMoreModule(baseQuickAdapter)
}
