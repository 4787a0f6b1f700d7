package com.talratra.guang.adcore.ad.cacheNoty;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import unnamed.AdCacheListener;
import unnamed.AdError;

/** The listeners told of ad errors (AppCore.registerAdMonitor / addAdWithLifecycle / reportAdError). */
public class AdCacheMonitor {
    private static final List<AdCacheListener> LISTENERS = new CopyOnWriteArrayList<>();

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
