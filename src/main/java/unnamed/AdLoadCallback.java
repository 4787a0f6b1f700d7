package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

/**
 * A step that each shown ad passes through, in priority order (AdRevenueTracker adds its revenue), and that
 * may hand a result on.
 */
public interface AdLoadCallback {
    int getPriority();

    void handleLoader(AdLoader loader, AdLoadResult callback);

    void attachCallback(AdLoadResult callback);

    interface AdLoadResult {
        void onResult(String value);
    }
}
