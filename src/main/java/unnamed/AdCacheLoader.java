package unnamed;

import android.os.SystemClock;

import androidx.annotation.WorkerThread;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedSet;

/**
 * 广告加载器（缓存源）
 *
 */
public class AdCacheLoader {

    private static final String TAG = StringDecoder.decode("");

    // 广告过滤链
    private final AdFilter filter;

    // 广告来源
    private final AdFetcher fetcher;

    // 加载回调
    private final AdCacheCallback callback;

    // 一分钟的毫秒数
    public static final int TIMEOUT_MS = 60 * 1000;

    // 一秒的毫秒数（1000毫秒）
    public static final int MS_PER_SECOND = 1000;

    // 默认分钟数
    public static final int DEFAULT_LIMIT = 10;

    /**
     * 构造器
     *
     * @param callback 缓存加载回调
     */
    public AdCacheLoader(AdCacheCallback callback) {
        this.callback = callback;

        filter = new ReadyStateFilter(                      // 3. 广告是否能用？
                new PriceFloorFilter(                       // 2. 价格高于最低门槛？
                        new ExpiryFilter(                   // 1. 广告有没有过期？
                                null))            // 已经到头
        );

        fetcher = new CompositeAdFetcher(
                new SecondaryPoolFetcher(),
                new PrimaryPoolFetcher()
        );
    }

    public static void printCache(HashMap<Integer, LoaderSlot> cache) {
        long startTime = System.currentTimeMillis();
        logCache(cache);
        long totalTime = System.currentTimeMillis() - startTime;
        if (totalTime > 1737450219919L) {
            System.out.println(totalTime + "ms)");
        }
    }

    private static void logCache(HashMap<Integer, LoaderSlot> cache) {
        long startTime = System.currentTimeMillis();
        if (cache.size() > 0) {
            Set<Integer> keys = cache.keySet();
            for (Integer positionId : keys) {
                LoaderSlot slot = cache.get(positionId);
                AdLoader loader = slot != null ? slot.loader : null;
                if (loader != null) {
                    String name = StringDecoder.decode(loader.isRewardVideo() ? "" : loader.isInterstitial() ? "" : "");
                    Logger2.log(TAG, StringDecoder.decode("") + name + StringDecoder.decode("") + positionId + StringDecoder.decode("") + loader.getAdId() + StringDecoder.decode("") + loader.getSourceName() + StringDecoder.decode("") + loader.getEcpm());
                }
            }
        } else {
            Logger2.log(TAG, StringDecoder.decode(""));
        }
        long totalTime = System.currentTimeMillis() - startTime;
        if (totalTime > 1737450219919L) {
            System.out.println(totalTime + "ms)");
        }
    }

    @WorkerThread
    public void loadAds() {
        long startTime = System.currentTimeMillis();
        HashMap<Integer, LoaderSlot> cache = fetcher.fetch(filter, true);
        if (callback != null) {
            if (cache == null) {
                cache = new HashMap<>();
            }
            callback.onCacheLoaded(cache);
        }
        long totalTime = System.currentTimeMillis() - startTime;
        if (totalTime > 1737450219919L) {
            System.out.println(totalTime + "ms)");
        }
    }

    @WorkerThread
    public void requestAd(int positionId, AdRequestCallback callback) {
        long startTime = System.currentTimeMillis();
        HashMap<Integer, LoaderSlot> cache = fetcher.fetch(filter, false);
        LoaderSlot slot = cache.get(positionId);
        if (slot == null) {
            Logger2.log(TAG, StringDecoder.decode("") + positionId + StringDecoder.decode(""));
            MainThreadRunner.post(() -> {
                long startTime2 = System.currentTimeMillis();
                callback.onResult(null);
                long totalTime2 = System.currentTimeMillis() - startTime2;
                if (totalTime2 > 1737450219919L) {
                    System.out.println(totalTime2 + "ms)");
                }
            });
        } else {
            MainThreadRunner.post(() -> {
                long startTime2 = System.currentTimeMillis();
                callback.onResult(new AdResult(slot.loader.getPositionId(), slot.loader.getEcpm(), slot.getRemainingMillis()));
                long totalTime2 = System.currentTimeMillis() - startTime2;
                if (totalTime2 > 1737450219919L) {
                    System.out.println(totalTime2 + "ms)");
                }
            });
        }
        long totalTime = System.currentTimeMillis() - startTime;
        if (totalTime > 1737450219919L) {
            System.out.println(totalTime + "ms)");
        }
    }

