package unnamed;

import android.content.Context;

/**
 * 全屏视频的播放统计（同 AdPlayTracker）
 */
public class AdEventReporter2 {
    public static AdPlayTracker getInstance(Context context) {
        return AdPlayTracker.getInstance(context);
    }
}
