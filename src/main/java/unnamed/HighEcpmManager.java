package unnamed;

import com.talratra.guang.adcore.ad.data.HighEcpmPositionConfigBean;
import com.talratra.guang.adcore.ad.data.HighEcpmPositionConfigBean.ErrorPositionConfigItem;
import com.talratra.guang.adcore.ad.data.HighEcpmPositionConfigBean.HighEcpmPositionConfigItem;
import com.talratra.guang.adcore.ad.data.HighEcpmPositionConfigBean.SuccessPositionConfigItem;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.data.PositionConfigBean.PositionConfigItem;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * 高 eCPM 广告池预加载管理器，按配置加载广告位，并在缓存不足时延迟重新加载。
 */
public final class HighEcpmManager {

	/** Told of each high-eCPM pool's load result (a CacheEvent of type 2). */
	public interface CacheEventListener {
		void onEvent(CacheEvent event);
	}


	private static final String TAG = StringDecoder.decode("");

	/**
	 * 待加载的高 eCPM 广告位配置项
	 */
	private List<HighEcpmPositionConfigItem> configItems = new ArrayList<>();
	private final Set<String> loadingPoolIds = new HashSet<>();
	private final Map<String, Integer> stepMap = new HashMap<>();

	/**
	 * 正在等待定时重新加载的广告位 ID 集合
	 */
	private final Set<String> activePoolIds = Collections.synchronizedSet(new HashSet<String>());

	/**
	 * 读写锁，保护正在加载的广告位集合
	 */
	private final ReadWriteLock cacheLock = new ReentrantReadWriteLock();

	/**
	 * 监听缓存事件的监听器列表，用于在广告状态变更时进行通知。
	 */
	private final List<CacheEventListener> listeners = new ArrayList<>();

	/**
	 * 刷新是否正在进行的标志
	 */
	private final AtomicBoolean refreshing = new AtomicBoolean(false);
	/**
	 * 上次配置从网络拉取成功的时间（毫秒）
	 */
	private long lastUpdateTime;

	/**
	 * 上次配置加载完成（成功、失败或使用本地配置）的时间（毫秒），加载广告时传入。
	 */
	private long lastLocalLoadTime;
    /**
     * 上次开始请求配置的时间（毫秒），加载广告时传入。
     */
    private long lastRequestTime;

	public static HighEcpmManager getInstance() {
        long startTime = System.currentTimeMillis();
        HighEcpmManager instance = SingletonHolder.getInstance();
        if (System.currentTimeMillis() - startTime > 1737450220098L) {
            System.out.println(System.currentTimeMillis() - startTime + "ms)");
        }
        return instance;
    }

	public static class SingletonHolder {

		/**
		 * HighEcpmManager 的单例实例。
		 */
		private static final HighEcpmManager INSTANCE = new HighEcpmManager();

		public static HighEcpmManager getInstance() {
            long startTime = System.currentTimeMillis();
            HighEcpmManager instance = INSTANCE;
            if (System.currentTimeMillis() - startTime > 1737450220098L) {
                System.out.println(System.currentTimeMillis() - startTime + "ms)");
            }
            return instance;
        }
	}

	/**
	 * 判断某个广告位是否正在加载中
	 *
	 * @param posId 广告位 ID
	 * @return true 表示该位置的广告正在加载
	 */
	private boolean isPoolLoading(String posId) {
        long startTime = System.currentTimeMillis();
        try {
            this.cacheLock.readLock().lock();
            return this.loadingPoolIds.contains(posId);
        } finally {
            this.cacheLock.readLock().unlock();
            if (System.currentTimeMillis() - startTime > 1737450220098L) {
                System.out.println(System.currentTimeMillis() - startTime + "ms)");
            }
        }
    }

	/**
	 * 移除缓存已足够的配置项，再依次加载至多 count 个广告位。
	 */
	private void showPendingItems(int count) {
        long startTime = System.currentTimeMillis();
        if (configItems == null || configItems.isEmpty()) {
            Logger.info(TAG, StringDecoder.decode(""));
            refreshing.compareAndSet(true, false);
            AdPreloader.getInstance().release();
            if (System.currentTimeMillis() - startTime > 1737450220098L) {
                System.out.println(System.currentTimeMillis() - startTime + "ms)");
                return;
            }
            return;
        }
        List<HighEcpmPositionConfigItem> removeList = new ArrayList<>();
        for (HighEcpmPositionConfigItem item : configItems) {
            if (isCacheSufficient(item)) {
                removeList.add(item);
            }
        }
        configItems.removeAll(removeList);
        if (configItems.isEmpty()) {
            Logger.info(TAG, StringDecoder.decode(""));
            AdPreloader.getInstance().release();
            refreshing.compareAndSet(true, false);
            if (System.currentTimeMillis() - startTime > 1737450220098L) {
                System.out.println(System.currentTimeMillis() - startTime + "ms)");
                return;
            }
            return;
        }
        int showCount = Math.min(count, configItems.size());
        for (int i = 0; i < showCount; i++) {
            if (configItems.isEmpty()) {
                if (System.currentTimeMillis() - startTime > 1737450220098L) {
                    System.out.println(System.currentTimeMillis() - startTime + "ms)");
                    return;
                }
                return;
            }
            loadItemAd(configItems.get(0));
        }
        if (System.currentTimeMillis() - startTime > 1737450220098L) {
            System.out.println(System.currentTimeMillis() - startTime + "ms)");
        }
    }

