package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

/**
 * 候选加载器：价格高的排前，同价按优先级，再按先后放入。
 */
public class LoaderHolder implements Comparable<LoaderHolder> {
    public final AdLoader loader;

    public LoaderHolder(AdLoader loader) {
        this.loader = loader;
    }

    @Override
    public int compareTo(LoaderHolder other) {
        if (this == other) return 0;
        int ret = Double.compare(other.loader.getEcpm(), loader.getEcpm());
        if (ret == 0) ret = Integer.compare(other.loader.getPriority(), loader.getPriority());
        if (ret == 0) ret = Integer.compare(System.identityHashCode(loader), System.identityHashCode(other.loader));
        return ret;
    }
}
