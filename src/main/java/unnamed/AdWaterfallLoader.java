package unnamed;

import android.app.Activity;

import com.talratra.guang.adcore.ad.loader.AdLoader;

public class AdWaterfallLoader extends AdChainNode {

    /** 日志标记，随日志一起打出 */
    public int logFlag;
    public final String positionName = scene;
    public final String groupName = sourceName;
    public final String positionId = placementId;
    public final String adSceneName = scene;
    public final String sourceId = sourceName;
    /** 记录本广告位加载结果用的键 */
    public final String loadRecordKey = placementId;
    /** 开了分层策略时不按安全检查换加载器 */
    public boolean strategyEnabled;
    public AdLoader currentLoader;
    public AdLoader lastLoader;
    public boolean isLoading;

    public AdWaterfallLoader(AdContext context) {
        super(context);
        String fallbackMode = StringDecoder.decode("");
        String mode = BidReporter.isEnabled() 
            ? StringDecoder.decode("") 
            : fallbackMode;
        logPrefix = StringDecoder.decode("") + positionName 
            + StringDecoder.decode("") + context.getContextId() 
            + StringDecoder.decode("") + groupName 
            + StringDecoder.decode("") + mode 
            + StringDecoder.decode("");
    }

    public static AdWaterfallLoader create(AdContext context, AdLoader initialLoader) {
        AdWaterfallLoader waterfall = new AdWaterfallLoader(context);
        waterfall.bindLoader(initialLoader);
        return waterfall;
    }

    private void bindLoader(AdLoader loader) {
        currentLoader = loader;
        lastLoader = loader;
        if (loader.getNextKey() == null || !(loader.getNextKey() instanceof AdWaterfallLoader)) {
            logBuilder.append(StringDecoder.decode(""));
            loader.ready = false;
            currentLoader = loader;
            lastLoader = loader;
            loader.setListener(this);
        }
    }

    @Override
    public void onLoadStarted(AdLoader loader) {
        Logger2.debug(logTag, logPrefix + StringDecoder.decode("") 
            + loader.getSourceName() + StringDecoder.decode("") 
            + loader.getLoaderId() + StringDecoder.decode(""), logFlag);
        startLoading(loader);
    }

    private void startLoading(AdLoader loader) {
        if (isEmpty()) {
            return;
        }
        
        if (!loader.ready) {
            isLoading = false;
            MainThreadRunner.post(() -> notifyAdFailed());
            return;
        }
        
        isLoading = true;
        AdLoader nextLoader = peekLoader();
        String nextInfo = nextLoader != null 
            ? StringDecoder.decode("") + nextLoader.getAdDescription() 
                + StringDecoder.decode("") + nextLoader.getLoaderId() 
                + StringDecoder.decode("") + nextLoader.getLoaderType() 
                + StringDecoder.decode("")
            : "";
        Logger2.debug(logTag, logPrefix + StringDecoder.decode("") 
            + loader.getSourceName() + StringDecoder.decode("") 
            + loader.getLoaderId() + StringDecoder.decode("") 
            + loader.getLoaderId(), logFlag);
        Logger2.debug(logTag, logPrefix + StringDecoder.decode("") + nextInfo, logFlag);
        MainThreadRunner.post(() -> notifyAdLoaded());
    }

    @Override
    public void onLoaderReady(AdLoader loader) {
        if (loader == null) {
            return;
        }
        Logger2.debug(logTag, logPrefix + StringDecoder.decode("") 
            + loader.getSourceName() + StringDecoder.decode("") 
            + loader.getLoaderId() + StringDecoder.decode(""), logFlag);
        startLoading(loader);
    }

    @Override
    public void onAdStart() {}

    @Override
    public void onLoadTimeout() {
        if (isEmpty()) {
            return;
        }
        Logger2.warn(logTag, logPrefix + StringDecoder.decode("") 
            + currentLoader.getLoaderId());
        MainThreadRunner.execute(() -> retryLoader(), false);
    }

    private void retryLoader() {
        onLoaderReady(currentLoader);
    }

