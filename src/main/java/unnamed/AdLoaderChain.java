package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

/**
 * 广告加载器的降级加载工具类
 */
public class AdLoaderChain {

    private static final String logTag = StringDecoder.decode("");
    private static final String reportTag = StringDecoder.decode("");

    /**
     * 简单的降级加载策略
     * @param primaryLoader 主要的广告加载器
     * @param fallbackLoader 降级的广告加载器
     */
    public static void loadWithFallback(AdLoader primaryLoader, AdLoader fallbackLoader) {
        final long startTime = System.currentTimeMillis();
        Logger2.debug(logTag, StringDecoder.decode(""));

        if (primaryLoader == null) {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1737450220130L) {
                System.out.println(duration + "");
            }
            return;
        }

        // 设置降级链
        if (fallbackLoader == null) {
            fallbackLoader = primaryLoader;
        }

        // 如果主要加载器可以加载，设置降级并开始加载
        if (primaryLoader.isLoadable()) {
            primaryLoader.loadFrom(fallbackLoader);
            Logger2.debug(logTag, StringDecoder.decode(""));
        } else {
            Logger2.debug(logTag, StringDecoder.decode(""));
        }
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1737450220130L) {
            System.out.println(duration + "");
        }
    }

    /**
     * 带条件判断的降级加载策略
     * @param primaryLoader 主要加载器
     * @param fallbackLoader 普通降级加载器
     * @param preferredFallbackLoader 不为空时优先使用的降级加载器
     */
    public static void loadWithFallbacks(AdLoader primaryLoader,
                                         AdLoader fallbackLoader,
                                         AdLoader preferredFallbackLoader) {
        final long startTime = System.currentTimeMillis();
        Logger2.debug(logTag, StringDecoder.decode(""));

        if (primaryLoader == null) {
            Logger2.debug(logTag, StringDecoder.decode(""));
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1737450220130L) {
                System.out.println(duration + "");
            }
            return;
        }

        // 选择合适的降级加载器
        final AdLoader selectedFallback = preferredFallbackLoader != null ? preferredFallbackLoader : fallbackLoader;

        if (primaryLoader.isLoadable()) {
            primaryLoader.setFallback(selectedFallback);
            Logger2.debug(logTag,
                StringDecoder.decode("") + primaryLoader.getSource().getSourceName() +
                StringDecoder.decode("") + primaryLoader.getAdType() +
                StringDecoder.decode("") + primaryLoader.getStatus() +
                StringDecoder.decode("")
            );
        } else {
            Logger2.debug(logTag,
                StringDecoder.decode("") + primaryLoader.getSource().getSourceName() +
                StringDecoder.decode("") + primaryLoader.getAdType() +
                StringDecoder.decode("") + primaryLoader.getStatus() +
                StringDecoder.decode("")
            );
        }
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1737450220130L) {
            System.out.println(duration + "");
        }
    }
}
