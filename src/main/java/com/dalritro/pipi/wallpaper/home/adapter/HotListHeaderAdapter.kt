/*
 * Shows tag group names as labels. Each label gets one of three backgrounds, picked at random
 * every time it is bound, so a rebound label can change its look.
 */
package com.dalritro.pipi.wallpaper.home.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.home.bean.TagGroupBean

class HotListHeaderAdapter : BaseQuickAdapter<TagGroupBean, BaseViewHolder>(R.layout.item_header_wallpaper_list_for_hot_list) {

    override fun convert(holder: BaseViewHolder, bean: TagGroupBean) {
        holder.itemView.findViewById<TextView>(R.id.tvTag)
            .apply {
                text = bean.name
                setRandomBackground(this)
            }
    }

    private fun setRandomBackground(view: TextView) {
        // Math.random() lies in [0, 1), so multiplying by 3 and truncating gives 0, 1 or 2. For
        // example, 0.7 gives 2.1, which truncates to 2. The else branch is a fallback that repeats
        // the first background.
        when ((Math.random() * 3).toInt()) {
            0 -> view.setBackgroundResource(R.drawable.bg_hot_tag1_c16)
            1 -> view.setBackgroundResource(R.drawable.bg_hot_tag2_c16)
            2 -> view.setBackgroundResource(R.drawable.bg_hot_tag3_c16)
            else -> view.setBackgroundResource(R.drawable.bg_hot_tag1_c16)

        }
    }

}
