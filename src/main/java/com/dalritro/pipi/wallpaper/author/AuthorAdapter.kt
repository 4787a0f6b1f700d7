package com.dalritro.pipi.wallpaper.author

import android.graphics.Color
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import com.chad.library.adapter.base.module.LoadMoreModule
import com.bumptech.glide.Glide
import unnamed.StringDecoder

class AuthorAdapter(): BaseQuickAdapter<WallPaperBean, BaseViewHolder>(R.layout.item_make_history_adapter_list), LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: WallPaperBean) {
        holder.itemView.findViewById<ImageView>(R.id.makeHistoryPreviewImage).setBackgroundColor(pickBackgroundColor(holder.layoutPosition))

        Glide.with(context)
            .load(item.reSizeImg)
            .into(holder.itemView.findViewById<ImageView?>(R.id.makeHistoryPreviewImage))
    }

    /**
     * 根据position 填充不同的背景色
     * @param p 列表的序号
     */
    private fun pickBackgroundColor(p: Int) = when(p % 4){
        0 -> { Color.parseColor(StringDecoder.decode("")) }
        1 -> { Color.parseColor(StringDecoder.decode("")) }
        2 -> { Color.parseColor(StringDecoder.decode("")) }
        3 -> { Color.parseColor(StringDecoder.decode("")) }
        else -> { Color.parseColor(StringDecoder.decode("")) }
    }

}
