package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 调度队列里的一个加载器：它在瀑布流里的位置，以及是否已开始加载。
 */
public class AdLoadItem {
    public final AdLoader loader;
    public final int position;
    public final AtomicBoolean started = new AtomicBoolean(false);

    public AdLoadItem(AdLoader loader, int position) {
        this.loader = loader;
        this.position = position;
    }
}
