package com.dalritro.pipi.wallpaper.vip.bean

import androidx.annotation.Keep

/**
 * A VIP product as the server lists it. type tells a one-time VIP (0), an auto-renewal
 * subscription (1) and a single purchase of one item (2). The order request answers with the same
 * bean, with orderInfo holding the order string for the pay channel.
 */
@Keep
class VipProductBean {
    var showGoodsId: String? = null
    var showGoodsName: String? = null
    var showAmount: String? = null
    var originAmount: String? = null
    var originAmountDoc: String? = null
    var showDoc: String? = null
    var goodsExtDoc: String? = null
    var showDayAmountStr: String? = null
    var type: Int = 0
    var payChannel: ArrayList<PayChannel>? = null
    var discountAmount: DiscountAmount? = null
    var freeDay: Int = 0
    var freeDayType: Int = 0
    var commodityAttention: String? = null
    var orderInfo: String? = null
    var pay4Second: Boolean = false

    @Keep
    class PayChannel {
        var channelCode: Int = 0
    }

    @Keep
    class DiscountAmount {
        var amount: String? = null
    }
}
