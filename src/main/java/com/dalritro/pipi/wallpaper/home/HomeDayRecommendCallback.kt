/*
 * Parses a successful JSON response into a HomeDayRecommendBean and hands it to callback. The bean
 * comes from the string under one field name, read with Gson. A null response or a null parse
 * result skips the callback, and failures are ignored.
 */
package com.dalritro.pipi.wallpaper.home

import com.blankj.utilcode.util.GsonUtils
import com.dalritro.pipi.wallpaper.home.bean.HomeDayRecommendBean
import org.json.JSONObject
import unnamed.NetworkClient
import unnamed.ResultCallback
import unnamed.StringDecoder

/**
 * 首页每日推荐回调
 * @param callback 回调
 */
class HomeDayRecommendCallback(
    private val callback: ResultCallback<HomeDayRecommendBean>,
) : NetworkClient.JsonCallback {
    override fun onSuccess(json: JSONObject?) {
        json?.let {
            GsonUtils.fromJson(
                it.optString(StringDecoder.decode("SVBEUw==")),
                HomeDayRecommendBean::class.java
            )
        }?.let {
            callback.call(it)
        }
    }

    override fun onFailure(json: JSONObject?) {
    }

}
