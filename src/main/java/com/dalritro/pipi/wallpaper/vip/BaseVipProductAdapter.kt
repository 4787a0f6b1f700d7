/*
 * Shows a list of VIP products, with the layout supplied by a subclass, and picks one product as
 * the default. selectPayProduct removes auto-renewal products for logged-in users, picks a default
 * index based on which payment apps are available, loads the list and reports the chosen item.
 * selectedIndex is the only state, and each such call replaces it.
 */
package com.dalritro.pipi.wallpaper.vip

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalritro.pipi.wallpaper.base.PayManager
import com.dalritro.pipi.wallpaper.base.enum_class.PayType
import com.dalritro.pipi.wallpaper.vip.bean.VipProductBean
import unnamed.AppStateManager

abstract class BaseVipProductAdapter(layoutId: Int) : BaseQuickAdapter<VipProductBean, BaseViewHolder>(layoutId) {
    /**
     * Index into the adapter's data. setSelectedIndex stores any value unchecked, and
     * selectPayProduct overwrites it.
     */
    private var selectedIndex = 0

    /**
     * Returns the index of the first product that PayManager treats as auto-renewal, or -1 if
     * there is none.
     */
    private fun findFirstPayableIndex(products: ArrayList<VipProductBean>): Int {
        for (i in products.indices) {
            if (PayManager.isAutoRenewalProduct(products[i])) return i
        }
        return -1
    }

    // Auto-renewal product first, then Alipay, then WeChat; only WeChat when Alipay is unavailable
    private fun findDefaultIndex(products: ArrayList<VipProductBean>): Int {
        if (PayManager.isAlipayInstalled()) {
            var index = findFirstPayableIndex(products)
            if (index != -1) return index
            index = findAliPayIndex(products)
            if (index != -1) return index
            index = findWxPayIndex(products)
            if (index != -1) return index
        } else {
            val index = findWxPayIndex(products)
            if (index != -1) return index
        }
        return 0
    }

    /**
     * Scans the products in list order and returns the first one whose channel codes include
     * payType.code. Products with a null payChannel are skipped.
     */
    private fun findIndexByPayType(products: ArrayList<VipProductBean>, payType: PayType): Int {
        for (i in products.indices) {
            val channels = products[i].payChannel
            // forEach is inline, so the return inside this lambda exits findIndexByPayType itself.
            channels?.forEach { channel ->
                if (channel.channelCode == payType.code) return i
            }
        }
        return -1
    }

    private fun findAliPayIndex(products: ArrayList<VipProductBean>): Int {
        return findIndexByPayType(products, PayType.ALI)
    }

    private fun findWxPayIndex(products: ArrayList<VipProductBean>): Int {
        return findIndexByPayType(products, PayType.WX)
    }

    fun setSelectedIndex(index: Int) {
        selectedIndex = index
    }

    fun getSelectedIndex(): Int = selectedIndex

    fun selectPayProduct(products: ArrayList<VipProductBean>, payType: PayType, onSelected: (item: VipProductBean) -> Unit) {
        var filteredProducts = products
        // When logged in, filter out auto-renewal products
        if (AppStateManager.isLoggedIn()) {
            filteredProducts = ArrayList(products.filter { !PayManager.isAutoRenewalProduct(it) })
        }
        // The index is computed on the filtered list, so it matches data after setList. Example:
        // with Alipay installed, [WX monthly, auto-renewal yearly] gives 1 when logged out. When
        // logged in, the yearly product is removed, no Alipay channel is found, and WX gives 0.
        selectedIndex = findDefaultIndex(filteredProducts)
        setList(filteredProducts)
        // findDefaultIndex returns 0 even for an empty list, so this check stops onSelected from
        // running when there is nothing to select.
        if (selectedIndex >= 0 && selectedIndex < data.size) {
            onSelected(data[selectedIndex])
        }
    }
}
