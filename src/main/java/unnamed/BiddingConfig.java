package unnamed;

import java.math.BigDecimal;

/**
 * 竞价的价差设置：胜出时最多让到第二名价加最低价差，落败时按对手价加最高价差上报；落败的广告是否还留在缓存里
 */
public class BiddingConfig {
    private static final BiddingConfig INSTANCE = new BiddingConfig();
    private final BigDecimal bidLowestSpread = new BigDecimal("0.01");
    private final BigDecimal bidHighestSpread = BigDecimal.ONE;
    private final boolean lossCacheEnabled = false;

    public static BiddingConfig getInstance() {
        return INSTANCE;
    }

    public BigDecimal getBidLowestSpread() {
        return bidLowestSpread;
    }

    public BigDecimal getBidHighestSpread() {
        return bidHighestSpread;
    }

    public boolean isLossCacheEnabled() {
        return lossCacheEnabled;
    }
}
