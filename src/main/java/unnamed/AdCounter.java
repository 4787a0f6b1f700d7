package unnamed;

import android.content.Context;

/**
 * The counts of full-screen and interstitial ads shown (kept by AdReporter2) that EventReporter adds
 * to its events: today's and the total since install. Registered by ServiceManager.
 */
public class AdCounter {

    public int getTodayCount(Context context) {
        return AdReporter2.INSTANCE.todayShowCount();
    }

    public int getTotalCount(Context context) {
        return AdReporter2.INSTANCE.totalShowCount();
    }
}
