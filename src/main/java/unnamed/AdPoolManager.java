package unnamed;

import com.talratra.guang.adcore.ad.data.BottomAdPoolConfig;
import com.talratra.guang.adcore.ad.data.HighEcpmPositionConfigBean;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class AdPoolManager {
    private static final String TAG = StringDecoder.decode("");
    private static final AdPoolManager INSTANCE = new AdPoolManager();
    private static final int RETRY_LIMIT = 2;
    public static final int POSITION_SLACK = RETRY_LIMIT;
    private static final int RETRY_DELAY_MS = 30 * 1000;

    private BottomAdPoolConfig poolConfig;
    private boolean paused = false;
    private final AtomicInteger attemptCount = new AtomicInteger(0);
    private final ReadWriteLock cacheLock = new ReentrantReadWriteLock();
    private final Set<Integer> positionTypes = new HashSet<>();
    private int requiredCacheCount = POSITION_SLACK;
    private final Map<String, Integer> pendingCounts = new HashMap<>();
    private final AtomicBoolean loading = new AtomicBoolean(false);

    private AdPoolManager() {}

    private void collectPositionTypes(BottomAdPoolConfig config) {
        List<BottomAdPoolConfig.SuccessPositionConfigItem> success = config.poolConfigs;
        positionTypes.clear();
        if (success != null) {
            for (PositionConfigBean item : success) {
                int position = item.getAdPositionType();
                positionTypes.add(position);
                Logger2.info(TAG, StringDecoder.decode("") +  position);
            }
        }
    }

    private void decrementCount(String posKey) {
        cacheLock.writeLock().lock();
        try {
            int current = pendingCounts.get(posKey);
            pendingCounts.put(posKey, Math.max(0, current - 1));
        } finally {
            cacheLock.writeLock().unlock();
        }
    }

    private void retryOrReset() {
        int attempts = attemptCount.incrementAndGet();
        if (attempts >= requiredCacheCount) {
            Logger2.warn(TAG, StringDecoder.decode("") + requiredCacheCount + StringDecoder.decode(""));
            attemptCount.set(0);
        } else {
            pauseFor(RETRY_DELAY_MS);
            Logger2.info(TAG, StringDecoder.decode("") + attempts + StringDecoder.decode("") + requiredCacheCount);
        }
    }

    private int readPositionCount(int position) {
        return AdLoaderCache.getInstance().countCached(String.valueOf(position), false);
    }

    private void loadPools(List<BottomAdPoolConfig.BottomAdPoolConfigItem> items) {
        if (items == null || items.isEmpty()) {
            loading.set(false);
            Logger2.info(TAG, StringDecoder.decode(""));
            fillIfNeeded();
            return;
        }
        loading.set(true);
        loadFirstPool(items);
    }

    // Loads the head of the queue, then continues with the rest once it finishes or is skipped.
    private void  loadFirstPool(List<BottomAdPoolConfig.BottomAdPoolConfigItem> items) {
        BottomAdPoolConfig.BottomAdPoolConfigItem first = items.get(0);
        int position = first.getAdPositionType();
        String poolId = first.getAdPoolId();
        Logger2.info(TAG, StringDecoder.decode("") + poolId + StringDecoder.decode("") + position);
        String posKey = String.valueOf(position);
        boolean needFill = needsFill(position);
        boolean attempted = needFill && !hasEnoughCache(posKey, position);
        if (!attempted) {
            String fillMsg = !needFill ? StringDecoder.decode("") : StringDecoder.decode("");
            Logger2.debug(TAG, StringDecoder.decode("") + fillMsg + StringDecoder.decode("") + poolId + StringDecoder.decode("") + position);
            items.remove(first);
            loadPools(items);
            return;
        }
        incrementCount(posKey);
        AdInfo2 adInfo = new AdInfo2(poolId);
        AdLoadController loader = new AdLoadController(AppCore.getApplication(),
                adInfo, new AdSlotState(), new AdLoadCallback2() {
            @Override
            public void onAdFailed(String failMsg) {
                super.onAdFailed(failMsg);
                decrementCount(posKey);
                Logger2.debug(StringDecoder.decode(""), StringDecoder.decode("") + poolId + StringDecoder.decode("") + position);
                loadPools(items);
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                decrementCount(posKey);
                Logger2.debug(StringDecoder.decode(""), StringDecoder.decode("") + poolId + StringDecoder.decode("") + position);
                loadPools(items);
            }
        });
        loader.setPlacement(first);
        items.remove(first);
        Logger2.debug(TAG, StringDecoder.decode("") + poolId + StringDecoder.decode("") + position);
    }


    private int getMinCacheCount(int position) {
        if (poolConfig != null && poolConfig.poolConfigs != null) {
            for (BottomAdPoolConfig.SuccessPositionConfigItem item : poolConfig.poolConfigs) {
                if (position == item.getAdPositionType()) {
                    int minCacheAdCount = item.minCacheAdCount;
                    Logger2.info(TAG, StringDecoder.decode("") + position + StringDecoder.decode("") + minCacheAdCount);
                    return minCacheAdCount;
                }
            }
        }

        if (poolConfig != null && poolConfig.errorPoolConfigs != null) {
            for (BottomAdPoolConfig.ErrorPositionConfigItem item : poolConfig.errorPoolConfigs) {
                if (position == item.getAdPositionType()) {
                    Logger2.warn(TAG, StringDecoder.decode("") + item.getAdPoolId() + StringDecoder.decode("") + item.errorMsg + StringDecoder.decode(""));
                    return 0;
                }
            }
        }

        Logger2.info(TAG, StringDecoder.decode("") + position + StringDecoder.decode(""));
        return 0;
    }

    private boolean hasEnoughCache(String posKey, int position) {
        cacheLock.readLock().lock();
        try {
            Integer stored = pendingCounts.get(posKey);
            int pending = stored != null ? stored : 0;
            int requiredCount = getMinCacheCount(position);
            return pending >= requiredCount;
        } finally {
            cacheLock.readLock().unlock();
        }
    }

    private boolean needsFill(int position) {
        int cacheCount = readPositionCount(position);
        int minCacheCount = getMinCacheCount(position);
        boolean need = cacheCount < minCacheCount;
        Logger2.info(TAG, StringDecoder.decode("") + position + StringDecoder.decode("") + cacheCount + StringDecoder.decode("") + minCacheCount + StringDecoder.decode("") + need);
        return need;
    }

    private boolean isLoading() {
        return loading.get();
    }

    private boolean isHighEcpmEnabled() {
        HighEcpmPositionConfigBean config = AdConfigCache.loadHighEcpmConfig();
        return HighEcpmManager.getInstance().isConfigExpired(config);
    }

    private void incrementCount(String posKey) {
        cacheLock.writeLock().lock();
        try {
            Integer stored = pendingCounts.get(posKey);
            int cur = stored != null ? stored : 0;
            pendingCounts.put(posKey, cur + 1);
        } finally {
            cacheLock.writeLock().unlock();
        }
    }

    private boolean isPaused() {
        return paused;
    }

    public static AdPoolManager getInstance() {
        return INSTANCE;
    }

    private void pauseFor(long dt) {
        paused = true;
        MainThreadRunner.postDelayed(this::resume, dt);
        Logger2.info(TAG, StringDecoder.decode("") + (dt / 1000L) + StringDecoder.decode(""));
    }

    private void resume() {
        paused = false;
        Logger2.info(TAG, StringDecoder.decode(""));
        fetchHighEcpmConfig();
    }

    private List<BottomAdPoolConfig.BottomAdPoolConfigItem> flattenItems(BottomAdPoolConfig config) {
        List<BottomAdPoolConfig.BottomAdPoolConfigItem> result = new LinkedList<>();
        if (config.poolConfigs != null && !config.poolConfigs.isEmpty()) {
            result.addAll(config.poolConfigs);
        }
        if (config.errorPoolConfigs != null && !config.errorPoolConfigs.isEmpty()) {
            result.addAll(config.errorPoolConfigs);
        }
        return result;
    }

    private void fillIfNeeded() {
        Logger2.info(TAG, StringDecoder.decode(""));
        boolean anyNeedFill = false;
        for (int position : positionTypes) {
            if (needsFill(position)) {
                anyNeedFill = true;
            }
        }
        if (anyNeedFill) {
            retryOrReset();
        } else {
            Logger2.debug(TAG, StringDecoder.decode(""));
            attemptCount.set(0);
        }
    }

    public void fetchPools() {
        if (poolConfig == null) {
            Logger2.warn(TAG, StringDecoder.decode(""));
            return;
        }
        if (isLoading()) {
            Logger2.warn(TAG, StringDecoder.decode(""));
            return;
        }
        if (isPaused()) {
            Logger2.warn(TAG, StringDecoder.decode(""));
            return;
        }
        List<BottomAdPoolConfig.BottomAdPoolConfigItem> items = flattenItems(poolConfig);
        if (!items.isEmpty()) {
            loadPools(items);
        } else {
            Logger2.warn(TAG, StringDecoder.decode(""));
        }
    }

    public void setPoolConfig(BottomAdPoolConfig config) {
        if (config == null) {
            return;
        }
        this.poolConfig = config;
        Logger2.info(TAG, StringDecoder.decode(""));
        collectPositionTypes(config);
    }

    public void fetchHighEcpmConfig() {
        if (isHighEcpmEnabled()) {
            Logger2.warn(TAG, StringDecoder.decode(""));
            HighEcpmManager.getInstance().fetchConfigFromNet(new ResultCallback3() {
                @Override
                public void onSuccess(Object result) {
                    onConfigsLoaded((List) result);
                }

                public void onConfigsLoaded(List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> items) {
                    fetchPools();
                }

                @Override
                public void onFail(String message) {
                    fetchPools();
                }
            });
        } else {
            fetchPools();
        }
    }

    public void applyHighEcpmConfig(HighEcpmPositionConfigBean cfg) {
        if (cfg == null) {
            return;
        }
        this.poolConfig = new BottomAdPoolConfig(cfg.bottomAdPoolConfigs, cfg.errorBottomAdPoolConfigs);
        Logger2.info(TAG, StringDecoder.decode(""));
        collectPositionTypes(poolConfig);
        for (int pos : positionTypes) {
            int minCacheCount = getMinCacheCount(pos);
            int required = minCacheCount + POSITION_SLACK;
            requiredCacheCount = Math.max(requiredCacheCount, required);
        }
    }

    // A pool is blocked only when a rule for its position lists the pool id; otherwise it is allowed.
    public boolean checkPositionAllowed(String poolId, PositionConfigBean position) {
        AdConfig4 strategy = AdConfigCache.loadStrategyConfig();
        boolean allow = true;
        if (position == null || strategy == null || strategy.positionRules == null || strategy.positionRules.size() == 0) {
            Logger2.warn(TAG, StringDecoder.decode(""));
            return true;
        }
        if (AppCore.isDebugLogOn()) {
            StringBuilder ruleStr = new StringBuilder();
            ruleStr.append(StringDecoder.decode(""));
            for (AdConfig4.PositionRule rule : strategy.positionRules) {
                ruleStr.append(StringDecoder.decode(""));
                ruleStr.append(rule.positionType);
                ruleStr.append(StringDecoder.decode(""));
                if (rule.blockedKeys != null) {
                    for (String key : rule.blockedKeys) {
                        ruleStr.append(key);
                        ruleStr.append(StringDecoder.decode(""));
                    }
                }
                ruleStr.append(StringDecoder.decode(""));
            }
            Logger2.info(TAG, ruleStr.toString());
        }
        int pos = position.getAdPositionType();
        for (AdConfig4.PositionRule rule : strategy.positionRules) {
            if (pos == rule.positionType) {
                if (rule.blockedKeys != null && !rule.blockedKeys.isEmpty()) {
                    allow = !rule.blockedKeys.contains(poolId);
                    Logger2.info(TAG, StringDecoder.decode("") + poolId + StringDecoder.decode("") + pos + StringDecoder.decode("") + allow);
                    return allow;
                }
                Logger2.info(TAG, StringDecoder.decode("") + pos + StringDecoder.decode(""));
                return allow;
            }
        }
        Logger2.info(TAG, StringDecoder.decode("") + pos + StringDecoder.decode(""));
        return allow;
    }
}
