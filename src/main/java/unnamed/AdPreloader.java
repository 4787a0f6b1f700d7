package unnamed;

import android.text.TextUtils;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.data.PreLoadBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * 广告预加载控制器。
 * <p>
 * 根据下发的预加载配置请求广告，并维护各广告位的加载中状态。
 * </p>
 */
public class AdPreloader {

    private static final String TAG = StringDecoder.decode("");

    /** 当前正在加载的广告位 ID 集合 */
    private final Set<String> loadingPosIds = new HashSet<>();

    /** 已发起加载、尚未返回结果的广告配置列表 */
    private final List<PreLoadBean.AdConfigBean> loadedAds = new CopyOnWriteArrayList<>();

    /** 读写锁，保护 loadingPosIds 的并发访问 */
    private final ReadWriteLock lock = new ReentrantReadWriteLock();

    /** 标记是否已请求过预加载池 */
    private final AtomicBoolean preloading = new AtomicBoolean(false);

    /** 标记是否正在加载广告配置 */
    private final AtomicBoolean loadingConfig = new AtomicBoolean(false);

    /** 标记 release() 是否已执行过 */
    private final AtomicBoolean released = new AtomicBoolean(false);

    /** 预加载队列大小 */
    private int queueSize = 3;

    /**
     * 单例模式，持有单例实例。
     */
    public static class InstanceHolder {
        private static final AdPreloader INSTANCE = new AdPreloader();

        private InstanceHolder() {}

        public static AdPreloader getInstance() {
            return INSTANCE;
        }
    }

    /** 工具方法：从加载中集合移除广告 ID */
    private void removeLoading(String posId) {
        lock.writeLock().lock();
        try {
            loadingPosIds.remove(posId);
        } finally {
            lock.writeLock().unlock();
        }
    }

    /**
     * 触发预加载流程。
     */
    public void preload() {
        fetchConfig(true);
    }

    /**
     * 处理服务端返回的预加载配置信息。
     *
     * @param bean  包含预加载规则及广告列表
     * @param force 是否在无待加载广告时请求预加载池
     */
    private void handlePreloadBean(PreLoadBean bean, boolean force) {
        if (!AppCore.isInitialized()) {
            Logger2.error(null, StringDecoder.decode(""));
            return;
        }
        queueSize = bean.adLoadQueueSize;
        Logger2.debug(TAG, StringDecoder.decode("") + queueSize);
        List<PreLoadBean.AdConfigBean> adList = bean.positionList;
        Logger2.debug(TAG, StringDecoder.decode("") + adList.toString());
        if (adList.isEmpty()) {
            Logger2.debug(TAG, StringDecoder.decode(""));
            tryPreload(force);
            return;
        }
        int initialLoadCount = queueSize < adList.size() ? queueSize : adList.size();
        for (int i = 0; i < initialLoadCount; i++) {
            if (adList.isEmpty()) return;
            loadAd(adList, adList.get(0), force);
        }
    }

