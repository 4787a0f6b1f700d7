package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.SortedSet;
import java.util.TreeSet;

/**
 * 已加载、尚未展示的广告，按广告位存放；取用时跳过过期的
 */
public class AdLoaderCache {
    private static final AdLoaderCache INSTANCE = new AdLoaderCache();
    private final Map<String, LinkedList<AdLoader>> store = new HashMap<>();

    public static AdLoaderCache getInstance() {
        return INSTANCE;
    }

    public synchronized void put(String positionId, AdLoader loader) {
        LinkedList<AdLoader> list = store.get(positionId);
        if (list == null) store.put(positionId, list = new LinkedList<>());
        if (!list.contains(loader)) list.add(loader);
    }

    /** 取出报价最高的有效广告；过期的顺带清掉 */
    public synchronized AdLoader take(String positionId) {
        LinkedList<AdLoader> list = store.get(positionId);
        if (list == null) return null;
        AdLoader best = null;
        for (Iterator<AdLoader> it = list.iterator(); it.hasNext(); ) {
            AdLoader loader = it.next();
            if (!loader.isCacheValid()) {
                it.remove();
            } else if (best == null || loader.getEcpm() > best.getEcpm()) {
                best = loader;
            }
        }
        if (best != null) list.remove(best);
        return best;
    }

    /** 该广告位是否有未过期的广告 */
    public synchronized boolean hasLoader(String positionId) {
        LinkedList<AdLoader> list = store.get(positionId);
        if (list == null) return false;
        for (AdLoader loader : list) {
            if (loader.isCacheValid()) return true;
        }
        return false;
    }

    /** 该广告位缓存的广告数；validOnly 时不计过期的 */
    public synchronized int countCached(String positionId, boolean validOnly) {
        LinkedList<AdLoader> list = store.get(positionId);
        if (list == null) return 0;
        int count = 0;
        for (AdLoader loader : list) {
            if (!validOnly || loader.isCacheValid()) count++;
        }
        return count;
    }

    /** 各广告位的缓存广告，每位一组，按 LoaderSlot 的次序 */
    public synchronized Collection<SortedSet<LoaderSlot>> getLoaderSets() {
        List<SortedSet<LoaderSlot>> sets = new ArrayList<>();
        for (LinkedList<AdLoader> list : store.values()) {
            SortedSet<LoaderSlot> set = new TreeSet<>();
            for (AdLoader loader : list) set.add(LoaderSlot.create(loader, loader.getLoadTime()));
            sets.add(set);
        }
        return sets;
    }

    public synchronized void remove(String positionId, AdLoader loader) {
        LinkedList<AdLoader> list = store.get(positionId);
        if (list != null) list.remove(loader);
    }

    /** 清掉各广告位里已过期、已展示的广告 */
    public synchronized void removeInvalid() {
        for (LinkedList<AdLoader> list : store.values()) {
            list.removeIf(loader -> !loader.isCacheValid());
        }
    }

    public synchronized void clear() {
        store.clear();
    }

    /** 报价最高的有效广告，不取出 */
    public synchronized AdLoader peek(String positionId) {
        LinkedList<AdLoader> list = store.get(positionId);
        if (list == null) return null;
        AdLoader best = null;
        for (AdLoader loader : list) {
            if (loader.isCacheValid() && (best == null || loader.getEcpm() > best.getEcpm())) best = loader;
        }
        return best;
    }

    /** 该广告位的有效广告，按 LoaderSlot 的次序 */
    public synchronized SortedSet<LoaderSlot> getLoaderSet(String positionId) {
        SortedSet<LoaderSlot> set = new TreeSet<>();
        LinkedList<AdLoader> list = store.get(positionId);
        if (list != null) {
            for (AdLoader loader : list) {
                if (loader.isCacheValid()) set.add(LoaderSlot.create(loader, loader.getLoadTime()));
            }
        }
        return set;
    }
}