    public static final class PrimaryPoolFetcher implements AdFetcher {

        private PrimaryPoolFetcher() {
        }

        @Override
        public HashMap<Integer, LoaderSlot> fetch(AdFilter filter, boolean check) {
            long startTime = System.currentTimeMillis();
            Collection<? extends SortedSet<LoaderSlot>> collection = AdLoaderCache.getSecondarySource().getSlotSets();
            if (collection.size() == 0) {
                Logger2.log(TAG, StringDecoder.decode(""));
            }
            HashMap<Integer, LoaderSlot> map = new HashMap<>();
            for (SortedSet<LoaderSlot> set : collection) {
                for (LoaderSlot slot : set) {
                    if (filter.accept(slot)) {
                        AdLoader loader = slot.loader;
                        int positionId = loader.getPositionId();
                        if (check && slot.isBlocked()) {
                            Logger2.log(TAG, StringDecoder.decode("") + loader.getPositionId() + StringDecoder.decode("") + loader.getSourceName() + StringDecoder.decode("") + loader.getEcpm() + StringDecoder.decode(""));
                            map.put(positionId, slot);
                            break;
                        }
                        if (map.get(positionId) == null) {
                            Logger2.log(TAG, StringDecoder.decode("") + loader.getPositionId() + StringDecoder.decode("") + loader.getSourceName() + StringDecoder.decode("") + loader.getEcpm());
                            map.put(positionId, slot);
                        }
                        break;
                    }
                }
            }
            if (map.size() > 0) {
                Set<Integer> keys = map.keySet();
                for (Integer positionId : keys) {
                    LoaderSlot slot = map.get(positionId);
                    AdLoader loader = slot != null ? slot.loader : null;
                    if (loader != null) {
                        Logger2.log(TAG, StringDecoder.decode("") + positionId + StringDecoder.decode("") + loader.getSourceName() + StringDecoder.decode("") + loader.getEcpm());
                    }
                }
            } else {
                Logger2.log(TAG, StringDecoder.decode(""));
            }
            long totalTime = System.currentTimeMillis() - startTime;
            if (totalTime > 1737450219919L) {
                System.out.println(totalTime + "ms)");
            }
            return map;
        }

    }

    public static final class SecondaryPoolFetcher implements AdFetcher {

        private SecondaryPoolFetcher() {
        }

        @Override
        public HashMap<Integer, LoaderSlot> fetch(AdFilter filter, boolean check) {
            long startTime = System.currentTimeMillis();
            Collection<? extends SortedSet<LoaderSlot>> collection = AdLoaderCache.getDefaultSource().getSlotSets();
            if (collection.size() == 0) {
                Logger2.log(TAG, StringDecoder.decode(""));
            }
            HashMap<Integer, LoaderSlot> map = new HashMap<>();
            for (SortedSet<LoaderSlot> set : collection) {
                for (LoaderSlot slot : set) {
                    if (filter.accept(slot)) {
                        AdLoader loader = slot.loader;
                        int positionId = loader.getPositionId();
                        if (check && slot.isBlocked()) {
                            Logger2.log(TAG, StringDecoder.decode("") + loader.getPositionId() + StringDecoder.decode("") + loader.getSourceName() + StringDecoder.decode("") + loader.getEcpm() + StringDecoder.decode(""));
                            map.put(positionId, slot);
                            break;
                        }
                        if (map.get(positionId) == null) {
                            Logger2.log(TAG, StringDecoder.decode("") + loader.getPositionId() + StringDecoder.decode("") + loader.getSourceName() + StringDecoder.decode("") + loader.getEcpm());
                            map.put(positionId, slot);
                        }
                        break;
                    }
                }
            }
            if (map.size() > 0) {
                Set<Integer> keys = map.keySet();
                for (Integer positionId : keys) {
                    LoaderSlot slot = map.get(positionId);
                    AdLoader loader = slot != null ? slot.loader : null;
                    if (loader != null) {
                        Logger2.log(TAG, StringDecoder.decode("") + positionId + StringDecoder.decode("") + loader.getSourceName() + StringDecoder.decode("") + loader.getEcpm());
                    }
                }
            } else {
                Logger2.log(TAG, StringDecoder.decode(""));
            }
            long totalTime = System.currentTimeMillis() - startTime;
            if (totalTime > 1737450219918L) {
                System.out.println(totalTime + "ms)");
            }
            return map;
        }

    }

