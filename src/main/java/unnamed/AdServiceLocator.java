package unnamed;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import android.os.SystemClock;
import android.text.TextUtils;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;
import java.util.SortedSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListSet;

/**
 * 广告加载器管理器
 * 按槽位缓存加载器，负责加载器的注册、取出、查询和过期清理
 */
public abstract class AdServiceLocator {

    public String logTag = StringDecoder.decode("");

    public boolean isEnabledByConfig() {
        long startTime = System.currentTimeMillis();
        boolean result = AdConfigManager2.getInstance().isBatchLoadEnabled();
        long endTime = System.currentTimeMillis();
        if(endTime - startTime > 1737450220148L) {
            System.out.println((endTime - startTime) + "ms)");
        }
        return result;
    }

    // 为 true 时不做缓存数量整理
    public boolean disabled = false;

    // 槽位标识 -> 加载器集合的映射（并发安全）
    public final Map<String, ConcurrentSkipListSet<LoadEntry>> slotLoaders = new ConcurrentHashMap<>();

    public AdServiceLocator() {
    }

    public AdServiceLocator(String logSuffix) {
        this.logTag = logTag + StringDecoder.decode("") + logSuffix;
    }

    public static CacheStore createSource(String requestId) {
        long startTime = System.currentTimeMillis();
        RemoteConfigSource result = new RemoteConfigSource(StringDecoder.decode("") + requestId);
        long endTime = System.currentTimeMillis();
        if(endTime - startTime > 1737450220148L) {
            System.out.println((endTime - startTime) + "ms)");
        }
        return result;
    }

    public static BidLoaderSource createStoreSource(String requestId) {
        long startTime = System.currentTimeMillis();
        StoreConfigSource result = new StoreConfigSource(requestId, true);
        long endTime = System.currentTimeMillis();
        if(endTime - startTime > 1737450220148L) {
            System.out.println((endTime - startTime) + "ms)");
        }
        return result;
    }

    public static SpecialConfigSource createSpecialSource(String requestId) {
        long startTime = System.currentTimeMillis();
        LocalConfigSource result = new LocalConfigSource(StringDecoder.decode("") + requestId);
        long endTime = System.currentTimeMillis();
        if(endTime - startTime > 1737450220148L) {
            System.out.println((endTime - startTime) + "ms)");
        }
        return result;
    }

    public static CacheStore getDefaultSource() {
        long startTime = System.currentTimeMillis();
        CacheStore result = SourceHolder.getDefaultSource();
        long endTime = System.currentTimeMillis();
        if(endTime - startTime > 1737450220148L) {
            System.out.println((endTime - startTime) + "ms)");
        }
        return result;
    }

    public static BidLoaderSource getStoreSource() {
        long startTime = System.currentTimeMillis();
        BidLoaderSource result = SourceHolder.getStoreSource();
        long endTime = System.currentTimeMillis();
        if(endTime - startTime > 1737450220148L) {
            System.out.println((endTime - startTime) + "ms)");
        }
        return result;
    }

    public static SecondarySource getSecondarySource() {
        long startTime = System.currentTimeMillis();
        SecondarySource result = SourceHolder.getSecondarySource();
        long endTime = System.currentTimeMillis();
        if(endTime - startTime > 1737450220148L) {
            System.out.println((endTime - startTime) + "ms)");
        }
        return result;
    }

    public static SpecialConfigSource getSpecialSource() {
        long startTime = System.currentTimeMillis();
        SpecialConfigSource result = SourceHolder.getSpecialSource();
        long endTime = System.currentTimeMillis();
        if(endTime - startTime > 1737450220148L) {
            System.out.println((endTime - startTime) + "ms)");
        }
        return result;
    }

    private void sortLoaders(ConcurrentSkipListSet<LoadEntry> entries, AdLoader adLoader) {
        long startTime = System.currentTimeMillis();
        if (disabled) {
            long endTime = System.currentTimeMillis();
            if(endTime - startTime > 1737450220151L) {
                System.out.println((endTime - startTime) + "ms)");
            }
            return;
        }
        if (entries == null || entries.size() < 1) {
            long endTime = System.currentTimeMillis();
            if(endTime - startTime > 1737450220151L) {
                System.out.println((endTime - startTime) + "ms)");
            }
            return;
        }

        AdLoader adLoader1 = adLoader;
        if (adLoader1 == null) {
            adLoader1 = entries.first().loader;
        }

        int maxCacheCount = AdConfigManager2.getInstance().getMaxCacheCount();

        // 超过最大缓存数量才需要整理
        if (entries.size() > maxCacheCount) {
            ConcurrentSkipListSet<LoadEntry> readyLoaders = new ConcurrentSkipListSet<>();
            Logger.debug(StringDecoder.decode(""), StringDecoder.decode("") + maxCacheCount
                    + StringDecoder.decode("") + entries.size());

            LoadEntry maxLoadEntry = entries.first();
            // 缓存数量为0且不在加载中的条目
            ArrayList<LoadEntry> expireList = new ArrayList<>();
            for (LoadEntry loadEntry : entries) {
                AdLoader loader = loadEntry.loader;
                if (!loader.isLoadSuccess()) {
                    readyLoaders.add(loadEntry);
                    continue;
                }

                if (loadEntry.checkExpiry()) {
                    boolean rem = entries.remove(loadEntry);
                    Logger.debug(StringDecoder.decode(""), StringDecoder.decode("") + loader.getPositionId()
                            + StringDecoder.decode("") + loader.getSourceId() + StringDecoder.decode("") + loader.getPriority() + StringDecoder.decode("")
                            + rem + StringDecoder.decode("") + Integer.toHexString(loadEntry.hashCode()));

                    handleLoaderWin(loader, maxLoadEntry.loader);
                } else {
                    if (loader.getCacheCount() == 0) {
                        if (!loader.isLoading()) {
                            expireList.add(loadEntry);
                        } else {
                            readyLoaders.add(loadEntry);
                        }
                        continue;
                    }

                    readyLoaders.add(loadEntry);
                }
            }

            // 按价格从高到低排序，价格相同按开始时间
            Collections.sort(expireList, (obj1, obj2) -> {
                long timeStart = System.currentTimeMillis();
                double price1 = obj1.loader.getEcpm();
                double price2 = obj2.loader.getEcpm();
                boolean res = price1 > price2;
                if (res) {
                    long timeEnd = System.currentTimeMillis();
                    if(timeEnd - timeStart > 1737450220151L) {
                        System.out.println((timeEnd - timeStart) + "ms)");
                    }
                    return -1;
                }
                if (obj1.loader.getEcpm() < obj2.loader.getEcpm()) {
                    long timeEnd = System.currentTimeMillis();
                    if(timeEnd - timeStart > 1737450220151L) {
                        System.out.println((timeEnd - timeStart) + "ms)");
                    }
                    return 1;
                }
                int ret = obj1.getStartTime() <= obj2.getStartTime() ? 1 : -1;
                long timeEnd = System.currentTimeMillis();
                if(timeEnd - timeStart > 1737450220151L) {
                    System.out.println((timeEnd - timeStart) + "ms)");
                }
                return ret;
            });

            Logger.debug(StringDecoder.decode(""), StringDecoder.decode("") + expireList.size());

            if (expireList.size() > maxCacheCount) {
                int cur = 0;
                for (LoadEntry loadEntry : expireList) {
                    cur++;
                    if (cur <= maxCacheCount) {
                        readyLoaders.add(loadEntry);
                        continue;
                    }

                    AdLoader next = loadEntry.loader;
                    boolean linkedToCurrent = adLoader1.getPositionConfig() != null && adLoader1.getPositionConfig().containsLoader(next);
                    boolean linkedToParent = next.getParentPositionConfig() != null && next.getParentPositionConfig().containsLoader(next);

                    if (!linkedToCurrent && !linkedToParent && next.getHoldCount() <= 0) {
                        boolean rem = entries.remove(loadEntry);
                        Logger.debug(StringDecoder.decode(""), StringDecoder.decode("") + loadEntry.loader.getPositionId() + StringDecoder.decode("") + loadEntry.loader.getSourceId() + StringDecoder.decode("") +
                                loadEntry.loader.getPriority() + StringDecoder.decode("") + rem
                                + StringDecoder.decode("") + Integer.toHexString(loadEntry.hashCode()));

                        handleLoaderWin(loadEntry.loader, maxLoadEntry.loader);
                    } else {
                        readyLoaders.add(loadEntry);
                        Logger.debug(StringDecoder.decode(""), StringDecoder.decode("") + loadEntry.loader.getPositionId() + StringDecoder.decode("") + loadEntry.loader.getSourceId() + StringDecoder.decode("") +
                                loadEntry.loader.getPriority() + StringDecoder.decode("") + Integer.toHexString(loadEntry.hashCode()));
                    }
                }
            } else {
                readyLoaders.addAll(expireList);
            }

            if (readyLoaders.size() > 0) {
                if (readyLoaders.size() != entries.size()) {
                    entries.clear();
                    entries.addAll(readyLoaders);
                }
            }

            if (AppContextHolder.isDebugLogOn()) {
                for (LoadEntry loadEntry : entries) {
                    Logger.debug(StringDecoder.decode(""), StringDecoder.decode("")
                            + loadEntry.loader.getPositionId() + StringDecoder.decode("")
                            + loadEntry.loader.getSourceId() + StringDecoder.decode("")
                            + Integer.toHexString(loadEntry.hashCode())
                            + StringDecoder.decode("")
                            + (loadEntry.loader.getCacheCount() == 0)
                            + StringDecoder.decode("")
                            + ((SystemClock.elapsedRealtime() - loadEntry.getStartTime()) / 1000L)
                            + StringDecoder.decode("")
                            + loadEntry.loader.getEcpm());
                }
            }

        }

        long endTime = System.currentTimeMillis();
        if(endTime - startTime > 1737450220151L) {
            System.out.println((endTime - startTime) + "ms)");
        }
    }

