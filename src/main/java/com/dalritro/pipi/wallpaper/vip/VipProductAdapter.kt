/*
 * Binds one VIP product row: the goods name, the amount, and a struck-through original price when
 * one is present. The row whose layout position equals getSelectedIndex() is highlighted with a
 * tag text, one text colour and a selected background. Every other row hides the tag and gets
 * another colour and background. Each branch sets every view it touches, so a recycled row doesn't
 * keep the styling of the row it showed before.
 */
package com.dalritro.pipi.wallpaper.vip

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.blankj.utilcode.util.SpanUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.vip.bean.VipProductBean
import unnamed.StringDecoder

class VipProductAdapter : BaseVipProductAdapter(R.layout.item_vip_list) {
    override fun convert(holder: BaseViewHolder, vipProductBean: VipProductBean) {
        val tvTimeView = holder.itemView.findViewById<TextView>(R.id.tvVipListItemTime)
        // String templates turn a null name or amount into the text "null".
        tvTimeView.text = "${vipProductBean.showGoodsName}"

        val tvMoneyView = holder.itemView.findViewById<TextView>(R.id.tvVipListItemPrice)
        tvMoneyView.text = "${vipProductBean.showAmount}"

        //原价
        val tvOriAmountDoc = holder.itemView.findViewById<TextView>(R.id.tvOriginPrice)
        //原价金额文本
        val originAmountDoc = vipProductBean.originAmountDoc
        // A null or empty original-price text hides the view and clears it, so the previous
        // product's strikethrough doesn't show.
        if (!TextUtils.isEmpty(originAmountDoc)) {
            tvOriAmountDoc.visibility = View.VISIBLE
            SpanUtils.with(tvOriAmountDoc)
                .append(originAmountDoc!!)
                .setStrikethrough()
                .create()
        } else {
            tvOriAmountDoc.visibility = View.GONE
            tvOriAmountDoc.text = ""
        }

        // The match is checked only at bind time against layoutPosition, so rows must be rebound
        // after the selected index changes for the highlight to move.
        if (getSelectedIndex() == holder.layoutPosition) {
            val showDoc = vipProductBean.showDoc
            if (!TextUtils.isEmpty(showDoc)) {
                val tvTag = holder.itemView.findViewById<TextView>(R.id.tvTag)
                tvTag.visibility = View.VISIBLE
                tvTag.text = showDoc
            } else {
                holder.itemView.findViewById<TextView>(R.id.tvTag).visibility = View.GONE
            }
            // Both price-related texts use one decoded colour string here and another in the
            // unselected branch. Color.parseColor throws if the decoded string isn't a valid
            // colour.
            holder.itemView.findViewById<TextView>(R.id.tvPre1)
                .setTextColor(Color.parseColor(StringDecoder.decode("Dnd1BH0Pcg==")))
            holder.itemView.findViewById<TextView>(R.id.tvVipListItemPrice)
                .setTextColor(Color.parseColor(StringDecoder.decode("Dnd1BH0Pcg==")))
            val rootLayout = holder.itemView.findViewById<ConstraintLayout>(R.id.root)
            rootLayout.setBackgroundResource(R.drawable.bg_vip_product_select)
        } else {
            holder.itemView.findViewById<TextView>(R.id.tvTag).visibility = View.GONE
            holder.itemView.findViewById<TextView>(R.id.tvPre1)
                .setTextColor(Color.parseColor(StringDecoder.decode("DgFzAnsJdA==")))
            holder.itemView.findViewById<TextView>(R.id.tvVipListItemPrice)
                .setTextColor(Color.parseColor(StringDecoder.decode("DgFzAnsJdA==")))
            val rootLayout = holder.itemView.findViewById<ConstraintLayout>(R.id.root)
            rootLayout.setBackgroundResource(R.drawable.bg_vip_product_unselect)
        }
    }
}