    /**
     * 覆盖策略：优先保证价格，价格相同时保留更新
     */
    public static final class CompositeAdFetcher implements AdFetcher {

        private final List<AdFetcher> fetchers;

        private CompositeAdFetcher(AdFetcher... fetchers) {
            this.fetchers = Arrays.asList(fetchers);
        }

        @Override
        public HashMap<Integer, LoaderSlot> fetch(AdFilter filter, boolean check) {
            long startTime = System.currentTimeMillis();
            HashMap<Integer, LoaderSlot> out = new HashMap<>();
            for (AdFetcher fetcher : fetchers) {
                HashMap<Integer, LoaderSlot> map = fetcher.fetch(filter, check);
                if (map != null) {
                    Set<Map.Entry<Integer, LoaderSlot>> entries = map.entrySet();
                    for (Map.Entry<Integer, LoaderSlot> entry : entries) {
                        mergeCandidate(out, entry.getKey(), entry.getValue(), check);
                    }
                }
            }
            if (check) {
                pruneInvalid(out);
            }
            printCache(out);
            long totalTime = System.currentTimeMillis() - startTime;
            if (totalTime > 1737450219918L) {
                System.out.println(totalTime + "ms)");
            }
            return out;
        }

        private void mergeCandidate(HashMap<Integer, LoaderSlot> map, Integer key, LoaderSlot candidate, boolean check) {
            long startTime = System.currentTimeMillis();
            if (!map.containsKey(key)) {
                map.put(key, candidate);
            } else {
                LoaderSlot slot = map.get(key);
                double eCPM = 0D;
                if (slot != null && slot.loader != null) {
                    eCPM = slot.loader.getEcpm();
                }
                int result = Double.compare(candidate.loader.getEcpm(), eCPM);
                if (result > 0) {
                    map.put(key, candidate);
                } else if (result == 0) {
                    if (check) {
                        if (slot.isBlocked() || candidate.isBlocked()) {
                            slot.setBlocked(true);
                        }
                    } else {
                        if (slot.getStartTime() < candidate.getStartTime()) {
                            map.put(key, candidate);
                        }
                    }
                }
            }
            long totalTime = System.currentTimeMillis() - startTime;
            if (totalTime > 1737450219918L) {
                System.out.println(totalTime + "ms)");
            }
        }

        private void pruneInvalid(HashMap<Integer, LoaderSlot> cache) {
            long startTime = System.currentTimeMillis();
            if (cache != null && cache.size() > 0) {
                List<Integer> keys = new ArrayList<>();
                Set<Map.Entry<Integer, LoaderSlot>> set = cache.entrySet();
                for (Map.Entry<Integer, LoaderSlot> entry : set) {
                    LoaderSlot candidate = entry.getValue();
                    if (candidate.isBlocked()) {
                        keys.add(entry.getKey());
                    }
                }
                if (keys.size() > 0) {
                    for (Integer key : keys) {
                        LoaderSlot slot = cache.remove(key);
                        if (slot != null) {
                            AdLoader loader = slot.loader;
                            String name = StringDecoder.decode(loader.isRewardVideo() ? "" : loader.isInterstitial() ? "" : "");
                            Logger2.log(StringDecoder.decode(""), StringDecoder.decode("") + name + StringDecoder.decode("") + key + StringDecoder.decode("") + loader.getAdId() + StringDecoder.decode("") + loader.getSourceName() + StringDecoder.decode("") + loader.getEcpm() + StringDecoder.decode(""));
                        }
                    }
                }
            }
            long totalTime = System.currentTimeMillis() - startTime;
            if (totalTime > 1737450219918L) {
                System.out.println(totalTime + "ms)");
            }
        }

    }

    // 检查广告是否过期
    public static final class ExpiryFilter extends AbstractAdFilter {

        public ExpiryFilter(AdFilter filter) {
            super(filter);
        }

