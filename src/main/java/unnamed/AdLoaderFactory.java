package unnamed;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.NavigableSet;
import java.util.Set;
import java.util.TreeSet;

/**
 * 从各个缓存源中为广告位挑选 loader
 */
public class AdLoaderFactory {

    private static void addLoaders(Collection<LoaderHolder> list, AdLoader... loaders) {
        long start = System.currentTimeMillis();
        if (loaders != null) {
            for (AdLoader loader : loaders) {
                if (loader != null) {
                    list.add(new LoaderHolder(loader));
                }
            }
        }
        long duration = System.currentTimeMillis() - start;
        if (duration > 1737450220138L) {
            System.out.println(duration + "ms)");
        }
    }

    public static AdLoader[] selectLoaders(String positionId,
                                                 AdLoadController adLoadController,
                                                 AdLoader badLoader,
                                                 boolean needTheNew,
                                                 boolean justPull) {
        long ms__ = System.currentTimeMillis();
        // 传入 loader 的 ecpm，没有则为 -1
        double newLoaderEcpm = badLoader != null ? badLoader.getEcpm() : -1;

        // 广告位配置只读一次
        PositionConfigBean positionConfigBean = AdConfigCache.getPositionConfig(positionId);

        String positionId2    = adLoadController.getPositionId2();
        String def_key        = adLoadController.getDefaultKey();
        String statusText_key = adLoadController.getStatusText();
        String stateText_key  = adLoadController.getStateText();
        String tag_           = adLoadController.getErrorMessage();

        /// 1. 默认源
        AdLoader[] defaultLoader = null;
        if (HighEcpmManager.getInstance().shouldShowPool(positionId, positionConfigBean)) {
            Logger2.log(tag_, StringDecoder.decode(""));
            defaultLoader = new AdLoader[]{AdLoaderCache.getInstance().peek(def_key)};
            if (defaultLoader != null && defaultLoader[0] != null) {
                AdLoader sld = defaultLoader[0];
                Logger2.log(tag_, StringDecoder.decode("") + sld.getSourceName());
                Logger2.log(tag_, StringDecoder.decode("") + sld.getEcpm());
            } else {
                Logger2.log(tag_, StringDecoder.decode(""));
            }
        } else {
            Logger2.log(tag_, StringDecoder.decode(""));
        }

        /// 2. 二期源
        AdLoader[] secondaryLoader = null;
        if (AdConfigManager.getInstance().isDefaultEnabled()) {
            Logger2.log(tag_, StringDecoder.decode(""));
            secondaryLoader = new AdLoader[]{AdLoaderCache.getInstance().peek(statusText_key)};
            if (secondaryLoader != null && secondaryLoader[0] != null) {
                final AdLoader sl_ = secondaryLoader[0];
                Logger2.log(tag_, StringDecoder.decode("") + sl_.getSourceName());
                Logger2.log(tag_, StringDecoder.decode("") + sl_.getEcpm());
            } else {
                Logger2.log(tag_, StringDecoder.decode(""));
            }
        } else {
            Logger2.log(tag_, StringDecoder.decode(""));
        }

        /// 3. 缓存源
        AdLoader[] storeLoader = null;
        if (positionConfigBean != null && positionConfigBean.isEnableCache()) {
            Logger2.log(tag_, StringDecoder.decode(""));
            storeLoader = new AdLoader[]{AdLoaderCache.getInstance().peek(positionId2)};
            if (storeLoader != null && storeLoader[0] != null) {
                AdLoader sld = storeLoader[0];
                Logger2.log(tag_, StringDecoder.decode("") + sld.getSourceName());
                Logger2.log(tag_, StringDecoder.decode("") + sld.getEcpm());
            } else {
                Logger2.log(tag_, StringDecoder.decode(""));
            }
        } else {
            Logger2.log(tag_, StringDecoder.decode(""));
        }

        /// 4. 特殊源
        AdLoader[] specialLoader = null;
        if (AdPoolManager.getInstance().checkPositionAllowed(positionId, positionConfigBean)) {
            Logger2.log(tag_, StringDecoder.decode(""));
            specialLoader = new AdLoader[]{AdLoaderCache.getInstance().peek(stateText_key)};
            if (specialLoader != null && specialLoader[0] != null) {
                AdLoader sld = specialLoader[0];
                Logger2.log(tag_, StringDecoder.decode("") + sld.getSourceName());
                Logger2.log(tag_, StringDecoder.decode("") + sld.getEcpm());
            } else {
                Logger2.log(tag_, StringDecoder.decode(""));
            }
        } else {
            Logger2.log(tag_, StringDecoder.decode(""));
        }

        // 按 LoaderHolder 的排序取首个作为最优
        NavigableSet<LoaderHolder> best = new TreeSet<>();

        addLoaders(best, storeLoader);
        addLoaders(best, defaultLoader);
        addLoaders(best, specialLoader);
        addLoaders(best, secondaryLoader);

        LoaderHolder newest = best.isEmpty() ? null : best.first();
        AdLoader bestLoader = null;

        if (newest != null) {
            bestLoader = newest.loader;
        }

        AdLoader newLoader = null;
        addLoaders(best, badLoader);
        // 在其余 loader 中找一个可作为替补的
        if ((newest != null && best.size() > 1)) {
            for (LoaderHolder act : best) {
                if ((act != null && !newest.equals(act))) {
                    if (newest.loader != null && act.loader != null && newest.loader.getEcpm() < act.loader.getEcpm()
                        || AdLoadScheduler.bothLoadersValid(tag_, newest.loader, act.loader)) {
                        continue;
                    }
                    newLoader = act.loader;
                    break;
                }
            }
        }
        final AdLoader[] storePack = {null, newLoader};

        // 最优 loader 不为空
        if (bestLoader != null) {

            if (bestLoader == badLoader) {
                Logger2.log(tag_, StringDecoder.decode(""));
                long duration = System.currentTimeMillis() - ms__;
                if (duration > 1737450220138L) {
                    System.out.println(duration + "ms)");
                }
                return storePack;
            }

            double bestEcpm = bestLoader.getEcpm();
            Logger2.log(tag_, StringDecoder.decode("") + bestLoader.getPosId()
                    + StringDecoder.decode("") + bestLoader.getSourceName()
                    + StringDecoder.decode("") + bestEcpm);

            if (needTheNew && badLoader != null && AdSafetyChecker.isSafe(badLoader)) {
                Logger2.log(tag_, StringDecoder.decode("") + bestEcpm);
            } else  {
                if (bestEcpm < newLoaderEcpm) {
                    Logger2.log(tag_, StringDecoder.decode("") + bestEcpm
                            + StringDecoder.decode("") + newLoaderEcpm
                            + StringDecoder.decode(""));
                    if (!AdLoadScheduler.bothLoadersValid(tag_, badLoader, bestLoader)) {
                        storePack[1] = bestLoader;
                    }
                    long duration = System.currentTimeMillis() - ms__;
                    if (duration > 1737450220138L) {
                        System.out.println(duration + "ms)");
                    }
                    return storePack;
                } else if (bestEcpm == newLoaderEcpm) {
                    // ecpm 相同时比较来源优先级
                    int postPriority = priorityOf(bestLoader);
                    int prePriority = priorityOf(badLoader);
                    if (prePriority >= postPriority) {
                        Logger2.log(tag_, StringDecoder.decode("") + bestEcpm
                                + StringDecoder.decode("")
                                + bestLoader.getSourceName()
                                + StringDecoder.decode("")
                                + badLoader.getSourceName()
                                + StringDecoder.decode(""));
                        if (!AdLoadScheduler.bothLoadersValid(tag_, badLoader, bestLoader)) {
                            storePack[1] = bestLoader;
                        }
                        long duration = System.currentTimeMillis() - ms__;
                        if (duration > 1737450220138L) {
                            System.out.println(duration + "ms)");
                        }
                        return storePack;
                    }
                }
            }

            if (!justPull) {
                bestLoader.markUsed();
            }
            storePack[0] = bestLoader;

        }
        long duration = System.currentTimeMillis() - ms__;
        if (duration > 1737450220138L) {
            System.out.println(duration + "ms)");
        }
        return storePack;
    }

