// Stand-in for the Baidu Mobads SDK (com.baidu.mobads.sdk.api), which no registry serves: a feed ad in test mode.
package com.baidu.mobads.sdk.api;

public class XAdNativeResponse extends BaiduTestAd implements NativeResponse {
    boolean videoPreloaded;

    XAdNativeResponse(String adPlaceId) {
        super(adPlaceId);
    }

    /** A plain image-and-text feed style: the test ad has no video. */
    @Override
    public int getStyleType() {
        return 28;
    }

    public void preloadVideoMaterial() {
        videoPreloaded = true;
    }
}