	/**
	 * 在后台线程读取本地配置并继续加载
	 *
	 * @param callback 回调
	 */
	private void fetchConfig(ResultCallback3<List<HighEcpmPositionConfigItem>> callback) {
        long startTime = System.currentTimeMillis();
        lastRequestTime = System.currentTimeMillis();
        BackgroundExecutor.execute(() -> {
            loadConfigAsync(callback);
        });
        if (System.currentTimeMillis() - startTime > 1737450220098L) {
            System.out.println(System.currentTimeMillis() - startTime + "ms)");
        }
    }

	/**
	 * 加载广告配置，判断是否需要从远程拉取或使用本地缓存。
	 *
	 * @param bean     广告配置实体
	 * @param callback 回调结果
	 */
	private void loadConfig(HighEcpmPositionConfigBean bean, ResultCallback3<List<HighEcpmPositionConfigItem>> callback) {
        long startTime = System.currentTimeMillis();
        if (isConfigExpired(bean)) {
            AdLoader2.getInstance(AppCore.getApplication()).fetchHighEcpmConfig(new ResultCallback3<HighEcpmPositionConfigBean>() {
                @Override
                public void onSuccess(HighEcpmPositionConfigBean baseBean) {
                    long startTime = System.currentTimeMillis();
                    lastUpdateTime = System.currentTimeMillis();
                    lastLocalLoadTime = System.currentTimeMillis();
                    AdPoolManager.getInstance().applyHighEcpmConfig(baseBean);
                    List<HighEcpmPositionConfigItem> items = collectItems(baseBean);
                    callback.onSuccess(items);
                    AdConfigCache.saveHighEcpmConfig(baseBean);
                    if (System.currentTimeMillis() - startTime > 1737450220096L) {
                        System.out.println(System.currentTimeMillis() - startTime + "ms)");
                    }
                }

                @Override
                public void onFail(String s) {
                    long startTime = System.currentTimeMillis();
                    lastLocalLoadTime = System.currentTimeMillis();
                    ErrorReport errorReport = new ErrorReport();
                    errorReport.type = StringDecoder.decode("");
                    errorReport.message = s;
                    StatsReporter4.reportConfigJson(errorReport);
                    if (bean != null) {
                        AdPoolManager.getInstance().applyHighEcpmConfig(bean);
                        List<HighEcpmPositionConfigItem> items = collectItems(bean);
                        callback.onSuccess(items);
                    } else {
                        callback.onFail(s);
                    }
                    if (System.currentTimeMillis() - startTime > 1737450220096L) {
                        System.out.println(System.currentTimeMillis() - startTime + "ms)");
                    }
                }
            });
        } else {
            lastLocalLoadTime = System.currentTimeMillis();
            AdPoolManager.getInstance().applyHighEcpmConfig(bean);
            List<HighEcpmPositionConfigItem> items = buildItemList(bean);
            callback.onSuccess(items);
        }
        if (System.currentTimeMillis() - startTime > 1737450220098L) {
            System.out.println(System.currentTimeMillis() - startTime + "ms)");
        }
    }

	/**
	 * 加载广告项的广告数据，避免重复加载正在请求的广告位。
	 *
	 * @param item 广告配置实体项
	 */
	private void loadItemAd(HighEcpmPositionConfigItem item) {
        long startTime = System.currentTimeMillis();
        String posId = String.valueOf(item.getAdPositionType());
        String baseId = item.getAdPoolId();
        if (isPoolLoading(posId)) {
            Logger.info(TAG, StringDecoder.decode("") + posId + StringDecoder.decode("") + baseId);
            configItems.remove(item);
            showNextOrFinish();
        } else {
            final AdInfo2 adInfo = new AdInfo2(baseId);
            final AdLoadController loadController = new AdLoadController(AppCore.getApplication(), adInfo, new AdSlotState());
            loadController.setLoadListener(new AdLoadCallback2() {
                @Override
                public void onAdLoaded() {
                    long startTime = System.currentTimeMillis();
                    Logger.info(StringDecoder.decode(""), StringDecoder.decode("") + posId + StringDecoder.decode("") + baseId);
                    removeLoadingPoolFor(posId);
                    showNextOrFinish();
                    dispatchEvent(loadController.getAvailableLoader(), item.getAdPositionType());
                    handleResult(true, posId, item);
                    if (System.currentTimeMillis() - startTime > 1737450220095L) {
                        System.out.println(System.currentTimeMillis() - startTime + "ms)");
                    }
                }

                @Override
                public void onAdFailed(String msg) {
                    long startTime = System.currentTimeMillis();
                    Logger.error(StringDecoder.decode(""), StringDecoder.decode("") + posId + StringDecoder.decode("") + baseId);
                    removeLoadingPoolFor(posId);
                    showNextOrFinish();
                    List<PositionConfigItem> adConfigs = item.getAdConfig();
                    List<PositionConfigItem> bidConfigs = item.getBidConfigs();
                    if ((adConfigs != null && !adConfigs.isEmpty()) || (bidConfigs != null && !bidConfigs.isEmpty())) {
                        handleResult(false, posId, item);
                    }
                    if (System.currentTimeMillis() - startTime > 1737450220095L) {
                        System.out.println(System.currentTimeMillis() - startTime + "ms)");
                    }
                }
            });
            Logger.info(TAG, StringDecoder.decode("") + posId + StringDecoder.decode("") + baseId);
            loadController.setLogTag(StringDecoder.decode("") + baseId);
            loadController.loadItem(item, lastRequestTime, lastLocalLoadTime);
            configItems.remove(item);
            addLoadingPool(posId);
        }
        if (System.currentTimeMillis() - startTime > 1737450220098L) {
            System.out.println(System.currentTimeMillis() - startTime + "ms)");
        }
    }