    /**
     * 以 justPull 为 false 调用 {@link #selectBestLoader}
     */
    public static AdLoader getLoader(String positionId,
                                     AdLoadController adLoadController,
                                     AdLoader badLoader,
                                     boolean needTheNew) {
        long ms__ = System.currentTimeMillis();

        AdLoader adLoader = selectBestLoader(positionId, adLoadController, badLoader, needTheNew, false);

        long duration = System.currentTimeMillis() - ms__;
        if (duration > 1737450220138L) {
            System.out.println(duration + "ms)");
        }
        return adLoader;
    }

    /**
     * 获取所有待展示的广告事件对象
     *
     * @param positionId : 广告位
     */
    public static List<CacheEvent> getCacheEvents(@NonNull String positionId, int instanceId) {
        long ms__ = System.currentTimeMillis();

        PositionConfigBean pcb = AdConfigCache.getPositionConfig(positionId);
        String vp     = pcb != null ? pcb.getVAdPosId() : null;
        String positionId2_key = TextUtils.isEmpty(vp) ? positionId : vp;
        String intance_id_str2 = String.valueOf(instanceId);
        String intance_id_str3 = String.valueOf(instanceId);
        String intance_id_str = String.valueOf(instanceId);
        ArrayList<CacheEvent> al = new ArrayList<CacheEvent>();
        boolean defEnabled = HighEcpmManager.getInstance().shouldShowPool(positionId, pcb);
        boolean secEnabled = AdConfigManager.getInstance().isDefaultEnabled();
        boolean hisEnabled = pcb != null && pcb.isEnableCache();
        boolean speEnabled = AdPoolManager.getInstance().checkPositionAllowed(positionId, pcb);
        Set<LoaderSlot> list;
        if (hisEnabled) {
            list = AdLoaderCache.getInstance().getLoaderSet(positionId2_key);
            addEntries(al, list);
        }
        if (defEnabled) {
            list = AdLoaderCache.getInstance().getLoaderSet(intance_id_str2);
            addEntries(al, list);
        }
        if (speEnabled) {
            list = AdLoaderCache.getInstance().getLoaderSet(intance_id_str3);
            addEntries(al, list);
        }
        if (secEnabled) {
            list = AdLoaderCache.getInstance().getLoaderSet(intance_id_str);
            if (list != null && AdConfigCache.isHighEcpmEnabled()) {
                // 只保留广告位 id 或虚拟广告位 id 匹配的 loader
                Iterator<LoaderSlot> ld = list.iterator();
                do {
                    if (!ld.hasNext()) {
                        break;
                    }
                    AdLoader nad_ = ld.next().loader;
                    boolean good_ = false;
                    if (!TextUtils.isEmpty(nad_.getPosId()) && nad_.getPosId().equals(positionId)) {
                        good_ = true;
                    }
                    if (!TextUtils.isEmpty(vp) && !TextUtils.isEmpty(nad_.getVPosId()) && nad_.getVPosId().equals(vp)) {
                        good_ = true;
                    }
                    if (!good_) {
                        ld.remove();
                    }
                } while (ld.hasNext());
            }
            addEntries(al, list);
        }
        Collections.sort(al, (a, b) -> new LoaderHolder(a.loader).compareTo(new LoaderHolder(b.loader)));

        long duration = System.currentTimeMillis() - ms__;
        if (duration > 1737450220139L) {
            System.out.println(duration + "ms)");
        }
        return al;
    }