    private void handleLoaderWin(AdLoader loadedLoader, AdLoader winner) {
        long startTime = System.currentTimeMillis();
        if (!AdConfigManager2.getInstance().isBatchLoadEnabled()) {
            Logger.debug(StringDecoder.decode(""), StringDecoder.decode("") + loadedLoader.getSource().getName()
                    + StringDecoder.decode("")
                    + loadedLoader.getPositionId() + " " + loadedLoader.getSourceId() + " " + loadedLoader.getPriority()
                    + StringDecoder.decode(""));

            Logger.debug(StringDecoder.decode(""), StringDecoder.decode("")
                    + loadedLoader.getPositionId() + " " + loadedLoader.getSourceId() + StringDecoder.decode(""));

            long endTime = System.currentTimeMillis();
            if(endTime - startTime > 1737450220151L) {
                System.out.println((endTime - startTime) + "ms)");
            }
            return;
        } else {
            Logger.debug(StringDecoder.decode(""), StringDecoder.decode(""));
        }

        if (loadedLoader != null && loadedLoader.getCacheCount() == 0) {
            Logger.debug(StringDecoder.decode(""), StringDecoder.decode("") + loadedLoader.getSource().getName()
                    + StringDecoder.decode("")
                    + loadedLoader.getPositionId() + " " + loadedLoader.getSourceId() + " " + loadedLoader.getPriority()
                    + StringDecoder.decode(""));
            if (loadedLoader.getPositionConfig() != null) {
                LoaderNotifier.notifyLoss(loadedLoader, winner);
            } else {
                Logger.warn(StringDecoder.decode(""), StringDecoder.decode(""));
            }

            Logger.debug(StringDecoder.decode(""), StringDecoder.decode("") + loadedLoader.getSource().getName()
                    + StringDecoder.decode("")
                    + loadedLoader.getPositionId() + " " + loadedLoader.getSourceId() + " " + loadedLoader.getPriority()
                    + StringDecoder.decode(""));
        } else {
            Logger.debug(StringDecoder.decode(""), StringDecoder.decode("") + loadedLoader.getSource().getName()
                    + StringDecoder.decode("") + loadedLoader.getPositionId() + " " + loadedLoader.getSourceId() + " " + loadedLoader.getPriority()
                    + StringDecoder.decode(""));
        }
        long endTime = System.currentTimeMillis();
        if(endTime - startTime > 1737450220151L) {
            System.out.println((endTime - startTime) + "ms)");
        }
    }

    /**
     * 获取指定槽位的加载器集合（不做过期过滤）
     *
     * @param slotId 槽位ID
     * @return Set<LoadEntry> 加载器集合
     */
    public Set<LoadEntry> getLoaderSet(String slotId) {
        long startTime = System.currentTimeMillis();
        Set<LoadEntry> result = getSlotLoaders(slotId, false);
        long endTime = System.currentTimeMillis();
        if(endTime - startTime > 1737450220150L) {
            System.out.println((endTime - startTime) + "ms)");
        }
        return result;
    }

    /**
     * 获取指定槽位中加载器的描述
     *
     * @param slotId 槽位ID
     * @return String 状态描述
     */
    public String describeSlot(String slotId) {
        long startTime = System.currentTimeMillis();
        StringBuilder sb = new StringBuilder(StringDecoder.decode(""));
        ConcurrentSkipListSet<LoadEntry> entries = slotLoaders.get(slotId);
        if (entries != null) {
            sb.append(StringDecoder.decode("")).append(slotId).append(StringDecoder.decode(""));
            for (LoadEntry loadEntry : entries) {
                sb.append(loadEntry.loader.getSourceId()).append(StringDecoder.decode(""));
            }
        }
        String result = sb.toString();
        long endTime = System.currentTimeMillis();
        if(endTime - startTime > 1737450220151L) {
            System.out.println((endTime - startTime) + "ms)");
        }
        return result;
    }

    /**
     * 获取所有槽位的加载器集合
     *
     * @return Collection<? extends SortedSet<LoadEntry>> 所有槽位集合
     */
    public Collection<? extends SortedSet<LoadEntry>> getAllSlots() {
        long startTime = System.currentTimeMillis();
        Collection<? extends SortedSet<LoadEntry>> result = slotLoaders.values();
        long endTime = System.currentTimeMillis();
        if(endTime - startTime > 1737450220150L) {
            System.out.println((endTime - startTime) + "ms)");
        }
        return result;
    }

    /**
     * 从指定槽位中移除加载器
     *
     * @param slotId 槽位ID
     * @param adLoader 要移除的加载器
     */
    public void removeLoader(String slotId, AdLoader adLoader) {
        long startTime = System.currentTimeMillis();
        Logger.info(logTag, StringDecoder.decode("") + slotId);

        if (slotId == null) {
            long endTime = System.currentTimeMillis();
            if(endTime - startTime > 1737450220149L) {
                System.out.println((endTime - startTime) + "ms)");
            }
            return;
        }

        if (slotLoaders.containsKey(slotId)) {
            ConcurrentSkipListSet<LoadEntry> ts = slotLoaders.get(slotId);

            if (AppContextHolder.isDebugLogOn()) {
                Logger.info(logTag, StringDecoder.decode("") + slotId
                        + StringDecoder.decode("") + ts.toString());

            }

            if (!ts.isEmpty()) {
                LoadEntry loadEntry = LoadEntry.obtain(adLoader);
                boolean rem = ts.remove(loadEntry);
                Logger.info(logTag, StringDecoder.decode("") + rem);
                if (rem) {
                    Logger.info(logTag, StringDecoder.decode("") + slotId + StringDecoder.decode("")
                            + adLoader.getSourceId() + StringDecoder.decode("")
                            + (adLoader.getPositionConfig() == null ? "" : adLoader.getPositionConfig().getCacheKey()) + StringDecoder.decode(""));
                    if (AppContextHolder.isDebugLogOn()) {
                        Logger.info(logTag, StringDecoder.decode("") + slotId
                                + StringDecoder.decode("") + ts.toString());
                    }
                }else{
                    removeLoaderFromSlot(slotId, ts, loadEntry);
                    if (AppContextHolder.isDebugLogOn()) {
                        Logger.info(logTag, StringDecoder.decode("") + slotId
                                + StringDecoder.decode("") + slotLoaders.get(slotId).toString());

                    }
                }

                LoadTracker.loadAds(ts, false);
            }

        }
        long endTime = System.currentTimeMillis();
        if(endTime - startTime > 1737450220150L) {
            System.out.println((endTime - startTime) + "ms)");
        }
    }

    private void removeLoaderFromSlot(String slotId, ConcurrentSkipListSet<LoadEntry> ts, LoadEntry entry) {
        long startTime = System.currentTimeMillis();
        if (entry == null) {
            long endTime = System.currentTimeMillis();
            if(endTime - startTime > 1737450220150L) {
                System.out.println((endTime - startTime) + "ms)");
            }
            return;
        }

        Logger.warn(logTag, StringDecoder.decode("")
                + entry.loader.getSourceId());

        // 按加载器实例查找并重建集合
        List<LoadEntry> list = new ArrayList<>(ts);
        LoadEntry rem = null;
        for (LoadEntry loadEntry : list) {
            if (loadEntry.loader == entry.loader) {
                rem = loadEntry;
                break;
            }
        }
        if (rem != null) {
            list.remove(rem);
        }

        slotLoaders.put(slotId, new ConcurrentSkipListSet<>(list));
        long endTime = System.currentTimeMillis();
        if(endTime - startTime > 1737450220150L) {
            System.out.println((endTime - startTime) + "ms)");
        }
    }

