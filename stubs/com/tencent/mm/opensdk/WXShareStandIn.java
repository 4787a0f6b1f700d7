// Stand-in for sharing a web page to WeChat through the WeChat OpenSDK (WXAPIFactory.createWXAPI with the
// app id, a WXMediaMessage holding a WXWebpageObject, sent as a SendMessageToWX.Req by IWXAPI.sendReq).
// The served SDK's classes, its message classes too, fail bytecode verification on this JVM, and there is
// no WeChat app here, so sharing is not rebuilt: as the SDK does when WeChat is not installed, the request
// is not sent and sendWebpage answers false.
package com.tencent.mm.opensdk;

import android.content.Context;

public final class WXShareStandIn {
    /** SendMessageToWX.Req scenes of the SDK: a chat, the moments timeline. */
    public static final int SCENE_SESSION = 0;
    public static final int SCENE_TIMELINE = 1;

    private WXShareStandIn() {
    }

    /** Sends the page url with its title to WeChat's scene, for the app appId; true once WeChat has it. */
    public static boolean sendWebpage(Context context, String appId, String url, String title, int scene) {
        return false;
    }
}
