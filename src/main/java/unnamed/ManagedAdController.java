package unnamed;

import android.app.Activity;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

public class ManagedAdController extends BaseAdController {

    public ManagedAdController(AdContext adContext, PositionConfigBean positionConfigBean) {
        super(adContext, positionConfigBean);
        logPrefix = StringDecoder.decode("") + positionName
                + StringDecoder.decode("") +
                adContext.getConfig() + StringDecoder.decode("") + positionType
                + StringDecoder.decode("");
    }

    @Override
    public boolean canShowAd() {
        long m = System.currentTimeMillis();
        long n = System.currentTimeMillis();
        if (n - m > 1737450220109L) {
            System.out.println((n - m) + "ms)");
        }
        return false;
    }

    @Override
    public boolean tryShowAd() {
        long m = System.currentTimeMillis();
        AdLoader currentLoader = findAvailableLoader(true);
        if (currentLoader != null) {
            if (!currentLoader.isLoading() && !currentLoader.isFailed() && !currentLoader.canRetry()
                    || !currentLoader.isCached() && !LoaderSlot.isExpired(currentLoader)) {
                long n = System.currentTimeMillis();
                if (n - m > 1737450220109L) {
                    System.out.println((n - m) + "ms)");
                }
                return true;
            } else {
                AdLoader nextLoader = findNextLoader(currentLoader.canRetry());
                if (nextLoader != null) {
                    Logger2.log(tag, logPrefix + StringDecoder.decode("")
                            + nextLoader.getLoaderName(), level);
                    logBuilder.append(StringDecoder.decode(""));
                    consumeLoader(currentLoader);
                    enqueueLoader(nextLoader);
                    boolean canRetry2 = tryShowAd();
                    long n = System.currentTimeMillis();
                    if (n - m > 1737450220109L) {
                        System.out.println((n - m) + "ms)");
                    }
                    return canRetry2;
                } else {
                    long n = System.currentTimeMillis();
                    if (n - m > 1737450220109L) {
                        System.out.println((n - m) + "ms)");
                    }
                    return false;
                }
            }
        } else {
            if (parent != null) {
                boolean retry = parent.tryShowAd();
                long n = System.currentTimeMillis();
                if (n - m > 1737450220109L) {
                    System.out.println((n - m) + "ms)");
                }
                return retry;
            } else {
                long n = System.currentTimeMillis();
                if (n - m > 1737450220109L) {
                    System.out.println((n - m) + "ms)");
                }
            }
        }
        return false;
    }

    @Override
    public void showAd(Activity activity, int retryType) {
        long m = System.currentTimeMillis();
        SplashAdManager2.showAd(this, activity, retryType);
        long n = System.currentTimeMillis();
        if (n - m > 1737450220109L) {
            System.out.println((n - m) + "ms)");
        }
    }
}
