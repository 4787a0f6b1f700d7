package unnamed;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.util.HashMap;
import java.util.Map;

/**
 * 应用预设的广告位配置：有预设的广告位可先用它展示，请求失败又无缓存时也退回它
 */
public class AdPositionManager {
    private static final AdPositionManager INSTANCE = new AdPositionManager();
    private final Map<String, PositionConfigBean> presets = new HashMap<>();

    public static AdPositionManager getInstance() {
        return INSTANCE;
    }

    /** 可以用预设时，广告位的预设配置 */
    public synchronized AdConfigResult loadPositionConfig(String positionId, boolean usePreset) {
        return new AdConfigResult(usePreset ? presets.get(positionId) : null);
    }

    /** 广告位的预设配置 */
    public synchronized AdConfigResult getPositionConfig(String positionId, int adPositionType) {
        return new AdConfigResult(presets.get(positionId));
    }

    /** 广告位有预设配置，请求配置时按策略的超时等 */
    public synchronized boolean isAdShowable(String positionId) {
        return presets.containsKey(positionId);
    }
}
