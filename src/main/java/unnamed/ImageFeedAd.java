package unnamed;

import com.baidu.mobads.sdk.api.NativeResponse;

/**
 * 百度信息流的一条图文广告素材
 */
public class ImageFeedAd extends AdWrapper<NativeResponse> {
    protected final AdListener4 listener;

    public ImageFeedAd(NativeResponse ad, AdListener4 listener) {
        super(ad);
        this.listener = listener;
    }
}
