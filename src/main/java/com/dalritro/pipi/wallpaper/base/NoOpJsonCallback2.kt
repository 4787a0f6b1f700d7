/*
 * Both handlers have empty bodies, so a request given this callback ends with no effect here,
 * whether it succeeds or fails.
 */
package com.dalritro.pipi.wallpaper.base

import org.json.JSONObject
import unnamed.NetworkClient

internal class NoOpJsonCallback2 : NetworkClient.JsonCallback {
    override fun onFailure(obj: JSONObject?) {}

    override fun onSuccess(obj: JSONObject?) {

    }
}