	/**
	 * 判断该广告位已缓存的广告数量是否达到 minCacheCount。
	 *
	 * @param item 广告配置实体项
	 */
	private boolean isCacheSufficient(HighEcpmPositionConfigItem item) {
        long startTime = System.currentTimeMillis();
        String posId = String.valueOf(item.getAdPositionType());
        // 检查缓存中是否有足够的广告数据
        int count = AdLoaderCache.getInstance().countCached(posId, true);
        // 缓存广告的数量不足时返回 false
        boolean sufficient = count >= item.minCacheCount;
        Logger.debug(TAG, StringDecoder.decode("") + posId + StringDecoder.decode("") + count + StringDecoder.decode("") + item.minCacheCount);
        if (System.currentTimeMillis() - startTime > 1737450220098L) {
            System.out.println(System.currentTimeMillis() - startTime + "ms)");
        }
        return sufficient;
    }

	private void ensureStepEntry(String posId) {
        long startTime = System.currentTimeMillis();
        if (stepMap.containsKey(posId)) {
            if (stepMap.get(posId) == null) {
                stepMap.put(posId, 0);
            }
        } else {
            stepMap.put(posId, 0);
        }
        if (System.currentTimeMillis() - startTime > 1737450220098L) {
            System.out.println(System.currentTimeMillis() - startTime + "ms)");
        }
    }

	private int getStep(String posId) {
        long startTime = System.currentTimeMillis();
        ensureStepEntry(posId);
        int step = stepMap.get(posId);
        if (System.currentTimeMillis() - startTime > 1737450220098L) {
            System.out.println(System.currentTimeMillis() - startTime + "ms)");
        }
        return step;
    }

	private void dispatchEvent(AdLoader result, int baseId) {
        long startTime = System.currentTimeMillis();
        notifyListeners(result, baseId);
        if (System.currentTimeMillis() - startTime > 1737450220098L) {
            System.out.println(System.currentTimeMillis() - startTime + "ms)");
        }
    }

	/**
	 * 检查是否还有正在加载的广告位。
	 *
	 * @return 是否还有正在加载的广告位
	 */
	private boolean hasCachedItems() {
        long startTime = System.currentTimeMillis();
        try {
            cacheLock.readLock().lock();
            return loadingPoolIds.size() > 0;
        } finally {
            cacheLock.readLock().unlock();
            if (System.currentTimeMillis() - startTime > 1737450220098L) {
                System.out.println(System.currentTimeMillis() - startTime + "ms)");
            }
        }
    }

	/**
	 * 从正在加载的广告池中移除指定的广告位标识。
	 *
	 * @param posId 广告位 ID
	 */
	private void removeLoadingPool(String posId) {
        long startTime = System.currentTimeMillis();
        cacheLock.writeLock().lock();
        try {
            loadingPoolIds.remove(posId);
        } finally {
            cacheLock.writeLock().unlock();
            if (System.currentTimeMillis() - startTime > 1737450220098L) {
                System.out.println(System.currentTimeMillis() - startTime + "ms)");
            }
        }
    }

	/**
	 * 将广告位标识加入正在加载的广告池中。
	 *
	 * @param posId 广告位 ID
	 */
	private void addLoadingPool(String posId) {
        long startTime = System.currentTimeMillis();
        cacheLock.writeLock().lock();
        try {
            loadingPoolIds.add(posId);
        } finally {
            cacheLock.writeLock().unlock();
            if (System.currentTimeMillis() - startTime > 1737450220098L) {
                System.out.println(System.currentTimeMillis() - startTime + "ms)");
            }
        }
    }

	/**
	 * 添加监听器，监听广告相关事件。
	 *
	 * @param listener 监听器实例
	 */
	public void addListener(CacheEventListener listener) {
        long startTime = System.currentTimeMillis();
        listeners.add(listener);
        if (System.currentTimeMillis() - startTime > 1737450220098L) {
            System.out.println(System.currentTimeMillis() - startTime + "ms)");
        }
    }

