package com.dalritro.pipi.wallpaper.base

import android.content.Context
import com.dalritro.pipi.wallpaper.R
import com.tencent.mm.opensdk.WXShareStandIn
import unnamed.StringDecoder

/**
 * Shares the app's web page through WeChat: scene 0 to a chat, any other to the moments timeline. The
 * WeChat app id and the page's address are hidden strings of the app, as in its other WeChat calls. The
 * request goes to WeChat through [WXShareStandIn], as payment goes through WXPayStandIn.
 */
object ShareManager {
    fun shareWebpage(context: Context, scene: Int) {
        WXShareStandIn.sendWebpage(context, StringDecoder.decode(""), StringDecoder.decode(""), context.getString(R.string.app_name),
            if (scene == 0) WXShareStandIn.SCENE_SESSION else WXShareStandIn.SCENE_TIMELINE)
    }
}
