/*
 * Turns a successful order reply into an Alipay payment: the product parsed from one field of the
 * reply goes to the payment helper held by PayArg, and then the PayArg, now holding that product
 * and the Alipay pay type, is passed on to PayManager.
 */
package com.dalritro.pipi.wallpaper.base

import com.blankj.utilcode.util.GsonUtils
import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.base.enum_class.PayType
import com.dalritro.pipi.wallpaper.vip.bean.VipProductBean
import org.json.JSONObject
import unnamed.NetworkClient
import unnamed.PayArg
import unnamed.StringDecoder

internal class AliPayCallback(private val payArg: PayArg) : NetworkClient.JsonCallback {
    override fun onFailure(obj: JSONObject?) {}
    
    override fun onSuccess(obj: JSONObject?) {
        // A null reply or a field that Gson cannot turn into a product starts nothing, and failure
        // replies are ignored as well.
        obj?.let {
            GsonUtils.fromJson(
                obj.optString(StringDecoder.decode("SVBEUw==")),
                VipProductBean::class.java
            )?.let { pb ->
                payArg.apply {
                    Tag.logDefaultTag(StringDecoder.decode("xZ6H1Im70oul15qR1qSa3rGA0r6J0JGx2bKi0bCd1bidyoqd2oyA0K2016Cr1KOz3rGn0rqt"))
                    selectedProduct = vipProductBean
                    aliPayHelper?.startPay(pb)
                    payType = PayType.ALI
                    selectedProduct = pb
                    PayManager.authorSupportText(this)
                }
            }
        }
    }

}
