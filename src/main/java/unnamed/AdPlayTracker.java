package unnamed;

import android.content.Context;

/**
 * 激励、全屏视频的播放统计：展示次数与看完次数
 */
public class AdPlayTracker {
    private static AdPlayTracker instance;
    private int shows, completes;
    private String lastShown;

    public static synchronized AdPlayTracker getInstance(Context context) {
        if (instance == null) instance = new AdPlayTracker();
        return instance;
    }

    public synchronized void recordShow(String key) {
        shows++;
        lastShown = key;
    }

    public synchronized void recordVideoComplete() {
        completes++;
    }

    public void recordAdShow(String key) {
        recordShow(key);
    }

    public void reportShow(String key) {
        recordShow(key);
    }

    public void reportVideoFinish() {
        recordVideoComplete();
    }

    public void recordVideoFinished() {
        recordVideoComplete();
    }

    public synchronized int getShows() { return shows; }

    public synchronized int getCompletes() { return completes; }
}
