package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

/**
 * 广告缓存的事件：一条待展示的缓存广告（type 1），或一个广告位的高价广告加载结果（type 2）。
 */
public class CacheEvent {
    public final int type;
    public final AdLoader loader;
    public final Object result;
    public final int positionId;

    public CacheEvent(AdLoader loader) {
        this.type = 1;
        this.loader = loader;
        this.result = null;
        this.positionId = 0;
    }

    public CacheEvent(Object result, int type, int positionId) {
        this.type = type;
        this.loader = null;
        this.result = result;
        this.positionId = positionId;
    }
}