    private static int priorityOf(@Nullable AdLoader loader) {
        long ms__ = System.currentTimeMillis();

        if (loader == null) {
            long duration = System.currentTimeMillis() - ms__;
            if (duration > 1737450220138L) {
                System.out.println(duration + "ms)");
            }
            return -1;
        }

        boolean isTopPriority = loader.isTopPriority();
        boolean isSecondarySource = loader.isSecondary();
        boolean isBackupSource = loader.isBackup();
        boolean isDefaultPriority = loader.isActive() && !isTopPriority && !isSecondarySource && !isBackupSource;

        int priority = 0;
        if (!loader.isActive()) {
            priority = 10;
        } else if (isDefaultPriority) {
            priority = 9;
        } else if (isTopPriority) {
            priority = 8;
        } else if (isSecondarySource) {
            priority = 7;
        } else if (isBackupSource) {
            priority = 6;
        }
        long duration = System.currentTimeMillis() - ms__;
        if (duration > 1737450220138L) {
            System.out.println(duration + "ms)");
        }
        return priority;
    }

    private static void addEntries(List<CacheEvent> all, Set<LoaderSlot> set) {
        long ms__ = System.currentTimeMillis();
        if (set == null || set.size() == 0) {
            long duration = System.currentTimeMillis() - ms__;
            if (duration > 1737450220139L) {
                System.out.println(duration + "ms)");
            }
            return;
        }

        // 各源同在 AdLoaderCache 一个库里，同一个 loader 只记一次
        for (LoaderSlot lm : set){
            boolean listed = false;
            for (CacheEvent e : all) listed |= e.loader == lm.loader;
            if (!listed) all.add(new CacheEvent(lm.loader));
        }

        long duration = System.currentTimeMillis() - ms__;
        if (duration > 1737450220139L) {
            System.out.println(duration + "ms)");
        }
    }

