package unnamed;

import android.content.Context;

import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.blankj.utilcode.util.ToastUtils;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.ArrayList;

public class AdLoaderDispatch {

    public static AdLoader loadAd(String positionId, Context context, PositionConfigBean.PositionConfigItem item,
                                  AdCallback5 callback, AdSlotState showCallback,
                                  AdInfo2 callback1, long timeout,
                                  String adPositionId, AdLoadController adLoadController, int level) {
        long startTime = System.currentTimeMillis();

        String adPlatform = item.getPlatform();

        AdRequest2 adRequest = AdManager2.getInstance().getAdapter(adPlatform);
        if (adRequest == null) {
            Logger2.warn(null, StringDecoder.decode("") + adPlatform);
            EmptyAdLoader emptyAdapter = new EmptyAdLoader(adPlatform);
            FallbackAdLoader fallbackLoader = new FallbackAdLoader(context, emptyAdapter, item, callback, showCallback, adPositionId);
            StatsReporter4.reportAdResult(fallbackLoader.getAdReport(), 501,
                    StringDecoder.decode(""));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1737450220112L) System.out.println(elapsed + "ms)");
            return null;
        }

        AdLoader adLoader = createAdLoader(context, adRequest, item, callback, showCallback, adPositionId);
        adLoader.setAdInfo(callback1);
        adLoader.setTimeout(timeout);
        adLoader.attach(adLoadController, positionId);
        adLoader.setPositionId(positionId);
        adLoader.setLevel(level);
        adLoader.getAdReport().setPositionId(positionId);
        if (adLoader instanceof FallbackAdLoader) {
            StatsReporter4.reportAdResult(adLoader.getAdReport(), 502,
                    StringDecoder.decode(""));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1737450220112L) System.out.println(elapsed + "ms)");
            return null;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1737450220112L) System.out.println(elapsed + "ms)");
        return adLoader;
    }

    public static AdLoader createAdLoader(Context context,
                                          AdRequest2 adapter,
                                          PositionConfigBean.PositionConfigItem adConfigItem,
                                          AdListener4 adListener,
                                          AdSlotState showCallback, String adPositionId) {
        long startTime = System.currentTimeMillis();
        AdLoaderFactory2 sourceFactory = AdSourceRegistry.getInstance().getLoaderFactory(adapter.getName());
        AdLoader adLoader = sourceFactory == null ? null : sourceFactory.createAdLoader(context, adapter, adConfigItem, adListener, showCallback, adPositionId);
        if (adLoader != null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1737450220112L) System.out.println(elapsed + "ms)");
            return adLoader;
        }

        adLoader = new DefaultAdLoaderFactory().createAdLoader(context, adapter, adConfigItem, adListener, showCallback, adPositionId);
        if (adLoader != null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1737450220112L) System.out.println(elapsed + "ms)");
            return adLoader;
        }

        adLoader = new AdLoaderFactory3().createAdLoader(context, adapter, adConfigItem, adListener, showCallback, adPositionId);
        if (adLoader != null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1737450220112L) System.out.println(elapsed + "ms)");
            return adLoader;
        }
        adLoader = new FallbackAdLoader(context, adapter, adConfigItem, adListener, showCallback, adPositionId);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1737450220112L) System.out.println(elapsed + "ms)");
        return adLoader;
    }

    @WorkerThread
    public static void loadAds(LoadParams params,
                               ResultListener<AdChainNode> callback) {
        long startTime = System.currentTimeMillis();
        final String positionId = params.positionId;
        final boolean prioritySequence = params.sequential;
        final Context context = params.context;
        final PositionConfigBean positionConfig = params.positionConfig;
        final AdLoadController loadController = params.adRequest;
        final String adPositionId = loadController.getPositionId();
        final String tag = params.tag;
        final AdCallback5 listener = loadController.getSessionState();
        final AdSlotState showCallback = loadController.getShowCallback();
        final AdInfo2 loadListener = params.callback;
        final long timeout = params.timeout;
        int autoType = positionConfig.getAutoStrategyType();
        boolean autoStrategy = positionConfig.isAutoStrategy();
        boolean bidStrategy = positionConfig.isBidStrategy();
        boolean autoBidding = (bidStrategy
                && positionConfig.getBidConfigs() != null
                && positionConfig.getBidConfigs().size() > 0)
                && !positionConfig.isConfigFromCache();
        if (Logger2.isDebugEnabled() && bidStrategy && !autoBidding) {
            if (positionConfig.isConfigFromCache()) {
                Logger2.info(StringDecoder.decode(""), StringDecoder.decode("") + adPositionId + StringDecoder.decode(""));
            } else {
                Logger2.info(StringDecoder.decode(""), StringDecoder.decode("") + adPositionId + StringDecoder.decode(""));
            }
        }
        String strategyID = positionConfig.getAutoStrategyId();
        AdStatistics adStatistics = new AdStatistics(adPositionId);
        int adPositionType = positionConfig.getAdPositionType();
        AdConfig4.StrategyItem strategyItem = AdConfigManager.getInstance().getStrategyItem(adPositionType);
        final int level = strategyItem.level;
        final int priority = strategyItem.priority;

        ArrayList<PositionConfigBean.PositionConfigItem> bidConfigs = positionConfig.getBidConfigs();
        if (bidConfigs == null) {
            bidConfigs = new ArrayList<>();
        }
        ArrayList<PositionConfigBean.PositionConfigItem> adConfigs = positionConfig.getAdConfig();
        if (autoBidding) {
            // a single placeholder item so that exactly one chain node is built
            adConfigs = new ArrayList<>();
            adConfigs.add(new PositionConfigBean.PositionConfigItem());
        }
        PlatformChecker bidFilter = AppCore.isDebugLogOn() ? new PlatformChecker() : null;

        ChainedAdController biddingStrategy = null;
        ChainedAdController cacheOnlyStrategy = null;
        AdContext.ContextParams contextParams = new AdContext.ContextParams();
        contextParams.setAdInfo(loadListener);
        contextParams.setTimeout(timeout);
        boolean filterBid = false;
        for (PositionConfigBean.PositionConfigItem bidItem : bidConfigs) {
            if (bidFilter != null && bidFilter.isFilterBid(bidItem)) {
                filterBid = true;
                continue;
            }

            AdLoader adLoader = loadAd(positionId, context, bidItem, listener,
                    showCallback, loadListener, timeout,
                    adPositionId, loadController, level);
            if (adLoader == null) {
                String adPlatform = bidItem.getPlatform();
                Logger2.warn(null, StringDecoder.decode("") + adPlatform);
                Logger2.warn(null, adPlatform + StringDecoder.decode(""));
                continue;
            }
            adLoader.setPositionConfig(positionConfig);
            Logger2.debug(StringDecoder.decode(""),
                    StringDecoder.decode(""));
            Logger2.debug(StringDecoder.decode(""),
                    StringDecoder.decode(""));
            Logger2.debug(StringDecoder.decode(""),
                    bidItem.getAdId());

            PlatformChecker platformChecker = new PlatformChecker();
            if (platformChecker.isFilterPlatform(bidItem)) {
                StatsReporter4.reportAdCount(adLoader.getAdReport(), 1);
                Logger2.debug(StringDecoder.decode(""),
                        StringDecoder.decode(""));
                Logger2.debug(StringDecoder.decode(""),
                        StringDecoder.decode(""));
                continue;
            } else if (platformChecker.isFilterBid(bidItem)) {
                StatsReporter4.reportAdCount(adLoader.getAdReport(), 2);
                Logger2.debug(StringDecoder.decode(""),
                        StringDecoder.decode(""));
                Logger2.debug(StringDecoder.decode(""),
                        StringDecoder.decode(""));
                continue;
            } else if (platformChecker.isFilterCache(bidItem)) {
                StatsReporter4.reportAdCount(adLoader.getAdReport(), 3);
                Logger2.debug(StringDecoder.decode(""),
                        StringDecoder.decode(""));
                Logger2.debug(StringDecoder.decode(""),
                        StringDecoder.decode(""));
                continue;
            }
            Logger2.debug(StringDecoder.decode(""),
                    StringDecoder.decode(""));
            Logger2.debug(StringDecoder.decode(""),
                    StringDecoder.decode(""));
            if (!adLoader.isReady()) {
                continue;
            }
            AdContext contextItem = new AdContext();
            contextItem.setController(loadController);
            contextItem.setPriority(0);
            contextItem.setPositionId(adPositionId);
            contextItem.setTag(tag);
            contextItem.setCallback(listener);
            contextItem.setContext(context);
            contextItem.setSlotState(showCallback);
            contextItem.setStgId(positionConfig.getStgId());
            contextItem.setAdPositionType(adPositionType);
            contextItem.setPositionKey(positionId);
            contextItem.setFillAdTargetNum(positionConfig.getFillAdTargetNum());
            contextItem.setContextParams(contextParams);
            contextItem.setAutoStrategy(autoStrategy);
            contextItem.setAutoStrategyType(autoType);
            contextItem.setAutoStrategyId(strategyID);
            contextItem.setBidStrategy(bidStrategy);
            if (prioritySequence) {
                if (adLoader.isCacheable()) {
                    if (cacheOnlyStrategy == null) {
                        cacheOnlyStrategy = new ChainedAdController(contextItem);
                        cacheOnlyStrategy.setPriority(priority);
                        cacheOnlyStrategy.setStrategy(createStrategy(cacheOnlyStrategy, autoStrategy, autoBidding));
                    }
                    cacheOnlyStrategy.addLoader(adLoader);
                    adLoader.getAdReport().setPriority(cacheOnlyStrategy.getPriority());
                } else {
                    adLoader.setLoadable(false);
                    StatsReporter4.reportAdResult(adLoader.getAdReport(), 508,
                            StringDecoder.decode(""));
                    Logger2.warn(null, StringDecoder.decode("")
                            + bidItem.getPlatform());
                }
            } else {
                if (biddingStrategy == null) {
                    biddingStrategy = new ChainedAdController(contextItem);
                    biddingStrategy.setPriority(priority);
                    biddingStrategy.setStrategy(createStrategy(biddingStrategy, autoStrategy, autoBidding));
                }
                biddingStrategy.addLoader(adLoader);
                adLoader.getAdReport().setPriority(biddingStrategy.getPriority());
            }
        }
        int temPriority = -1;
        AdChainNode tempChain = null;
        AdChainNode firstChain = null;
        for (PositionConfigBean.PositionConfigItem configItem : adConfigs) {
            boolean isBidding = autoStrategy || autoBidding;

            LoadResult loadResult = null;
            if (!isBidding) {
                loadResult = loadOneItem(params, configItem, strategyItem, bidFilter);
                filterBid = filterBid | loadResult.filtered;
                if (loadResult.loader == null) {
                    continue;
                }
                adStatistics.addLoader(loadResult.loader);
            }
            int priorityS = configItem.getPriorityS();
            if (isBidding) {
                // auto and bidding strategies share a single chain node
                priorityS = 1;
            }
            AdChainNode adController2;
            if (temPriority != priorityS) {
                AdContext adContext = new AdContext();
                adContext.setController(loadController);
                adContext.setPriority(priorityS);
                adContext.setPositionId(adPositionId);
                adContext.setTag(tag);
                adContext.setCallback(listener);
                adContext.setContext(context);
                adContext.setSlotState(showCallback);
                adContext.setStgId(positionConfig.getStgId());
                adContext.setPositionKey(positionId);
                adContext.setContextParams(contextParams);
                adContext.setAdPositionType(adPositionType);
                adContext.setFillAdTargetNum(positionConfig.getFillAdTargetNum());
                adContext.setContextParams(contextParams);
                adContext.setAutoStrategy(autoStrategy);
                adContext.setAutoStrategyType(autoType);
                adContext.setAutoStrategyId(strategyID);
                adContext.setBidStrategy(bidStrategy);

                if (autoStrategy) {
                    if (prioritySequence) {
                        adController2 = new ManagedAdController(adContext, positionConfig);
                    } else {
                        adController2 = new ManagedAdController(adContext, positionConfig);
                    }
                } else {
                    if (autoBidding) {
                        if (prioritySequence) {
                            adController2 = new ManagedAdController(adContext, positionConfig);
                        } else {
                            adController2 = new ManagedAdController(adContext, positionConfig);
                        }
                    } else {
                        if (prioritySequence) {
                            adController2 = new SplashAdManager2(adContext);
                        } else {
                            adController2 = new SplashAdManager2(adContext);
                        }
                    }
                }

                BaseAdManager controller = prioritySequence ? cacheOnlyStrategy : biddingStrategy;
                if (controller != null) {
                    adController2.setManager(controller);
                }

                adController2.setPriority(priority);

                if (firstChain == null) {
                    firstChain = adController2;
                } else {
                    tempChain.setNext(adController2);
                }

                temPriority = priorityS;
            } else {
                adController2 = tempChain;
            }

            if (!isBidding && loadResult.loader != null) {
                adController2.addLoader(loadResult.loader);
            }
            tempChain = adController2;
        }
        if (filterBid) {
            ToastUtils.showShort(StringDecoder.decode(""));
        }

        BaseAdManager controller = prioritySequence ? cacheOnlyStrategy : biddingStrategy;
        if (!autoStrategy) {
            adStatistics.reportStrategy(controller, adPositionId);
        }
        if (controller != null) {
            if (firstChain != null) {
                controller.setChainHead(firstChain);
            }
            callback.onResult(controller);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1737450220112L) System.out.println(elapsed + "ms)");
            return;
        }
        callback.onResult(firstChain);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1737450220112L) System.out.println(elapsed + "ms)");
    }

    public static LoadResult loadOneItem(LoadParams loadParams, PositionConfigBean.PositionConfigItem bidItem,
                                         AdConfig4.StrategyItem strategyItem, @Nullable PlatformChecker bidFilter) {
        long startTime = System.currentTimeMillis();
        LoadResult loadResult = new LoadResult();
        final String positionId = loadParams.positionId;
        final boolean prioritySequence = loadParams.sequential;
        final Context context = loadParams.context;
        final PositionConfigBean positionConfig = loadParams.positionConfig;
        final AdLoadController loadController = loadParams.adRequest;
        final String adPositionId = loadController.getPositionId();
        final AdCallback5 listener = loadController.getSessionState();
        final AdSlotState showCallback = loadController.getShowCallback();
        final AdInfo2 loadListener = loadParams.callback;
        final long timeout = loadParams.timeout;
        final int level = strategyItem.level;
        final int priority = strategyItem.priority;
        if (bidFilter != null && bidFilter.isFilterBid(bidItem)) {
            loadResult.filtered = true;
            loadResult.errorMsg = StringDecoder.decode("");
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1737450220112L) System.out.println(elapsed + "ms)");
            return loadResult;
        }

        final Double thirdEcpm = bidItem.getThirdEcpm();
        if (loadController.hasShowPending()
                && loadController.getEcpm() != null
                && thirdEcpm != null) {
            if (loadController.getEcpm() >= thirdEcpm) {
                loadResult.errorMsg = StringDecoder.decode("")
                        + bidItem.getAdId()
                        + StringDecoder.decode("")
                        + thirdEcpm
                        + StringDecoder.decode("")
                        + loadController.getEcpm()
                        + StringDecoder.decode("");
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1737450220112L) System.out.println(elapsed + "ms)");
                return loadResult;
            }
        }

        AdLoader adLoader = AdLoaderDispatch.loadAd(positionId, context, bidItem, listener, showCallback,
                loadListener, timeout, adPositionId, loadController, level);
        if (adLoader == null) {
            String adPlatform = bidItem.getPlatform();
            Logger2.warn(null, loadResult.errorMsg = (StringDecoder.decode("") + adPlatform));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1737450220112L) System.out.println(elapsed + "ms)");
            return loadResult;
        }

        adLoader.setPositionConfig(positionConfig);
        if (prioritySequence && !adLoader.isCacheable()) {
            adLoader.setLoadable(false);
            StatsReporter4.reportAdResult(adLoader.getAdReport(), 508, StringDecoder.decode(""));
            Logger2.warn(null, loadResult.errorMsg = (StringDecoder.decode("") + bidItem.getPlatform()));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1737450220112L) System.out.println(elapsed + "ms)");
            return loadResult;
        }

        Logger2.debug(StringDecoder.decode(""),
                StringDecoder.decode(""));
        Logger2.debug(StringDecoder.decode(""),
                StringDecoder.decode(""));
        Logger2.debug(StringDecoder.decode(""),
                bidItem.getAdId());
        PlatformChecker platformChecker = new PlatformChecker();
        if (platformChecker.isFilterPlatform(bidItem)) {
            StatsReporter4.reportAdCount(adLoader.getAdReport(), 1);
            Logger2.debug(StringDecoder.decode(""),
                    StringDecoder.decode(""));
            Logger2.debug(StringDecoder.decode(""),
                    StringDecoder.decode(""));
            loadResult.errorMsg = StringDecoder.decode("");
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1737450220112L) System.out.println(elapsed + "ms)");
            return loadResult;
        } else if (platformChecker.isFilterBid(bidItem)) {
            StatsReporter4.reportAdCount(adLoader.getAdReport(), 2);
            Logger2.debug(StringDecoder.decode(""),
                    StringDecoder.decode(""));
            Logger2.debug(StringDecoder.decode(""),
                    StringDecoder.decode(""));
            loadResult.errorMsg = StringDecoder.decode("");
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1737450220112L) System.out.println(elapsed + "ms)");
            return loadResult;
        } else if (platformChecker.isFilterCache(bidItem)) {
            StatsReporter4.reportAdCount(adLoader.getAdReport(), 3);
            Logger2.debug(StringDecoder.decode(""),
                    StringDecoder.decode(""));
            Logger2.debug(StringDecoder.decode(""),
                    StringDecoder.decode(""));
            loadResult.errorMsg = StringDecoder.decode("");
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1737450220112L) System.out.println(elapsed + "ms)");
            return loadResult;
        }

        adLoader.setShowLimited(false);
        Logger2.debug(StringDecoder.decode(""),
                StringDecoder.decode(""));
        String recordShowCountKey = bidItem.getRecordShowCountKey();
        if (recordShowCountKey == null) {
            Logger2.debug(StringDecoder.decode(""),
                    StringDecoder.decode(""));
        } else {
            Logger2.debug(StringDecoder.decode(""),
                    StringDecoder.decode("")
                            + recordShowCountKey);
            int ecpmLimit = positionConfig.getEcpmLimit();
            Logger2.debug(StringDecoder.decode(""),
                    StringDecoder.decode("")
                            + ecpmLimit);
            if (ecpmLimit == Integer.MAX_VALUE) {
                Logger2.debug(StringDecoder.decode(""),
                        StringDecoder.decode(""));
            } else {
                Logger2.debug(StringDecoder.decode(""),
                        StringDecoder.decode(""));
                Logger2.debug(StringDecoder.decode(""),
                        StringDecoder.decode("") + thirdEcpm);
                if (thirdEcpm != null) {
                    if (thirdEcpm >= ecpmLimit) {
                        Logger2.debug(StringDecoder.decode(""),
                                StringDecoder.decode(""));
                        int maxShowCount = bidItem.getMaxShowCount();
                        Logger2.debug(StringDecoder.decode(""),
                                StringDecoder.decode("")
                                        + maxShowCount);
                        int showCount = ShowCountRecorder.getInstance().getShowCount(recordShowCountKey);
                        Logger2.debug(StringDecoder.decode(""),
                                StringDecoder.decode("")
                                        + showCount);
                        adLoader.setShowLimited(true);
                        if (showCount >= maxShowCount) {
                            StatsReporter4.reportAdCount(adLoader.getAdReport(), 4);
                            Logger2.debug(StringDecoder.decode(""),
                                    StringDecoder.decode(""));
                            Logger2.debug(StringDecoder.decode(""),
                                    StringDecoder.decode(""));
                            Logger2.debug(StringDecoder.decode(""),
                                    StringDecoder.decode(""));
                            Logger2.debug(StringDecoder.decode(""),
                                    StringDecoder.decode(""));
                            loadResult.errorMsg = StringDecoder.decode("");
                            long elapsed = System.currentTimeMillis() - startTime;
                            if (elapsed > 1737450220112L) System.out.println(elapsed + "ms)");
                            return loadResult;
                        }
                    } else {
                        Logger2.debug(StringDecoder.decode(""),
                                StringDecoder.decode(""));
                        Logger2.debug(StringDecoder.decode(""),
                                StringDecoder.decode(""));
                    }
                } else {
                    Logger2.debug(StringDecoder.decode(""),
                            StringDecoder.decode(""));
                }
            }
        }
        Logger2.debug(StringDecoder.decode(""),
                StringDecoder.decode(""));
        Logger2.debug(StringDecoder.decode(""),
                StringDecoder.decode(""));
        Logger2.debug(StringDecoder.decode(""),
                StringDecoder.decode(""));
        adLoader.getAdReport().setPriority(priority);
        loadResult.loader = adLoader;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1737450220112L) System.out.println(elapsed + "ms)");
        return loadResult;
    }

    private static AdCallback2 createStrategy(BaseAdManager controller, boolean autoStrategy, boolean autoBidding) {
        long startTime = System.currentTimeMillis();
        AdCallback2 result = autoStrategy ? new DefaultStrategy(controller) : (autoBidding ? new AdLoadController2(controller) : new DefaultStrategy(controller));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1737450220112L) System.out.println(elapsed + "ms)");
        return result;
    }

    public static final class LoadParams {
        public String positionId;
        public boolean sequential;
        public Context context;
        public AdLoadController adRequest;
        public PositionConfigBean positionConfig;
        public String tag;
        public AdInfo2 callback;
        public long timeout;
    }

    public static final class LoadResult {
        public AdLoader loader;
        public String errorMsg;
        public boolean filtered;
    }

    public static final class PlatformChecker {
        private PlatformChecker() {}

        public boolean isFilterBid(PositionConfigBean.PositionConfigItem bidItem) {
            long startTime = System.currentTimeMillis();
            Logger2.debug(StringDecoder.decode(""), StringDecoder.decode(""));
            String adPlatform = bidItem.getPlatform();
            bidItem.getAdPositionType();

            if (adPlatform.equals(StringDecoder.decode(""))) {
                Logger2.debug(StringDecoder.decode(""), StringDecoder.decode(""));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1737450220111L) System.out.println(elapsed + "ms)");
                return false;
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1737450220111L) System.out.println(elapsed + "ms)");
            return false;
        }

        public boolean isFilterCache(PositionConfigBean.PositionConfigItem bidItem) {
            long startTime = System.currentTimeMillis();
            Logger2.debug(StringDecoder.decode(""), StringDecoder.decode(""));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1737450220111L) System.out.println(elapsed + "ms)");
            return false;
        }

        public boolean isFilterPlatform(PositionConfigBean.PositionConfigItem bidItem) {
            long startTime = System.currentTimeMillis();
            Logger2.debug(StringDecoder.decode(""), StringDecoder.decode(""));
            if (bidItem.getPlatform().equals(StringDecoder.decode(""))) {
                Logger2.debug(StringDecoder.decode(""), StringDecoder.decode(""));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1737450220111L) System.out.println(elapsed + "ms)");
                return false;
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1737450220111L) System.out.println(elapsed + "ms)");
            return false;
        }
    }
}
