/*
 * Lazily creates one process-wide instance that owns a RequestExecutor built on the application
 * context, and passes config requests from that executor to a BidCallback. fetchInfo turns the raw
 * response into text and parses it as JSON into AdConfigInfo before calling onSuccess. initialize
 * sets a static flag and hands the executor's typed result straight to onSuccess. Both methods
 * report a failure by passing the error's message to onFail. Most methods also measure their own
 * elapsed time and print it only when it exceeds a fixed large bound.
 */
package unnamed;

import android.content.Context;

import com.alibaba.fastjson.JSON;

public class CacheManager {
    private static final String TAG = "kf" + "1";
    private static volatile CacheManager instance;
    /**
     * Static and set true at the start of initialize, before any response arrives, so it tells
     * whether initialize was called, not whether it succeeded; it is not volatile.
     */
    private static boolean initialized;
    private final RequestExecutor client;

    /**
     * The executor keeps the application context rather than the caller's, so the singleton does
     * not hold on to a shorter-lived context.
     */
    private CacheManager(Context context) {
        Context applicationContext = context.getApplicationContext();
        this.client = new RequestExecutor(applicationContext);
    }

    public static boolean isInitialized() {
        long currentTimeMillis = System.currentTimeMillis();
        boolean z = initialized;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1737450219930L) {
            System.out.println(currentTimeMillis2 + "ms)");
        }
        return z;
    }

    /**
     * Double-checked locking: the outer null check skips the lock once the instance exists, and
     * the inner check stops two racing threads from each building one. Only the first caller's
     * context is used; later contexts are ignored.
     */
    public static CacheManager getInstance(Context context) {
        long currentTimeMillis = System.currentTimeMillis();
        if (instance == null) {
            synchronized (CacheManager.class) {
                if (instance == null) {
                    instance = new CacheManager(context);
                }
            }
        }
        CacheManager infoCache = instance;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1737450219930L) {
            System.out.println(currentTimeMillis2 + "ms)");
        }
        return infoCache;
    }

    public void fetchInfo(final BidCallback<AdConfigInfo> bidCallback) {
        long currentTimeMillis = System.currentTimeMillis();
        this.client.requestRawConfig(response -> {
            long currentTimeMillis2 = System.currentTimeMillis();
            // A malformed response makes parseObject throw inside this success callback, so that
            // failure does not reach onFail.
            bidCallback.onSuccess(JSON.parseObject(response.toString(), AdConfigInfo.class));
            long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis2;
            if (currentTimeMillis3 > 1737450219930L) {
                System.out.println(currentTimeMillis3 + "ms)");
            }
        }, volleyError -> {
            long currentTimeMillis2 = System.currentTimeMillis();
            bidCallback.onFail(volleyError.getMessage());
            long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis2;
            if (currentTimeMillis3 > 1737450219930L) {
                System.out.println(currentTimeMillis3 + "ms)");
            }
        });
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1737450219930L) {
            System.out.println(currentTimeMillis2 + "ms)");
        }
    }

    public void initialize(final BidCallback<AdConfigInfo> bidCallback) {
        long currentTimeMillis = System.currentTimeMillis();
        initialized = true;
        this.client.requestConfig(bidCallback::onSuccess, volleyError -> {
            long currentTimeMillis2 = System.currentTimeMillis();
            bidCallback.onFail(volleyError.getMessage());
            long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis2;
            if (currentTimeMillis3 > 1737450219930L) {
                System.out.println(currentTimeMillis3 + "ms)");
            }
        });
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1737450219930L) {
            System.out.println(currentTimeMillis2 + "ms)");
        }
    }
}