    private void notifyAdLoaded() {
        Logger2.debug(logTag, logPrefix + StringDecoder.decode(""), logFlag);
        if (callback != null) {
            callback.onAdLoaded();
        }
    }

    private void notifyAdFailed() {
        if (callback != null) {
            callback.onAdFailed(StringDecoder.decode(""));
        }
    }

    @Override
    public AdLoader pollLoader(boolean force) {
        if (isLoading) {
            if (currentLoader != null) {
                AdLoader nextLoader = currentLoader.getNextLoader();
                return nextLoader;
            }
            if (!force) {
                return null;
            }
            AdLoader newLoader = queueLoader(false);
            if (newLoader != null) {
                Logger2.debug(logTag, logPrefix + StringDecoder.decode("") + newLoader.getLoaderId(), logFlag);
                enqueueLoader(newLoader);
                return peekLoader();
            }
        }
        return null;
    }

    @Override
    public boolean tryNext() {
        AdLoader loader = peekLoader();
        if (loader != null) {
            if (!loader.isFinished() && !loader.isCancelled() && !loader.isBackup()
                    || !loader.isShown() && !LoaderSlot.isExpired(loader)) {
                return true;
            }
            AdLoader newLoader = queueLoader(loader.isBackup());
            if (newLoader != null) {
                Logger2.debug(logTag, logPrefix + StringDecoder.decode("") + newLoader.getLoaderId(), logFlag);
                logBuilder.append(StringDecoder.decode(""));
                removeLoader(loader);
                enqueueLoader(newLoader);
                return tryNext();
            }
            return false;
        }
        return false;
    }

    @Override
    public void onAdDismissed() {}

