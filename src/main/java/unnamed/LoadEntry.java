package unnamed;

import android.os.SystemClock;

import com.talratra.guang.adcore.ad.loader.AdLoader;

/**
 * 槽位缓存里的一个加载器条目：记下放入的时刻。
 * 集合按优先级从高到低排，同优先级按价格从高到低，再按放入先后。
 */
public class LoadEntry implements Comparable<LoadEntry> {

    public final AdLoader loader;

    private final long startTime;

    private LoadEntry(AdLoader loader) {
        this.loader = loader;
        this.startTime = SystemClock.elapsedRealtime();
    }

    public static LoadEntry obtain(AdLoader loader) {
        return new LoadEntry(loader);
    }

    /** 放入缓存的时刻（开机以来的毫秒） */
    public long getStartTime() {
        return startTime;
    }

    /** 加载器的广告已过有效期 */
    public boolean checkExpiry() {
        return loader.isExpired();
    }

    @Override
    public int compareTo(LoadEntry other) {
        if (this == other) {
            return 0;
        }
        int ret = Integer.compare(other.loader.getPriority(), loader.getPriority());
        if (ret == 0) {
            ret = Double.compare(other.loader.getEcpm(), loader.getEcpm());
        }
        if (ret == 0) {
            ret = Long.compare(startTime, other.startTime);
        }
        if (ret == 0) {
            ret = Integer.compare(System.identityHashCode(this), System.identityHashCode(other));
        }
        return ret;
    }
}
