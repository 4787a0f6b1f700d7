package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import java.util.ArrayList;
import java.util.List;

/**
 * 一个广告位的一次请求。先看缓存里有没有这个广告位已加载的有效广告；没有就按广告位配置的瀑布流
 * （报价从高到低，报价相同按配置顺序）逐个向广告源请求，每个源有超时，第一个加载成功的胜出，
 * 全部失败则报失败。广告位开了缓存时，加载成功但还没展示的广告留在缓存里给下一次请求用。
 */
public class AdLoadController {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final Context context;
    private final String positionId;
    private AdSlotState slotState;
    private AdCallback5 sessionListener;
    private PositionConfigBean placement;
    private AdLoadCallback2 callback;
    private List<PositionConfigBean.PositionConfigItem> waterfall;
    private int next;
    private Attempt current;
    private AdLoader winner;
    private boolean cacheEnabled;
    private String lastError = "";
    private boolean loading;
    private boolean failed;
    private boolean dismissed;
    /** 状态位：1 需要预加载、8 已关闭过、1024 已被限频 */
    private int flags;
    private String logTag;
    private String scene;
    private AdLoadCallback loadCallback;
    /** 本广告位的瀑布流节点（AdChainNode） */
    public Object loaderPool;
    private final StringBuilder log = new StringBuilder();
    /** 指定的广告源（AdPreloader.fillAd 按一条已缓存的广告填入） */
    private AdRequestConfig requestConfig;
    private final List<Object> params = new ArrayList<>();
    private double bestEcpm = -1;
    private final java.util.Map<String, List<AdLoader>> loaders = new java.util.HashMap<>();
    private final java.util.Map<String, Integer> clickCounts = new java.util.HashMap<>();
    private final java.util.Set<String> completed = new java.util.HashSet<>();
    private final java.util.Set<String> requested = new java.util.HashSet<>();

    public AdLoadController(Context context, AdInfo2 adInfo) {
        this(context, adInfo, null, null);
    }

    public AdLoadController(Context context, AdInfo2 adInfo, AdSlotState slotState) {
        this(context, adInfo, slotState, null);
    }

    public AdLoadController(Context context, AdInfo2 adInfo, AdSlotState slotState, AdLoadCallback2 callback) {
        this.context = context;
        this.positionId = adInfo.getAdId();
        this.slotState = slotState;
        this.callback = callback;
    }

    public String getPositionId() {
        return positionId;
    }

    /** 本次请求的广告监听，加载链上的加载器都向它回调 */
    public AdCallback5 getSessionState() {
        return sessionListener;
    }

    public AdSlotState getShowCallback() {
        return slotState;
    }

    public String getPositionId2() {
        return positionId;
    }

    public void requestAd(AdLoadCallback2 callback) {
        this.callback = callback;
    }

    /** 这次请求用给定的广告位配置（如底池的配置），不再按广告位 id 去查 */
    public void setPlacement(PositionConfigBean placement) {
        this.placement = placement;
    }

    public void setRequestConfig(AdRequestConfig requestConfig) {
        this.requestConfig = requestConfig;
    }

    public void setLoadListener(AdLoadCallback2 callback) {
        this.callback = callback;
    }

    /** 开始加载 */
    public void logAndReset() {
        load(placement != null ? placement : AdConfigCache.getPositionConfig(positionId));
    }

    /** 按给定的配置（高价广告池的一项）加载，不取广告位配置；两个时间是池子上次请求与本地加载的时刻 */
    public void loadItem(PositionConfigBean item, long lastRequestTime, long lastLocalLoadTime) {
        load(item);
    }