    @Override
    public void showAd(Activity activity, int viewId) {
        Logger2.debug(logTag, logPrefix + StringDecoder.decode(""), logFlag);
        
        if (!isLoading) {
            Logger2.debug(logTag, logPrefix + StringDecoder.decode(""), logFlag);
            handleReport(new AdError2(-500, StringDecoder.decode("")));
            return;
        }
        
        AdLoader loader = peekLoader();
        if (loader == null) {
            if (getCurrentEntry() != null && getCurrentEntry().isWaiting()) {
                if (callback != null) {
                    callback.onAdError(new AdError2(506, StringDecoder.decode("")));
                    return;
                }
            }
            Logger2.debug(logTag, logPrefix + StringDecoder.decode(""), logFlag);
            handleReport(new AdError2(509, StringDecoder.decode("")));
            return;
        }
        
        loader.setListener(this);
        Logger2.debug(logTag, logPrefix + StringDecoder.decode(""), logFlag);
        
        boolean isShown = loader.isShown();
        boolean isExpired = LoaderSlot.isExpired(loader);
        // an allowed placement that is also enabled is treated like an already shown loader
        if (!isShown && !isExpired && AdLoaderManager.isPlacementAllowed(
                loader.getSlotId(), 
                loader.getAdPosType(), 
                loader.getStatus() == 0)
                && isLoaderEnabled(loader)) {
            isShown = true;
        }
        
        if (isShown || isExpired) {
            AdError2 error = buildError(loader, isShown, isExpired);
            Logger2.debug(logTag, logPrefix + error.getMessage() 
                + StringDecoder.decode("") + loader.getLoaderId(), logFlag);
            removeLoader(loader);
            
            AdLoader nextLoader = findLoader(loader.isBackup(), true);
            if (nextLoader == loader) {
                nextLoader = null;
            }
            
            if (nextLoader != null) {
                Logger2.debug(logTag, logPrefix + StringDecoder.decode("") 
                    + nextLoader.getLoaderId(), logFlag);
                logBuilder.append(StringDecoder.decode(""));
                loader.ready = false;
                enqueueLoader(nextLoader);
                showAd(activity, viewId);
            } else {
                Logger2.debug(logTag, logPrefix + StringDecoder.decode(""), logFlag);
                String errorMsg = error.getCode() + StringDecoder.decode("") + error.getMessage();
                loader.setErrorMessage(getCurrentEntry(), errorMsg);
                handleReport(error);
            }
        } else {
            Logger2.info(logTag, logPrefix + StringDecoder.decode("") 
                + loader.getLoaderId());
            
            boolean isSafe = AdSafetyChecker.isSafe(loader);
            AdLoader primaryLoader;
            
            if (!strategyEnabled) {
                primaryLoader = pickAlternative(loader, isSafe);
                if (primaryLoader != null) {
                    logBuilder.append(StringDecoder.decode(""));
                    removeLoader(loader);
                    enqueueLoader(primaryLoader);
                    
                    if (!loader.isFinished()) {
                        registerLoader(loadRecordKey, loader);
                        getCurrentEntry().markLoaded(loadRecordKey);
                    }
                    
                    Logger2.info(logTag, logPrefix + StringDecoder.decode("") 
                        + primaryLoader.getPlacementKey() + StringDecoder.decode("") 
                        + loader.getPlacementKey() + StringDecoder.decode(""));
                } else {
                    if (AdSafetyChecker.isRejected(loader)) {
                        String rejectMsg = StringDecoder.decode("");
                        Logger2.error(logTag, logPrefix + rejectMsg);
                        if (loader.isFinished()) {
                            Logger2.info(logTag, logPrefix + StringDecoder.decode(""));
                            loader.reset();
                        }
                        StatsReporter4.reportAdType(loader.getAdType(), 1);
                        isLoading = false;
                        if (callback != null) {
                            callback.onAdError(new AdError2(-500, rejectMsg));
                        }
                        return;
                    }
                    Logger2.info(logTag, logPrefix + StringDecoder.decode(""));
                    primaryLoader = loader;
                }
            } else {
                AdLoader[] loaders = selectLoaders(loader, isSafe);
                primaryLoader = loaders[0];
                AdLoader secondaryLoader = loaders[1];
                
                if (primaryLoader != null) {
                    if (loader.isFinished()) {
                        loader.reset();
                    }
                    logBuilder.append(StringDecoder.decode(""));
                    removeLoader(loader);
                    enqueueLoader(primaryLoader);
                    
                    if (!loader.isFinished()) {
                        registerLoader(loadRecordKey, loader);
                        getCurrentEntry().markLoaded(loadRecordKey);
                    }
                    
                    if (AdSafetyChecker.isRejected(loader)) {
                        StatsReporter4.reportAdType(loader.getAdType(), 1);
                    }
                    
                    Logger2.info(logTag, logPrefix + StringDecoder.decode("") 
                        + primaryLoader.getPlacementKey() + StringDecoder.decode("") 
                        + loader.getPlacementKey() + StringDecoder.decode(""));
                } else {
                    if (AdSafetyChecker.isRejected(loader)) {
                        String rejectMsg = StringDecoder.decode("");
                        Logger2.error(logTag, logPrefix + rejectMsg);
                        if (loader.isFinished()) {
                            Logger2.info(logTag, logPrefix + StringDecoder.decode(""));
                            loader.reset();
                        }
                        StatsReporter4.reportAdType(loader.getAdType(), 1);
                        isLoading = false;
                        if (callback != null) {
                            callback.onAdError(new AdError2(-500, rejectMsg));
                        }
                        return;
                    }
                    Logger2.info(logTag, logPrefix + StringDecoder.decode(""));
                    primaryLoader = loader;
                }
                
                if (controller != null && !controller.interceptShow(null, primaryLoader)) {
                    AdLoaderChain.loadWithFallbacks(primaryLoader, loader, secondaryLoader);
                }
            }
            
            if (controller != null && !controller.interceptShow(null, primaryLoader)) {
                AdLoader clonedLoader = primaryLoader.copyForShow(context, getCurrentEntry(), adSceneName, positionId, callback);
                clonedLoader.setListener(this);
                clonedLoader.show(activity, viewId);
            } else {
                notifyLoaderDone(primaryLoader);
            }
        }
    }
}