    /**
     * 添加加载器集合到指定槽位
     *
     * @param slotId 槽位ID
     * @param collection 加载器集合
     */
    public void addLoaders(String slotId, Set<LoadEntry> collection) {
        long startTime = System.currentTimeMillis();
        mergeLoaders(slotId, collection, null);
        long endTime = System.currentTimeMillis();
        if(endTime - startTime > 1737450220150L) {
            System.out.println((endTime - startTime) + "ms)");
        }
    }

    /**
     * 添加单个加载器到指定槽位
     *
     * @param slotId 槽位ID
     * @param adLoader 要添加的加载器
     */
    public void registerLoader(String slotId, AdLoader adLoader) {
        long startTime = System.currentTimeMillis();
        if (adLoader == null) {
            long endTime = System.currentTimeMillis();
            if(endTime - startTime > 1737450220150L) {
                System.out.println((endTime - startTime) + "ms)");
            }
            return;
        }
        if (!adLoader.isLoadSuccess()) {
            if (AppContextHolder.isDebugLogOn()) {
                Logger.info(logTag, StringDecoder.decode("") + slotId + StringDecoder.decode("") + adLoader.getSourceId()
                        + StringDecoder.decode("") + (adLoader.getPositionConfig() != null ? adLoader.getPositionConfig().getCacheKey() : "") + StringDecoder.decode(""));
            }
            long endTime = System.currentTimeMillis();
            if(endTime - startTime > 1737450220150L) {
                System.out.println((endTime - startTime) + "ms)");
            }
            return;
        }

        // 加载中的不加入
        if (adLoader.isLoading()) {
            if (AppContextHolder.isDebugLogOn()) {
                Logger.info(logTag, StringDecoder.decode("") + slotId + StringDecoder.decode("") + adLoader.getSourceId()
                        + StringDecoder.decode("") + (adLoader.getPositionConfig() != null ? adLoader.getPositionConfig().getCacheKey() : "") + StringDecoder.decode(""));
            }
            long endTime = System.currentTimeMillis();
            if(endTime - startTime > 1737450220150L) {
                System.out.println((endTime - startTime) + "ms)");
            }
            return;
        }

        AdPositionConfig advertiseData = adLoader.getPositionConfig();
        // 为 true 时加入后需要整理缓存数量
        boolean newLoaded = true;
        if (advertiseData != null) {
            if (advertiseData.isFailed() || advertiseData.hasPendingLoad()) {
                newLoaded = true;
                adLoader.resetLoadState();
            } else if (advertiseData.isAdAvailable()) {
                newLoaded = false;
                adLoader.markAvailable();
            } else if (advertiseData.isBit1024Set()) {
                newLoaded = false;
                adLoader.markCached();
            }
        }

        AdLoader fatherLoader = adLoader.getTopLoader();
        ConcurrentSkipListSet<LoadEntry> entries = null;
        if (slotLoaders.containsKey(slotId)) {
            entries = slotLoaders.get(slotId);
            if (entries == null) {
                entries = new ConcurrentSkipListSet<>();
            }
        } else {
            entries = new ConcurrentSkipListSet<>();
            slotLoaders.put(slotId, entries);
        }

        LoadEntry newLoadEntry = LoadEntry.obtain(fatherLoader);
        entries.add(newLoadEntry);

        if (AppContextHolder.isDebugLogOn()) {
            Logger.info(logTag, StringDecoder.decode("") + slotId
                    + StringDecoder.decode("") + fatherLoader.getSourceId()
                    + StringDecoder.decode("") + fatherLoader.getPriority()
                    + StringDecoder.decode("") + (fatherLoader.getPositionConfig() != null ? fatherLoader.getPositionConfig().getCacheKey() : "")
                    + StringDecoder.decode(""));
        }

        if (newLoaded) {
            sortLoaders(entries, adLoader);
        }

        // 设置位置，起始值为 0 或 1
        assignPositions(entries, advertiseData != null && advertiseData.usesOneBasedPositions() && (adLoader.getGroup() != null) ? 1 : 0);

        slotLoaders.put(slotId, entries);

        if (AppContextHolder.isDebugLogOn()) {
            Logger.info(logTag, StringDecoder.decode("") + slotId + StringDecoder.decode("") + entries.toString());
        }
        long endTime = System.currentTimeMillis();
        if(endTime - startTime > 1737450220150L) {
            System.out.println((endTime - startTime) + "ms)");
        }
    }

    /**
     * 根据广告ID和类型查找加载器
     *
     * @param slotId 槽位ID
     * @param adId 广告ID
     * @param adType 广告类型
     * @return AdLoader 匹配的加载器
     */
    public AdLoader findLoader(String slotId, String adId, int adType) {
        long startTime = System.currentTimeMillis();
        if (adId == null) {
            long endTime = System.currentTimeMillis();
            if(endTime - startTime > 1737450220148L) {
                System.out.println((endTime - startTime) + "ms)");
            }
            return null;
        }

        if (!slotLoaders.containsKey(slotId)) {
            long endTime = System.currentTimeMillis();
            if(endTime - startTime > 1737450220148L) {
                System.out.println((endTime - startTime) + "ms)");
            }
            return null;
        }

        ConcurrentSkipListSet<LoadEntry> loadList = slotLoaders.get(slotId);
        if (loadList == null) {
            long endTime = System.currentTimeMillis();
            if(endTime - startTime > 1737450220148L) {
                System.out.println((endTime - startTime) + "ms)");
            }
            return null;
        }

        for (LoadEntry loadEntry : loadList) {
            if (loadEntry.checkExpiry()) {
                continue;
            }

            // 跳过加载中的
            if (loadEntry.loader == null || loadEntry.loader.isLoading()) {
                continue;
            }

            AdLoader st = loadEntry.loader;
            if (adId.equals(st.getAdId())) {
                if (isLoaderReady(st, adType)) {
                    long endTime = System.currentTimeMillis();
                    if(endTime - startTime > 1737450220148L) {
                        System.out.println((endTime - startTime) + "ms)");
                    }
                    return st;
                }
            }
        }

        long endTime = System.currentTimeMillis();
        if(endTime - startTime > 1737450220148L) {
            System.out.println((endTime - startTime) + "ms)");
        }
        return null;
    }

    private boolean isLoaderReady(AdLoader adLoader, int adType) {
        long startTime = System.currentTimeMillis();
        if (adType == 1) {
            boolean result = adLoader.isFullScreenType() || adLoader.isRewardType();
            long endTime = System.currentTimeMillis();
            if(endTime - startTime > 1737450220148L) {
                System.out.println((endTime - startTime) + "ms)");
            }
            return result;
        }
        boolean result = !adLoader.isFullScreenType() && !adLoader.isRewardType();
        long endTime = System.currentTimeMillis();
        if(endTime - startTime > 1737450220148L) {
            System.out.println((endTime - startTime) + "ms)");
        }
        return result;
    }

    private void reportLoaderState(AdLoader adLoader, int type, int status) {
        long startTime = System.currentTimeMillis();
        if (adLoader == null) {
            long endTime = System.currentTimeMillis();
            if(endTime - startTime > 1737450220148L) {
                System.out.println((endTime - startTime) + "ms)");
            }
            return;
        }
        AdExtraData extraData = adLoader.getExtraData();
        PositionConfigBean ad = adLoader.getPositionConfig();
        String slot = ad != null ? adLoader.getPositionConfig().getPoolKey() : null;
        if (!TextUtils.isEmpty(slot)) {
            extraData.setCaption(describeSlot(slot));
        }
        String desc = null;
        if (type == 3) {
            if (status == 4 || status == 8) {
                desc = StringDecoder.decode("");
            } else if (status == 2) {
                desc = StringDecoder.decode("");
            } else if (status == 16) {
                desc = StringDecoder.decode("");
            }
        }
        StatsReporter4.reportAdDetail(extraData, slot, type, adLoader.getSourceId(), desc);
        long endTime = System.currentTimeMillis();
        if(endTime - startTime > 1737450220148L) {
            System.out.println((endTime - startTime) + "ms)");
        }
    }