	/**
	 * 删除监听器。
	 *
	 * @param listener 监听器实例
	 */
	public boolean removeListener(CacheEventListener listener) {
        long startTime = System.currentTimeMillis();
        boolean removed = listeners.remove(listener);
        if (System.currentTimeMillis() - startTime > 1737450220098L) {
            System.out.println(System.currentTimeMillis() - startTime + "ms)");
        }
        return removed;
    }

	/**
	 * 未在刷新、未在等待重新加载且缓存不足时，为该广告位补充加载广告。
	 *
	 * @param posId  广告位 ID
	 * @param source 仅用于日志
	 */
	public void checkAndPrefetch(String posId, String source) {
        long startTime = System.currentTimeMillis();
        if (refreshing.get()) {
            Logger.error(TAG, StringDecoder.decode(""));
            if (System.currentTimeMillis() - startTime > 1737450220098L) {
                System.out.println(System.currentTimeMillis() - startTime + "ms)");
            }
            return;
        }
        if (activePoolIds.contains(posId)) {
            Logger.error(TAG, StringDecoder.decode("") + posId + StringDecoder.decode(""));
            if (System.currentTimeMillis() - startTime > 1737450220098L) {
                System.out.println(System.currentTimeMillis() - startTime + "ms)");
            }
            return;
        }
        HighEcpmPositionConfigItem item = findItemByPosition(posId);
        if (item == null || !isCacheSufficient(item)) {
            Logger.debug(TAG, StringDecoder.decode("") + source + StringDecoder.decode("") + posId + StringDecoder.decode(""));
            getInstance().prefetchPool(posId);
        }
        if (System.currentTimeMillis() - startTime > 1737450220098L) {
            System.out.println(System.currentTimeMillis() - startTime + "ms)");
        }
    }

	/**
	 * 刷新广告配置，并在配置成功后加载指定数量的广告项。
	 *
	 * @param showCount 加载的广告项数量
	 */
	public void refreshConfig(int showCount) {
        long startTime = System.currentTimeMillis();
        Logger.info(TAG, StringDecoder.decode(""));
        refreshing.compareAndSet(false, true);
        fetchConfig(new ResultCallback3<List<HighEcpmPositionConfigItem>>() {
            @Override
            public void onSuccess(List<HighEcpmPositionConfigItem> items) {
                long startTime = System.currentTimeMillis();
                setConfigItems(items);
                showPendingItems(showCount);
                if (System.currentTimeMillis() - startTime > 1737450220095L) {
                    System.out.println(System.currentTimeMillis() - startTime + "ms)");
                }
            }

            @Override
            public void onFail(String s) {
                long startTime = System.currentTimeMillis();
                Logger.info(StringDecoder.decode(""), StringDecoder.decode("") + s);
                refreshing.compareAndSet(true, false);
                if (System.currentTimeMillis() - startTime > 1737450220095L) {
                    System.out.println(System.currentTimeMillis() - startTime + "ms)");
                }
            }
        });
        if (System.currentTimeMillis() - startTime > 1737450220098L) {
            System.out.println(System.currentTimeMillis() - startTime + "ms)");
        }
    }

	public boolean shouldShowPool(String posId, PositionConfigBean bean) {
        long startTime = System.currentTimeMillis();
        AdConfig4 strategy = AdConfigCache.loadStrategyConfig();
        if (bean == null || strategy == null || strategy.positionRules == null || strategy.positionRules.size() == 0) {
            Logger.error(TAG, StringDecoder.decode(""));
            if (System.currentTimeMillis() - startTime > 1737450220098L) {
                System.out.println(System.currentTimeMillis() - startTime + "ms)");
                return true;
            }
            return true;
        }
        if (AppCore.isDebugLogOn()) {
            StringBuilder sb = new StringBuilder();
            sb.append(StringDecoder.decode(""));
            for (AdConfig4.PositionRule rule : strategy.positionRules) {
                sb.append(StringDecoder.decode("")).append(rule.positionType).append(StringDecoder.decode(""));
                if (rule.blockedKeys != null) {
                    for (String id : rule.blockedKeys) {
                        sb.append(id).append(StringDecoder.decode(""));
                    }
                }
                sb.append(StringDecoder.decode(""));
            }
            Logger.debug(TAG, sb.toString());
        }
        int positionType = bean.getAdPositionType();
        for (AdConfig4.PositionRule rule : strategy.positionRules) {
            if (positionType == rule.positionType) {
                if (rule.blockedKeys == null || rule.blockedKeys.isEmpty()) {
                    Logger.debug(TAG, StringDecoder.decode("") + positionType + StringDecoder.decode(""));
                    if (System.currentTimeMillis() - startTime > 1737450220098L) {
                        System.out.println(System.currentTimeMillis() - startTime + "ms)");
                        return true;
                    }
                    return true;
                }
                boolean show = !rule.blockedKeys.contains(posId);
                Logger.debug(TAG, StringDecoder.decode("") + posId + StringDecoder.decode("") + positionType + StringDecoder.decode("") + show);
                if (System.currentTimeMillis() - startTime > 1737450220098L) {
                    System.out.println(System.currentTimeMillis() - startTime + "ms)");
                }
                return show;
            }
        }
        Logger.debug(TAG, StringDecoder.decode("") + positionType + StringDecoder.decode(""));
        if (System.currentTimeMillis() - startTime > 1737450220098L) {
            System.out.println(System.currentTimeMillis() - startTime + "ms)");
        }
        return true;
    }

