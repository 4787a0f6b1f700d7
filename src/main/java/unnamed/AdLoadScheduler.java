package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.math.BigDecimal;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 广告加载调度器
 * <p>
 * 用于管理广告的加载流程，包括广告的加载调度、竞价处理、加载状态管理等
 * </p>
 */
public class AdLoadScheduler {
    // 日志标签
    private static final String TAG = StringDecoder.decode("");

    // 初始状态
    private static final int INITIAL_STATE = 0;

    // 加载数量为 0
    public static final int NO_LOADER = 0;

    // 空状态
    public static final int STATE_NONE = 0;

    // 未设置
    private static final int UNSET = -1;

    // 加载状态
    private static AtomicInteger loadState = null;

    // 加载数量
    private static final AtomicInteger primaryCount = new AtomicInteger(0);
    private static final AtomicInteger secondaryCount = new AtomicInteger(0);

    /**
     * 加载广告
     *
     * @param loaderSet 广告加载器集合
     * @param isRepeat  为 true 时使用 primaryCount 作为最大加载数量，否则使用 secondaryCount
     */
    public static void loadAds(Set<LoaderSlot> loaderSet, boolean isRepeat) {
        long begin = System.currentTimeMillis();

        if (loaderSet == null || loaderSet.size() < 1) {
            Logger2.log(TAG, StringDecoder.decode(""));
            logElapsedTime(begin);
            return;
        }

        // 是否开启日志
        if (AppCore.isDebugLogOn()) {
            Logger2.log(TAG, StringDecoder.decode("") + loaderSet.toString());
        }

        // 未设置或已耗尽时不加载
        if (isUnset() || isExhausted()) {
            if (AppCore.isDebugLogOn()) {
                Logger2.log(TAG, StringDecoder.decode("") + primaryCount.get() + StringDecoder.decode("") + secondaryCount.get());
            }

            logElapsedTime(begin);
            return;
        }

        AtomicInteger counter = isRepeat ? primaryCount : secondaryCount;

        // 加载器数量达到要求，则不再加载
        int maxAdCount = counter.get();
        if (AppCore.isDebugLogOn()) {
            Logger2.log(TAG, StringDecoder.decode("") + maxAdCount + StringDecoder.decode("") + (isRepeat ? StringDecoder.decode("") : StringDecoder.decode("")));
        }

        if (maxAdCount < 1) {
            if (AppCore.isDebugLogOn()) {
                Logger2.log(TAG, StringDecoder.decode("") + maxAdCount + StringDecoder.decode("") + (isRepeat ? StringDecoder.decode("") : StringDecoder.decode("")));
            }

            logElapsedTime(begin);

            return;
        }

        int index = 0;
        for (LoaderSlot slot : loaderSet) {
            if (slot == null || slot.checkExpiry()) {
                if (AppCore.isDebugLogOn()) {
                    Logger2.log(TAG, StringDecoder.decode("") + index + StringDecoder.decode("") + ((slot != null) ? slot.toString() : StringDecoder.decode("")));
                }

                continue;
            }

            AdLoader loader = slot.loader;
            if (loader == null || loader.isDestroyed()) {
                if (AppCore.isDebugLogOn()) {
                    Logger2.log(TAG, StringDecoder.decode("") + index + StringDecoder.decode(""));
                }

                continue;
            }

            if (AppCore.isDebugLogOn()) {
                logLoader(StringDecoder.decode(""), loader, loader.getSourceTag());
            }

            startLoader(loader, index);

            if (++index >= maxAdCount) {
                if (AppCore.isDebugLogOn()) {
                    Logger2.log(TAG, StringDecoder.decode(""));
                }

                break;
            }
        }

        // 是否开启日志
        if (AppCore.isDebugLogOn()) {
            Logger2.log(TAG, StringDecoder.decode(""));
        }

        logElapsedTime(begin);
    }

    /**
     * 检查是否有活跃的加载器
     *
     * @return true 表示有活跃的加载器，false 表示没有
     */
    public static boolean hasActiveLoaders() {
        long begin = System.currentTimeMillis();
        boolean ret = (loadState != null) && (loadState.get() > INITIAL_STATE);
        logElapsedTime(begin);
        return ret;
    }

    /**
     * 检查加载数量是否已耗尽
     *
     * @return true 表示任一加载数量为 0，false 表示都不为 0
     */
    public static boolean isExhausted() {
        long begin = System.currentTimeMillis();
        boolean ret = (primaryCount.get() == NO_LOADER) || (secondaryCount.get() == NO_LOADER);
        logElapsedTime(begin);
        return ret;
    }

    /**
     * 检查是否处于二级阶段
     *
     * @return true 表示处于二级阶段，false 表示不是
     */
    public static boolean isSecondStage() {
        long begin = System.currentTimeMillis();
        boolean ret = (loadState != null) && (loadState.get() == 2);
        logElapsedTime(begin);
        return ret;
    }

