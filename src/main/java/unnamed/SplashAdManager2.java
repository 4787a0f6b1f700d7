package unnamed;

import android.app.Activity;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.List;

public class SplashAdManager2 extends AbstractAdWaterfall {
    public SplashAdManager2(AdContext context) {
        super(context);
        logPrefix = StringDecoder.decode("") + positionId + StringDecoder.decode("") + context.getStatus() + StringDecoder.decode("") + sessionId + StringDecoder.decode("");
    }

    public static void showAd(AbstractAdWaterfall controller, Activity activity, int requestType) {
        long startTimeInMillis = System.currentTimeMillis();
        Logger2.debug(controller.tag, controller.logPrefix + StringDecoder.decode(""));
        AdLoader selectedLoader = controller.pollLoader(true);
        AdLoader bestFallbackLoader = pickBestLoader(controller.loaders);
        if (controller.loaders.size() > 0) {
            controller.getChain().markRequested(controller.cacheKey);
        }
        if (selectedLoader == null) {
            AdLoader[] newLoaders = AdLoaderFactory.selectLoaders(controller.positionId, controller.adSlot, null, true, false);
            if (newLoaders.length > 0) {
                selectedLoader = newLoaders[0];
            }
            if (selectedLoader != null) {
                controller.loadingFromFallback = true;
                controller.enqueue(selectedLoader);
            } else {
                Logger2.debug(controller.tag, controller.logPrefix + StringDecoder.decode(""));
            }
        }
        if (selectedLoader != null) {
            selectedLoader.setWaterfall(controller);
            Logger2.debug(controller.tag, controller.logPrefix + StringDecoder.decode(""));
            boolean canShow = selectedLoader.isReady();
            boolean isCacheValid = LoaderSlot.isExpired(selectedLoader);
            boolean shouldShowDammit = !canShow && !isCacheValid && AdLoaderManager.isPlacementAllowed(selectedLoader.getSlotId(), selectedLoader.getAdPosType(), selectedLoader.getPriority() == 0);
            if (shouldShowDammit && controller.shouldReuse(selectedLoader)) {
                canShow = true;
            }
            if (canShow || isCacheValid) {
                AdError2 error = controller.buildError(selectedLoader, canShow, isCacheValid);
                Logger2.debug(controller.tag, controller.logPrefix + error.getMessage() + StringDecoder.decode("") + selectedLoader.getLogInfo());
                AdLoader anotherFallbackLoader;
                if (bestFallbackLoader != null) {
                    controller.loaders.remove(bestFallbackLoader);
                    anotherFallbackLoader = bestFallbackLoader;
                    Logger2.info(controller.tag, controller.logPrefix + StringDecoder.decode("") + anotherFallbackLoader.getLogInfo(), controller.logExtra);
                } else {
                    controller.detachLoader(selectedLoader);
                    anotherFallbackLoader = controller.findLoader(selectedLoader.isBidding(), true);
                    if (anotherFallbackLoader == selectedLoader) {
                        anotherFallbackLoader = null;
                    }
                    if (anotherFallbackLoader != null) {
                        Logger2.info(controller.tag, controller.logPrefix + StringDecoder.decode("") + anotherFallbackLoader.getLogInfo(), controller.logExtra);
                    }
                }
                if (anotherFallbackLoader != null) {
                    Logger2.debug(controller.tag, controller.logPrefix + StringDecoder.decode("") + anotherFallbackLoader.getLogInfo());
                    controller.trace.append(StringDecoder.decode(""));
                    controller.updateLoader(selectedLoader, false);
                    controller.enqueue(anotherFallbackLoader);
                    controller.show(activity, requestType);
                } else {
                    Logger2.debug(controller.tag, controller.logPrefix + StringDecoder.decode(""));
                    String errorLogMessage = error.getCode() + StringDecoder.decode("") + error.getMessage();
                    selectedLoader.onShowFailed(controller.getChain(), errorLogMessage);
                    AdCallback5 bridge = controller.callback;
                    if (bridge != null) {
                        bridge.onAdError(error);
                    }
                }
                long currentTime = System.currentTimeMillis();
                long duration = currentTime - startTimeInMillis;
                if (duration > 1737450220113L) {
                    System.out.println(duration + "ms)");
                    return;
                } else {
                    return;
                }
            }
            Logger2.warn(controller.tag, controller.logPrefix + StringDecoder.decode("") + selectedLoader.getLogInfo());
            boolean safetyCheckPassed = AdSafetyChecker.isPreferred(selectedLoader);
            if (controller.biddingMode) {
                AdLoader[] results = controller.selectBiddingLoaders(selectedLoader, safetyCheckPassed);
                AdLoader winnerLoader = results[0];
                AdLoader bidLoader = results[1];
                if (winnerLoader != null) {
                    if (selectedLoader.isShown()) {
                        selectedLoader.destroy();
                    }
                    controller.trace.append(StringDecoder.decode(""));
                    controller.detachLoader(selectedLoader);
                    controller.enqueue(winnerLoader);
                    if (!selectedLoader.isShown()) {
                        controller.putLoader(controller.cacheKey, selectedLoader);
                        controller.getChain().markRequested(controller.cacheKey);
                    }
                    if (AdSafetyChecker.isRejected(selectedLoader)) {
                        StatsReporter4.reportLimitError(selectedLoader.getStatInfo(), 1);
                    }
                    Logger2.warn(controller.tag, controller.logPrefix + StringDecoder.decode("") + winnerLoader.getEcpm() + StringDecoder.decode("") + selectedLoader.getEcpm() + StringDecoder.decode(""));
                } else if (AdSafetyChecker.isRejected(selectedLoader)) {
                    StringDecoder.decode("");
                    Logger2.error(controller.tag, controller.logPrefix + StringDecoder.decode(""));
                    StatsReporter4.reportLimitError(selectedLoader.getStatInfo(), 1);
                    if (!selectedLoader.isShown()) {
                        controller.trace.append(StringDecoder.decode(""));
                        controller.detachLoader(selectedLoader);
                        controller.putLoader(controller.cacheKey, selectedLoader);
                        controller.getChain().markRequested(controller.cacheKey);
                    } else {
                        Logger2.warn(controller.tag, controller.logPrefix + StringDecoder.decode(""));
                        selectedLoader.destroy();
                    }
                    controller.loadingFromFallback = false;
                    AdCallback5 bridge = controller.callback;
                    if (bridge != null) {
                        bridge.onAdError(new AdError2(-500, StringDecoder.decode("")));
                    }
                    long currentTime = System.currentTimeMillis();
                    long duration = currentTime - startTimeInMillis;
                    if (duration > 1737450220113L) {
                        System.out.println(duration + "ms)");
                    }
                    return;
                } else {
                    Logger2.warn(controller.tag, controller.logPrefix + StringDecoder.decode(""));
                    winnerLoader = selectedLoader;
                }
                if (controller.getChain() != null && !controller.getChain().accepts(null, winnerLoader)) {
                    AdLoaderChain.loadWithFallbacks(winnerLoader, selectedLoader, bidLoader);
                }
                selectedLoader = winnerLoader;
            } else {
                AdLoader bestLoader = controller.selectLoader(selectedLoader, safetyCheckPassed);
                if (bestLoader != null) {
                    controller.trace.append(StringDecoder.decode(""));
                    controller.detachLoader(selectedLoader);
                    controller.enqueue(bestLoader);
                    if (!selectedLoader.isShown()) {
                        controller.putLoader(controller.cacheKey, selectedLoader);
                        controller.getChain().markRequested(controller.cacheKey);
                    }
                    Logger2.warn(controller.tag, controller.logPrefix + StringDecoder.decode("") + bestLoader.getEcpm() + StringDecoder.decode("") + selectedLoader.getEcpm() + StringDecoder.decode(""));
                    selectedLoader = bestLoader;
                } else if (AdSafetyChecker.isRejected(selectedLoader)) {
                    StringDecoder.decode("");
                    Logger2.error(controller.tag, controller.logPrefix + StringDecoder.decode(""));
                    StatsReporter4.reportLimitError(selectedLoader.getStatInfo(), 1);
                    if (!selectedLoader.isShown()) {
                        controller.trace.append(StringDecoder.decode(""));
                        controller.detachLoader(selectedLoader);
                        controller.putLoader(controller.cacheKey, selectedLoader);
                        controller.getChain().markRequested(controller.cacheKey);
                    } else {
                        Logger2.warn(controller.tag, controller.logPrefix + StringDecoder.decode(""));
                        selectedLoader.destroy();
                    }
                    controller.loadingFromFallback = false;
                    AdCallback5 bridge = controller.callback;
                    if (bridge != null) {
                        bridge.onAdError(new AdError2(-500, StringDecoder.decode("")));
                    }
                    long currentTime = System.currentTimeMillis();
                    long duration = currentTime - startTimeInMillis;
                    if (duration > 1737450220113L) {
                        System.out.println(duration + "ms)");
                    }
                    return;
                } else {
                    Logger2.warn(controller.tag, controller.logPrefix + StringDecoder.decode(""));
                }
            }
            if (controller.getChain() == null || controller.getChain().accepts(null,selectedLoader)) {
                controller.notifyDone(selectedLoader);
            } else {
                AdLoader nextInChain = selectedLoader.copyForShow(controller.context, controller.getChain(), controller.sceneId, controller.adPlacement, controller.callback);
                nextInChain.setWaterfall(controller);
                nextInChain.display(activity, requestType);
            }
        } else if (controller.fallbackChain != null) {
            Logger2.debug(controller.tag, controller.logPrefix + StringDecoder.decode(""));
            controller.fallbackChain.show(activity, requestType);
        } else {
            Logger2.debug(controller.tag, controller.logPrefix + StringDecoder.decode(""));
            controller.loadingFromFallback = false;
            int errorCode;
            String errMsg;
            if (controller.getChain().isLoaded(controller.adPlacement)) {
                errorCode = 509;
                errMsg = StringDecoder.decode("");
            } else {
                errorCode = 500;
                errMsg = StringDecoder.decode("");
            }
            AdCallback5 bridge = controller.callback;
            if (bridge != null) {
                bridge.onAdError(new AdError2(errorCode, errMsg));
            }
        }
        long currentTime = System.currentTimeMillis();
        long duration = currentTime - startTimeInMillis;
        if (duration > 1737450220113L) {
            System.out.println(duration + "ms)");
        }
    }

