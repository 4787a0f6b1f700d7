/*
 * Binds a grid of wallpaper slots: an occupied item shows the clAdd group and loads no image,
 * while any other item hides that group and loads its resized image into the cover. Each bind logs
 * the position and name and records the holder and item in viewHolders. It also sets a close
 * handler that passes the holder's position to the one registered callback.
 */
package com.dalritro.pipi.wallpaper.detail.view

import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import unnamed.BoundItem
import com.bumptech.glide.Glide
import unnamed.ResultCallback
import unnamed.StringDecoder

class MulticlassAdapter : BaseQuickAdapter<WallPaperBean, BaseViewHolder>(R.layout.item_multiclass_adapter_list) {

    /**
     * Keyed by layout position; a rebind at the same position overwrites the entry, and this class
     * never removes entries.
     */
    var viewHolders = HashMap<Int, BoundItem>()
    private var clickListener : ResultCallback<Int>? = null

    override fun convert(helper: BaseViewHolder, item: WallPaperBean) {
        Tag.logDefaultTag(StringDecoder.decode("y7iX2pm10aKA1LiD1qq23bGA0aaCDw0=") + helper.layoutPosition + StringDecoder.decode("DREQ15u40I2I16Wg1peCAg==") + item.wallpaperName)
        val group = helper.itemView.findViewById<ConstraintLayout>(R.id.clAdd)
        if (item.isOccupy) {
            group.visibility = View.VISIBLE
        } else {
            group.visibility = View.GONE
            Glide.with(context).load(item.reSizeImg).into(helper.itemView.findViewById<ImageView>(R.id.imgCover))
        }

        viewHolders[helper.layoutPosition] = BoundItem(helper, item)
        helper.itemView.findViewById<ImageView>(R.id.imgClose).setOnClickListener {
            Tag.logDefaultTag(StringDecoder.decode("yrOJ17+C0422172N2KmW3rW+3qKcFA0RQF1LAxcX") + helper.layoutPosition)
            // The position is read when the click happens, not at bind time. If no callback was
            // registered, the click is only logged.
            clickListener?.call(helper.layoutPosition)
        }
    }

    /**
     * Holds only one listener, so a second call replaces the first.
     */
    fun setOnCloseClickListener(callback: ResultCallback<Int>) {
        clickListener = callback
    }
}
