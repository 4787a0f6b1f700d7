package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import java.lang.ref.WeakReference;

/** Keeps the activity that is in front, for the SDK's pages and ads. */
public class ActivityTracker implements Application.ActivityLifecycleCallbacks {
    private static WeakReference<Activity> current = new WeakReference<>(null);
    private final AdLoaderSettings settings;

    public ActivityTracker(AdLoaderSettings settings) {
        this.settings = settings;
    }

    public static Activity getCurrent() { return current.get(); }

    @Override public void onActivityResumed(Activity activity) { current = new WeakReference<>(activity); }

    @Override public void onActivityDestroyed(Activity activity) {
        if (current.get() == activity) current = new WeakReference<>(null);
    }

    @Override public void onActivityCreated(Activity activity, Bundle state) {}
    @Override public void onActivityStarted(Activity activity) {}
    @Override public void onActivityPaused(Activity activity) {}
    @Override public void onActivityStopped(Activity activity) {}
    @Override public void onActivitySaveInstanceState(Activity activity, Bundle state) {}
}
