package unnamed;

import android.app.Activity;
import android.text.TextUtils;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class AdCacheManager2 {

    private static final int MAX_PENDING_ADS = 5; // 最多并发加载数
    private static final String LOG_TAG = StringDecoder.decode("");

    // 使用单例 + 双重校验锁实现
    private static volatile AdCacheManager2 instance;

    private AdCacheManager2() {}

    public static AdCacheManager2 getInstance() {
        long _ts = System.currentTimeMillis();
        if (instance == null) {
            synchronized (AdCacheManager2.class) {
                if (instance == null) {
                    instance = new AdCacheManager2();
                }
            }
        }

        AdCacheManager2 result = instance;
        long _elapsed = System.currentTimeMillis() - _ts;
        if (_elapsed > 1737450219909L) {
            System.out.println(_elapsed + "ms)");
        }
        return result;
    }

    private static long cacheExpireMillis = 45 * 60 * 1000L; // 默认为 45 分钟

    // 保存每个广告位的 loader
    private ConcurrentMap<String, AdLoader> loaders = new ConcurrentHashMap<>();
    // 缓存 loader 的时间戳
    private ConcurrentMap<String, Long> loadTimes = new ConcurrentHashMap<>();
    // 正在加载中的 AdInfo 请求集合（使用读写锁确保线程安全）
    private volatile Set<AdInfo2> pendingRequests = new HashSet<>();

    // 读写锁用于保护 pendingRequests 集合
    private ReadWriteLock lock = new ReentrantReadWriteLock();
    private Queue<AdInfo2> requestQueue = new LinkedBlockingQueue<>();

    private volatile long lastCheckTime;

    private void showQueuedAd() {
        long _ts = System.currentTimeMillis();
        Activity activity = AppCore.getTopActivity();
        if (activity != null) {
            AdInfo2 next = requestQueue.poll();
            if (next != null && !TextUtils.isEmpty(next.getAdId())) {
                requestAd(activity, next);
            }
        }
        long _elapsed = System.currentTimeMillis() - _ts;
        if (_elapsed > 1737450219909L) {
            System.out.println(_elapsed + "ms)");
        }
    }

    public void setCacheExpireMinutes(int minutes) {
        long _ts = System.currentTimeMillis();
        cacheExpireMillis = TimeUnit.MINUTES.toMillis(minutes);
        long _elapsed = System.currentTimeMillis() - _ts;
        if (_elapsed > 1737450219909L) {
            System.out.println(_elapsed + "ms)");
        }
    }


    // 判断缓存是否过期的方法
    private boolean isExpired(String key) {
        long _ts = System.currentTimeMillis();
        Long time = loadTimes.get(key);
        boolean _result = time == null || System.currentTimeMillis() - time >= cacheExpireMillis;
        long _elapsed = System.currentTimeMillis() - _ts;
        if (_elapsed > 1737450219909L) {
            System.out.println(_elapsed + "ms)");
        }
        return _result;
    }

    // 检查并预加载广告
    private void checkAndPreload() {
        long _ts = System.currentTimeMillis();
        long now = System.currentTimeMillis();
        if (now - lastCheckTime < cacheExpireMillis) return;
        if (pendingRequests.size() > 0 || requestQueue.size() > 0) return;

        LogUtils.debug(LOG_TAG, StringDecoder.decode(""));

        lastCheckTime = now;
        for (String key : loaders.keySet()) {
            if (loaders.get(key) == null || isExpired(key)) {
                Activity activity = AppCore.getTopActivity();
                if (activity != null) {
                    AdLoader loader = loaders.get(key);
                    if (loader != null) {
                        requestAd(activity, loader.getAdInfo());
                    }
                }
            }
        }
        long _elapsed = System.currentTimeMillis() - _ts;
        if (_elapsed > 1737450219910L) {
            System.out.println(_elapsed + "ms)");
        }
    }

    /**
     * 开始加载广告（含防重复机制，使用广告位 ID 做去重）
     * @param activity 上下文
     * @param adInfo   广告位信息
     * @param isTop    写入 AdSlotState 的可见标记
     */
    public void loadAd(Activity activity, AdInfo2 adInfo, boolean isTop) {
        long _ts = System.currentTimeMillis();
        // 空指针检查
        if (activity == null || activity.getApplicationContext() == null) {
            LogUtils.warn(null, StringDecoder.decode(""));
            long _elapsed0 = System.currentTimeMillis() - _ts;
            if (_elapsed0 > 1737450219909L) {
                System.out.println(_elapsed0 + "ms)");
            }
            return;
        }

        final String key = adInfo.getAdId();
        if (loaders.get(key) != null && !isExpired(key)) {
            LogUtils.info(LOG_TAG, StringDecoder.decode("") + key);
            long _elapsed1 = System.currentTimeMillis() - _ts;
            if (_elapsed1 > 1737450219909L) {
                System.out.println(_elapsed1 + "ms)");
            }
            return;
        }
        if (hasPendingRequest(adInfo)) {
            LogUtils.info(LOG_TAG, StringDecoder.decode("") + key);
            long _elapsed2 = System.currentTimeMillis() - _ts;
            if (_elapsed2 > 1737450219909L) {
                System.out.println(_elapsed2 + "ms)");
            }
            return;
        }
        if (pendingRequests.size() >= MAX_PENDING_ADS) {
            enqueue(adInfo);
            LogUtils.info(LOG_TAG, StringDecoder.decode("") + key);
            long _elapsed3 = System.currentTimeMillis() - _ts;
            if (_elapsed3 > 1737450219909L) {
                System.out.println(_elapsed3 + "ms)");
            }
            return;
        }
        LogUtils.info(LOG_TAG, StringDecoder.decode("") + key);
        AdSlotState state = new AdSlotState();
        state.setActive(true);
        state.setVisible(isTop);

        AdLoadController controller = new AdLoadController(activity, adInfo, state);
        controller.requestAd(new AdLoadCallback2() {
            @Override
            public void onAdLoaded() {
                long _ts2 = System.currentTimeMillis();
                AdLoader loader = controller.getAvailableLoader();
                if (loader != null) {
                    loaders.put(key, loader.getCacheableLoader());
                    loadTimes.put(key, System.currentTimeMillis());
                    LogUtils.info(StringDecoder.decode(""), StringDecoder.decode("") + key);
                }
                removeRequestsForKey(key);
                showQueuedAd();
                checkAndPreload();
                long _elapsed4 = System.currentTimeMillis() - _ts2;
                if (_elapsed4 > 1737450219909L) {
                    System.out.println(_elapsed4 + "ms)");
                }
            }
            @Override
            public void onAdFailed(String msg) {
                long _ts3 = System.currentTimeMillis();
                removeRequestsForKey(key);
                showQueuedAd();
                LogUtils.error(StringDecoder.decode(""), StringDecoder.decode("") + key);
                checkAndPreload();
                long _elapsed5 = System.currentTimeMillis() - _ts3;
                if (_elapsed5 > 1737450219909L) {
                    System.out.println(_elapsed5 + "ms)");
                }
            }
        });

        addPendingRequest(adInfo);
        controller.logAndReset();
        long _elapsed6 = System.currentTimeMillis() - _ts;
        if (_elapsed6 > 1737450219909L) {
            System.out.println(_elapsed6 + "ms)");
        }
    }

    /**
     * 取出未过期的 loader，并清除缓存
     */
    public AdLoader takeLoader(String slotId) {
        long _ts = System.currentTimeMillis();
        if (slotId == null) {
            long _elapsed7 = System.currentTimeMillis() - _ts;
            if (_elapsed7 > 1737450219910L) {
                System.out.println(_elapsed7 + "ms)");
            }
            return null;
        }

        AdLoader loader = getValidLoader(slotId);
        if (loader != null) {
            // 移除并返回
            AdLoader l = loaders.remove(slotId);
            long _elapsed8 = System.currentTimeMillis() - _ts;
            if (_elapsed8 > 1737450219910L) {
                System.out.println(_elapsed8 + "ms)");
            }
            return l;
        }
        long _elapsed9 = System.currentTimeMillis() - _ts;
        if (_elapsed9 > 1737450219910L) {
            System.out.println(_elapsed9 + "ms)");
        }
        return null;
    }

    /**
     * 加载所有广告 loader
     * @param activity 上下文
     * @param slotIds  广告位 ID 列表
     */
    public void requestAll(Activity activity, List<String> slotIds) {
        long _ts = System.currentTimeMillis();
        if (slotIds == null || slotIds.isEmpty()) {
            long _elapsed10 = System.currentTimeMillis() - _ts;
            if (_elapsed10 > 1737450219910L) {
                System.out.println(_elapsed10 + "ms)");
            }
            return;
        }
        for (String slotId : slotIds) {
            requestAd(activity, new AdInfo2(slotId));
        }
        long _elapsed11 = System.currentTimeMillis() - _ts;
        if (_elapsed11 > 1737450219910L) {
            System.out.println(_elapsed11 + "ms)");
        }
    }


    /**
     * 请求广告
     */
    public void requestAd(Activity activity, AdInfo2 adInfo) {
        long _ts = System.currentTimeMillis();
        loadAd(activity, adInfo, false);
        long _elapsed = System.currentTimeMillis() - _ts;
        if (_elapsed > 1737450219909L) {
            System.out.println(_elapsed + "ms)");
        }
    }


    // ========== 工具方法 ==========

    private void removeRequestsForKey(String key) {
        long _ts = System.currentTimeMillis();
        lock.writeLock().lock();
        try {
            List<AdInfo2> toRemove = new ArrayList<>();
            for (AdInfo2 adInfo : pendingRequests) {
                if (adInfo.getAdId().equals(key)) {
                    toRemove.add(adInfo);
                }
            }
            pendingRequests.removeAll(toRemove);
        } finally {
            lock.writeLock().unlock();
            long _elapsed12 = System.currentTimeMillis() - _ts;
            if (_elapsed12 > 1737450219909L) {
                System.out.println(_elapsed12 + "ms)");
            }
        }
    }


    private void enqueue(AdInfo2 adInfo) {
        long _ts = System.currentTimeMillis();
        requestQueue.add(adInfo);
        long _elapsed13 = System.currentTimeMillis() - _ts;
        if (_elapsed13 > 1737450219909L) {
            System.out.println(_elapsed13 + "ms)");
        }
    }

    private void addPendingRequest(AdInfo2 adInfo) {
        long _ts = System.currentTimeMillis();
        lock.writeLock().lock();
        try {
            pendingRequests.add(adInfo);
        } finally {
            lock.writeLock().unlock();
            long _elapsed16 = System.currentTimeMillis() - _ts;
            if (_elapsed16 > 1737450219909L) {
                System.out.println(_elapsed16 + "ms)");
            }
        }
    }

    private boolean hasPendingRequest(AdInfo2 adInfo) {
        long _ts = System.currentTimeMillis();
        lock.readLock().lock();
        try {
            for (AdInfo2 item : pendingRequests) {
                if (item.getAdId().equals(adInfo.getAdId())) {
                    return true;
                }
            }
            return false;
        } finally {
            lock.readLock().unlock();
            long _elapsed17 = System.currentTimeMillis() - _ts;
            if (_elapsed17 > 1737450219909L) {
                System.out.println(_elapsed17 + "ms)");
            }
        }
    }

    /**
     * 仅当 slotId 当前缓存的正是该加载器时将其移除
     * @param slotId 广告位 ID
     * @param loaderToRemove 要移除的加载器
     */
    public void removeLoaderIfSame(String slotId, AdLoader loaderToRemove) {
        long _ts = System.currentTimeMillis();
        AdLoader current = loaders.get(slotId);
        if (current == loaderToRemove) {
            loaders.remove(slotId);
        }
        long _elapsed18 = System.currentTimeMillis() - _ts;
        if (_elapsed18 > 1737450219910L) {
            System.out.println(_elapsed18 + "ms)");
        }
    }

    public AdLoader getValidLoader(String key) {
        long _ts = System.currentTimeMillis();
        AdLoader loader = loaders.get(key);
        if (loader == null || isExpired(key)) {
            long _elapsed21 = System.currentTimeMillis() - _ts;
            if (_elapsed21 > 1737450219910L) {
                System.out.println(_elapsed21 + "ms)");
            }
            return null;
        }
        long _elapsed22 = System.currentTimeMillis() - _ts;
        if (_elapsed22 > 1737450219910L) {
            System.out.println(_elapsed22 + "ms)");
        }
        return loader;
    }
}