    private void load(PositionConfigBean config) {
        if (current != null) {
            current.done = true;
            MAIN.removeCallbacks(current);
        }
        winner = null;
        loading = true;
        failed = false;
        cacheEnabled = config != null && config.isEnableCache();
        AdLoader cached = cacheEnabled ? AdLoaderCache.getInstance().take(positionId) : null;
        if (cached != null) {
            win(cached);
            return;
        }
        if (config == null || config.getAdConfig() == null || config.getAdConfig().isEmpty()) {
            fail("no ad config for position " + positionId);
            return;
        }
        waterfall = new ArrayList<>(config.getAdConfig());
        waterfall.sort((a, b) -> Double.compare(b.getEcpm(), a.getEcpm()));
        next = 0;
        loadNext();
    }

    private void loadNext() {
        while (next < waterfall.size()) {
            PositionConfigBean.PositionConfigItem item = waterfall.get(next++);
            AdRequest2 source = AdSourceRegistry.getInstance().getSource(item.getPlatform());
            AdLoaderFactory2 factory = AdSourceRegistry.getInstance().getLoaderFactory(item.getPlatform());
            if (source == null || factory == null || !source.isEnabled(item.getAdPositionType())) {
                lastError = "platform " + item.getPlatform() + " is not available";
                continue;
            }
            Attempt attempt = new Attempt();
            AdLoader loader = factory.createAdLoader(context, source, item, attempt, slotState, positionId);
            if (loader == null) {
                lastError = "platform " + item.getPlatform() + " has no loader for type " + item.getAdPositionType();
                continue;
            }
            attempt.loader = loader;
            current = attempt;
            MAIN.postDelayed(attempt, item.getTimeoutMillis());
            loader.load();
            return;
        }
        fail(lastError);
    }

    private void win(AdLoader loader) {
        winner = loader;
        loading = false;
        loader.setAdListener(new Attempt(loader));
        if (cacheEnabled) AdLoaderCache.getInstance().put(positionId, loader);
        MAIN.post(() -> {
            if (callback != null) callback.onAdLoaded();
        });
    }

    private void fail(String msg) {
        loading = false;
        failed = true;
        MAIN.post(() -> {
            if (callback != null) callback.onAdFailed(msg);
        });
    }

    public boolean isAdAvailable() {
        return winner != null && !winner.isShown();
    }

    public AdLoader getAvailableLoader() {
        return isAdAvailable() ? winner : null;
    }

    /** 展示加载到的广告；slotState 给出展示用的容器（开屏、信息流） */
    public void showWithCallback(Activity activity, AdSlotState slotState) {
        if (!isAdAvailable()) {
            if (callback != null) callback.onAdShowFailed();
            return;
        }
        AdLoaderCache.getInstance().remove(positionId, winner);
        winner.setSlotState(slotState);
        winner.show(activity);
    }

    // ---- 瀑布流节点读写的状态 ----

    /** 同一广告位、同样回调的一份新请求 */
    public static AdLoadController cloneInstance(AdLoadController other) {
        AdLoadController copy = new AdLoadController(other.context, new AdInfo2(other.positionId), other.slotState, other.callback);
        copy.scene = other.scene;
        copy.logTag = other.logTag;
        copy.loadCallback = other.loadCallback;
        return copy;
    }

    public void start() {
        logAndReset();
    }

    public void runPrepareAndLoad() {
        resetState();
        logAndReset();
    }

    public void resetAndLoad() {
        runPrepareAndLoad();
    }

    public void resetAndLoad2() {
        runPrepareAndLoad();
    }

    public void resetForRetry2() {
        failed = false;
        lastError = "";
    }

    public void resetState() {
        winner = null;
        loading = false;
        failed = false;
        dismissed = false;
        flags = 0;
    }

    public void markFailed() {
        failed = true;
        loading = false;
    }

    public void markDismissed() {
        dismissed = true;
        flags |= 8;
    }

    public boolean isLoading() {
        return loading;
    }

    public boolean isLoadPending() {
        return loading && winner == null;
    }

    public boolean isRequesting() {
        return loading;
    }

    public boolean isBusy() {
        return loading;
    }

    public boolean isWaiting() {
        return loading && current != null;
    }

