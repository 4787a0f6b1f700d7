/*
 * Decides from a JSON reply whether an order is signed. The sign state is parsed from one field:
 * signStatus 2 runs onSigned, and any other status runs onUnsigned. A failed request also runs
 * onUnsigned.
 */
package com.dalritro.pipi.wallpaper.base

import com.blankj.utilcode.util.GsonUtils
import com.dalritro.pipi.wallpaper.base.pay.bean.OrderSignState
import org.json.JSONObject
import unnamed.NetworkClient
import unnamed.StringDecoder

internal class OrderSignStateCallback(
    private val onSigned: () -> Unit,
    private val onUnsigned: () -> Unit
) : NetworkClient.JsonCallback {
    override fun onFailure(obj: JSONObject?) {
        onUnsigned()
    }

    override fun onSuccess(obj: JSONObject?) {
        // A null reply or a state that fails to parse runs neither callback.
        obj?.let {
            val orderState = GsonUtils.fromJson(
                obj.optString(StringDecoder.decode("SVBEUw==")),
                OrderSignState::class.java
            )
            orderState?.let {
                if (orderState.signStatus == 2) {
                    onSigned()
                } else {
                    onUnsigned()
                }
            }
        }
    }

}
