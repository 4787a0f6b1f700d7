package com.dalritro.pipi.wallpaper.vip

import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.PayManager
import com.dalritro.pipi.wallpaper.base.enum_class.PayType
import com.dalritro.pipi.wallpaper.vip.bean.VipProductBean

/**
 * The pay type choice of a VIP page or dialog (layout_pay_type): Alipay or WeChat. style sets the
 * colour of the chosen type on the page it is shown on.
 */
class PayTypeViewHelper(root: View) {
    enum class Style(val selectedColor: Int) {
        GRANT_VIP(R.color.vip_pay_type_selected),
        OPEN_VIP_DIALOG(R.color.vip_pay_type_selected_dialog),
        NATURE(R.color.vip_pay_type_selected_nature)
    }

    var style = Style.GRANT_VIP
    var payType = PayType.ALI
        private set
    private val aliPay: TextView = root.findViewById(R.id.tvAliPay)
    private val wxPay: TextView = root.findViewById(R.id.tvWxPay)

    /** Chooses Alipay when its app is installed, else WeChat; a tap on a type chooses it. */
    fun execute() {
        aliPay.setOnClickListener { select(PayType.ALI) }
        wxPay.setOnClickListener { select(PayType.WX) }
        select(if (PayManager.isAlipayInstalled()) PayType.ALI else PayType.WX)
    }

    /**
     * Offers only the pay types that bean can be paid with; a product that names no channel takes
     * both. A chosen type that the product lacks gives way to the other.
     */
    fun bindProduct(bean: VipProductBean) {
        val codes = bean.payChannel?.map { it.channelCode }
        val aliOffered = codes == null || PayType.ALI.code in codes
        val wxOffered = codes == null || PayType.WX.code in codes
        aliPay.visibility = if (aliOffered) View.VISIBLE else View.GONE
        wxPay.visibility = if (wxOffered) View.VISIBLE else View.GONE
        if (payType == PayType.ALI && !aliOffered && wxOffered) select(PayType.WX)
        if (payType == PayType.WX && !wxOffered && aliOffered) select(PayType.ALI)
    }

    private fun select(type: PayType) {
        payType = type
        val chosen = ContextCompat.getColor(aliPay.context, style.selectedColor)
        val other = ContextCompat.getColor(aliPay.context, R.color.vip_pay_type_unselected)
        aliPay.isSelected = type == PayType.ALI
        wxPay.isSelected = type == PayType.WX
        aliPay.setTextColor(if (aliPay.isSelected) chosen else other)
        wxPay.setTextColor(if (wxPay.isSelected) chosen else other)
    }
}