    public boolean isAvailable() {
        return !failed && !dismissed;
    }

    public boolean isAdShowing() {
        return winner != null && winner.isShown() && !dismissed;
    }

    public boolean hasShowPending() {
        return isAdAvailable();
    }

    public boolean hasPendingReport() {
        return log.length() > 0;
    }

    public boolean isBidding() {
        PositionConfigBean config = AdConfigCache.getPositionConfig(positionId);
        return config != null && config.getBidConfigs() != null && !config.getBidConfigs().isEmpty();
    }

    public boolean isBit1Set() {
        return (flags & 1) != 0;
    }

    public boolean isBit8Set() {
        return (flags & 8) != 0;
    }

    public boolean isBit1024Set() {
        return (flags & 1024) != 0;
    }

    /** 本广告位这一轮竞价的最高价 */
    public void applyConfig(String placementId, AdLoadParams.AdParamEntry bestEntry) {
        if (bestEntry != null) bestEcpm = bestEntry.maxEcpm;
    }

    public Double getEcpm() {
        if (bestEcpm >= 0) return bestEcpm;
        return winner != null ? winner.getEcpm() : null;
    }

    /** 本广告位开着缓存：配置请求可先用预设的配置 */
    public boolean getAdState() {
        return cacheEnabled;
    }

    public AdLoader getLoaderPool2() {
        return winner;
    }

    @SuppressWarnings("unchecked")
    public <T> T getLoaderPool() {
        return (T) loaderPool;
    }

    public AdLoader getLoader(boolean validate, boolean markAsCached) {
        AdLoader loader = validate ? getAvailableLoader() : winner;
        if (loader != null && markAsCached) loader.markCached();
        return loader;
    }

    public String getTag() {
        return logTag != null ? logTag : "AdLoadController:" + positionId;
    }

    public void setLogTag(String logTag) {
        this.logTag = logTag;
    }

    public void setLoadCallback(AdLoadCallback loadCallback) {
        this.loadCallback = loadCallback;
    }

    public String getSceneName() {
        return scene;
    }

    public String getSourceName() {
        return winner != null ? winner.getSourceName() : null;
    }

    public String getErrorMessage() {
        return lastError;
    }

    /** 各级缓存里找这个广告位用的键 */
    public String getAdTag() {
        return positionId;
    }

    public String getDefaultKey() {
        return positionId;
    }

    public String getFallbackKey() {
        return positionId;
    }

    public String getStoreKey() {
        return positionId;
    }

    public String getStatusText() {
        return positionId;
    }

    public String getStateLabel() {
        return positionId;
    }

    public String getStateText() {
        return positionId;
    }

    public String getStateBinary() {
        return Integer.toBinaryString(flags);
    }

    public int getAdType() {
        PositionConfigBean config = AdConfigCache.getPositionConfig(positionId);
        return config != null && config.getAdConfig() != null && !config.getAdConfig().isEmpty()
                ? config.getAdConfig().get(0).getAdPositionType() : 0;
    }

    public void appendLog(String line) {
        log.append(line).append('\n');
    }

    public void reportEvent(String position) {
        Logger2.debug(getTag(), position + " " + log);
        log.setLength(0);
    }

    public void incrementClickCount(String placementId) {
        Integer count = clickCounts.get(placementId);
        clickCounts.put(placementId, count == null ? 1 : count + 1);
    }

    public void completePlacement(String placementId) {
        completed.add(placementId);
    }

    /** 记下这个键的广告放回了缓存、等着再请求 */
    public void recordSlotEvent(String key) {
        requested.add(key);
    }

    public void markRequested(String key) {
        recordSlotEvent(key);
    }

    public boolean isSlotEnabled(String key) {
        return requested.contains(key);
    }

    public boolean isLoaded(String placementId) {
        return completed.contains(placementId);
    }

