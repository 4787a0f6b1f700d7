/*
 * Parses the product list from one field of a JSON reply and passes it to success. Failed requests
 * and null replies call failure instead.
 */
package com.dalritro.pipi.wallpaper.base

import com.blankj.utilcode.util.GsonUtils
import com.dalritro.pipi.wallpaper.vip.bean.VipProductBean
import org.json.JSONObject
import unnamed.NetworkClient
import unnamed.StringDecoder

internal class ProductListCallback(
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
            // A field that does not parse gives an empty list, so success still runs instead of
            // failure.
            success(list ?: ArrayList())
        } ?: failure()
    }
}
