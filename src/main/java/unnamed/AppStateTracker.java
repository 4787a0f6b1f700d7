package unnamed;

import android.app.Application;

/** Records each start of the app, under "app_start" in {@link KeyValueStore}. */
public final class AppStateTracker {
    private AppStateTracker() {
    }

    public static void init(Application application) {
        KeyValueStore.getInstance().init(application);
        KeyValueStore.getInstance().saveTime("app_start");
    }
}
