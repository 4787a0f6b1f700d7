package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/** Hands the resumed activity to {@link AppContextHolder}, where the app's helpers look for it. */
public final class AppLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    private static final AppLifecycleCallbacks INSTANCE = new AppLifecycleCallbacks();

    private AppLifecycleCallbacks() {
    }

    public static AppLifecycleCallbacks getInstance() { return INSTANCE; }

    @Override public void onActivityResumed(Activity activity) { AppContextHolder.setCurrentActivity(activity); }
    @Override public void onActivityCreated(Activity activity, Bundle state) {}
    @Override public void onActivityStarted(Activity activity) {}
    @Override public void onActivityPaused(Activity activity) {}
    @Override public void onActivityStopped(Activity activity) {}
    @Override public void onActivityDestroyed(Activity activity) {}
    @Override public void onActivitySaveInstanceState(Activity activity, Bundle state) {}
}