    // 返回 ecpm 较高者，相等时取 postLoader
    private static AdLoader pickHigher(AdLoader postLoader, AdLoader preLoader) {
        long ms__ = System.currentTimeMillis();

        if (preLoader != null) {
            if (postLoader != null) {
                if (postLoader.getEcpm() >= preLoader.getEcpm()) {
                    long duration = System.currentTimeMillis() - ms__;
                    if (duration > 1737450220138L) {
                        System.out.println(duration + "ms)");
                    }
                    return postLoader;
                }
                long duration = System.currentTimeMillis() - ms__;
                if (duration > 1737450220138L) {
                    System.out.println(duration + "ms)");
                }
                return preLoader;
            }
            long duration = System.currentTimeMillis() - ms__;
            if (duration > 1737450220138L) {
                System.out.println(duration + "ms)");
            }
            return preLoader;
        }
        long duration = System.currentTimeMillis() - ms__;
        if (duration > 1737450220138L) {
            System.out.println(duration + "ms)");
        }
        return postLoader;
    }

    /**
     * 读取指定广告位的待展示广告
     * @param positionId  广告位
     * @param badLoader 用来比较的已有广告对象
     * @param justPull 为 true 时不标记 loader 已使用
     */
    public static AdLoader selectBestLoader(String positionId,
                                            AdLoadController adLoadController,
                                            AdLoader badLoader,
                                            boolean needTheNew,
                                            boolean justPull) {
        long ms__ = System.currentTimeMillis();

        double postEcpm = badLoader != null ? badLoader.getEcpm() : -1;
        // 广告位配置只读一次
        PositionConfigBean pcb = AdConfigCache.getPositionConfig(positionId);

        String positionId2_key = adLoadController.getPositionId2();
        String def_key         = adLoadController.getDefaultKey();
        String statusText_key  = adLoadController.getStatusText();
        String stateText_key   = adLoadController.getStateText();
        String tag_         = adLoadController.getErrorMessage();

        /// 默认源
        AdLoader defLoader = null;
        if (HighEcpmManager.getInstance().shouldShowPool(positionId, pcb)) {
            Logger2.log(tag_, StringDecoder.decode(""));
            defLoader = AdLoaderCache.getInstance().peek(def_key);
            if (null != defLoader) {
                Logger2.log(tag_, StringDecoder.decode("") + defLoader.getSourceName());
                Logger2.log(tag_, StringDecoder.decode("") + defLoader.getEcpm());
            } else {
                Logger2.log(tag_, StringDecoder.decode(""));
            }
        } else {
            Logger2.log(tag_, StringDecoder.decode(""));
        }

        /// 二期源
        AdLoader hiyahLoader = null;
        if (AdConfigManager.getInstance().isDefaultEnabled()) {
            Logger2.log(tag_, StringDecoder.decode(""));
            hiyahLoader = AdLoaderCache.getInstance().peek(statusText_key);
            if (null != hiyahLoader) {
                Logger2.log(tag_, StringDecoder.decode("") + hiyahLoader.getSourceName());
                Logger2.log(tag_, StringDecoder.decode("") + hiyahLoader.getEcpm());
            } else {
                Logger2.log(tag_, StringDecoder.decode(""));
            }
        } else {
            Logger2.log(tag_, StringDecoder.decode(""));
        }

        /// 缓存源
        AdLoader hisLoader = null;
        if (pcb != null && pcb.isEnableCache()) {
            Logger2.log(tag_, StringDecoder.decode(""));
            hisLoader = AdLoaderCache.getInstance().peek(positionId2_key);
            if (null != hisLoader) {
                Logger2.log(tag_, StringDecoder.decode("") + hisLoader.getSourceName());
                Logger2.log(tag_, StringDecoder.decode("") + hisLoader.getEcpm());
            } else {
                Logger2.log(tag_, StringDecoder.decode(""));
            }
        } else {
            Logger2.log(tag_, StringDecoder.decode(""));
        }

        /// 特殊源
        AdLoader speLoader = null;
        if (AdPoolManager.getInstance().checkPositionAllowed(positionId, pcb)) {
            Logger2.log(tag_, StringDecoder.decode(""));
            speLoader = AdLoaderCache.getInstance().peek(stateText_key);
            if (null != speLoader) {
                Logger2.log(tag_, StringDecoder.decode("") + speLoader.getSourceName());
                Logger2.log(tag_, StringDecoder.decode("") + speLoader.getEcpm());
            } else {
                Logger2.log(tag_, StringDecoder.decode(""));
            }
        } else {
            Logger2.log(tag_, StringDecoder.decode(""));
        }

        // ecpm 相同时优先级: 缓存源 > 默认源 > 特殊源 > 二期源
        AdLoader bestLoader = pickHigher(hisLoader, pickHigher(defLoader, pickHigher(speLoader, hiyahLoader)));

        if (null != bestLoader) {

            if (bestLoader == badLoader) {
                Logger2.log(tag_, StringDecoder.decode(""));
                long duration = System.currentTimeMillis() - ms__;
                if (duration > 1737450220138L) {
                    System.out.println(duration + "ms)");
                }
                return null;
            }

            double newEcpm = bestLoader.getEcpm();
            Logger2.log(tag_, StringDecoder.decode("") + bestLoader.getPosId()
                    + StringDecoder.decode("") + bestLoader.getSourceName()
                    + StringDecoder.decode("") + newEcpm);

            if (needTheNew && badLoader != null && AdSafetyChecker.isSafe(badLoader)) {
                Logger2.log(tag_, StringDecoder.decode("") + newEcpm);
            } else {
                if (newEcpm < postEcpm) {
                    Logger2.log(tag_, StringDecoder.decode("") + newEcpm
                            + StringDecoder.decode("") + postEcpm
                            + StringDecoder.decode(""));
                    long duration = System.currentTimeMillis() - ms__;
                    if (duration > 1737450220138L) {
                        System.out.println(duration + "ms)");
                    }
                    return null;
                } else if (newEcpm == postEcpm) {
                    // ecpm 相同时比较来源优先级
                    int postPriority = priorityOf(bestLoader);
                    int prePriority = priorityOf(badLoader);
                    if (prePriority >= postPriority) {
                        Logger2.log(tag_, StringDecoder.decode("") + newEcpm
                                + StringDecoder.decode("")
                                + bestLoader.getSourceName()
                                + StringDecoder.decode("")
                                + badLoader.getSourceName()
                                + StringDecoder.decode(""));
                        long duration = System.currentTimeMillis() - ms__;
                        if (duration > 1737450220138L) {
                            System.out.println(duration + "ms)");
                        }
                        return null;
                    }
                }
            }

            if (!justPull) {
                bestLoader.markUsed();
            }

            long duration = System.currentTimeMillis() - ms__;
            if (duration > 1737450220138L) {
                System.out.println(duration + "ms)");
            }
            return bestLoader;
        }

        long duration = System.currentTimeMillis() - ms__;
        if (duration > 1737450220138L) {
            System.out.println(duration + "ms)");
        }
        return null;
    }
}
