package unnamed;

/**
 * 后台下发的广告设置：功能开关、异常广告的阈值（各广告位的配置在 AdConfigCache）
 */
public class AdConfigManager {
    private static final AdConfigManager INSTANCE = new AdConfigManager();
    private AdConfigData.AbnormalConfig abnormalConfig;

    public static AdConfigManager getInstance() {
        return INSTANCE;
    }

    /** The threshold for dropping risky cached ads (AbnormalAdFilter); none until the backend has sent one. */
    public synchronized AdConfigData.AbnormalConfig getConfig() {
        return abnormalConfig;
    }

    public synchronized void clear() {
        abnormalConfig = null;
        switches.clear();
    }

    /** 后台打开的功能开关 */
    private final java.util.Set<String> switches = new java.util.HashSet<>();

    public synchronized void setEnabled(String name, boolean enabled) {
        if (enabled) switches.add(name); else switches.remove(name);
    }

    public synchronized boolean isEnabled(String name) {
        return switches.contains(name);
    }

    /** 某广告位类型的分层与优先级（策略配置里没有时为 0 层、0 优先级） */
    public AdConfig4.StrategyItem getStrategyItem(int positionType) {
        AdConfig4 config = AdConfigCache.loadStrategyConfig();
        if (config != null && config.strategyItems != null) {
            for (AdConfig4.StrategyItem item : config.strategyItems) {
                if (item != null && item.positionType == positionType) return item;
            }
        }
        AdConfig4.StrategyItem item = new AdConfig4.StrategyItem();
        item.positionType = positionType;
        return item;
    }

    /** 老版本 SDK 用的开关，名字为空 */
    public synchronized boolean isDefaultEnabled() {
        return isEnabled("");
    }
}
