package unnamed;

/**
 * 竞价开关（后台下发）：关着时各广告源不竞价，按配置的报价进瀑布流
 */
public class AdConfigManager2 {
    private static final AdConfigManager2 INSTANCE = new AdConfigManager2();
    private boolean bidEnabled;
    /** 上报报价时加在 ecpm 上的偏移 */
    private double ecpmOffset;

    public static AdConfigManager2 getInstance() {
        return INSTANCE;
    }

    public boolean isBidEnabled() {
        return bidEnabled;
    }

    public double getEcpmOffset() {
        return ecpmOffset;
    }

    public void setBidEnabled(boolean bidEnabled) {
        this.bidEnabled = bidEnabled;
    }
}
