/*
 * Binds keyword beans into tappable labels that open the keywords screen for the tapped bean.
 * Items at even layout positions get a right margin and odd ones get none, which leaves a gap
 * after every second item. The margin starts at 8dp and can be replaced through setRightMargin;
 * the new value is applied to items as they are bound afterwards.
 */
package com.dalritro.pipi.wallpaper.home.adapter

import android.view.ViewGroup
import android.widget.TextView
import com.blankj.utilcode.util.ConvertUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.home.bean.KeyWordsBean
import com.dalritro.pipi.wallpaper.keywords.KeywordsActivity

class HomeKeywordsAdapter : BaseQuickAdapter<KeyWordsBean, BaseViewHolder>(R.layout.item_home_tab_list_keywords_item) {

    /**
     * Converted from 8dp to pixels once, when the adapter is constructed.
     */
    private var rightMargin: Int = ConvertUtils.dp2px(8f)

    override fun convert(holder: BaseViewHolder, bean: KeyWordsBean) {
        holder.itemView.findViewById<TextView>(R.id.labelName).text = bean.wd
        holder.itemView.findViewById<TextView>(R.id.labelName)
            .setOnClickListener {
                onKeywordClick(bean)
            }
        // Example: positions 0, 2 and 4 get the right margin, and positions 1 and 3 are reset to
        // zero. The reset matters because a recycled holder may still carry a margin from an
        // earlier bind.
        val layoutPosition = holder.layoutPosition
        holder.itemView.layoutParams.let {
            // Margins are changed only when the layout params support them; otherwise the item
            // keeps its layout as is.
            if (it is ViewGroup.MarginLayoutParams) {
                if (layoutPosition % 2 == 0) {
                    it.setMargins(0, 0, getRightMargin(), 0)
                } else {
                    it.setMargins(0, 0, 0, 0)
                }
            }
        }
    }

    private fun onKeywordClick(bean: KeyWordsBean) {
        KeywordsActivity.launcher.launch(context, bean)
    }

    fun setRightMargin(rightMargin: Int) {
        this.rightMargin = rightMargin
    }

    fun getRightMargin(): Int {
        return rightMargin
    }

}