    /**
     * 加载单个广告。
     *
     * @param queue     剩余待加载的广告队列
     * @param adConfig   当前广告配置
     * @param force      是否强制加载
     */
    private void loadAd(List<PreLoadBean.AdConfigBean> queue, PreLoadBean.AdConfigBean adConfig, boolean force) {
        String posId = adConfig.adPosId;
        String vPosId = adConfig.vAdPosId;
        String effectiveId = TextUtils.isEmpty(vPosId) ? posId : vPosId;
        if (AdLoaderCache.getInstance().hasLoader(effectiveId)) {
            Logger2.debug(TAG, StringDecoder.decode("")
                    + posId + StringDecoder.decode("") + vPosId);
            queue.remove(adConfig);
            processQueue(queue, force);
            return;
        }
        if (isLoading(effectiveId)) {
            Logger2.debug(TAG, StringDecoder.decode("")
                    + posId + StringDecoder.decode("") + vPosId);
            queue.remove(adConfig);
            processQueue(queue, force);
            return;
        }
        addLoading(effectiveId);
        AdLoadController controller = new AdLoadController(
                AppCore.getApplication(),
                new AdInfo2(posId),
                new AdSlotState(),
                new AdLoadCallback2() {
                    @Override
                    public void onAdFailed(String error) {
                        super.onAdFailed(error);
                        removeLoadingId(AdPreloader.this, effectiveId);
                        getLoadedAds(AdPreloader.this).remove(adConfig);
                        Logger2.debug(StringDecoder.decode(""), StringDecoder.decode("")
                                + posId + StringDecoder.decode("") + vPosId);
                        Logger2.debug(StringDecoder.decode(""), StringDecoder.decode("")
                                + getLoadedAds(AdPreloader.this).size() + StringDecoder.decode("") + getLoadedAds(AdPreloader.this).toString());
                        processQueueFor(AdPreloader.this, queue, force);
                        tryPreloadFor(AdPreloader.this, force);
                    }

                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        removeLoadingId(AdPreloader.this, effectiveId);
                        getLoadedAds(AdPreloader.this).remove(adConfig);
                        Logger2.debug(StringDecoder.decode(""), StringDecoder.decode("")
                                + posId + StringDecoder.decode("") + vPosId);
                        Logger2.debug(StringDecoder.decode(""), StringDecoder.decode("")
                                + getLoadedAds(AdPreloader.this).size() + StringDecoder.decode("") + getLoadedAds(AdPreloader.this).toString());
                        processQueueFor(AdPreloader.this, queue, force);
                        tryPreloadFor(AdPreloader.this, force);
                    }
                });
        queue.remove(adConfig);
        loadedAds.add(adConfig);
        if (!TextUtils.isEmpty(vPosId)) {
            controller.resetAndLoad();
        } else {
            controller.runPrepareAndLoad();
        }
        Logger2.debug(TAG, StringDecoder.decode("")
                + posId + StringDecoder.decode("") + vPosId);
        Logger2.debug(TAG, StringDecoder.decode("")
                + loadedAds.size() + StringDecoder.decode("") + loadedAds.toString());
    }

    /**
     * 处理剩余的广告队列。
     *
     * @param queue 待处理广告列表
     * @param force 是否强制加载
     */
    private void processQueue(List<PreLoadBean.AdConfigBean> queue, boolean force) {
        if (!queue.isEmpty()) {
            loadAd(queue, queue.get(0), force);
        }
    }

    /** 工具方法：将指定广告 ID 标记为加载中 */
    private void addLoading(String posId) {
        lock.writeLock().lock();
        try {
            loadingPosIds.add(posId);
        } finally {
            lock.writeLock().unlock();
        }
    }

    /**
     * 以 force 为 true 对指定的广告链节点执行 showAd。
     *
     * @param node 广告链节点
     */
    public void showNext(AdChainNode node) {
        showAd(node, true);
    }

    /**
     * 判断是否正在加载指定广告。
     *
     * @param posId 广告 ID
     * @return true 表示正在加载
     */
    private boolean isLoading(String posId) {
        lock.readLock().lock();
        try {
            return loadingPosIds.contains(posId);
        } finally {
            lock.readLock().unlock();
        }
    }

    /**
     * 获取当前是否正在加载广告配置。
     * @return true 表示正在加载
     */
    public boolean isLoadingConfig() {
        return loadingConfig.get();
    }

    /**
     * 拉取预加载配置信息。
     */
    public void fetchConfig(boolean force) {
        if (loadingConfig.compareAndSet(false, true)) {
            AdLogReporter.logStartup();
            AdLoader2.getInstance(AppCore.getApplication()).fetchPreLoad(new ResultCallback3() {
                public void applyBean(PreLoadBean bean) {
                    applyPreloadBean(AdPreloader.this, bean, force);
                }

                @Override
                public void onSuccess(Object result) {
                    getLoadingFlag(AdPreloader.this).set(false);
                    applyBean((PreLoadBean) result);
                }

                @Override
                public void onFail(String error) {
                    getLoadingFlag(AdPreloader.this).set(false);
                }
            });
        } else {
            Logger2.error(TAG, StringDecoder.decode(""));
        }
    }

    /**
     * 判断是否已请求过预加载池。
     *
     * @return true 表示已发起请求
     */
    public boolean isPreloading() {
        return preloading.get();
    }

    /**
     * 获取加载中的广告配置列表。
     */
    public static List<PreLoadBean.AdConfigBean> getLoadedAds(AdPreloader instance) {
        return instance.loadedAds;
    }

    /**
     * 获取加载状态标记。
     */
    public static AtomicBoolean getLoadingFlag(AdPreloader instance) {
        return instance.loadingConfig;
    }

    /**
     * 处理剩余广告队列的静态方法。
     */
    public static void processQueueFor(AdPreloader instance, List<PreLoadBean.AdConfigBean> queue, boolean force) {
        instance.processQueue(queue, force);
    }

    /**
     * 无加载中广告时请求预加载池，否则只记录日志。
     *
     * @param force 是否允许请求预加载池
     */
    private void tryPreload(boolean force) {
        if (force && loadedAds.isEmpty()) {
            requestPreload();
        } else if (!force) {
            Logger2.info(TAG, StringDecoder.decode(""));
        } else {
            Logger2.info(TAG, StringDecoder.decode(""));
        }
    }

    /**
     * 静态方法，调用 tryPreload。
     */
    public static void tryPreloadFor(AdPreloader instance, boolean force) {
        instance.tryPreload(force);
    }

    /**
     * 获取单例实例。
     *
     * @return 返回单例的 AdPreloader 实例
     */
    public static AdPreloader getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * 应用预加载配置信息。
     *
     * @param instance 预加载实例
     * @param bean     配置信息
     * @param force     是否强制加载
     */
    public static void applyPreloadBean(AdPreloader instance, PreLoadBean bean, boolean force) {
        instance.handlePreloadBean(bean, force);
    }

    /**
     * 移除指定广告 ID 的加载中状态。
     *
     * @param instance 预加载实例
     * @param posId    待移除的广告位 ID
     */
    public static void removeLoadingId(AdPreloader instance, String posId) {
        instance.removeLoading(posId);
    }

    /**
     * 填充广告配置与请求参数。
     *
     * @param controller 待填充的广告加载控制器
     */
    public void fillAd(AdLoadController controller) {
        if (controller == null) {
            return;
        }
        String posId = controller.getPositionId();
        PositionConfigBean config = AdConfigCache.getPositionConfig(posId);
        if (config != null) {
            if (config.isCacheNotEmptyAutoBidding()) {
                AdLoader loader = null;
                AdLoader secondary = AdLoaderCache.getInstance().take(controller.getPositionId());
                if (secondary != null) {
                    Logger2.info(TAG, StringDecoder.decode(""));
                    loader = secondary;
                } else {
                    Logger2.info(TAG, StringDecoder.decode(""));
                    loader = AdLoaderCache.getInstance().take(controller.getPositionId2());
                    if (loader != null) {
                        Logger2.info(TAG, StringDecoder.decode(""));
                    } else {
                        Logger2.info(TAG, StringDecoder.decode(""));
                    }
                }
                if (loader == null) {
                    return;
                }
                Logger2.debug(StringDecoder.decode("") + posId,
                        StringDecoder.decode("")
                                + loader.getAdInfo().getPosId() + StringDecoder.decode("") + loader.getSourceType()
                                + StringDecoder.decode("") + loader.getSlotName());
                AdLoadController clone = AdLoadController.cloneInstance(controller);
                AdRequestConfig requestConfig = new AdRequestConfig();
                requestConfig.setSourceType(loader.getSourceType());
                requestConfig.setPosId(loader.getAdInfo().getPosId());
                requestConfig.setSlotName(loader.getSlotName());
                requestConfig.setTimeout(loader.getConfig().getTimeoutMillis());
                requestConfig.setRetryCount(loader.getRetryCount());
                Logger2.info(TAG, StringDecoder.decode("")
                        + loader.getSlotName());
                controller.setRequestConfig(requestConfig);
            } else {
                Logger2.info(TAG, StringDecoder.decode(""));
            }
        }
    }

    /**
     * 为广告链节点的当前条目发起加载。
     *
     * @param node  广告链节点
     * @param force 为 true 时先检查广告位缓存配置
     */
    public void showAd(AdChainNode node, boolean force) {
        if (node == null) {
            Logger2.error(TAG, StringDecoder.decode(""));
            return;
        }
        String posId = node.getPlacementKey();
        String placementId = node.nextLoader;
        if (force) {
            Logger2.debug(StringDecoder.decode("") + placementId,
                    node.slotId + StringDecoder.decode(""));
            PositionConfigBean posConfig = AdConfigCache.getPositionConfig(posId);
            if (posConfig != null) {
                if (!posConfig.isCacheEmptyAutoPush()) {
                    Logger2.debug(StringDecoder.decode("") + placementId,
                            node.slotId + StringDecoder.decode(""));
                    return;
                }
                Logger2.debug(StringDecoder.decode("") + placementId,
                        node.slotId + StringDecoder.decode(""));
                if (!node.hasCachedEntry()) {
                    Logger2.debug(StringDecoder.decode("") + placementId,
                            node.slotId + StringDecoder.decode(""));
                    return;
                }

            } else {
                Logger2.debug(StringDecoder.decode("") + placementId,
                        node.slotId + StringDecoder.decode(""));
            }
        } else {
            Logger2.debug(StringDecoder.decode("") + placementId,
                    node.slotId + StringDecoder.decode(""));
        }

        if (isLoading(placementId)) {
            Logger2.debug(StringDecoder.decode("") + placementId,
                    node.slotId + StringDecoder.decode(""));
            return;
        }

        addLoading(placementId);
        Logger2.debug(StringDecoder.decode("") + placementId,
                StringDecoder.decode("") + node.slotId + StringDecoder.decode(""));
        AdLoadController currentEntry = node.getCurrentEntry();
        AdLoadController clone = AdLoadController.cloneInstance(currentEntry);
        clone.setLoadListener(new AdLoadCallback2() {
            @Override
            public void onAdFailed(String error) {
                super.onAdFailed(error);
                removeLoadingId(AdPreloader.this, placementId);
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                removeLoadingId(AdPreloader.this, placementId);
            }
        });
        if (currentEntry.isBit8Set()) {
            if (force) {
                clone.resetState();
            } else {
                clone.markDismissed();
            }
        } else {
            if (force) {
                clone.resetForRetry2();
            } else {
                clone.resetAndLoad2();
            }
        }
    }

    /**
     * 仅首次调用生效：记录日志并启动 AdCacheManager。
     */
    public void release() {
        if (released.compareAndSet(false, true)) {
            Logger2.debug(TAG, StringDecoder.decode(""));
            AdCacheManager.getInstance().start();
        }
    }

    /**
     * 请求预加载池（只执行一次）。
     */
    public void requestPoolsOnce() {
        requestPreload();
    }

    /**
     * 请求预加载池（只执行一次）。
     */
    private void requestPreload() {
        if (preloading.compareAndSet(false, true)) {
            Logger2.debug(TAG, StringDecoder.decode(""));
            AdPoolManager.getInstance().fetchPools();
        }
    }
}