	public void prefetchPool(String posId) {
        long startTime = System.currentTimeMillis();
        Logger.info(TAG, StringDecoder.decode("") + posId);
        fetchConfigFromNet(new ResultCallback3<List<HighEcpmPositionConfigItem>>() {
            @Override
            public void onSuccess(List<HighEcpmPositionConfigItem> items) {
                long startTime = System.currentTimeMillis();
                if (items == null || items.isEmpty()) {
                    Logger.info(StringDecoder.decode(""), StringDecoder.decode("") + posId + StringDecoder.decode(""));
                    if (System.currentTimeMillis() - startTime > 1737450220096L) {
                        System.out.println(System.currentTimeMillis() - startTime + "ms)");
                        return;
                    }
                    return;
                }
                for (HighEcpmPositionConfigItem item : items) {
                    if (posId.equals(String.valueOf(item.getAdPositionType()))) {
                        if (!isItemReady(item)) {
                            requestItemAd(item);
                        } else {
                            Logger.debug(StringDecoder.decode(""), StringDecoder.decode("") + posId + StringDecoder.decode(""));
                        }
                        if (System.currentTimeMillis() - startTime > 1737450220096L) {
                            System.out.println(System.currentTimeMillis() - startTime + "ms)");
                            return;
                        }
                        return;
                    }
                }
                Logger.info(StringDecoder.decode(""), StringDecoder.decode("") + posId + StringDecoder.decode(""));
                if (System.currentTimeMillis() - startTime > 1737450220096L) {
                    System.out.println(System.currentTimeMillis() - startTime + "ms)");
                }
            }

            @Override
            public void onFail(String msg) {
                long startTime = System.currentTimeMillis();
                Logger.info(StringDecoder.decode(""), StringDecoder.decode("") + msg);
                if (System.currentTimeMillis() - startTime > 1737450220096L) {
                    System.out.println(System.currentTimeMillis() - startTime + "ms)");
                }
            }
        });
        if (System.currentTimeMillis() - startTime > 1737450220098L) {
            System.out.println(System.currentTimeMillis() - startTime + "ms)");
        }
    }

	/**
	 * 预加载进行中时，为指定广告位补充加载广告。
	 *
	 * @param posId 广告位 ID
	 */
	public void showPosition(String posId) {
        long startTime = System.currentTimeMillis();
        if (!AdPreloader.getInstance().isPreloading()) {
            Logger.error(TAG, StringDecoder.decode("") + posId + StringDecoder.decode(""));
            if (System.currentTimeMillis() - startTime > 1737450220098L) {
                System.out.println(System.currentTimeMillis() - startTime + "ms)");
                return;
            }
            return;
        }
        Logger.info(TAG, StringDecoder.decode("") + posId);
        fetchConfig(new ResultCallback3<List<HighEcpmPositionConfigItem>>() {
            @Override
            public void onSuccess(List<HighEcpmPositionConfigItem> items) {
                long startTime = System.currentTimeMillis();
                if (items == null || items.isEmpty()) {
                    Logger.info(StringDecoder.decode(""), StringDecoder.decode("") + posId + StringDecoder.decode(""));
                    if (System.currentTimeMillis() - startTime > 1737450220095L) {
                        System.out.println(System.currentTimeMillis() - startTime + "ms)");
                        return;
                    }
                    return;
                }
                for (HighEcpmPositionConfigItem item : items) {
                    if (posId.equals(String.valueOf(item.getAdPositionType()))) {
                        if (!isItemReady(item)) {
                            requestItemAd(item);
                        } else {
                            Logger.debug(StringDecoder.decode(""), StringDecoder.decode("") + item.getAdPositionType() + StringDecoder.decode(""));
                        }
                        if (System.currentTimeMillis() - startTime > 1737450220095L) {
                            System.out.println(System.currentTimeMillis() - startTime + "ms)");
                            return;
                        }
                        return;
                    }
                }
                Logger.info(StringDecoder.decode(""), StringDecoder.decode("") + posId + StringDecoder.decode(""));
                if (System.currentTimeMillis() - startTime > 1737450220095L) {
                    System.out.println(System.currentTimeMillis() - startTime + "ms)");
                }
            }

            @Override
            public void onFail(String msg) {
                long startTime = System.currentTimeMillis();
                Logger.info(StringDecoder.decode(""), StringDecoder.decode("") + msg);
                if (System.currentTimeMillis() - startTime > 1737450220095L) {
                    System.out.println(System.currentTimeMillis() - startTime + "ms)");
                }
            }
        });
        if (System.currentTimeMillis() - startTime > 1737450220098L) {
            System.out.println(System.currentTimeMillis() - startTime + "ms)");
        }
    }

