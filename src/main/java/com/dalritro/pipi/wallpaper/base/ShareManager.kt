package com.dalritro.pipi.wallpaper.base

import android.content.Context
import com.dalritro.pipi.wallpaper.R
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import unnamed.StringDecoder

/**
 * Shares the app's web page through WeChat: scene 0 to a chat, any other to the moments timeline. The
 * WeChat app id and the page's address are hidden strings of the app, as in its other WeChat calls.
 */
object ShareManager {
    fun shareWebpage(context: Context, scene: Int) {
        val api = WXAPIFactory.createWXAPI(context, StringDecoder.decode(""))
        val message = WXMediaMessage(WXWebpageObject().apply { webpageUrl = StringDecoder.decode("") })
        message.title = context.getString(R.string.app_name)
        val request = SendMessageToWX.Req().apply {
            transaction = "webpage" + System.currentTimeMillis()
            this.message = message
            this.scene = if (scene == 0) SendMessageToWX.Req.WXSceneSession else SendMessageToWX.Req.WXSceneTimeline
        }
        api.sendReq(request)
    }
}
