package unnamed;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.talratra.guang.adcore.ad.loader.AdLoader;

/**
 * 下载类广告的下载进度，写日志
 */
public class AdDownloadListener implements TTAppDownloadListener {
    private final String tag;

    public AdDownloadListener(AdLoader loader) {
        tag = loader.getSourceName() + ":" + loader.getPositionId();
    }

    @Override
    public void onIdle() {}

    @Override
    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
        Logger2.log(tag, "download " + appName + " " + currBytes + "/" + totalBytes);
    }

    @Override
    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
        Logger2.log(tag, "download paused " + appName);
    }

    @Override
    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
        Logger2.log(tag, "download failed " + appName);
    }

    @Override
    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
        Logger2.log(tag, "download finished " + appName);
    }

    @Override
    public void onInstalled(String fileName, String appName) {
        Logger2.log(tag, "installed " + appName);
    }
}
