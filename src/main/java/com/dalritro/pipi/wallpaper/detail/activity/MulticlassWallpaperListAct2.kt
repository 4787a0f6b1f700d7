/*
 * Network callback that parses a JSON array string under a fixed key into WallPaperBean objects
 * and passes them on. A null response skips the callback.
 */
package com.dalritro.pipi.wallpaper.detail.activity

import com.blankj.utilcode.util.GsonUtils
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import org.json.JSONObject
import unnamed.NetworkClient
import unnamed.StringDecoder.decode

class MulticlassWallpaperListAct2(val callback: (ArrayList<WallPaperBean>) -> Unit) : NetworkClient.JsonCallback {
    override fun onSuccess(jsonObject: JSONObject?) {

        jsonObject?.let { json ->
            val list = GsonUtils.fromJson<ArrayList<WallPaperBean>>(
                json.optString(decode("SVBEUw==")),
                GsonUtils.getListType(WallPaperBean::class.java)
            )
            // A null parse result becomes an empty list, so the callback never receives null.
            callback(list ?: ArrayList())
        }

    }

    /**
     * Failures are ignored, so the callback is never called.
     */
    override fun onFailure(jsonObject: JSONObject?) {
    }

}