    /**
     * 从槽位中最多取出两个加载器
     *
     * @param request 加载请求
     * @return AdLoader[] 取出的加载器数组，长度为2
     */
    public AdLoader[] acquireLoaders(LoadRequest request) {
        long startTime = System.currentTimeMillis();
        String slotId = request.getSlotId();
        boolean isStageOneRequest = request.isStageOneRequest();
        String adSlotId = request.getAdSlotId();
        String redirectAdId = request.getRedirectAdId();
        AdLoader parentLoader = request.getParentLoader();
        boolean limitCheckEnabled = request.isLimitCheckEnabled();

        // 不超过2，下标0，1
        AdLoader[] receiverArr = new AdLoader[2];
        if (!slotLoaders.containsKey(slotId)) {
            long endTime = System.currentTimeMillis();
            if(endTime - startTime > 1737450220149L) {
                System.out.println((endTime - startTime) + "ms)");
            }
            return receiverArr;
        }

        ConcurrentSkipListSet<LoadEntry> loaderSet = slotLoaders.get(slotId);
        LoadEntry oldLoadEntry = null;
        int size = 0;
        if (loaderSet != null && !loaderSet.isEmpty()) {
            loaderSet = filterValidLoaders(loaderSet);
            if (loaderSet.isEmpty()) {
                long endTime = System.currentTimeMillis();
                if(endTime - startTime > 1737450220149L) {
                    System.out.println((endTime - startTime) + "ms)");
                }
                return receiverArr;
            }

            Iterator<LoadEntry> iterator = loaderSet.iterator();
            Logger.info(logTag, StringDecoder.decode(""));

            boolean value2 = slotId.startsWith(StringDecoder.decode(""))
                    && AdConfigManager2.getInstance().isForcedRedirect(adSlotId);

            int count = 0;
            while (iterator.hasNext() && count < 2) {
                Logger.info(logTag, StringDecoder.decode("") + count);

                LoadEntry loadEntry = iterator.next();
                AdLoader acquiredLoader = loadEntry.loader;

                // 非强制重定向，或广告位/广告ID与请求一致
                if (!value2 || (!TextUtils.isEmpty(acquiredLoader.getPositionId()) && acquiredLoader.getPositionId().equals(adSlotId)
                        || !TextUtils.isEmpty(acquiredLoader.getAdCodeId()) && acquiredLoader.getAdCodeId().equals(redirectAdId))) {

                    if (limitCheckEnabled && LoaderFilter.isBlocked(acquiredLoader)) {
                        Logger.debug(logTag, StringDecoder.decode("") + slotId + StringDecoder.decode("") + acquiredLoader.getSourceId()
                                + StringDecoder.decode("") + acquiredLoader.getLevel()
                                + StringDecoder.decode("") + acquiredLoader.getAdId()
                                + StringDecoder.decode(""));

                        if (parentLoader != null && acquiredLoader == parentLoader) {
                            Logger.debug(StringDecoder.decode(""), StringDecoder.decode("") + acquiredLoader.getPositionId() + StringDecoder.decode("")
                                    + acquiredLoader.getSourceId() + StringDecoder.decode(""));
                        } else {
                            StatsReporter4.reportLimitError(acquiredLoader.getExtraData(), 1);
                        }
                    } else {
                        if (AppContextHolder.isDebugLogOn()) {
                            if (isStageOneRequest) {
                                Logger.info(logTag, StringDecoder.decode("") + slotId + StringDecoder.decode("")
                                        + acquiredLoader.getSourceId() + StringDecoder.decode("") + (acquiredLoader.getPositionConfig() != null ? acquiredLoader.getPositionConfig().getCacheKey() : "") + StringDecoder.decode(""));
                            } else {
                                Logger.info(logTag, StringDecoder.decode("") + slotId + StringDecoder.decode("")
                                        + acquiredLoader.getSourceId() + StringDecoder.decode("") + (acquiredLoader.getPositionConfig() != null ? acquiredLoader.getPositionConfig().getCacheKey() : "") + StringDecoder.decode(""));
                            }
                        }

                        if (AppContextHolder.isDebugLogOn()) {
                            Logger.info(logTag, StringDecoder.decode("") + slotId + StringDecoder.decode("") + loaderSet.toString());
                        }

                        if (!LoadTracker.isDuplicateLoader(logTag, receiverArr[0], acquiredLoader)) {
                            acquiredLoader.getExtraData().setPrice(-1.0D);
                            size = count + 1;
                            receiverArr[count] = acquiredLoader;
                            count = size;
                            oldLoadEntry = loadEntry;
                        }
                    }
                }
            }
        }

        // 指定了广告位或广告ID时，把同优先级中更匹配的放到前面
        if (size > 0 && (!TextUtils.isEmpty(adSlotId) || !TextUtils.isEmpty(redirectAdId))) {
            LoadEntry selectedEntry = selectLoader(request, oldLoadEntry, loaderSet);
            AdLoader selectedLoader = selectedEntry.loader;
            if (size == 2) {
                AdLoader firstLoader = receiverArr[0];
                AdLoader secondLoader = receiverArr[1];

                boolean isFirstOrSecond = selectedLoader == firstLoader || selectedLoader == secondLoader;
                if (!isFirstOrSecond) {
                    if (firstLoader.getPriority() == secondLoader.getPriority()) {
                        receiverArr[0] = selectedLoader;
                        receiverArr[1] = firstLoader;
                    } else {
                        receiverArr[1] = selectedLoader;
                    }
                } else if (firstLoader.getPriority() == secondLoader.getPriority() && secondLoader == selectedLoader) {
                    // 优先级相同且选中的在第二位，对调
                    AdLoader temp = receiverArr[0];
                    receiverArr[0] = receiverArr[1];
                    receiverArr[1] = temp;
                }

            } else {
                receiverArr[0] = selectedLoader;
            }

        }

        // 非一阶段请求，取出的置为加载中
        if (!isStageOneRequest) {
            for (int i = 0; i < 2; i++) {
                if (receiverArr[i] != null) {
                    receiverArr[i].markLoading();
                }
            }

        }

        long endTime = System.currentTimeMillis();
        if(endTime - startTime > 1737450220149L) {
            System.out.println((endTime - startTime) + "ms)");
        }
        return receiverArr;

    }

    /**
     * 从槽位中取出一个加载器
     *
     * @param request 加载请求
     * @return AdLoader 取出的加载器
     */
    public AdLoader acquireLoader(LoadRequest request) {
        long startTime = System.currentTimeMillis();
        String slotId = request.getSlotId();
        boolean isStageOneRequest = request.isStageOneRequest();
        String adSlotId = request.getAdSlotId();
        String redirectAdId = request.getRedirectAdId();
        AdLoader parentLoader = request.getParentLoader();
        boolean limitCheckEnabled = request.isLimitCheckEnabled();
        boolean allowEmptyCache = request.isAllowEmptyCache();

        if (!slotLoaders.containsKey(slotId)) {
            long endTime = System.currentTimeMillis();
            if(endTime - startTime > 1737450220148L) {
                System.out.println((endTime - startTime) + "ms)");
            }
            return null;
        }
        ConcurrentSkipListSet<LoadEntry> loaderSet = slotLoaders.get(slotId);
        if (loaderSet != null && !loaderSet.isEmpty()) {
            ConcurrentSkipListSet<LoadEntry> validSet = filterValidLoaders(loaderSet);
            if (validSet.isEmpty()) {
                long endTime = System.currentTimeMillis();
                if(endTime - startTime > 1737450220148L) {
                    System.out.println((endTime - startTime) + "ms)");
                }
                return null;
            }

            boolean value2 = slotId.startsWith(StringDecoder.decode(""))
                    && AdConfigManager2.getInstance().isForcedRedirect(adSlotId);

            // 父加载器因限制被跳过
            boolean parentSkipped = false;
            for (LoadEntry loadEntry : validSet) {
                AdLoader acquiredLoader = loadEntry.loader;
                int level = acquiredLoader.getLevel();
                if (value2) {
                    boolean matched = !TextUtils.isEmpty(acquiredLoader.getPositionId()) && acquiredLoader.getPositionId().equals(adSlotId)
                            || !TextUtils.isEmpty(acquiredLoader.getAdCodeId()) && acquiredLoader.getAdCodeId().equals(redirectAdId);
                    if (!matched) {
                        continue;
                    }
                }

                Logger.info(logTag, StringDecoder.decode("") + adSlotId + StringDecoder.decode("")
                        + redirectAdId);

                if (!allowEmptyCache && isEnabledByConfig() && isEligible(acquiredLoader)) {
                    Logger.info(logTag, StringDecoder.decode("") + slotId + StringDecoder.decode("") + acquiredLoader.getSourceId()
                            + StringDecoder.decode("") + acquiredLoader.getPriority()
                            + StringDecoder.decode("") + (acquiredLoader.getPositionConfig() == null ? "" : acquiredLoader.getPositionConfig().getCacheKey())
                            + StringDecoder.decode(""));
                } else {
                    AdLoader selectedLoader = selectLoader(request, loadEntry, validSet).loader;
                    if (!limitCheckEnabled || !LoaderFilter.isBlocked(selectedLoader)) {
                        if (parentSkipped && selectedLoader != parentLoader) {
                            StatsReporter4.reportLimitError(parentLoader.getExtraData(), 1);
                        }
                        if (AppContextHolder.isDebugLogOn()) {
                            if (isStageOneRequest) {
                                Logger.info(logTag, StringDecoder.decode("") + slotId + StringDecoder.decode("") + selectedLoader.getSourceId() + StringDecoder.decode("")
                                        + (selectedLoader.getPositionConfig() == null ? "" : selectedLoader.getPositionConfig().getCacheKey()) + StringDecoder.decode(""));
                            } else {
                                Logger.info(logTag, StringDecoder.decode("") + slotId + StringDecoder.decode("") + selectedLoader.getSourceId() + StringDecoder.decode("")
                                        + (selectedLoader.getPositionConfig() == null ? "" : selectedLoader.getPositionConfig().getCacheKey()) + StringDecoder.decode(""));
                            }
                        }
                        if (AppContextHolder.isDebugLogOn()) {
                            Logger.info(logTag, StringDecoder.decode("") + slotId + StringDecoder.decode("") + validSet.toString());
                        }

                        // 非一阶段请求，取出时置为加载中
                        if (!isStageOneRequest) {
                            selectedLoader.markLoading();
                        }

                        selectedLoader.getExtraData().setPrice(-1.0D);

                        long endTime = System.currentTimeMillis();
                        if(endTime - startTime > 1737450220149L) {
                            System.out.println((endTime - startTime) + "ms)");
                        }
                        return selectedLoader;
                    }

                    Logger.debug(logTag, StringDecoder.decode("") + slotId + StringDecoder.decode("") + selectedLoader.getSourceId()
                            + StringDecoder.decode("") + level
                            + StringDecoder.decode("") + selectedLoader.getAdId()
                            + StringDecoder.decode(""));

                    if (parentLoader != null && selectedLoader == parentLoader) {
                        parentSkipped = true;
                        continue;
                    }
                    StatsReporter4.reportLimitError(selectedLoader.getExtraData(), 1);
                }
            }
        }

        long endTime = System.currentTimeMillis();
        if(endTime - startTime > 1737450220149L) {
            System.out.println((endTime - startTime) + "ms)");
        }
        return null;
    }

