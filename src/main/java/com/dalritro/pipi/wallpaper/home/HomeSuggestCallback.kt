/*
 * Routes a network result to one of two lambdas. A parsed bean list goes to onResult. A network
 * failure calls onFailed.
 */
package com.dalritro.pipi.wallpaper.home

import com.dalritro.pipi.wallpaper.base.bean.BaseBean
import com.dalritro.pipi.wallpaper.base.constants.Tag
import org.json.JSONObject
import unnamed.NetworkClient

class HomeSuggestCallback(
    private val onResult: (list: ArrayList<BaseBean>) -> Unit,
    private val presenter: HomePresenter,
    private val onFailed: () -> Unit,
) : NetworkClient.JsonCallback {
    override fun onFailure(json: JSONObject?) {
        onFailed.invoke()
    }

    override fun onSuccess(json: JSONObject?) {
        try {
            // Any exception thrown by parseBeanList or by onResult itself is logged and turned
            // into onFailed, so a failing handler also counts as a failed request.
            onResult.invoke(presenter.parseBeanList(json))
        } catch (e: Exception) {
            Tag.printLog(e.message.toString())
            onFailed.invoke()
        }
    }

}
