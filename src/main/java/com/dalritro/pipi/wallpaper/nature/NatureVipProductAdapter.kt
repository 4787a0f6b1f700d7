package com.dalritro.pipi.wallpaper.nature

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.vip.BaseVipProductAdapter
import com.dalritro.pipi.wallpaper.vip.bean.VipProductBean

class NatureVipProductAdapter :
    BaseVipProductAdapter(R.layout.item_vip_list_nature) {

    override fun convert(holder: BaseViewHolder, item: VipProductBean) {
        if (item.type == 0) {
            bindItem(holder,item)
        }
    }

    private fun bindItem(holder: BaseViewHolder, item: VipProductBean) {
        val view = holder.itemView
        val position = holder.layoutPosition
        holder.itemView.findViewById<TextView>(R.id.tvVipListItemTime).text = item.showGoodsName.toString()
        holder.itemView.findViewById<TextView>(R.id.tvVipListItemPrice).text = item.showAmount.toString()
        holder.itemView.findViewById<TextView>(R.id.tvDiscountDes).visibility = if (TextUtils.isEmpty(item.showDayAmountStr))  View.GONE else View.VISIBLE
        holder.itemView.findViewById<TextView>(R.id.tvDiscountDes).text = item.showDayAmountStr.toString()
        view.findViewById<TextView>(R.id.tvTag).visibility = View.GONE
        if (getSelectedIndex() == position) {
            if (getSelectedIndex() == 0) {
                view.findViewById<TextView>(R.id.tvTag).visibility = View.VISIBLE
            }
            view.findViewById<ConstraintLayout>(R.id.root)
                .setBackgroundResource(R.drawable.bg_item_vip_product_select_nature)
            view.findViewById<TextView>(R.id.tvDiscountDes)
                .setBackgroundResource(R.drawable.bg_item_vip_product_select_ext_nature)
        } else {
            view.findViewById<ConstraintLayout>(R.id.root)
                .setBackgroundResource(R.drawable.bg_item_vip_product_unselect_nature)
            view.findViewById<TextView>(R.id.tvDiscountDes)
                .setBackgroundResource(R.drawable.bg_item_vip_product_unselect_ext_nature)
        }
    }

}
