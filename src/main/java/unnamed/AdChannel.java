package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

/**
 * 一条广告渠道：装着等待展示的加载器，有容量上限与优先级。
 */
public interface AdChannel {
    String getChannelName();

    boolean addLoader(AdLoader loader);

    void setMaxSize(int maxSize);

    int size();

    void removeLoader(AdLoader loader, boolean locked);

    void setPriority(int priority);

    int getPriority();

    /** 加载器可用：未销毁 */
    default boolean isLoaderAvailable(AdLoader loader) {
        return loader != null && !loader.isDestroyed();
    }

    /** 本渠道接得下这个加载器 */
    default boolean supports(AdLoader loader) {
        return isLoaderAvailable(loader);
    }

    /** 让加载器开始加载 */
    default void load(AdLoader loader, boolean isBidding) {
        if (isLoaderAvailable(loader)) {
            loader.startLoad();
        }
    }

    /** 放进渠道并开始加载 */
    default void enqueue(AdLoader loader, boolean isReload) {
        load(loader, isReload);
    }
}