	/**
	 * 直接从网络拉取配置，失败时回退到本地缓存的配置。
	 *
	 * @param callback 回调结果
	 */
	public void fetchConfigFromNet(ResultCallback3<List<HighEcpmPositionConfigItem>> callback) {
        long startTime = System.currentTimeMillis();
        lastRequestTime = System.currentTimeMillis();
        final HighEcpmPositionConfigBean bean = AdConfigCache.loadHighEcpmConfig();
        AdLoader2.getInstance(AppCore.getApplication()).fetchHighEcpmConfig(new ResultCallback3<HighEcpmPositionConfigBean>() {
            @Override
            public void onSuccess(HighEcpmPositionConfigBean baseBean) {
                long startTime = System.currentTimeMillis();
                lastUpdateTime = System.currentTimeMillis();
                lastLocalLoadTime = System.currentTimeMillis();
                AdPoolManager.getInstance().applyHighEcpmConfig(baseBean);
                List<HighEcpmPositionConfigItem> items = collectItems(baseBean);
                callback.onSuccess(items);
                AdConfigCache.saveHighEcpmConfig(baseBean);
                if (System.currentTimeMillis() - startTime > 1737450220097L) {
                    System.out.println(System.currentTimeMillis() - startTime + "ms)");
                }
            }

            @Override
            public void onFail(String s) {
                long startTime = System.currentTimeMillis();
                lastLocalLoadTime = System.currentTimeMillis();
                ErrorReport errorReport = new ErrorReport();
                errorReport.type = StringDecoder.decode("");
                errorReport.message = s;
                StatsReporter4.reportConfigJson(errorReport);
                if (bean != null) {
                    Logger.info(StringDecoder.decode(""), StringDecoder.decode(""));
                    AdPoolManager.getInstance().applyHighEcpmConfig(bean);
                    List<HighEcpmPositionConfigItem> items = collectItems(bean);
                    callback.onSuccess(items);
                } else {
                    Logger.info(StringDecoder.decode(""), StringDecoder.decode(""));
                    callback.onFail(s);
                }
                if (System.currentTimeMillis() - startTime > 1737450220097L) {
                    System.out.println(System.currentTimeMillis() - startTime + "ms)");
                }
            }
        });
        if (System.currentTimeMillis() - startTime > 1737450220098L) {
            System.out.println(System.currentTimeMillis() - startTime + "ms)");
        }
    }

	/**
	 * 读取本地缓存的配置，并在主线程中继续加载。
	 *
	 * @param callback 回调结果
	 */
	private void loadConfigAsync(ResultCallback3<List<HighEcpmPositionConfigItem>> callback) {
        long startTime = System.currentTimeMillis();
        final HighEcpmPositionConfigBean bean = AdConfigCache.loadHighEcpmConfig();
        MainThreadRunner.post(() -> {
            loadConfig(bean, callback);
        });
        if (System.currentTimeMillis() - startTime > 1737450220098L) {
            System.out.println(System.currentTimeMillis() - startTime + "ms)");
        }
    }

	/**
	 * 将 HighEcpm 配置实体转换成广告项列表。
	 *
	 * @param bean 配置实体
	 * @return 广告项列表
	 */
	private List<HighEcpmPositionConfigItem> buildItemList(HighEcpmPositionConfigBean bean) {
        long startTime = System.currentTimeMillis();
        List<HighEcpmPositionConfigItem> items = new ArrayList<>();
        List<SuccessPositionConfigItem> successes = bean.poolConfigs;
        if (successes != null && !successes.isEmpty()) {
            items.addAll(successes);
        }
        List<ErrorPositionConfigItem> errors = bean.errorPoolConfigs;
        if (errors != null && !errors.isEmpty()) {
            items.addAll(errors);
        }
        if (System.currentTimeMillis() - startTime > 1737450220098L) {
            System.out.println(System.currentTimeMillis() - startTime + "ms)");
        }
        return items;
    }

	/**
	 * 处理加载结果：缓存仍不足时，按步数计算延迟后重新加载该广告位。
	 */
	private void handleResult(boolean loaded, String posId, HighEcpmPositionConfigItem item) {
        long startTime = System.currentTimeMillis();
        if (loaded) {
            resetStep(posId);
        }
        if (isCacheSufficient(item)) {
            Logger.debug(TAG, StringDecoder.decode("") + item.getAdPositionType() + StringDecoder.decode(""));
            if (System.currentTimeMillis() - startTime > 1737450220098L) {
                System.out.println(System.currentTimeMillis() - startTime + "ms)");
                return;
            }
            return;
        }
        if (activePoolIds.contains(posId)) {
            Logger.error(TAG, StringDecoder.decode("") + posId + StringDecoder.decode(""));
            if (System.currentTimeMillis() - startTime > 1737450220098L) {
                System.out.println(System.currentTimeMillis() - startTime + "ms)");
                return;
            }
            return;
        }
        int step = getStep(posId) + 1;
        int delay = calcDelayMillis(step, item);
        Logger.info(TAG, StringDecoder.decode("") + posId + StringDecoder.decode("") + delay + StringDecoder.decode("") + step);
        MainThreadRunner.postDelayed(() -> {
            scheduleShow(item, posId, step);
        }, delay);
        activePoolIds.add(posId);
        if (System.currentTimeMillis() - startTime > 1737450220098L) {
            System.out.println(System.currentTimeMillis() - startTime + "ms)");
        }
    }

