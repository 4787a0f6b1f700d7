package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.List;

/**
 * 瀑布流的加载调度：按队列顺序启动加载器，记下哪些在加载、哪些完成或失败。
 */
public interface AdScheduler {
    void setLoaders(List<AdLoadItem> loaders);

    void setAdPosition(String position);

    void setLogTags(String logTag, String logPrefix, String debugTag);

    boolean tryStartLoader(AdLoader loader);

    void load(AdLoader loader, boolean isReload);

    void onLoadFinished(AdLoader loader, boolean isReload);

    void onLoadFailed(AdLoader loader, int errorCode);

    /** o1 排在 o2 之后 */
    boolean compare(AdLoader o1, AdLoader o2);

    boolean isLoading();

    String describeState(AdLoader loader);

    void pause();

    void restart();

    void clear();

    void destroy();
}
