package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.Observer;

/**
 * 广告瀑布流节点：按链路依次加载广告加载器，并通过观察者分发加载状态。
 */
public abstract class AbstractAdWaterfall extends AdChainNode {

    public final LoaderChain loaderChain = new LoaderChain();

    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public AdLoader currentLoader;
    public double bidPrice = -1;
    public AdEventNotifier observable;

    /**
     * true = retry action pending, gate future retries; false = open.
     */
    public boolean retryPending;
    public volatile boolean active = false;
    /** 日志级别，随日志一起打出 */
    public int logLevel;
    /** 同时在加载的加载器计数与上限 */
    public final Limiter limiter = new Limiter();
    public boolean loading;
    public boolean hasStarted;
    public boolean hasCachedLoader;
    public boolean loadRequested;
    public boolean stopped;
    /** 同时加载的个数上限 */
    public int loadLimit = 1;
    /** 重试时放宽到的加载个数 */
    public int maxCount = 1;
    public String adPosition;
    public String cacheKey;
    public AdListener4 listener;
    public long retryDelayMs = 1000L;
    public long loadDelay;
    public final Handler workerHandler = new Handler(Looper.getMainLooper());
    // 展示流程（SplashAdManager2）读的几个名字：与上面、与基类的同一个值
    public final String tag = logTag;
    public final String positionId = placementId;
    public final String adPlacement = placementId;
    public final String sceneId = scene;
    public final AdLoadController adSlot = controller;
    public final StringBuffer trace = logBuilder;
    public final java.util.List<AdLoader> loaders = loaderList;
    /** 日志的附加标记 */
    public int logExtra;
    public boolean biddingMode = isBidMode();
    public boolean loadingFromFallback;
    /** 本节点没有可展示的广告时接着展示的节点 */
    public AbstractAdWaterfall fallbackChain;

    /** 计数到上限为止 */
    public static class Limiter {
        private int count;
        private int limit;

        public int getCount() {
            return count;
        }

        public int getSize() {
            return limit;
        }

        public void setLimit(int limit) {
            this.limit = limit;
        }

        public boolean increment() {
            if (count >= limit) return false;
            count++;
            return true;
        }

        public void reset() {
            count = 0;
        }
    }

    public AbstractAdWaterfall(AdContext adContext) {
        super(adContext);
    }

    private void loadAd(AdLoader loader) {
        long start = System.currentTimeMillis();
        Logger2.debug(logTag, logPrefix + StringCodec.decode("") + loader.getName() + StringCodec.decode("") + loader.getKey() + StringCodec.decode("") + loader.getConfig().getAdId() + StringCodec.decode(""), logLevel);
        logBuilder.append(StringCodec.decode("")).append(getLabel()).append(StringCodec.decode(""));
        loader.markLoading();
        getCurrentEntry().incrementClickCount(placementId);
        AdLoader loader1 = loader.getNextLoader();
        if(loader1 != null && !stopped){
            workerHandler.post(() -> loadAdAsync(loader1));
        }else if (loader1 == null){
            bidPrice = loader.getBidPrice();
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1737450220090L) {
            System.out.println(elapsed + "ms)");
        }
    }

    /**
     * 通知监听器广告已加载。
     */
    private void notifyAdLoaded(AdLoader loader) {
        long start = System.currentTimeMillis();
        Logger2.debug(logTag, logPrefix + StringCodec.decode("") + loader.getKey() + StringCodec.decode(""), logLevel);
        if (listener != null) {
            listener.onAdLoaded();
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1737450220090L) {
            System.out.println(elapsed + "ms)");
        }
    }

    private void logLoaderInfo() {
        long start = System.currentTimeMillis();
        if (controller != null) {
            AdLoader loader = peekLoader();
            if (loader != null) {
                controller.appendLog(StringCodec.decode("") + loader.getConfig().getAdId());
                controller.appendLog(StringCodec.decode("") + maxCount);
                controller.appendLog(StringCodec.decode("") + loader.getWeight());
                controller.appendLog(StringCodec.decode("") + controller.isBidding());
                controller.appendLog(StringCodec.decode("") + loader.getKey());
            }
        }
        AdLoader loader = peekLoader();
        String loaderKey = loader != null ? loader.getKey() : "";
        Logger2.debug(logTag, logPrefix + StringCodec.decode("") + loaderKey + StringCodec.decode(""), logLevel);
        setLoading(loader);
        if (loader == null) {
            reportFailure();
        } else if (listener != null) {
            listener.onAdLoaded();
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1737450220090L) {
            System.out.println(elapsed + "ms)");
        }
    }

