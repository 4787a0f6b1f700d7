package unnamed;

import android.content.Context;

import java.io.File;

/**
 * The SDK's cache of ad material on the device (a folder of files, the newest first): started once
 * the pre-load pass is done (AdPreloader.release), asked for the newest file when an account check
 * comes back (SplashAdManager) and for its id in the device upload (StatsUploader).
 */
public final class AdCacheManager {
    private static final String DIR = "ad_material";
    private static final AdCacheManager INSTANCE = new AdCacheManager();

    public interface LoadListener {
        void onLoaded(String path);
    }

    private boolean started;

    private AdCacheManager() {
    }

    public static AdCacheManager getInstance() {
        return INSTANCE;
    }

    public synchronized void start() {
        if (started) return;
        started = true;
        Context context = AppCore.getApplication();
        if (context != null) dir(context).mkdirs();
    }

    /** Hands the newest cached file's path (null when there is none) to the listener, on the main thread. */
    public void load(Context context, LoadListener listener) {
        File newest = newest(context);
        String path = newest != null ? newest.getAbsolutePath() : null;
        MainThreadRunner.runOnMain(() -> listener.onLoaded(path));
    }

    public String getLatestCachedId() {
        Context context = AppCore.getApplication();
        File newest = context != null ? newest(context) : null;
        return newest != null ? newest.getName() : null;
    }

    private static File dir(Context context) {
        return new File(context.getCacheDir(), DIR);
    }

    private static File newest(Context context) {
        File[] files = dir(context).listFiles(File::isFile);
        if (files == null) return null;
        File newest = null;
        for (File file : files) {
            if (newest == null || file.lastModified() > newest.lastModified()) newest = file;
        }
        return newest;
    }
}
