/*
 * Parses the product list from one field of a JSON reply and passes it to success. Failure is
 * called for a failed request or a null reply.
 */
package com.dalritro.pipi.wallpaper.base

import com.blankj.utilcode.util.GsonUtils
import com.dalritro.pipi.wallpaper.vip.bean.VipProductBean
import org.json.JSONObject
import unnamed.NetworkClient
import unnamed.StringDecoder

internal class ProductListCallback2(
    private val success: (ArrayList<VipProductBean>) -> Unit,
    private val failure: () -> Unit
) : NetworkClient.JsonCallback {
    override fun onFailure(obj: JSONObject?) {
        failure()
    }

    override fun onSuccess(obj: JSONObject?) {
        obj?.let {
            val list: ArrayList<VipProductBean>? = GsonUtils.fromJson(
                obj.optString(StringDecoder.decode("SVBEUw==")),
                GsonUtils.getListType(VipProductBean::class.java)
            )
            // Unlike ProductListCallback, a field that does not parse calls failure here rather
            // than passing an empty list to success.
            if (list != null) success(list) else failure()
        } ?: failure()
    }
}