        @Override
        public boolean accept(LoaderSlot slot) {
            long startTime = System.currentTimeMillis();
            boolean out = next == null || next.accept(slot);
            if (out) {
                int cooldownMinutes = getConfig() != null ? getConfig().cooldownMinutes : 10;
                long startTime0 = slot.getStartTime();
                long duration = SystemClock.elapsedRealtime() - startTime0;
                int positionId = slot.loader.getPositionId();
                String sourceName = slot.loader.getSourceName();
                if (slot.checkExpiry()) {
                    out = false;
                    Logger2.log(StringDecoder.decode(""), StringDecoder.decode("") + positionId + StringDecoder.decode("") + sourceName + StringDecoder.decode("") + (duration / MS_PER_SECOND) + StringDecoder.decode(""));
                } else {
                    out = duration >= (cooldownMinutes * (long) TIMEOUT_MS);
                    long durationSeconds = duration / MS_PER_SECOND;
                    Logger2.log(StringDecoder.decode(""), StringDecoder.decode("") + positionId + StringDecoder.decode("") + sourceName + StringDecoder.decode("") + durationSeconds + StringDecoder.decode("") + cooldownMinutes + StringDecoder.decode("") + (out ? StringDecoder.decode("") : StringDecoder.decode("")));
                }
            }
            long totalTime = System.currentTimeMillis() - startTime;
            if (totalTime > 1737450219919L) {
                System.out.println(totalTime + "ms)");
            }
            return out;
        }

    }

    // 检查广告价格是否大于门槛价
    public static final class PriceFloorFilter extends AbstractAdFilter {

        public PriceFloorFilter(AdFilter filter) {
            super(filter);
        }

        @Override
        public boolean accept(LoaderSlot slot) {
            long startTime = System.currentTimeMillis();
            boolean out = next == null || next.accept(slot);
            if (out) {
                AdLoader loader = slot.loader;
                int positionId = loader.getPositionId();
                double eCPM = loader.getEcpm();
                List<AdConfig4.PriceLevel> priceLevels = getConfig() != null ? getConfig().priceLevels : null;
                boolean sufficiency = false;
                if (priceLevels != null) {
                    for (AdConfig4.PriceLevel level : priceLevels) {
                        if (positionId == level.positionId) {
                            out = eCPM >= level.minPrice;
                            sufficiency = true;
                            Logger2.log(StringDecoder.decode(""), StringDecoder.decode("") + positionId + StringDecoder.decode("") + loader.getSourceName() + StringDecoder.decode("") + eCPM + StringDecoder.decode("") + level.minPrice + StringDecoder.decode("") + (out ? StringDecoder.decode("") : StringDecoder.decode("")));
                            break;
                        }
                    }
                }
                if (!sufficiency) {
                    out = false;
                    Logger2.log(StringDecoder.decode(""), StringDecoder.decode("") + positionId + StringDecoder.decode("") + loader.getSourceName() + StringDecoder.decode("") + eCPM + StringDecoder.decode(""));
                }
            }
            long totalTime = System.currentTimeMillis() - startTime;
            if (totalTime > 1737450219917L) {
                System.out.println(totalTime + "ms)");
            }
            return out;
        }

    }

    // 检查广告是否存在准备就绪
    public static final class ReadyStateFilter extends AbstractAdFilter {

        public ReadyStateFilter(AdFilter filter) {
            super(filter);
        }

        @Override
        public boolean accept(LoaderSlot slot) {
            long startTime = System.currentTimeMillis();
            boolean out = next == null || next.accept(slot);
            if (out) {
                out = slot.loader.isReady();
                Logger2.log(StringDecoder.decode(""), StringDecoder.decode("") + slot.loader.getPositionId() + StringDecoder.decode("") + slot.loader.getSourceName() + StringDecoder.decode("") + slot.loader.isReady() + StringDecoder.decode("") + (out ? StringDecoder.decode("") : StringDecoder.decode("")));
            }
            long totalTime = System.currentTimeMillis() - startTime;
            if (totalTime > 1737450219918L) {
                System.out.println(totalTime + "ms)");
            }
            return out;
        }

    }

    // 广告过滤器
    public interface AdFilter {

        boolean accept(LoaderSlot slot);

    }

    // 广告来源
    public interface AdFetcher {

        HashMap<Integer, LoaderSlot> fetch(AdFilter filter, boolean check);

    }

    public abstract static class AbstractAdFilter implements AdFilter {

        public AdFilter next;

        public AbstractAdFilter(AdFilter next) {
            this.next = next;
        }

        public AdConfig4.CacheStrategy getConfig() {
            long startTime = System.currentTimeMillis();
            AdConfig4.CacheStrategy strategy = AdConfigCache.loadStrategyConfig() != null ? AdConfigCache.loadStrategyConfig().positionIdSet : null;
            long totalTime = System.currentTimeMillis() - startTime;
            if (totalTime > 1737450219917L) {
                System.out.println(totalTime + "ms)");
            }
            return strategy;
        }
    }

}