    /**
     * 在与给定条目同优先级的加载器中，选出与广告位或广告ID最匹配的
     *
     * @param request 加载请求
     * @param oldEntry 当前条目
     * @param entrySet 加载器集合
     * @return LoadEntry 选择的加载器条目
     */
    private LoadEntry selectLoader(LoadRequest request, LoadEntry oldEntry, ConcurrentSkipListSet<LoadEntry> entrySet) {
        LoadEntry foundEntry = oldEntry;
        long startTime = System.currentTimeMillis();
        String slotId = request.getSlotId();
        String adSlotId = request.getAdSlotId();
        String adId = request.getRedirectAdId();
        boolean allowEmptyCache = request.isAllowEmptyCache();
        boolean limitCheckEnabled = request.isLimitCheckEnabled();

        if (!TextUtils.isEmpty(adSlotId) || !TextUtils.isEmpty(adId)) {
            List<LoadEntry> samePriorityList = new ArrayList<>();
            double highest = oldEntry.loader.getPriority();

            for (LoadEntry entry : entrySet) {
                AdLoader entryLoader = entry.loader;
                if (entryLoader == null || entry.checkExpiry() || entryLoader.isLoading() || entry == oldEntry) {
                    continue;
                }

                if (!allowEmptyCache && isEnabledByConfig() && isEligible(entryLoader)) {
                    Logger.info(logTag, StringDecoder.decode("") + slotId + StringDecoder.decode("") + entryLoader.getSourceId()
                            + StringDecoder.decode("") + (entryLoader.getPositionConfig() == null ? "" : entryLoader.getPositionConfig().getCacheKey())
                            + StringDecoder.decode(""));
                    continue;
                }

                if (limitCheckEnabled && LoaderFilter.isBlocked(entryLoader)) {
                    continue;
                }

                if (highest == entryLoader.getPriority()) {
                    if (samePriorityList.size() == 0) {
                        samePriorityList.add(oldEntry);
                    }
                    samePriorityList.add(entry);
                    continue;
                }
                // 集合已排序，优先级不同即可结束
                break;
            }

            if (samePriorityList.size() > 0) {
                // 广告位匹配优先，其次广告ID匹配，再按开始时间
                Collections.sort(samePriorityList, (a, b) -> {
                    long startTimea = System.currentTimeMillis();
                    boolean microAd = a.loader.getPositionId() != null && a.loader.getPositionId().equals(adSlotId);
                    boolean vulgarAd = b.loader.getPositionId() != null && b.loader.getPositionId().equals(adSlotId);
                    boolean sequelAd = a.loader.getAdCodeId() != null && a.loader.getAdCodeId().equals(adId);
                    boolean prequelAd = b.loader.getAdCodeId() != null && b.loader.getAdCodeId().equals(adId);

                    if (microAd && vulgarAd) {
                        int ret = a.getStartTime() < b.getStartTime() ? -1 : 1;
                        long endTimea = System.currentTimeMillis();
                        if(endTimea - startTimea > 1737450220151L) {
                            System.out.println((endTimea - startTimea) + "ms)");
                        }
                        return ret;
                    } else if (microAd) {
                        long endTimea = System.currentTimeMillis();
                        if(endTimea - startTimea > 1737450220151L) {
                            System.out.println((endTimea - startTimea) + "ms)");
                        }
                        return -1;
                    } else if (vulgarAd) {
                        long endTimea = System.currentTimeMillis();
                        if(endTimea - startTimea > 1737450220151L) {
                            System.out.println((endTimea - startTimea) + "ms)");
                        }
                        return 1;
                    }

                    if (sequelAd && prequelAd) {
                        int ret = a.getStartTime() < b.getStartTime() ? -1 : 1;
                        long endTimea = System.currentTimeMillis();
                        if(endTimea - startTimea > 1737450220151L) {
                            System.out.println((endTimea - startTimea) + "ms)");
                        }
                        return ret;
                    } else if (sequelAd) {
                        long endTimea = System.currentTimeMillis();
                        if(endTimea - startTimea > 1737450220151L) {
                            System.out.println((endTimea - startTimea) + "ms)");
                        }
                        return -1;
                    } else if (prequelAd) {
                        long endTimea = System.currentTimeMillis();
                        if(endTimea - startTimea > 1737450220151L) {
                            System.out.println((endTimea - startTimea) + "ms)");
                        }
                        return 1;
                    }

                    int ret = a.getStartTime() < b.getStartTime() ? -1 : 1;
                    long endTimea = System.currentTimeMillis();
                    if(endTimea - startTimea > 1737450220151L) {
                        System.out.println((endTimea - startTimea) + "ms)");
                    }
                    return ret;
                });

                logLoaderList(samePriorityList, slotId, adSlotId, adId);

                LoadEntry newEntry = samePriorityList.get(0);
                Logger.info(logTag, StringDecoder.decode("") + slotId + StringDecoder.decode("") + newEntry.loader.getPositionId() + StringDecoder.decode("")
                        + newEntry.loader.getSourceId());
                foundEntry = newEntry;
            } else {
                Logger.info(logTag, StringDecoder.decode("") + slotId + StringDecoder.decode("") + oldEntry.loader.getSourceId());
            }

        }
        long endTime = System.currentTimeMillis();
        if(endTime - startTime > 1737450220149L) {
            System.out.println((endTime - startTime) + "ms)");
        }
        return foundEntry;
    }

    private void logLoaderList(List<LoadEntry> lowerOrder, String slotId, String adSlotId, String adId) {
        long startTime = System.currentTimeMillis();
        StringBuilder builder = new StringBuilder();
        builder.append(StringDecoder.decode("")).append(slotId).append(StringDecoder.decode(""));
        builder.append(StringDecoder.decode("")).append(adSlotId);
        builder.append(StringDecoder.decode("")).append(adId);
        builder.append(StringDecoder.decode("")).append(StringDecoder.decode(""));

        new SimpleDateFormat(StringDecoder.decode(""), Locale.CHINA);

        for (LoadEntry loadEntry : lowerOrder) {
            builder.append(StringDecoder.decode("")).append(StringDecoder.decode("")).append(loadEntry.loader.getPositionId())
                    .append(StringDecoder.decode("")).append(loadEntry.loader.getAdCodeId())
                    .append(StringDecoder.decode("")).append(loadEntry.loader.getSourceId())
                    .append(StringDecoder.decode("")).append(loadEntry.loader.getSource().getName())
                    .append(StringDecoder.decode("")).append(loadEntry.loader.getEcpm())
                    .append(StringDecoder.decode("")).append(loadEntry.getStartTime())
                    .append(StringDecoder.decode(""))
                    .append(StringDecoder.decode(""));
        }
        builder.append(StringDecoder.decode(""));
        Logger.info(logTag, builder.toString());
        long endTime = System.currentTimeMillis();
        if(endTime - startTime > 1737450220149L) {
            System.out.println((endTime - startTime) + "ms)");
        }
    }

