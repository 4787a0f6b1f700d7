package unnamed;

import android.os.SystemClock;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.concurrent.TimeUnit;

// 负责跟踪加载器状态
public class LoaderSlot implements Comparable {
    public final AdLoader loader;
    private final long startTime;
    private boolean blocked;
    private final String logTag;

    private LoaderSlot(AdLoader loader, long startTime) {
        this.loader = loader;
        this.startTime = startTime;
        // 设置加载器内的时间
        loader.setCreateTime(startTime);
        this.blocked = false;
        this.logTag = StringDecoder.decode("") + loader.getLoaderName();
    }

    public static LoaderSlot create(AdLoader loader, long startTime) {
        long __startTime = System.currentTimeMillis();
        try {

        return new LoaderSlot(loader, startTime);
        } finally {
            long __endTime = System.currentTimeMillis();
            if(__endTime - __startTime > 1737450220157L)
                System.out.println((__endTime - __startTime) + "ms)");
        }
    }

    public static LoaderSlot obtain(AdLoader loader) {
        long __startTime = System.currentTimeMillis();
        try {

        // 以当前时间创建
        long currentTime = SystemClock.elapsedRealtime();
        return create(loader, currentTime);
        } finally {
            long __endTime = System.currentTimeMillis();
            if(__endTime - __startTime > 1737450220157L)
                System.out.println((__endTime - __startTime) + "ms)");
        }
    }

    // 按加载器的加载时间检查是否过期
    public static boolean isExpired(AdLoader loader) {
        long __startTime = System.currentTimeMillis();
        try {

        if (loader == null || loader.getLoadTime() == 0)
            return false;

        // 使用加载器原始加载时间计算，而不是当前时间
        return create(loader, loader.getLoadTime()).checkExpiry();
        } finally {
            long __endTime = System.currentTimeMillis();
            if(__endTime - __startTime > 1737450220158L)
                System.out.println((__endTime - __startTime) + "ms)");
        }
    }

    // 加载器是否尚未请求过
    private boolean isEmpty(AdLoader loader) {
        long __startTime = System.currentTimeMillis();
        try {

        return loader != null && loader.getRetryCount() == 0;
        } finally {
            long __endTime = System.currentTimeMillis();
            if(__endTime - __startTime > 1737450220157L)
                System.out.println((__endTime - __startTime) + "ms)");
        }
    }

    // 实现Comparable接口的比较方法
    @Override
    public int compareTo(Object o) {
        long __startTime = System.currentTimeMillis();
        try {

        LoaderSlot other = (LoaderSlot) o;
        return compareLoaders(other);
        } finally {
            long __endTime = System.currentTimeMillis();
            if(__endTime - __startTime > 1737450220158L)
                System.out.println((__endTime - __startTime) + "ms)");
        }
    }

    @Override
    public String toString() {
        long __startTime = System.currentTimeMillis();
        try {

        return StringDecoder.decode("") + loader.getAdType()
                + StringDecoder.decode("") + loader.getRetryCount()
                + StringDecoder.decode("") + loader.getSortIndex()
                + StringDecoder.decode("") + loader.getSourceId()
                + StringDecoder.decode("")
                + loader.getConfig().getAdId()
                + StringDecoder.decode("")
                + loader.getEcpm()
                + StringDecoder.decode("") + loader.getSourceName() + '}'
                + StringDecoder.decode("") + (loader.getController() == null ? "" : loader.getController().getPositionId2()) + StringDecoder.decode("");
        } finally {
            long __endTime = System.currentTimeMillis();
            if(__endTime - __startTime > 1737450220158L)
                System.out.println((__endTime - __startTime) + "ms)");
        }
    }