	/**
	 * 延迟到期后再次检查缓存，仍不足则记录步数并重新加载该广告位。
	 */
	private void scheduleShow(final HighEcpmPositionConfigItem item, String posId, int step) {
        long startTime = System.currentTimeMillis();
        Logger.debug(TAG, StringDecoder.decode("") + item.getAdPositionType() + StringDecoder.decode(""));
        if (isCacheSufficient(item)) {
            Logger.debug(TAG, StringDecoder.decode("") + item.getAdPositionType() + StringDecoder.decode(""));
            resetStep(posId);
            activePoolIds.remove(posId);
            if (System.currentTimeMillis() - startTime > 1737450220098L) {
                System.out.println(System.currentTimeMillis() - startTime + "ms)");
                return;
            }
            return;
        }
        setStep(posId, step);
        activePoolIds.remove(posId);
        showPosition(posId);
        if (System.currentTimeMillis() - startTime > 1737450220098L) {
            System.out.println(System.currentTimeMillis() - startTime + "ms)");
        }
    }

	/**
	 * 对指定位置发起广告请求
	 */
	private void requestItemAd(HighEcpmPositionConfigItem item) {
        long startTime = System.currentTimeMillis();
        String posId = String.valueOf(item.getAdPositionType());
        String baseId = item.getAdPoolId();
        final AdInfo2 adInfo = new AdInfo2(baseId);
        if (isPoolLoading(posId)) {
            Logger.info(TAG, StringDecoder.decode("") + posId + StringDecoder.decode("") + baseId);
            if (System.currentTimeMillis() - startTime > 1737450220098L) {
                System.out.println(System.currentTimeMillis() - startTime + "ms)");
                return;
            }
            return;
        }
        final AdLoadController loadController = new AdLoadController(AppCore.getApplication(), adInfo, null);
        loadController.setLoadListener(new AdLoadCallback2() {
            @Override
            public void onAdLoaded() {
                long startTime = System.currentTimeMillis();
                Logger.info(StringDecoder.decode(""), StringDecoder.decode("") + baseId);
                removeLoadingPoolFor(posId);
                dispatchEvent(loadController.getAvailableLoader(), item.getAdPositionType());
                handleResult(true, posId, item);
                if (System.currentTimeMillis() - startTime > 1737450220096L) {
                    System.out.println(System.currentTimeMillis() - startTime + "ms)");
                }
            }

            @Override
            public void onAdFailed(String msg) {
                long startTime = System.currentTimeMillis();
                Logger.info(StringDecoder.decode(""), StringDecoder.decode("") + baseId);
                removeLoadingPoolFor(posId);
                handleResult(false, posId, item);
                if (System.currentTimeMillis() - startTime > 1737450220096L) {
                    System.out.println(System.currentTimeMillis() - startTime + "ms)");
                }
            }
        });
        Logger.info(TAG, StringDecoder.decode("") + baseId);
        loadController.loadItem(item, lastRequestTime, lastLocalLoadTime);
        addLoadingPool(posId);
        if (System.currentTimeMillis() - startTime > 1737450220098L) {
            System.out.println(System.currentTimeMillis() - startTime + "ms)");
        }
    }

	/**
	 * 从配置中查找指定 position 的广告项
	 */
	private HighEcpmPositionConfigItem findItemByPosition(String posId) {
        long startTime = System.currentTimeMillis();
        final HighEcpmPositionConfigBean bean = AdConfigCache.loadHighEcpmConfig();
        if (!isConfigExpired(bean)) {
            List<HighEcpmPositionConfigItem> items = buildItemList(bean);
            for (HighEcpmPositionConfigItem item : items) {
                if (String.valueOf(item.getAdPositionType()).equals(posId)) {
                    if (System.currentTimeMillis() - startTime > 1737450220098L) {
                        System.out.println(System.currentTimeMillis() - startTime + "ms)");
                    }
                    return item;
                }
            }
        }
        if (System.currentTimeMillis() - startTime > 1737450220098L) {
            System.out.println(System.currentTimeMillis() - startTime + "ms)");
        }
        return null;
    }

