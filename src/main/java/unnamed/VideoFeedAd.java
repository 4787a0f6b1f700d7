package unnamed;

import android.app.Activity;
import android.content.Context;
import com.baidu.mobads.sdk.api.NativeResponse;

/**
 * 百度信息流的一条视频广告素材：视频在展示它的页面里播放
 */
public class VideoFeedAd extends FeedAdWrapper {
    public VideoFeedAd(Context context, NativeResponse ad, AdListener4 listener) {
        super(context, ad, listener);
    }

    public void show(Activity activity) {
        setActivity(activity);
    }

    public void showVideo(Activity activity) {
        show(activity);
    }

    public void bindActivity(Activity activity) {
        show(activity);
    }
}