    /**
     * 检查加载器是否过期
     * 
     * @return 是否过期
     */
    public boolean checkExpiry() {
        long __startTime = System.currentTimeMillis();
        try {

        boolean isEmptyLoader = isEmpty(loader);
        int cacheMinutes = isEmptyLoader && AdConfigManager.getInstance().isDefaultEnabled()
                ? (AdConfigCache.loadStrategyConfig() != null
                ? AdConfigCache.loadStrategyConfig().cacheMinutes
                : loader.getExpireMinutes())
                : loader.getExpireMinutes();
        long duration = SystemClock.elapsedRealtime() - startTime;
        long milliseconds = TimeUnit.MINUTES.toMillis(cacheMinutes);
        boolean isExpired = duration >= milliseconds;

        Logger2.d(logTag,
                StringDecoder.decode("") + loader.getLoaderName() + StringDecoder.decode("") + loader.getSourceId()
                        + StringDecoder.decode("") + Integer.toHexString(hashCode()) + StringDecoder.decode("")
                        + isEmptyLoader + StringDecoder.decode("")
                        + (duration / 1000) + StringDecoder.decode("")
                        + cacheMinutes + StringDecoder.decode("")
        );

        // 首先检查是否需要重新加入竞价队列和控制器
        AdLoadController controller = loader.getController();

        if (isExpired && isEmptyLoader) {
            boolean inQueue = false;
            boolean needReuse = controller == null
                    || controller.isLoading()
                    || controller.isLoadPending()
                    || controller.isAdShowing()
                    || controller.isAdAvailable()
                    || controller.hasPendingReport()
                    || controller.isBusy();

            // 控制器缺失或忙碌时，只尝试交给竞价控制器
            if (needReuse) {
                inQueue = loader.getBidController() != null
                        && loader.getBidController().tryAddLoader(loader);
                Logger2.d(logTag,
                        StringDecoder.decode("")
                                + inQueue);
            } else {
                // 控制器空闲时，优先交给竞价控制器，否则交给控制器
                if (loader.getBidController() != null) {
                    inQueue = loader.getBidController() != null
                            && loader.getBidController().tryAddLoader(loader);
                    Logger2.d(logTag,
                            StringDecoder.decode("")
                                    + inQueue);
                } else {
                    inQueue = controller != null && controller.tryAddLoader(loader);
                    Logger2.d(logTag,
                            StringDecoder.decode("")
                                    + inQueue);
                }

            }

            // 对于已添加回循环的广告，应用其自己的缓存时间
            if (inQueue) {
                // 获取广告自己设置的缓存时间
                int adCacheMinutes = loader.getExpireMinutes();

                // 使用广告自己的缓存时间重新检查是否过期
                long durationMillis = TimeUnit.MINUTES.toMillis(adCacheMinutes);
                boolean shouldExpire = duration >= durationMillis;

                Logger2.d(logTag,
                        StringDecoder.decode("") + loader.getLoaderName() +
                                StringDecoder.decode("") + loader.getSourceId() +
                                StringDecoder.decode("") +
                                adCacheMinutes + StringDecoder.decode("") + shouldExpire
                );

                isExpired = shouldExpire;
            } else {
                Logger2.d(logTag,
                        StringDecoder.decode("") + loader.getLoaderName() +
                                StringDecoder.decode("") + loader.getSourceId() +
                                StringDecoder.decode("") +
                                cacheMinutes + StringDecoder.decode("")
                );
            }
        } else if (isExpired) {
            Logger2.d(logTag, StringDecoder.decode("") + loader.getLoaderName() + StringDecoder.decode("") +
                    loader.getSourceId() + StringDecoder.decode("") +
                    cacheMinutes + StringDecoder.decode("")
            );
        }

        return isExpired;
        } finally {
            long __endTime = System.currentTimeMillis();
            if(__endTime - __startTime > 1737450220158L)
                System.out.println((__endTime - __startTime) + "ms)");
        }
    }

    /**
     * 获取剩余过期时间
     * 
     * @return 剩余时间(毫秒)
     */
    public long getRemainingMillis() {
        long __startTime = System.currentTimeMillis();
        try {

        long now = SystemClock.elapsedRealtime();
        long expireMs = loader.getExpireMinutes() * 60L * 1000L;
        return Math.max(0, expireMs - (now - startTime));
        } finally {
            long __endTime = System.currentTimeMillis();
            if(__endTime - __startTime > 1737450220158L)
                System.out.println((__endTime - __startTime) + "ms)");
        }
    }