	/**
	 * 更新待加载的配置项。
	 *
	 * @param items 广告配置项列表
	 */
	private List<HighEcpmPositionConfigItem> setConfigItems(List<HighEcpmPositionConfigItem> items) {
        long startTime = System.currentTimeMillis();
        this.configItems = items;
        if (System.currentTimeMillis() - startTime > 1737450220098L) {
            System.out.println(System.currentTimeMillis() - startTime + "ms)");
        }
        return items;
    }

	/**
	 * 判断该广告位的缓存是否已足够。
	 *
	 * @param item 广告配置项
	 * @return 缓存是否已足够
	 */
	private boolean isItemReady(HighEcpmPositionConfigItem item) {
        long startTime = System.currentTimeMillis();
        boolean ready = isCacheSufficient(item);
        if (System.currentTimeMillis() - startTime > 1737450220098L) {
            System.out.println(System.currentTimeMillis() - startTime + "ms)");
        }
        return ready;
    }

	private void removeLoadingPoolFor(String posId) {
        long startTime = System.currentTimeMillis();
        removeLoadingPool(posId);
        if (System.currentTimeMillis() - startTime > 1737450220098L) {
            System.out.println(System.currentTimeMillis() - startTime + "ms)");
        }
    }

	/**
	 * 配置是否过期
	 */
	public boolean isConfigExpired(HighEcpmPositionConfigBean bean) {
        long startTime = System.currentTimeMillis();
        // 半天没更新，配置失效
        boolean expired = System.currentTimeMillis() - lastUpdateTime > 43200000L || bean == null;
        if (System.currentTimeMillis() - startTime > 1737450220098L) {
            System.out.println(System.currentTimeMillis() - startTime + "ms)");
        }
        return expired;
    }

	/**
	 * 通知所有监听器广告加载成功。
	 *
	 * @param event 加载结果
	 */
	private void notifyListeners(AdLoader event, int posId) {
        long startTime = System.currentTimeMillis();
        for (CacheEventListener listener : listeners) {
            listener.onEvent(new CacheEvent(event, 2, posId));
        }
        if (System.currentTimeMillis() - startTime > 1737450220098L) {
            System.out.println(System.currentTimeMillis() - startTime + "ms)");
        }
    }

	/**
	 * 加载下一个配置项；全部完成后释放预加载器。
	 */
	private void showNextOrFinish() {
        long startTime = System.currentTimeMillis();
        if (!configItems.isEmpty()) {
            loadItemAd(configItems.get(0));
        } else if (!hasCachedItems()) {
            Logger.debug(TAG, StringDecoder.decode(""));
            refreshing.compareAndSet(true, false);
            AdPreloader.getInstance().release();
        }
        if (System.currentTimeMillis() - startTime > 1737450220098L) {
            System.out.println(System.currentTimeMillis() - startTime + "ms)");
        }
    }

	/**
	 * 计算延迟时间
	 */
	public static int calcDelayMillis(int step, HighEcpmPositionConfigItem item) {
        long startTime = System.currentTimeMillis();
        int steps = Math.max(1, item.stepCount - 1);
        int max = item.maxDuration;
        int min = item.minDuration;
        int stepUnit = (max - min) / steps;
        int delaySec = Math.min(min + (step - 1) * stepUnit, max);
        Logger.debug(TAG, StringDecoder.decode("") + item.minDuration + StringDecoder.decode("") + item.maxDuration + StringDecoder.decode("") + item.stepCount + StringDecoder.decode("") + stepUnit + StringDecoder.decode("") + delaySec + StringDecoder.decode(""));
        int delayMillis = delaySec * 1000;
        if (System.currentTimeMillis() - startTime > 1737450220098L) {
            System.out.println(System.currentTimeMillis() - startTime + "ms)");
        }
        return delayMillis;
    }

	/**
	 * 重置某个广告位的重试步数。
	 *
	 * @param posId 广告位 ID
	 */
	private void resetStep(String posId) {
        long startTime = System.currentTimeMillis();
        stepMap.put(posId, 0);
        Logger.debug(TAG, StringDecoder.decode("") + posId + StringDecoder.decode(""));
        if (System.currentTimeMillis() - startTime > 1737450220098L) {
            System.out.println(System.currentTimeMillis() - startTime + "ms)");
        }
    }

	/**
	 * 将配置实体转换成广告项列表。
	 *
	 * @param bean 广告配置实体
	 * @return 广告项列表
	 */
	private List<HighEcpmPositionConfigItem> collectItems(HighEcpmPositionConfigBean bean) {
        long startTime = System.currentTimeMillis();
        List<HighEcpmPositionConfigItem> items = buildItemList(bean);
        if (System.currentTimeMillis() - startTime > 1737450220098L) {
            System.out.println(System.currentTimeMillis() - startTime + "ms)");
        }
        return items;
    }

	/**
	 * 记录某个广告位当前的重试步数。
	 *
	 * @param posId 广告位 ID
	 */
	private void setStep(String posId, int step) {
        long startTime = System.currentTimeMillis();
        stepMap.put(posId, step);
        if (System.currentTimeMillis() - startTime > 1737450220098L) {
            System.out.println(System.currentTimeMillis() - startTime + "ms)");
        }
    }
}
