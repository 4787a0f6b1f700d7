package com.dalritro.pipi.wallpaper.search.adapter

import android.graphics.Color
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.search.bean.SearchGuessItem
import unnamed.StringDecoder

class SearchGuessListAdapter :
    BaseQuickAdapter<SearchGuessItem, BaseViewHolder>(R.layout.item_search_guess_list) {
    private fun TextView.applyTopRankColor(position: Int) {
        when (position) {
            0, 1, 2 -> {
                this.setTextColor(
                    Color.parseColor(
                        StringDecoder.encodedString01(
                            ""
                        )
                    )
                )
            }
        }
    }

    override fun convert(holder: BaseViewHolder, item: SearchGuessItem) {
        with(holder.itemView) {
            findViewById<TextView>(R.id.tvTagName).text = item.guessName

            findViewById<TextView>(R.id.imgRankNum).text =
                (holder.layoutPosition + 1).toString()
            findViewById<TextView>(R.id.imgRankNum).applyTopRankColor(holder.layoutPosition)

            holder.itemView.findViewById<TextView>(R.id.tvTagName)
                .setTextColor(
                    if (item.type == 2) {
                        Color.parseColor(
                            StringDecoder.encodedString01(
                                ""
                            )
                        )
                    } else {
                        Color.parseColor(
                            StringDecoder.encodedString01(
                                ""
                            )
                        )
                    }
                )

        }
    }

}
