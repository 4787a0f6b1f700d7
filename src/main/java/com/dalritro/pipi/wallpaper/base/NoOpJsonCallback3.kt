/*
 * A JsonCallback that discards every reply: onSuccess and onFailure ignore their JSON argument
 * entirely.
 */
package com.dalritro.pipi.wallpaper.base

import org.json.JSONObject
import unnamed.NetworkClient

internal class NoOpJsonCallback3 : NetworkClient.JsonCallback {
    override fun onFailure(obj: JSONObject?) {}

    override fun onSuccess(obj: JSONObject?) {}
}
