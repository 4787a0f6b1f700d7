package com.dalritro.pipi.wallpaper.act.adapter

import android.graphics.Color
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalritro.pipi.wallpaper.R
import unnamed.StringDecoder

class NewPeopleVipSetAdapter : BaseQuickAdapter<Int,BaseViewHolder>(R.layout.item_layout_new_people_vip_set_list){
    var completedCount = 0

    override fun convert(holder: BaseViewHolder, item: Int) {
        var position = holder.layoutPosition
        val mTvProgress = holder.itemView.findViewById<TextView>(R.id.tvProgress)
        val vTopLine = holder.itemView.findViewById<View>(R.id.vLine)
        vTopLine.visibility = if (position == 0) View.GONE else View.VISIBLE
        if (++position > completedCount) {
            mTvProgress.setBackgroundResource(R.mipmap.new_status_circle_uncompleted)
            mTvProgress.text = "$position"
            vTopLine.setBackgroundColor(Color.parseColor(StringDecoder.decode("")));
        } else {
            mTvProgress.setBackgroundResource(R.mipmap.new_status_circle_completed)
            mTvProgress.text = ""
            vTopLine.setBackgroundColor(Color.parseColor(StringDecoder.decode("")));
        }
    }
}
