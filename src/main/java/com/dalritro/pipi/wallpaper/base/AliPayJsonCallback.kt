/*
 * Handles the reply to an Alipay order request and reports errors. A failure shows a short toast
 * and calls onFailure with 500. A success starts payment with the parsed product through PayArg's
 * helper, records the product and the Alipay type, and hands onFailure to
 * PayManager.pendingCallback.
 */
package com.dalritro.pipi.wallpaper.base

import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ToastUtils
import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.base.enum_class.PayType
import com.dalritro.pipi.wallpaper.vip.bean.VipProductBean
import org.json.JSONObject
import unnamed.NetworkClient
import unnamed.PayArg
import unnamed.StringDecoder

internal class AliPayJsonCallback(
    private val payArg: PayArg,
    private val onFailure: (Int) -> Unit
) : NetworkClient.JsonCallback {
    override fun onFailure(obj: JSONObject?) {
        ToastUtils.showShort(StringDecoder.decode("yoyh1YOl0ouy142VEA=="))
        onFailure(500)
    }

    override fun onSuccess(obj: JSONObject?) {
        Tag.logDefaultTag(StringDecoder.decode("xZ6H1Im70buN1aC01qSa3rGA0Kq20Li31aG537+n1biq"))
        // A null reply and a product that fails to parse both leave this chain null, so the elvis
        // after it reports 500. A parsed product yields the non-null PayArg from apply.
        obj?.let {
            GsonUtils.fromJson(
                obj.optString(StringDecoder.decode("SVBEUw==")),
                VipProductBean::class.java
            )?.let { pb ->
                payArg.apply {
                    aliPayHelper?.startPay(pb)
                    selectedProduct = pb
                    payType = PayType.ALI
                    PayManager.pendingCallback(this, onFailure)
                }
            }
        } ?: onFailure(500)
    }
}