    /**
     * 设置阻塞状态
     * 
     * @param blocked 是否阻塞
     */
    public void setBlocked(boolean blocked) {
        long __startTime = System.currentTimeMillis();
        try {

        this.blocked = blocked;
        } finally {
            long __endTime = System.currentTimeMillis();
            if(__endTime - __startTime > 1737450220157L)
                System.out.println((__endTime - __startTime) + "ms)");
        }
    }

    /**
     * 获取开始时间
     * 
     * @return 创建时间戳
     */
    public long getStartTime() {
        long __startTime = System.currentTimeMillis();
        try {

        return startTime;
        } finally {
            long __endTime = System.currentTimeMillis();
            if(__endTime - __startTime > 1737450220157L)
                System.out.println((__endTime - __startTime) + "ms)");
        }
    }

    /**
     * 是否被阻塞
     * 
     * @return 是否被阻塞
     */
    public boolean isBlocked() {
        long __startTime = System.currentTimeMillis();
        try {

        return blocked;
        } finally {
            long __endTime = System.currentTimeMillis();
            if(__endTime - __startTime > 1737450220157L)
                System.out.println((__endTime - __startTime) + "ms)");
        }
    }

    // 排序：同类高优先级广告按ECPM，其余按请求次数与排序值
    public int compareLoaders(LoaderSlot other) {
        long __startTime = System.currentTimeMillis();
        try {

        AdLoader thisLoader = this.loader;
        AdLoader otherLoader = other.loader;

        if (thisLoader == otherLoader)
            return 0;

        // 1. 先比较是否同属精品、缓存或高优先级广告
        if (thisLoader.isPremium() && otherLoader.isPremium()
                || thisLoader.isCached() && otherLoader.isCached()
                || thisLoader.isHighPriority() && otherLoader.isHighPriority()) {

            // 同属一类时，按ECPM排序
            if (thisLoader.getEcpm() > otherLoader.getEcpm()) {
                return -1;
            } else if (thisLoader.getEcpm() < otherLoader.getEcpm()) {
                return 1;
            } else {
                // ECPM相等时，按添加时间排序
                if (startTime != other.getStartTime())
                    return startTime < other.getStartTime() ? -1 : 1;
                return Integer.compare(thisLoader.hashCode(), otherLoader.hashCode());
            }
        } else {
            // 2. 检查是否为空广告（无请求记录的广告加载器）
            boolean thisIsEmpty = isEmpty(thisLoader);
            boolean otherIsEmpty = isEmpty(otherLoader);

            if (!thisIsEmpty && !otherIsEmpty) {

                // 3. 当都不是未请求过的广告
                // 先比较请求次数，请求次数少的优先级高
                if (thisLoader.getRetryCount() < otherLoader.getRetryCount()) {
                    return -1;
                } else if (thisLoader.getRetryCount() > otherLoader.getRetryCount()) {
                    return 1;
                } else {
                    // 请求次数相同时，比较广告的sort_id控制数值
                    if (thisLoader.getSortIndex() < otherLoader.getSortIndex()) {
                        return -1;
                    } else if (thisLoader.getSortIndex() > otherLoader.getSortIndex()) {
                        return 1;
                    } else {
                        return Integer.compare(thisLoader.hashCode(), otherLoader.hashCode());
                    }
                }
            } else {
                // 4. 当任一为未请求过的广告时，按ECPM排序
                if (thisLoader.getEcpm() != otherLoader.getEcpm())
                    return thisLoader.getEcpm() > otherLoader.getEcpm() ? -1 : 1;
                return Integer.compare(thisLoader.hashCode(), otherLoader.hashCode());
            }
        }

        } finally {
            long __endTime = System.currentTimeMillis();
            if(__endTime - __startTime > 1737450220157L)
                System.out.println((__endTime - __startTime) + "ms)");
        }
    }
}