    /** 没有别的广告正在展示时才接这个加载器去展示 */
    public boolean accepts(Object scene, AdLoader loader) {
        return loader != null && !isAdShowing();
    }

    public boolean interceptShow(Object scene, AdLoader loader) {
        return accepts(scene, loader);
    }

    /** 这个广告位这次已有加载成功的广告 */
    public void markLoaded(String placementId) {
        completePlacement(placementId);
    }

    public void notifyFinished(String placementId) {
        completePlacement(placementId);
        loading = false;
    }

    public void addLoader(String name, AdLoader loader) {
        List<AdLoader> list = loaders.get(name);
        if (list == null) {
            list = new ArrayList<>();
            loaders.put(name, list);
        }
        if (!list.contains(loader)) list.add(loader);
    }

    public void removeLoader(String name, AdLoader loader) {
        List<AdLoader> list = loaders.get(name);
        if (list != null) list.remove(loader);
    }

    public boolean hasLoader(String name) {
        List<AdLoader> list = loaders.get(name);
        return list != null && !list.isEmpty();
    }

    public boolean tryAddLoader(AdLoader loader) {
        if (loader == null || loader.isDestroyed()) return false;
        addLoader(loader.getPlacementId(), loader);
        return true;
    }

    /** 本广告位登记过的、来自该广告源的加载器 */
    public AdLoader findLoader(String sourceId, String placementId, int level) {
        List<AdLoader> list = loaders.get(placementId);
        if (list == null) return null;
        for (AdLoader loader : list) {
            if (sourceId != null && sourceId.equals(loader.getSourceId()) && loader.getLevel() == level) return loader;
        }
        return null;
    }

    /** 瀑布流节点对本请求的操作：报最高价、取消超时、查过期、收报价参数 */
    public static class AdManagerProxy {
        private final AdLoadController controller;

        public AdManagerProxy(AdLoadController controller) {
            this.controller = controller;
        }

        public void updateEcpm(double ecpm, String placementId, String sessionId) {
            controller.bestEcpm = ecpm;
            controller.appendLog(placementId + " " + sessionId + " " + ecpm);
        }

        public void cancelTimeout() {
            if (controller.current != null) MAIN.removeCallbacks(controller.current);
        }

        public boolean isExpired() {
            return controller.winner != null && controller.winner.isExpired();
        }

        /** 收下一条报价参数（AdLoadParams.AdParamEntry） */
        public void add(Object paramEntry) {
            controller.params.add(paramEntry);
        }
    }

    /**
     * 一次向广告源的请求；超时（run）或失败后作废，之后它的事件不再算数。
     * 胜出后改为把广告事件转给 callback。
     */
    private class Attempt implements AdListener4, Runnable {
        AdLoader loader;
        private boolean done;

        Attempt() {
        }

        Attempt(AdLoader winner) {
            loader = winner;
            done = true;
        }

        @Override
        public void run() {
            if (done) return;
            done = true;
            lastError = loader.getSourceName() + " timed out";
            loadNext();
        }

        @Override
        public void onAdLoaded() {
            if (done) return;
            done = true;
            MAIN.removeCallbacks(this);
            loader.markLoaded();
            win(loader);
        }

        @Override
        public void onAdFailed(String msg) {
            if (done) return;
            done = true;
            MAIN.removeCallbacks(this);
            lastError = loader.getSourceName() + ": " + msg;
            loadNext();
        }

        private boolean live() {
            return winner == loader && callback != null;
        }

        @Override
        public void onAdShowed() {
            if (live()) callback.onAdShowed();
        }

        @Override
        public void onAdShowError(AdError2 error) {
            if (live()) callback.onAdShowError(error);
        }

        @Override
        public void onAdClicked() {
            if (live()) callback.onAdClicked();
        }

        @Override
        public void onAdClosed() {
            if (live()) callback.onAdClosed();
        }

        @Override
        public void onReward() {
            if (live()) callback.onAdFinished();
        }
    }
}
