package com.dalritro.pipi.wallpaper.landing.preview

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.home.bean.LandingElementGroupBean
import com.bumptech.glide.Glide

/** The element groups of a landing wallpaper, one icon each; the selected group is marked. */
class ElementGroupAdapter : BaseQuickAdapter<LandingElementGroupBean, BaseViewHolder>(R.layout.item_element_list) {

    var selectedPosition: Int = 0
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun convert(holder: BaseViewHolder, item: LandingElementGroupBean) {
        Glide.with(context).load(item.imgUrl).into(holder.itemView.findViewById(R.id.elementIcon))
        val selected = selectedPosition == holder.layoutPosition
        holder.itemView.findViewById<ImageView>(R.id.elementConfirm)?.visibility = if (selected) View.VISIBLE else View.GONE
        holder.itemView.findViewById<ImageView>(R.id.elementBackground)?.background =
            context.getDrawable(if (selected) R.drawable.bg_ff000000_c8_s1 else R.drawable.bg_b3ffffff_c8)
    }
}
