package com.talratra.guang.adcore.ad.cacheNoty;

import android.os.Handler;
import android.os.Looper;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import unnamed.AdCacheListener;
import unnamed.AdError;
import unnamed.AdLoaderCache;

/**
 * The listeners told of ad errors (AppCore.registerAdMonitor / addAdWithLifecycle / reportAdError).
 * An instance, while the cache strategy is on, clears expired and shown ads from the cache every minute.
 */
public class AdCacheMonitor {
    private static final List<AdCacheListener> LISTENERS = new CopyOnWriteArrayList<>();
    private static final long CHECK_INTERVAL_MS = 60_000L;

    private Handler handler;
    private final Runnable check = new Runnable() {
        @Override
        public void run() {
            AdLoaderCache.getInstance().removeInvalid();
            if (handler != null) handler.postDelayed(this, CHECK_INTERVAL_MS);
        }
    };

    public void init() {
        if (handler == null) handler = new Handler(Looper.getMainLooper());
    }

    public void startMonitor() {
        init();
        handler.removeCallbacks(check);
        handler.postDelayed(check, CHECK_INTERVAL_MS);
    }

    public void stopMonitor() {
        if (handler != null) handler.removeCallbacks(check);
    }

    public void destroy() {
        stopMonitor();
        handler = null;
    }

    public static void addListener(AdCacheListener listener) {
        LISTENERS.add(listener);
    }

    /** Listens while the owner lives; dropped when it is destroyed. */
    public static void addLifecycleListener(LifecycleOwner owner, AdCacheListener listener) {
        addListener(listener);
        if (owner == null) return;
        owner.getLifecycle().addObserver(new DefaultLifecycleObserver() {
            @Override
            public void onDestroy(LifecycleOwner source) {
                LISTENERS.remove(listener);
            }
        });
    }

    public static void notifyAdError(int code, AdError error) {
        for (AdCacheListener listener : LISTENERS) listener.onAdError(code, error);
    }
}