    // Prefers the higher eCPM, then the higher priority, then the higher weight.
    private static AdLoader pickBestLoader(List<AdLoader> loaders) {
        long startTimeInMillis = System.currentTimeMillis();
        AdLoader best = null;
        for (AdLoader loader : loaders) {
            if (best == null) {
                best = loader;
            } else if (best.getEcpm() != loader.getEcpm()) {
                if (best.getEcpm() < loader.getEcpm()) {
                    best = loader;
                }
            } else if (best.getPriority() != loader.getPriority()) {
                if (best.getPriority() < loader.getPriority()) {
                    best = loader;
                }
            } else if (best.getWeight() < loader.getWeight()) {
                best = loader;
            }
        }
        long currentTime = System.currentTimeMillis();
        long duration = currentTime - startTimeInMillis;
        if (duration > 1737450220113L) {
            System.out.println(duration + "ms)");
        }
        return best;
    }

    @Override
    public boolean tryShowAd() {
        long startTimeInMillis = System.currentTimeMillis();
        AdLoader loader = findAvailableLoader(true);
        if (loader != null) {
            if ((!loader.isShown() && !loader.isLoading() && !loader.isBidding()) || (!loader.isReady() && !LoaderSlot.isExpired(loader))) {
                long currentTime = System.currentTimeMillis();
                long duration = currentTime - startTimeInMillis;
                if (duration > 1737450220113L) {
                    System.out.println(duration + "ms)");
                }
                return true;
            }
            AdLoader fallback = pickLoader(loader.isBidding());
            if (fallback == null) {
                long currentTime2 = System.currentTimeMillis();
                long duration2 = currentTime2 - startTimeInMillis;
                if (duration2 > 1737450220113L) {
                    System.out.println(duration2 + "ms)");
                }
                return false;
            }
            Logger2.info(tag, logPrefix + StringDecoder.decode("") + fallback.getLogInfo(), logExtra);
            trace.append(StringDecoder.decode(""));
            detachLoader(loader);
            enqueue(fallback);
            boolean result = tryShowAd();
            long currentTime3 = System.currentTimeMillis();
            long duration3 = currentTime3 - startTimeInMillis;
            if (duration3 > 1737450220113L) {
                System.out.println(duration3 + "ms)");
            }
            return result;
        } else if (fallbackChain == null) {
            long currentTime4 = System.currentTimeMillis();
            long duration4 = currentTime4 - startTimeInMillis;
            if (duration4 > 1737450220113L) {
                System.out.println(duration4 + "ms)");
            }
            return false;
        } else {
            boolean result2 = fallbackChain.tryShowAd();
            long currentTime5 = System.currentTimeMillis();
            long duration5 = currentTime5 - startTimeInMillis;
            if (duration5 > 1737450220113L) {
                System.out.println(duration5 + "ms)");
            }
            return result2;
        }
    }

    @Override
    public void show(Activity activity, int requestType) {
        long startTimeInMillis = System.currentTimeMillis();
        showAd(this, activity, requestType);
        long currentTimeInMillis = System.currentTimeMillis();
        long duration = currentTimeInMillis - startTimeInMillis;
        if (duration > 1737450220113L) {
            System.out.println(duration + "ms)");
        }
    }
}