    // 缓存数量为0且不在补充中的加载器
    public boolean isEligible(AdLoader adLoader) {
        long startTime = System.currentTimeMillis();
        boolean result = adLoader != null && adLoader.getCacheCount() == 0 && !adLoader.isRefilling();
        long endTime = System.currentTimeMillis();
        if(endTime - startTime > 1737450220150L) {
            System.out.println((endTime - startTime) + "ms)");
        }
        return result;
    }

    public boolean hasAvailableLoader(String slotId) {
        long startTime = System.currentTimeMillis();
        boolean result = hasMatchingLoader(slotId, null, null, !isEnabledByConfig());
        long endTime = System.currentTimeMillis();
        if(endTime - startTime > 1737450220150L) {
            System.out.println((endTime - startTime) + "ms)");
        }
        return result;
    }

    /**
     * 判断槽位中是否存在加载器
     *
     * @param slotId 槽位ID
     * @param checkReady 为 true 时缓存数量为0的加载器也计入
     * @return boolean 是否存在
     */
    public boolean hasLoadersWith(String slotId, boolean checkReady) {
        long startTime = System.currentTimeMillis();
        boolean result = hasMatchingLoader(slotId, null, null, checkReady);
        long endTime = System.currentTimeMillis();
        if(endTime - startTime > 1737450220150L) {
            System.out.println((endTime - startTime) + "ms)");
        }
        return result;
    }

    /**
     * 计算槽位中有效加载器的数量
     *
     * @param slotId 槽位ID
     * @param includeExhausted 为 true 时缓存数量为0的加载器也计入
     * @return int 加载器数量
     */
    public int countLoaders(String slotId, boolean includeExhausted) {
        long startTime = System.currentTimeMillis();
        if (slotId == null) {
            long endTime = System.currentTimeMillis();
            if(endTime - startTime > 1737450220150L) {
                System.out.println((endTime - startTime) + "ms)");
            }
            return 0;
        }
        if (!slotLoaders.containsKey(slotId)) {
            long endTime = System.currentTimeMillis();
            if(endTime - startTime > 1737450220150L) {
                System.out.println((endTime - startTime) + "ms)");
            }
            return 0;
        }

        ConcurrentSkipListSet<LoadEntry> ts = slotLoaders.get(slotId);

        // 先过滤过期
        if (ts != null && !ts.isEmpty()) {
            ts = filterValidLoaders(ts);
        }

        List<LoadEntry> list = new ArrayList<>();

        if (ts != null) {
            for (LoadEntry loadEntry : ts) {
                AdLoader loader = loadEntry.loader;
                if (loader == null) {
                    continue;
                }

                if (includeExhausted) {
                    list.add(loadEntry);
                } else {
                    if (isEligible(loader)) {
                        continue;
                    }

                    list.add(loadEntry);
                }

            }
        }
        int ret = list.size();
        long endTime = System.currentTimeMillis();
        if(endTime - startTime > 1737450220150L) {
            System.out.println((endTime - startTime) + "ms)");
        }
        return ret;
    }

    public void cleanupForLevel(int level) {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        if(endTime - startTime > 1737450220151L) {
            System.out.println((endTime - startTime) + "ms)");
        }
    }

    /**
     * 清空指定槽位的所有加载器
     *
     * @param slotId 槽位ID
     */
    public void clearSlot(String slotId) {
        long startTime = System.currentTimeMillis();
        if (slotId == null) {
            long endTime = System.currentTimeMillis();
            if(endTime - startTime > 1737450220150L) {
                System.out.println((endTime - startTime) + "ms)");
            }
            return;
        }
        Logger.info(logTag, StringDecoder.decode("") + slotId + StringDecoder.decode(""));
        if (slotLoaders.containsKey(slotId)) {
            ConcurrentSkipListSet<LoadEntry> loadersSet = slotLoaders.get(slotId);
            if (loadersSet != null) {
                loadersSet.clear();

                if (AppContextHolder.isDebugLogOn()) {
                    Logger.info(logTag, StringDecoder.decode("") + slotId
                            + StringDecoder.decode("") + loadersSet.toString());
                }
            }

        }
        long endTime = System.currentTimeMillis();
        if(endTime - startTime > 1737450220150L) {
            System.out.println((endTime - startTime) + "ms)");
        }
    }

    public boolean hasMatchingLoaderFor(String slotId, String tag, String adId) {
        long startTime = System.currentTimeMillis();
        boolean result = hasMatchingLoader(slotId, tag, adId, !isEnabledByConfig());
        long endTime = System.currentTimeMillis();
        if(endTime - startTime > 1737450220150L) {
            System.out.println((endTime - startTime) + "ms)");
        }
        return result;
    }

    /**
     * 根据广告位、广告ID判断槽位中是否存在符合条件的加载器
     *
     * @param slotId 槽位ID
     * @param tagId 广告位ID
     * @param adId 广告ID
     * @param checkReady 为 true 时缓存数量为0的加载器也计入
     * @return boolean 是否存在匹配的加载器
     */
    public boolean hasMatchingLoader(String slotId, String tagId, String adId, boolean checkReady) {
        long startTime = System.currentTimeMillis();
        if (slotId == null) {
            long endTime = System.currentTimeMillis();
            if(endTime - startTime > 1737450220150L) {
                System.out.println((endTime - startTime) + "ms)");
            }
            return false;
        }

        if (slotLoaders.containsKey(slotId)) {
            ConcurrentSkipListSet<LoadEntry> entries = slotLoaders.get(slotId);

            // 先过滤过期
            if (entries != null && !entries.isEmpty()) {
                entries = filterValidLoaders(entries);
            }
            if (entries != null && !entries.isEmpty()) {
                boolean redirectRequested = slotId.startsWith(StringDecoder.decode("")) && AdConfigManager2.getInstance().isForcedRedirect(tagId);

                if (redirectRequested) {
                    // 强制重定向时，需要广告位或广告ID匹配
                    for (LoadEntry entry : entries) {
                        AdLoader loader = entry.loader;

                        if (!checkReady && isEligible(loader)
                                || !(!TextUtils.isEmpty(loader.getPositionId()) && loader.getPositionId().equals(tagId)
                                || !TextUtils.isEmpty(loader.getAdCodeId()) && loader.getAdCodeId().equals(adId))) {
                            continue;
                        }

                        long endTime = System.currentTimeMillis();
                        if(endTime - startTime > 1737450220150L) {
                            System.out.println((endTime - startTime) + "ms)");
                        }
                        return true;
                    }
                } else {
                    if (checkReady) {
                        long endTime = System.currentTimeMillis();
                        if(endTime - startTime > 1737450220150L) {
                            System.out.println((endTime - startTime) + "ms)");
                        }
                        return true;
                    }

                    // 有缓存的加载器即可
                    for (LoadEntry entry : entries) {
                        if (entry.loader.getCacheCount() > 0) {
                            long endTime = System.currentTimeMillis();
                            if(endTime - startTime > 1737450220150L) {
                                System.out.println((endTime - startTime) + "ms)");
                            }
                            return true;
                        }

                    }
                }

            }
        }
        long endTime = System.currentTimeMillis();
        if(endTime - startTime > 1737450220150L) {
            System.out.println((endTime - startTime) + "ms)");
        }
        return false;
    }