    private boolean isWithinLimit() {
        long start = System.currentTimeMillis();
        boolean result = limiter.getSize() > 0 && limiter.getSize() <= maxCount;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1737450220090L) {
            System.out.println(elapsed + "ms)");
        }
        return result;
    }

    private void loadCurrent() {
        long start = System.currentTimeMillis();
        loadAd(headLoader);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1737450220090L) {
            System.out.println(elapsed + "ms)");
        }
    }

    private void reportFailure() {
        long start = System.currentTimeMillis();
        if (controller != null) {
            controller.appendLog(StringCodec.decode(""));
        }
        Logger2.debug(logTag, logPrefix + StringCodec.decode(""), logLevel);
        if (listener != null) {
            listener.onAdFailed(StringCodec.decode(""));
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1737450220090L) {
            System.out.println(elapsed + "ms)");
        }
    }

    private void loadAdAsync(AdLoader loader) {
        long start = System.currentTimeMillis();
        loadAd(loader);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1737450220090L) {
            System.out.println(elapsed + "ms)");
        }
    }

    private void startWaterfall() {
        long start = System.currentTimeMillis();
        hasStarted = true;
        loading = false;
        AdLoader loader = getCurrentEntry_loader(adPosition, 0);
        AdLoader loader1 = controller.getLoaderPool2();
        if (loader1 != null && loader1.getPlacementId().equals(placementId)) {
            Logger2.debug(logTag, logPrefix + StringCodec.decode(""), logLevel);
            loader = loader1;
        }
        if (loader != null) {
            Logger2.debug(logTag, logPrefix + StringCodec.decode("") + loader.getKey(), logLevel);
            enqueueLoader(loader);
            loading = true;
            startLoading(loader);
            Logger2.info(logTag, logPrefix + StringCodec.decode(""));
            loadCurrentLoader();
        } else {
            Logger2.debug(logTag, logPrefix + StringCodec.decode(""), logLevel);

            if (parent == null) {
                // 在链路各节点缓存的加载器中寻找可用的一个
                AdChainNode current = getCurrentEntry().getLoaderPool();
                while (current != null) {
                    if (current.pendingLoaders.size() > 0) {
                        AdLoader loader2 = findLoaderInNode(current.pendingLoaders);
                        if (loader2 != null) {
                            Logger2.debug(logTag, logPrefix + StringCodec.decode("") + loader2.getKey(), logLevel);
                            enqueueLoader(loader2);
                            loading = true;
                            current.pendingLoaders.remove(loader2);
                            startLoading(loader2);
                            break;
                        }
                    }
                    current = current.getParent();
                }
                Logger2.info(logTag, logPrefix + StringCodec.decode(""));
                loadCurrentLoader();
            }
        }

        if (!loading || limiter.getCount() < loadLimit) {
            onStatusUpdate();
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1737450220090L) {
            System.out.println(elapsed + "ms)");
        }
    }

    /**
     * 父级瀑布流的链表已有头部时返回父级的，否则返回自身的。
     */
    public LoaderChain getLoaderChain() {
        long start = System.currentTimeMillis();
        if (parent != null && parent instanceof AbstractAdWaterfall) {
            LoaderChain parentChain = ((AbstractAdWaterfall) parent).getLoaderChain();
            if(parentChain.head != null) {
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1737450220090L) {
                    System.out.println(elapsed + "ms)");
                }
                return parentChain;
            }
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1737450220090L) {
            System.out.println(elapsed + "ms)");
        }
        return loaderChain;
    }

    /**
     * 比较两个AdLoader的权重。
     *
     * @param a1 待比较的AdLoader
     * @param a2 另一个AdLoader
     */
    public boolean isHigherPriority(AdLoader a1, AdLoader a2) {
        long start = System.currentTimeMillis();
        boolean result = a1.getWeight() > a2.getWeight();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1737450220090L) {
            System.out.println(elapsed + "ms)");
        }
        return result;
    }

    @Override
    public LoaderChain getChainHead() {
        long start = System.currentTimeMillis();
        LoaderChain result = getLoaderChain();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1737450220090L) {
            System.out.println(elapsed + "ms)");
        }
        return result;
    }

    // ── Observable 通知 ──────────────────────────────────────────────────────

    public void startLoading(AdLoader loader) {
        long start = System.currentTimeMillis();
        if(hasObservers()) {
            if(loadLimit > 1) {
                Logger2.info(logTag, logPrefix + StringCodec.decode("") + loadLimit + StringCodec.decode("") + limiter.getCount());
            }
            AdConfig3 update3 = new AdConfig3(StringCodec.decode(""));
            update3.sourceConfig = this;
            observable.notifyObservers(update3);
        }else {
            AdLoader pooledLoader = peekLoader();
            if(pooledLoader != null){
                pooledLoader.release();
            }
            canStartLoader(pooledLoader);
            Logger2.debug(logTag, logPrefix + StringCodec.decode(""), logLevel);
            MainThreadRunner.runOnMain(this::logLoaderInfo);
            if(controller != null){
                controller.reportEvent(adPosition);
            }
        }
        requestAdInternal();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1737450220090L) {
            System.out.println(elapsed + "ms)");
        }
    }

    /**
     * Process loader result.
     */
    public void handleLoaderResult(AdLoader loader) {
       long result = System.currentTimeMillis();
        // 竞价模式：只记录已就绪且未过期的加载器
        if (isBidMode()) {
            Logger2.debug(logTag, logPrefix + StringCodec.decode(""), logLevel);
            if (loader.isReady && !loader.isExpired()) {
                recordLoader(loader);
                reportLoaderEvent(adPosition, loader);
                if (isQueueFull()) {
                    controller.reportEvent(adPosition);
                }
            }
            long elapsed = System.currentTimeMillis() - result;
            if (elapsed > 1737450220090L) {
                System.out.println(elapsed + "ms)");
            }
            return;
        }

        sortLoaders();
        logBuilder.append(StringCodec.decode(""));
        logBuilder.append(loader.getKey());
        logBuilder.append(StringCodec.decode(""));
        logBuilder.append(loader.getWeight());
        logBuilder.append(StringCodec.decode(""));

        if (loader.isReady) {
            reportLoaderStatus(loader);
            limiter.reset();
            if (hasStarted) {
                onLoaderFailedSecondary(loader);
                long elapsed = System.currentTimeMillis() - result;
                if (elapsed > 1737450220090L) {
                    System.out.println(elapsed + "ms)");
                }
                return;
            }

            if (hasPendingAd()) {
                Logger2.error(logTag, logPrefix + StringCodec.decode("") + loadLimit + StringCodec.decode("") + limiter.getCount());
                mainHandler.removeCallbacksAndMessages(null);
                loading = true;
                recordLoader(loader);
                reportLoaderEvent(adPosition, loader);
                enqueueLoader(loader);
                currentLoader = loader;
                if (isQueueFull()) {
                    controller.reportEvent(adPosition);
                }
            } else if (!retryPending && isRetryable(loader)) {
                mainHandler.removeCallbacksAndMessages(null);
                loading = true;
                logBuilder.append(StringCodec.decode(""));
                recordLoader(loader);
                reportLoaderEvent(adPosition, loader);
                enqueueLoader(loader);
                Logger2.debug(logTag, logPrefix + StringCodec.decode("")
                        + loader.getName() + StringCodec.decode("") + loader.getKey() + StringCodec.decode("") + loader.getKey(), logLevel);
                currentLoader = loader;
                startLoading(loader);
                retryPending = true;
                limiter.setLimit(maxCount);
            } else {
                if (currentLoader == null || isHigherPriority(loader, currentLoader)) {
                    currentLoader = loader;
                }
                Logger2.debug(logTag, logPrefix + StringCodec.decode("")
                        + loader.getName() + StringCodec.decode("") + loader.getKey() + StringCodec.decode("") + loader.getKey(), logLevel);
                logBuilder.append(StringCodec.decode(""));
                recordLoader(loader);
                reportLoaderEvent(adPosition, loader);
            }
            onLoaderReady(loader);
            long elapsed = System.currentTimeMillis() - result;
            if (elapsed > 1737450220090L) {
                System.out.println(elapsed + "ms)");
            }
            return;
        }

        // loader not ready.
        Logger2.debug(logTag, logPrefix + StringCodec.decode("")
                + loader.getName() + StringCodec.decode("") + loader.getKey() + StringCodec.decode("") + loader.getKey(), logLevel);
        Logger2.error(logTag, logPrefix + StringCodec.decode("") + loadLimit + StringCodec.decode("") + loader.getKey() + StringCodec.decode("") + limiter.getCount());
        if (hasStarted) {
            Logger2.debug(logTag, logPrefix + StringCodec.decode(""), logLevel);
            long elapsed = System.currentTimeMillis() - result;
            if (elapsed > 1737450220090L) {
                System.out.println(elapsed + "ms)");
            }
            return;
        }
        tryLoadNext(loader);
        long elapsed = System.currentTimeMillis() - result;
        if (elapsed > 1737450220090L) {
            System.out.println(elapsed + "ms)");
        }
    }

    /**
     * 瀑布流已开始后就绪的加载器：记录并放入待用列表。
     */
    public void onLoaderFailedSecondary(AdLoader loader) {
        long start = System.currentTimeMillis();
        if (loader != null) {
            Logger2.debug(logTag, logPrefix + StringCodec.decode("")
                    + loader.getName() + StringCodec.decode("") + loader.getKey() + StringCodec.decode("") + loader.getKey(), logLevel);
            logBuilder.append(StringCodec.decode(""));
            recordLoader(loader);
            reportLoaderEvent(adPosition, loader);
            logBuilder.append(StringCodec.decode(""));
            cacheLoader(loader);
            hasCachedLoader = true;
            pendingLoaders.add(loader);
            if (isQueueFull()) {
                controller.reportEvent(adPosition);
            }
        } else {
            Logger2.debug(logTag, logPrefix + StringCodec.decode(""), logLevel);
        }
        refreshState();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1737450220090L) {
            System.out.println(elapsed + "ms)");
        }
    }

    public void onLoaderReady(AdLoader loader) {
        long start = System.currentTimeMillis();
        if (limiter.getCount() < loadLimit && isFallbackMode()) {
            Logger2.warn(logTag, logPrefix + StringCodec.decode("")
                    + limiter.getCount() + StringCodec.decode("") + loadLimit + StringCodec.decode(""));
            onStatusUpdate();
        } else if (isFallbackMode() && loadLimit > 1 && limiter.getCount() >= loadLimit) {
            Logger2.warn(logTag, logPrefix + StringCodec.decode("")
                    + limiter.getCount() + StringCodec.decode("") + loadLimit + StringCodec.decode(""));
        } else if (isFallbackMode() && loadLimit <= 1) {
            Logger2.error(logTag, logPrefix + StringCodec.decode(""));
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1737450220090L) {
            System.out.println(elapsed + "ms)");
        }
    }

    public void showRetryHint() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1737450220090L) {
            System.out.println(elapsed + "ms)");
        }
    }

    public void requestAdInternal() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1737450220090L) {
            System.out.println(elapsed + "ms)");
        }
    }

    @Override
    public void onLoaderFailed(AdLoader loader) {
        long start = System.currentTimeMillis();
        Logger2.debug(logTag, logPrefix + StringCodec.decode("") + loader.getName() + StringCodec.decode("") + loader.getKey() + StringCodec.decode("") + loader.getBidPrice(), logLevel);
        logBuilder.append(StringCodec.decode("")).append(loader.getPlatformName()).append(StringCodec.decode("")).append(StringCodec.decode(""))
                .append(loader.getKey()).append(StringCodec.decode("")).append(loader.getWeight()).append(StringCodec.decode(""));
        handleLoaderResult(loader);
        if (!hasStarted) {
            if (headLoader == null) {
                if(hasObservers()){
                    AdConfig3 update3 = new AdConfig3(StringCodec.decode(""));
                    observable.notifyObservers(update3);
                }
            } else {
                loadCurrentLoader();
            }
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1737450220090L) {
            System.out.println(elapsed + "ms)");
        }
    }

    @Override
    public void onLoaderSuccess(AdLoader loader) {
        long start = System.currentTimeMillis();
        Logger2.debug(logTag, logPrefix + StringCodec.decode("")
                + loader.getName() + StringCodec.decode("") + loader.getKey() + StringCodec.decode(""), logLevel);
        logBuilder.append(StringCodec.decode("")).append(loader.getPlatformName()).append(StringCodec.decode("")).append(StringCodec.decode(""))
                .append(loader.getKey()).append(StringCodec.decode("")).append(loader.getWeight()).append(StringCodec.decode(""));
        handleLoaderResult(loader);
        if (!hasStarted) {
            if (headLoader == null) {
                if(hasObservers()){
                    AdConfig3 update3 = new AdConfig3(StringCodec.decode(""));
                    observable.notifyObservers(update3);
                }
            } else {
                loadCurrentLoader();
            }
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1737450220090L) {
            System.out.println(elapsed + "ms)");
        }
    }

    @Override
    public void onStatusUpdate() {
        long start = System.currentTimeMillis();
        if(hasObservers() && bidPrice >= 0){
            AdConfig3 update3 = new AdConfig3(StringCodec.decode(""));
            update3.weight = bidPrice;
            observable.notifyObservers(update3);
        }
        if(parent != null){
            Logger2.debug(logTag, logPrefix + StringCodec.decode(""), logLevel);
            logBuilder.setLength(0);
            parent.refreshAds();
        }else{
            Logger2.debug(logTag, logPrefix + StringCodec.decode(""), logLevel);
            requestAd();
            retryPending = true;
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1737450220090L) {
            System.out.println(elapsed + "ms)");
        }
    }

    public void tryLoadNext(AdLoader nextLoader) {
        long start = System.currentTimeMillis();
        if (currentLoader != null && !retryPending && isRetryable(currentLoader)) {
            mainHandler.removeCallbacksAndMessages(null);
            loading = true;
            Logger2.debug(logTag, logPrefix + StringCodec.decode("") + currentLoader.getName() + StringCodec.decode("") + currentLoader.getKey() + StringCodec.decode("") + currentLoader.getKey(), logLevel);
            enqueueLoader(currentLoader);
            startLoading(currentLoader);
            retryPending = true;
            limiter.setLimit(maxCount);
            onLoaderReady(nextLoader);
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1737450220090L) {
                System.out.println(elapsed + "ms)");
            }
            return;
        } else if (isWaiting() && currentLoader == null) {
            mainHandler.removeCallbacksAndMessages(null);
            loading = false;
            showRetryHint();
            setRetryState(true);
            if (!hasStarted) {
                Logger2.debug(logTag, logPrefix + StringCodec.decode(""), logLevel);
                onStatusUpdate();
            }
        }
        refreshState();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1737450220090L) {
            System.out.println(elapsed + "ms)");
        }
    }

    public boolean hasObservers() {
        long start = System.currentTimeMillis();
        boolean result = observable != null && observable.countObservers() > 0;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1737450220090L) {
            System.out.println(elapsed + "ms)");
        }
        return result;
    }

    /**
     * 有观察者时通知观察者；否则取出可用加载器并在主线程回调加载结果。
     */
    public void requestAd() {
        long start = System.currentTimeMillis();
        if(hasObservers()){
            AdConfig3 update3 = new AdConfig3(StringCodec.decode(""));
            observable.notifyObservers(update3);
        }else{
            if(canStartLoader(null)) {
                loading = true;
            }
            AdLoader loader = peekLoader();
            if (loader != null) {
                loadRequested = true;
                loading = true;
                Logger2.debug(logTag, logPrefix + StringCodec.decode(""), logLevel);
                MainThreadRunner.runOnMain(() -> notifyAdLoaded(loader));
            } else {
                Logger2.debug(logTag, logPrefix + StringCodec.decode(""), logLevel);
                MainThreadRunner.runOnMain(this::reportFailure);
            }
            if(controller != null){
                controller.reportEvent(adPosition);
            }
        }
        requestAdInternal();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1737450220090L) {
            System.out.println(elapsed + "ms)");
        }
    }

    @Override
    public void loadCurrentLoader() {
        long start = System.currentTimeMillis();
        if (hasObservers()) {
            AdConfig3 update3 = new AdConfig3(StringCodec.decode(""));
            observable.notifyObservers(update3);
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1737450220090L) {
                System.out.println(elapsed + "ms)");
            }
            return;
        }
        if (isWaiting()) {
            if (parent == null) {
                getCurrentEntry().completePlacement(placementId);
            }
        } else {
            if (isFallbackMode() && !loading) {
                if (parent == null) {
                    getCurrentEntry().completePlacement(placementId);
                }
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1737450220090L) {
                    System.out.println(elapsed + "ms)");
                }
                return;
            }
            if (hasStarted) {
                if (peekLoader() != null) {
                    getCurrentEntry().completePlacement(placementId);
                    long elapsed = System.currentTimeMillis() - start;
                    if (elapsed > 1737450220090L) {
                        System.out.println(elapsed + "ms)");
                    }
                    return;
                }
                if (parent == null) {
                    getCurrentEntry().completePlacement(placementId);
                    long elapsed = System.currentTimeMillis() - start;
                    if (elapsed > 1737450220090L) {
                        System.out.println(elapsed + "ms)");
                    }
                    return;
                }
            }
            if (isFallbackMode()) {
                getCurrentEntry().completePlacement(placementId);
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1737450220090L) {
                    System.out.println(elapsed + "ms)");
                }
                return;
            }
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1737450220090L) {
            System.out.println(elapsed + "ms)");
        }
    }

    @Override
    public void refreshAds() {
        long start = System.currentTimeMillis();

        pendingLoaders.clear();
        if (isBidMode()) {
            onStatusUpdate();
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1737450220090L) {
                System.out.println(elapsed + "ms)");
            }
            return;
        }
        if(AppCore.getAppConfig().isDeferred()){
            workerHandler.post(this::loadCurrent);
        }else{
            AdLoader loader = headLoader;
            while (loader != null) {
                Logger2.debug(logTag, logPrefix + StringCodec.decode("") + loader.getName() + StringCodec.decode("") + loader.getKey() + StringCodec.decode("") + loader.getConfig().getAdId() + StringCodec.decode(""), logLevel);
                logBuilder.append(StringCodec.decode("")).append(getLabel()).append(StringCodec.decode(""));
                loader.markLoading();
                getCurrentEntry().incrementClickCount(placementId);
                AdLoader next = loader.getNextLoader();
                if(next == null){
                    bidPrice = loader.getBidPrice();
                }
                loader = next;
            }
        }


        if (!isWithinLimit()) {
            scheduleRetry();
        } else {
            Logger2.info(logTag, logPrefix + StringCodec.decode(""));
        }

        loaderChain.selected = headLoader;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1737450220090L) {
            System.out.println(elapsed + "ms)");
        }
    }

    // ── 内部方法 ────────────────────────────────────────

    /**
     * 加载中时返回首个加载器之后的加载器。
     *
     * @param allowFallback true=没有首个加载器时另取一个加载器入队后再查找
     *                      false=没有首个加载器时返回null
     */
    public AdLoader findAvailableLoader(boolean allowFallback) {
        long start = System.currentTimeMillis();
        if (loading) {
            if (headLoader != null) {
                AdLoader next = headLoader.getNextLoader();
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1737450220090L) {
                    System.out.println(elapsed + "ms)");
                }
                return next;
            } else if(allowFallback) {
                AdLoader loader = pickLoader(false);
                if (loader != null) {
                    Logger2.debug(logTag, logPrefix + StringCodec.decode("") + loader.getKey(), logLevel);
                    loading = true;
                    enqueueLoader(loader);
                    AdLoader result = findAvailableLoader(allowFallback);
                    long elapsed = System.currentTimeMillis() - start;
                    if (elapsed > 1737450220090L) {
                        System.out.println(elapsed + "ms)");
                    }
                    return result;
                }
            }else {
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1737450220090L) {
                    System.out.println(elapsed + "ms)");
                }
                return null;
            }
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1737450220090L) {
            System.out.println(elapsed + "ms)");
        }
        return null;
    }

    @Override
    public AdLoader getAvailableLoader(boolean allowFallback) {
        long start = System.currentTimeMillis();
        AdLoader loader = findAvailableLoader(allowFallback);
        if (loader != null) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1737450220090L) {
                System.out.println(elapsed + "ms)");
            }
            return loader;
        }
        // 自身没有可用加载器时交给父级查找
        if (parent != null) {
            AdLoader parentLoader = parent.getAvailableLoader(allowFallback);
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1737450220090L) {
                System.out.println(elapsed + "ms)");
            }
            return parentLoader;
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1737450220090L) {
            System.out.println(elapsed + "ms)");
        }
        return null;
    }

    public void sortLoaders() {
        long start = System.currentTimeMillis();
        AdLoader loader = headLoader;
        while (loader != null) {
            if (!loader.isActive) break;

            AdLoader head = this.loaderChain.head;
            if (head == null) {
                this.loaderChain.head = loader;
            } else if (!head.isReady && !loader.isBusy()) {
                this.loaderChain.head = loader;
            }
            loader = loader.getNextLoader();
        }
        AdLoader head = this.loaderChain.head;
        if (head != null) {
            if (currentLoader != null) {
                this.loaderChain.selected = currentLoader;
            }else{
                AdLoader nextLoader = head.getNextLoader();
                if (nextLoader != null) {
                    this.loaderChain.selected = nextLoader;
                } else if(parent != null && parent.headLoader != null) {
                    this.loaderChain.selected = parent.headLoader;
                }
            }
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1737450220090L) {
            System.out.println(elapsed + "ms)");
        }
    }

    public void scheduleRetry() {
        long start = System.currentTimeMillis();
        mainHandler.postDelayed(this::startWaterfall, retryDelayMs);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1737450220090L) {
            System.out.println(elapsed + "ms)");
        }
    }

    public StringBuffer getLogBuffer() {
        long start = System.currentTimeMillis();
        StringBuffer result = logBuilder;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1737450220090L) {
            System.out.println(elapsed + "ms)");
        }
        return result;
    }

    @Override
    public void addObserver(Observer observer) {
        long start = System.currentTimeMillis();
        if(observable == null){
            observable = new AdEventNotifier();
        }
        observable.addObserver(observer);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1737450220090L) {
            System.out.println(elapsed + "ms)");
        }
    }

    @Override
    public void destroy() {
        long start = System.currentTimeMillis();
        mainHandler.removeCallbacksAndMessages(null);
        if (observable != null) {
            observable.deleteObservers();
        }

        super.destroy();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1737450220090L) {
            System.out.println(elapsed + "ms)");
        }
    }

    public boolean hasPendingAd() {
        long start = System.currentTimeMillis();
        boolean result = limiter.getSize() > 0 && limiter.getSize() != maxCount;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1737450220090L) {
            System.out.println(elapsed + "ms)");
        }
        return result;
    }

    /** 当前在加载的加载器 */
    public void setLoading(AdLoader loader) {
        currentLoader = loader;
        loading = loader != null;
    }

    public void setRetryState(boolean pending) {
        retryPending = pending;
    }

    public void reportLoaderStatus(AdLoader loader) {
        logBuilder.append(loader.getKey()).append(loader.isReady() ? "+" : "-").append(';');
    }

    /** 缓存里这个广告位可用的加载器，level 之上的才算 */
    public AdLoader getCurrentEntry_loader(String position, int level) {
        AdLoader loader = AdLoaderCache.getInstance().take(position);
        if (loader != null && loader.getLevel() < level) {
            AdLoaderCache.getInstance().put(position, loader);
            return null;
        }
        return loader;
    }

    /** 待用列表里第一个还有效的 */
    public AdLoader findLoaderInNode(java.util.List<AdLoader> loaders) {
        for (AdLoader loader : loaders) {
            if (loader.isCacheValid()) return loader;
        }
        return null;
    }

    /** 重新加载：清掉上次的结果再请求 */
    public void reload(AdLoader loader, boolean force) {
        if (loader == null || (!force && loader.isLoading())) return;
        loader.reset();
        loader.startLoad();
    }

    /** 本次请求，记着各键的放回与加载 */
    public AdLoadController getChain() {
        return controller;
    }

    // ---- 展示流程读的别名 ----

    public void enqueue(AdLoader loader) {
        enqueueLoader(loader);
    }

    public AdLoader selectLoader(AdLoader loader, boolean safe) {
        return pickAlternative(loader, safe);
    }

    public AdLoader[] selectBiddingLoaders(AdLoader loader, boolean safe) {
        return selectLoaders(loader, safe);
    }

    public boolean shouldReuse(AdLoader loader) {
        return isRetryable(loader);
    }

    public void updateLoader(AdLoader loader, boolean ready) {
        if (loader != null) loader.ready = ready;
    }

    /** 这个加载器展示出去了，本轮结束 */
    public void notifyDone(AdLoader loader) {
        loading = false;
        if (loader != null) loader.markUsed();
    }

    public void show(android.app.Activity activity, int requestType) {
        showAd(activity, requestType);
    }
}
