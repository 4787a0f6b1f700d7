package com.talratra.guang.adcore.core.managers;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;
import unnamed.Logger2;

/** Follows the app process going to the foreground and the background (AppCore registers it once). */
public class ProcessLifecycleObserver implements DefaultLifecycleObserver {
    private static boolean registered;

    public static synchronized void register() {
        if (registered) return;
        registered = true;
        ProcessLifecycleOwner.get().getLifecycle().addObserver(new ProcessLifecycleObserver());
    }

    @Override
    public void onStart(LifecycleOwner owner) {
        Logger2.log("process", "foreground");
    }

    @Override
    public void onStop(LifecycleOwner owner) {
        Logger2.log("process", "background");
    }
}