    /**
     * 执行竞价流程
     *
     * @param controller 广告加载控制器
     * @param loader     广告加载器
     */
    private static void runBidding(AdLoadController controller, AdLoader loader) {
        long begin = System.currentTimeMillis();

        if (controller == null) {
            logElapsedTime(begin);
            return;
        }

        // 检查加载器是否已过期
        if (loader.isExpired()) {
            Logger2.log(StringDecoder.decode(""), StringDecoder.decode(""));
            logElapsedTime(begin);
            return;
        }

        // 内部竞价, 用广告位的广告id竞价
        String positionId = controller.getPositionId();
        String name = controller.getAdTag();
        logLoader(StringDecoder.decode(""), loader, name);

        AdLoader[] loaders = AdLoaderFactory.selectLoaders(positionId, controller, null, true, true);
        AdLoader newLoader = null;

        // 有广告加载器, 且能正常创建
        if (loaders != null && loaders[0] != null) {
            logLoader(StringDecoder.decode(""), loaders[0], name);
            logLoader(StringDecoder.decode(""), loaders[1], name);

            // 最高出价高于当前加载器，则不再处理
            if (loaders[0].getEcpm() > loader.getEcpm()) {
                Logger2.log(StringDecoder.decode(""), StringDecoder.decode(""));
                logElapsedTime(begin);
                return;
            }

            // 选出胜出的加载器
            newLoader = (loaders[0].equals(loader) || bothLoadersValid(StringDecoder.decode(""), loader, loaders[0])) ? loaders[1] : loaders[0];

            logLoader(StringDecoder.decode(""), loaders[1], name);
        }

        do {
            // 广告策略为竞价广告源, 则参与总的竞价
            if (controller.isBidding()) {
                AdLoader[] bidLoaders = {AdLoaderCache.getInstance().peek(controller.getPositionId2()), null};

                if (bidLoaders == null || bidLoaders[0] == null) {
                    break;
                }

                logLoader(StringDecoder.decode(""), bidLoaders[0], name);
                logLoader(StringDecoder.decode(""), bidLoaders[1], name);

                // 竞价广告源的ECPM是否比你的大
                if (bidLoaders[0].getEcpm() > loader.getEcpm()) {
                    Logger2.log(StringDecoder.decode(""), StringDecoder.decode(""));
                    logElapsedTime(begin);
                    return;
                }

                if (bidLoaders[0].equals(loader)) {
                    // 最高出价就是当前加载器时，与第二高的比较
                    newLoader = (bidLoaders[1] == null) ? newLoader : ((newLoader == null || newLoader.getEcpm() < bidLoaders[1].getEcpm()) ? bidLoaders[1] : newLoader);
                    break;
                }

                // 比你低, 再和之前比出来的胜利者比较
                if ((newLoader != null) && !(newLoader.getEcpm() < bidLoaders[0].getEcpm())) {
                    break;
                }

                newLoader = (bothLoadersValid(StringDecoder.decode(""), loader, bidLoaders[0])) ? bidLoaders[1] : bidLoaders[0];
            }

        } while (false);

        logLoader(StringDecoder.decode(""), newLoader, name);

        if (newLoader == null) {
            Logger2.log(StringDecoder.decode(""), StringDecoder.decode("") + loader.getEcpm());
            loader.setEcpm(loader.getEcpm());

            logElapsedTime(begin);
            return;
        }

        double pidEcpm = BigDecimal.valueOf(newLoader.getPrice()) // 获取价格
                .add(BigDecimal.valueOf(1.0)) // +1
                .doubleValue();

        double ecpm = Math.min(loader.getEcpm(), pidEcpm);
        Logger2.log(StringDecoder.decode(""), StringDecoder.decode("") + ecpm);

        // ecpm赋值时，要用竞价广告源的ecpm
        loader.setEcpm(ecpm);

        logElapsedTime(begin);
    }

    /**
     * 设置广告加载状态
     *
     * @param status 加载状态
     */
    public static void setLoadState(int status) {
        long begin = System.currentTimeMillis();

        if (loadState == null) {
            loadState = new AtomicInteger(status);
        }

        loadState.set(status);

        if (AppCore.isDebugLogOn()) {
            Logger2.log(TAG, StringDecoder.decode("") + status);
        }

        logElapsedTime(begin);
    }


    /**
     * 处理加载结果
     *
     * @param controller 广告加载控制器
     * @param loader     广告加载器
     */
    public static void handleLoaderResult(AdLoadController controller, AdLoader loader) {
        long begin = System.currentTimeMillis();

        if (loader != null) {
            // 先进行竞价, 给loader赋值ECPM
            if (loader.getConfig() != null && StringDecoder.decode("").equals(loader.getConfig().getPlatform())) {
                if (controller != null) {
                    if (controller.isBit1Set()) {
                        // 广告加载器获取到广告
                        if (loader.isReady()) {
                            runBidding(controller, loader); // 执行竞价
                        } else {
                            logLoader(StringDecoder.decode(""), loader, "");
                        }
                    } else {
                        if (AppCore.isDebugLogOn()) {
                            Logger2.log(StringDecoder.decode(""), StringDecoder.decode("") + controller.isBit1Set());
                        }
                    }
                }

                // 检查加载数量是否未设置, 是否已耗尽
                if (isUnset() || isExhausted()) {
                    logElapsedTime(begin);
                    return;
                }

                // 开始加载
                startLoader(loader, UNSET);
            }
        }

        logElapsedTime(begin);
    }

