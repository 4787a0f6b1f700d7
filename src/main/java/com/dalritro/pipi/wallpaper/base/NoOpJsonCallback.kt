/*
 * A JsonCallback whose success and failure handlers both do nothing, so any reply it receives is
 * dropped.
 */
package com.dalritro.pipi.wallpaper.base

import org.json.JSONObject
import unnamed.NetworkClient

internal class NoOpJsonCallback : NetworkClient.JsonCallback {
    override fun onFailure(obj: JSONObject?) {}

    override fun onSuccess(obj: JSONObject?) {}
}
