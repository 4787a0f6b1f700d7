package unnamed;

import android.app.Activity;
import android.content.Context;
import com.baidu.mobads.sdk.api.NativeResponse;

/**
 * 百度信息流的一条广告素材，记着展示它的页面（点击后的落地页、下载弹窗从这个页面打开）
 */
public class FeedAdWrapper extends ImageFeedAd {
    protected final Context context;
    protected Activity activity;

    public FeedAdWrapper(Context context, NativeResponse ad, AdListener4 listener) {
        super(ad, listener);
        this.context = context;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public Activity getActivity() {
        return activity;
    }
}