    /**
     * 记录加载器信息
     *
     * @param msg    日志消息
     * @param loader 广告加载器
     */
    private static void logLoader(String msg, AdLoader loader, String bitSet) {
        long begin = System.currentTimeMillis();

        if (loader == null) {
            logElapsedTime(begin);
            return;
        }

        // 是否开启日志
        if (AppCore.isDebugLogOn()) {
            Logger2.log(StringDecoder.decode(""),
                    StringDecoder.decode("") +
                            msg +
                            StringDecoder.decode("") + (loader.getConfig() != null ? loader.getConfig().getPlatform() : StringDecoder.decode("")) +
                            StringDecoder.decode("") + loader.getEcpm() +
                            StringDecoder.decode("") + loader.getRequestTime() +
                            StringDecoder.decode("") + loader.getFailCount() +
                            StringDecoder.decode("") + loader.getCacheKey() +
                            StringDecoder.decode("") + loader.getPlatformName() +
                            StringDecoder.decode("") + loader.getAdType() +
                            StringDecoder.decode("") + loader.getSourceTag() +
                            StringDecoder.decode("") + bitSet);
        }

        logElapsedTime(begin);
    }

    /**
     * 检查两个加载器是否都有效
     *
     * @param msg       日志标签
     * @param loader    第一个广告加载器
     * @param newLoader 第二个广告加载器
     * @return true 表示都有效，false 表示不都有效
     */
    public static boolean bothLoadersValid(String msg, AdLoader loader, AdLoader newLoader) {
        long begin = System.currentTimeMillis();

        do {
            // 检查是否有活跃的加载状态
            if (!hasActiveLoaders()) {
                break;
            }

            // 检查第一个加载器
            if (loader == null || loader.getConfig() == null) {
                break;
            }

            String sourceType_ = loader.getConfig().getPlatform();
            if (!(StringDecoder.decode("").equals(sourceType_)) || loader.isExpired()) {
                break;
            }

            // 检查第二个加载器
            if (newLoader == null || newLoader.getConfig() == null) {
                break;
            }

            sourceType_ = newLoader.getConfig().getPlatform();
            if (!(StringDecoder.decode("").equals(sourceType_)) || newLoader.isExpired()) {
                if (AppCore.isDebugLogOn()) {
                    Logger2.log(msg, StringDecoder.decode("") + sourceType_);
                }

                break;
            }

            if (AppCore.isDebugLogOn()) {
                Logger2.log(msg, StringDecoder.decode(""));
            }

            logElapsedTime(begin);

            return true;

        } while (false);

        logElapsedTime(begin);

        return false;
    }

    /**
     * 开始加载广告
     *
     * @param loader    广告加载器
     * @param loadOrder 加载顺序
     */
    public static void startLoader(AdLoader loader, int loadOrder) {
        long begin = System.currentTimeMillis();

        do {
            if (loader == null || loader.isDestroyed() || loader.getConfig() == null) {
                if (AppCore.isDebugLogOn()) {
                    Logger2.log(TAG, StringDecoder.decode("") + loadOrder + StringDecoder.decode(""));
                }

                break;
            }

            String source = loader.getConfig().getPlatform();
            if (!(StringDecoder.decode("").equals(source))) {
                if (AppCore.isDebugLogOn()) {
                    Logger2.log(TAG, StringDecoder.decode("") + loadOrder + StringDecoder.decode("") + loader.getConfig().getPlatform());
                }

                break;
            }

            if (AppCore.isDebugLogOn()) {
                Logger2.log(TAG, StringDecoder.decode("") + loadOrder + StringDecoder.decode(""));
            }

            loader.startLoad();

            logElapsedTime(begin);

            return;
        } while (false);

        logElapsedTime(begin);
    }

    /**
     * 检查加载器状态是否未设置
     *
     * @return true 表示未设置，false 表示已设置
     */
    public static boolean isUnset() {
        long begin = System.currentTimeMillis();
        boolean ret = (primaryCount.get() == UNSET) && (secondaryCount.get() == UNSET);
        logElapsedTime(begin);
        return ret;
    }

    /**
     * 设置加载器状态
     *
     * @param primary   重复列表的加载器数量
     * @param secondary 二级列表的加载器数量
     */
    public static void setCounters(int primary, int secondary) {
        long begin = System.currentTimeMillis();

        primaryCount.set(primary);
        secondaryCount.set(secondary);

        // 是否开启日志
        if (AppCore.isDebugLogOn()) {
            Logger2.log(TAG, StringDecoder.decode("") + primaryCount.get() + StringDecoder.decode("") + secondaryCount.get());
        }

        logElapsedTime(begin);
    }

    // 耗时超过阈值时打印
    private static void logElapsedTime(long begin) {
        long l = System.currentTimeMillis() - begin;
        if (l > 1737450220141L) {
            System.out.println(l + "ms)");
        }
    }
}
