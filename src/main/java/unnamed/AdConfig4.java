package unnamed;

import java.util.List;

/**
 * 广告策略配置（服务端下发，AdConfigCache 以 JSON 缓存）：超时、预加载数、
 * 各广告位类型的屏蔽规则、缓存策略与分层策略。
 */
public class AdConfig4 {
    /** 拉取配置超时（毫秒），<=0 用默认值 */
    public int timeout;
    /** 预加载个数 */
    public int preloadCount;
    /** 没有广告源的占位加载器在缓存里留的分钟数 */
    public int cacheMinutes;
    public List<PositionRule> positionRules;
    public CacheStrategy cacheStrategy;
    public List<StrategyItem> strategyItems;

    /** 某广告位类型下被屏蔽的广告池 key */
    public static class PositionRule {
        public int positionType;
        public List<String> blockedKeys;
    }

    /** 缓存策略：开关为 1 时开启缓存监控 */
    public static class CacheStrategy {
        public int cacheSwitch;
        public int cooldownMinutes;
        public List<PriceLevel> priceLevels;
        public List<PlacementItem> placements;
    }

    /** 缓存策略里的一个场景：哪些广告位类型可在该场景补加载，及是否开启 */
    public static class PlacementItem {
        public String positionId;
        public List<Integer> types;
        public boolean enabled;
    }

    /** 某广告位进入缓存的最低价格 */
    public static class PriceLevel {
        public int positionId;
        public double minPrice;
    }

    /** 某广告位类型的分层与优先级 */
    public static class StrategyItem {
        public int positionType;
        public int level;
        public int priority;
    }
}