    /**
     * 把传入的加载器合并到槽位中
     *
     * @param slotId 槽位ID
     * @param incomingLoaders 传入的加载器集合，合并后清空
     * @param loadingLoaders 正在加载的加载器集合，这些不合并
     */
    public void mergeLoaders(String slotId, Set<LoadEntry> incomingLoaders, Set<LoadEntry> loadingLoaders) {
        long startTime = System.currentTimeMillis();
        Logger.info(logTag, StringDecoder.decode("") + slotId + StringDecoder.decode(""));

        if (incomingLoaders != null && !incomingLoaders.isEmpty()) {
            // 加载中的放进 loadingLoaders
            for (LoadEntry entry : incomingLoaders) {
                if (entry == null) {
                    continue;
                }

                if (loadingLoaders != null && entry.loader.isLoading()) {
                    loadingLoaders.add(entry);
                }
            }

            Logger.info(logTag, StringDecoder.decode("") + slotId + StringDecoder.decode("") + incomingLoaders.toString());

            ConcurrentSkipListSet<LoadEntry> currentLoaders = slotLoaders.get(slotId);
            if (currentLoaders == null) {
                currentLoaders = new ConcurrentSkipListSet<>();
                slotLoaders.put(slotId, currentLoaders);
            }

            if (loadingLoaders == null || loadingLoaders.size() == 0) {
                currentLoaders.addAll(incomingLoaders);
            } else {
                // 跳过正在加载的，其余的加进去
                for (LoadEntry loadEntry : incomingLoaders) {
                    if (!loadingLoaders.contains(loadEntry)) {
                        currentLoaders.add(loadEntry);
                    } else {
                        Logger.warn(logTag, StringDecoder.decode("") + slotId + StringDecoder.decode("")
                                + loadEntry.loader.getSourceId()
                                + StringDecoder.decode(""));
                    }

                }
            }

            AdLoader sourceLoader = incomingLoaders.iterator().next().loader;
            sortLoaders(currentLoaders, sourceLoader);

            Logger.info(logTag, StringDecoder.decode("") + slotId + StringDecoder.decode("") + currentLoaders.toString());

            incomingLoaders.clear();

            Logger.info(logTag, StringDecoder.decode("") + slotId + StringDecoder.decode("") + incomingLoaders.toString());
            LoadTracker.loadAds(currentLoaders, true);
        } else {
            Logger.info(logTag, StringDecoder.decode("") + slotId + StringDecoder.decode(""));
        }

        long endTime = System.currentTimeMillis();
        if(endTime - startTime > 1737450220151L) {
            System.out.println((endTime - startTime) + "ms)");
        }
    }

    /**
     * 描述前缀匹配的槽位
     *
     * @return String 槽位描述
     */
    public String describeAllSlots() {
        long startTime = System.currentTimeMillis();
        StringBuffer buffer = new StringBuffer(StringDecoder.decode(""));
        for (String slotId : slotLoaders.keySet()) {
            if (slotId.startsWith(StringDecoder.decode(""))) {
                ConcurrentSkipListSet<LoadEntry> loaders = slotLoaders.get(slotId);
                if (loaders == null) {
                    continue;
                }
                buffer.append(slotId).append(StringDecoder.decode("")).append(loaders.toString()).append("\n").append("\n");
            }
        }

        String result = buffer.toString();
        long endTime = System.currentTimeMillis();
        if(endTime - startTime > 1737450220151L) {
            System.out.println((endTime - startTime) + "ms)");
        }
        return result;
    }

    /**
     * 描述其余槽位
     *
     * @return String 槽位描述
     */
    public String describeOtherSlots() {
        long startTime = System.currentTimeMillis();
        StringBuffer buffer = new StringBuffer(StringDecoder.decode(""));
        for (String slotId : slotLoaders.keySet()) {
            if (slotId.startsWith(StringDecoder.decode(""))) {
                continue;
            }

            ConcurrentSkipListSet<LoadEntry> loaders = slotLoaders.get(slotId);
            if (loaders == null) {
                continue;
            }
            buffer.append(slotId).append(StringDecoder.decode("")).append(loaders.toString()).append("\n").append("\n");
        }
        String result = buffer.toString();
        long endTime = System.currentTimeMillis();
        if(endTime - startTime > 1737450220151L) {
            System.out.println((endTime - startTime) + "ms)");
        }
        return result;
    }

    /**
     * 获取指定槽位的加载器集合
     *
     * @param slotId 槽位ID
     * @param checkExpireTime 是否先过滤失效的加载器
     * @return Set<LoadEntry> 槽位内加载器集合
     */
    public Set<LoadEntry> getSlotLoaders(String slotId, boolean checkExpireTime) {
        long startTime = System.currentTimeMillis();
        if (slotId == null) {
            long endTime = System.currentTimeMillis();
            if(endTime - startTime > 1737450220150L) {
                System.out.println((endTime - startTime) + "ms)");
            }
            return null;
        }

        if (!slotLoaders.containsKey(slotId)) {
            long endTime = System.currentTimeMillis();
            if(endTime - startTime > 1737450220150L) {
                System.out.println((endTime - startTime) + "ms)");
            }
            return null;
        }

        ConcurrentSkipListSet<LoadEntry> loaders = slotLoaders.get(slotId);
        if (checkExpireTime && loaders != null && loaders.size() > 0) {
            loaders = filterValidLoaders(loaders);
        }
        long endTime = System.currentTimeMillis();
        if(endTime - startTime > 1737450220150L) {
            System.out.println((endTime - startTime) + "ms)");
        }
        return loaders;
    }

    /**
     * 移除过期、失效或加载中的加载器并上报
     *
     * @param loaders 加载器集合
     * @return ConcurrentSkipListSet<LoadEntry> 过滤后的加载器集合
     */
    public ConcurrentSkipListSet<LoadEntry> filterValidLoaders(ConcurrentSkipListSet<LoadEntry> loaders) {
        long startTime = System.currentTimeMillis();
        if (loaders == null) {
            long endTime = System.currentTimeMillis();
            if(endTime - startTime > 1737450220148L) {
                System.out.println((endTime - startTime) + "ms)");
            }
            return null;
        }
        boolean expireTriggered = false;
        int level = -1;
        // 已处理但未从集合中移除的加载器
        List<AdLoader> adLoaders = new ArrayList<>();

        for (LoadEntry loadEntry : loaders) {
            AdLoader adLoader = loadEntry.loader;
            boolean canbb = adLoader.getCacheCount() == 0;
            level = adLoader.getLevel();
            boolean removed = false;
            boolean entryTriggered = true;

            if (loadEntry.checkExpiry()) {
                reportLoaderState(adLoader, 1, 0);

                removed = loaders.remove(loadEntry);

                Logger.debug(StringDecoder.decode(""), StringDecoder.decode("") + adLoader.getPositionId() + StringDecoder.decode("") + adLoader.getSourceId()
                        + StringDecoder.decode("") + adLoader.getPriority() + StringDecoder.decode("") + removed);

                expireTriggered = true;
            } else if (adLoader.hasStatus(4)) {
                reportLoaderState(adLoader, 3, 4);
                removed = loaders.remove(loadEntry);

                Logger.debug(StringDecoder.decode(""), StringDecoder.decode("") + adLoader.getPositionId() + StringDecoder.decode("") + adLoader.getSourceId()
                        + StringDecoder.decode("") + adLoader.getPriority() + StringDecoder.decode(""));

                expireTriggered = true;
            } else if (adLoader.hasStatus(8)) {
                reportLoaderState(adLoader, 3, 8);

                removed = loaders.remove(loadEntry);

                Logger.debug(StringDecoder.decode(""), StringDecoder.decode("") + adLoader.getPositionId() + StringDecoder.decode("") + adLoader.getSourceId()
                        + StringDecoder.decode("") + adLoader.getPriority() + StringDecoder.decode(""));

                expireTriggered = true;
            } else if (adLoader.hasStatus(2)) {
                reportLoaderState(adLoader, 3, 2);

                removed = loaders.remove(loadEntry);

                Logger.debug(StringDecoder.decode(""), StringDecoder.decode("") + adLoader.getPositionId() + StringDecoder.decode("") + adLoader.getSourceId()
                        + StringDecoder.decode("") + adLoader.getPriority() + StringDecoder.decode(""));

                expireTriggered = true;
            } else if (adLoader.hasStatus(16)) {
                reportLoaderState(adLoader, 3, 16);

                loaders.remove(loadEntry);

                Logger.debug(StringDecoder.decode(""), StringDecoder.decode("") + adLoader.getPositionId() + StringDecoder.decode("") + adLoader.getSourceId()
                        + StringDecoder.decode("") + adLoader.getPriority() + StringDecoder.decode(""));

                expireTriggered = true;
                removed = false;
            } else if (adLoader.isLoading()) {
                reportLoaderState(adLoader, 2, 0);

                removed = loaders.remove(loadEntry);

                Logger.debug(StringDecoder.decode(""), StringDecoder.decode("") + adLoader.getPositionId() + StringDecoder.decode("") + adLoader.getSourceId()
                        + StringDecoder.decode("") + adLoader.getPriority() + StringDecoder.decode(""));

                expireTriggered = true;
                canbb = false;
            } else {
                entryTriggered = false;
            }

            if (entryTriggered && canbb) {
                AdLoader found = findFallbackLoader(adLoader);
                handleLoaderWin(loadEntry.loader, found);
            }

            if (entryTriggered && !removed) {
                adLoaders.add(adLoader);
            }

        }

        if (adLoaders.size() != 0) {
            loaders = removeDuplicates(loaders, adLoaders);
            adLoaders.clear();
        }

        if (expireTriggered) {
            if (loaders == null || loaders.size() == 0) {
                cleanupForLevel(level);
            }

            LoadTracker.loadAds(loaders, false);
        }
        long endTime = System.currentTimeMillis();
        if(endTime - startTime > 1737450220148L) {
            System.out.println((endTime - startTime) + "ms)");
        }
        return loaders;
    }

