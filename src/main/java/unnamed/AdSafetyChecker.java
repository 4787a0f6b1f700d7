package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

/**
 * The waterfalls' check of a loader that is about to be shown: safe while its ad is loaded, not shown
 * and within its validity; rejected once the ad has outlived it (the waterfall then reports the limit
 * error and looks for another loader).
 */
public final class AdSafetyChecker {
    private AdSafetyChecker() {
    }

    public static boolean isSafe(AdLoader loader) {
        return loader != null && loader.isCacheValid();
    }

    public static boolean checkSafe(AdLoader loader) {
        return isSafe(loader);
    }

    public static boolean isPreferred(AdLoader loader) {
        return isSafe(loader);
    }

    public static boolean isRejected(AdLoader loader) {
        return loader != null && loader.isExpired();
    }

    public static boolean isRestricted(AdLoader loader) {
        return isRejected(loader);
    }
}
