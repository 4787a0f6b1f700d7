package unnamed;

/**
 * 应用预设的广告位配置：有预设的广告位可先用它展示，请求失败又无缓存时也退回它。
 * 预设即 AdConfigCache 内存 Map 里的配置（AdLoader2 以 cachePositionConfig 放入）
 */
public class AdPositionManager {
    private static final AdPositionManager INSTANCE = new AdPositionManager();

    public static AdPositionManager getInstance() {
        return INSTANCE;
    }

    /** 可以用预设时，广告位的预设配置 */
    public synchronized AdConfigResult loadPositionConfig(String positionId, boolean usePreset) {
        return new AdConfigResult(usePreset ? AdConfigCache.getCachedPositionConfig(positionId) : null);
    }

    /** 广告位的预设配置 */
    public synchronized AdConfigResult getPositionConfig(String positionId, int adPositionType) {
        return new AdConfigResult(AdConfigCache.getCachedPositionConfig(positionId));
    }

    /** 广告位有预设配置，请求配置时按策略的超时等 */
    public synchronized boolean isAdShowable(String positionId) {
        return AdConfigCache.getCachedPositionConfig(positionId) != null;
    }
}