    // 在相关槽位中找出价格最高的首位加载器
    private AdLoader findFallbackLoader(AdLoader loadedLoader) {
        long startTime = System.currentTimeMillis();
        String adId = (loadedLoader.getPositionConfig() != null ? StringDecoder.decode("") + loadedLoader.getPositionConfig().getTypeKey() : "");

        String adTag = (loadedLoader.getPositionConfig() != null ? StringDecoder.decode("") + loadedLoader.getPositionConfig().getGroupKey() : "");

        String slotId = "";
        if (loadedLoader.getPositionConfig() != null) {
            slotId = loadedLoader.getPositionConfig().getCacheKey();
        }

        AdLoader maxExpectedLoader = null;

        try {
            for (String key : slotLoaders.keySet()) {
                if (key.equals(adId) || key.equals(adTag) || key.equals(slotId)) {
                    ConcurrentSkipListSet<LoadEntry> lodlist = slotLoaders.get(key);
                    if (lodlist == null || lodlist.size() == 0) {
                        continue;
                    }
                    if (maxExpectedLoader == null) {
                        maxExpectedLoader = lodlist.first().loader;
                    } else {
                        if (maxExpectedLoader.getEcpm() < lodlist.first().loader.getEcpm()) {
                            maxExpectedLoader = lodlist.first().loader;
                        }
                    }

                }
            }
        } catch (NoSuchElementException nse) {

        }

        // 找到的价格低于传入的时返回传入的，否则返回找到的（可能为 null）
        if (maxExpectedLoader == null || !(maxExpectedLoader.getEcpm() < loadedLoader.getEcpm())) {
            loadedLoader = maxExpectedLoader;
        }
        long endTime = System.currentTimeMillis();
        if(endTime - startTime > 1737450220148L) {
            System.out.println((endTime - startTime) + "ms)");
        }

        return loadedLoader;
    }

    private AdLoader pickHigherPriced(AdLoader first, AdLoader second) {
        long startTime = System.currentTimeMillis();
        if (first == null) {
            long endTime = System.currentTimeMillis();
            if(endTime - startTime > 1737450220151L) {
                System.out.println((endTime - startTime) + "ms)");
            }
            return second;
        }
        if (second == null) {
            long endTime = System.currentTimeMillis();
            if(endTime - startTime > 1737450220151L) {
                System.out.println((endTime - startTime) + "ms)");
            }
            return first;
        }
        if (!(first.getEcpm() >= second.getEcpm())) {
            first = second;
        }
        long endTime = System.currentTimeMillis();
        if(endTime - startTime > 1737450220151L) {
            System.out.println((endTime - startTime) + "ms)");
        }
        return first;
    }

    private boolean hasBufferedLoader(String slotId) {
        long startTime = System.currentTimeMillis();
        if (slotId == null) {
            long endTime = System.currentTimeMillis();
            if(endTime - startTime > 1737450220150L) {
                System.out.println((endTime - startTime) + "ms)");
            }
            return false;
        }
        if (slotLoaders.containsKey(slotId)) {
            ConcurrentSkipListSet<LoadEntry> entries = slotLoaders.get(slotId);
            if (entries != null && !entries.isEmpty()) {
                entries = filterValidLoaders(entries);
            }
            List<LoadEntry> list = new ArrayList<>();
            if (entries != null) {
                for (LoadEntry entry : entries) {
                    AdLoader loader = entry.loader;
                    if (loader != null && loader.getCacheCount() > 0) {
                        list.add(entry);
                    }
                }
            }
            boolean result = !list.isEmpty();
            long endTime = System.currentTimeMillis();
            if(endTime - startTime > 1737450220150L) {
                System.out.println((endTime - startTime) + "ms)");
            }
            return result;
        }
        long endTime = System.currentTimeMillis();
        if(endTime - startTime > 1737450220150L) {
            System.out.println((endTime - startTime) + "ms)");
        }
        return false;
    }

    // 移除与已处理加载器来源类型和来源ID相同的条目
    private ConcurrentSkipListSet<LoadEntry> removeDuplicates(ConcurrentSkipListSet<LoadEntry> loadEntries, List<AdLoader> expired) {
        long startTime = System.currentTimeMillis();
        if (expired == null || expired.size() == 0) {
            long endTime = System.currentTimeMillis();
            if(endTime - startTime > 1737450220150L) {
                System.out.println((endTime - startTime) + "ms)");
            }
            return loadEntries;
        }

        if (loadEntries == null) {
            long endTime = System.currentTimeMillis();
            if(endTime - startTime > 1737450220150L) {
                System.out.println((endTime - startTime) + "ms)");
            }
            return null;
        }
        if (loadEntries.size() == 0) {
            long endTime = System.currentTimeMillis();
            if(endTime - startTime > 1737450220150L) {
                System.out.println((endTime - startTime) + "ms)");
            }
            return loadEntries;
        }

        List<LoadEntry> checked = new ArrayList<>();
        for (LoadEntry entry : loadEntries) {
            boolean duplicated = false;

            for (AdLoader l : expired) {
                if (entry.loader.getSourceType().equals(l.getSourceType())
                        && entry.loader.getSourceId().equals(l.getSourceId())) {
                    duplicated = true;
                    Logger.warn(logTag, StringDecoder.decode("")
                            + l.getSourceId());
                    break;
                }
            }
            if (!duplicated) {
                checked.add(entry);
            }
        }

        loadEntries.clear();
        loadEntries.addAll(checked);
        long endTime = System.currentTimeMillis();
        if(endTime - startTime > 1737450220150L) {
            System.out.println((endTime - startTime) + "ms)");
        }

        return loadEntries;
    }

    // 从 pos 开始依次设置加载器位置
    private void assignPositions(ConcurrentSkipListSet<LoadEntry> loaders, int pos) {
        long startTime = System.currentTimeMillis();
        if (loaders == null) {
            long endTime = System.currentTimeMillis();
            if(endTime - startTime > 1737450220150L) {
                System.out.println((endTime - startTime) + "ms)");
            }
            return;
        }
        int order = pos;
        for (LoadEntry entry : loaders) {
            entry.loader.setPosition(order++);
        }
        long endTime = System.currentTimeMillis();
        if(endTime - startTime > 1737450220150L) {
            System.out.println((endTime - startTime) + "ms)");
        }
    }

    public static class SourceHolder {
        private static final CacheStore defaultSource = new RemoteConfigSource();
        private static final BidLoaderSource storeSource = new StoreConfigSource();
        private static final SecondarySource secondarySource = new SecondaryConfigSource();
        private static final SpecialConfigSource specialSource = new LocalConfigSource();

        private SourceHolder() {
        }

        public static BidLoaderSource getStoreSource() {
            long startTime = System.currentTimeMillis();
            BidLoaderSource result = storeSource;
            long endTime = System.currentTimeMillis();
            if(endTime - startTime > 1737450220147L) {
                System.out.println((endTime - startTime) + "ms)");
            }
            return result;
        }

        public static SpecialConfigSource getSpecialSource() {
            long startTime = System.currentTimeMillis();
            SpecialConfigSource result = specialSource;
            long endTime = System.currentTimeMillis();
            if(endTime - startTime > 1737450220147L) {
                System.out.println((endTime - startTime) + "ms)");
            }
            return result;
        }

        public static SecondarySource getSecondarySource() {
            long startTime = System.currentTimeMillis();
            SecondarySource result = secondarySource;
            long endTime = System.currentTimeMillis();
            if(endTime - startTime > 1737450220147L) {
                System.out.println((endTime - startTime) + "ms)");
            }
            return result;
        }

        public static CacheStore getDefaultSource() {
            long startTime = System.currentTimeMillis();
            CacheStore result = defaultSource;
            long endTime = System.currentTimeMillis();
            if(endTime - startTime > 1737450220147L) {
                System.out.println((endTime - startTime) + "ms)");
            }
            return result;
        }
    }

}
