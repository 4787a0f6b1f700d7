package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/** Tells {@link ActivityMonitor} of each activity created and destroyed. */
public class ActivityMonitorCallbacks implements Application.ActivityLifecycleCallbacks {
    @Override public void onActivityCreated(Activity activity, Bundle state) { ActivityMonitor.onCreated(); }
    @Override public void onActivityDestroyed(Activity activity) { ActivityMonitor.onDestroyed(); }
    @Override public void onActivityStarted(Activity activity) {}
    @Override public void onActivityResumed(Activity activity) {}
    @Override public void onActivityPaused(Activity activity) {}
    @Override public void onActivityStopped(Activity activity) {}
    @Override public void onActivitySaveInstanceState(Activity activity, Bundle state) {}
}
