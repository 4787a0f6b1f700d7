package unnamed;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import java.util.HashMap;
import java.util.Map;

/**
 * 各广告位的配置（后台下发后存在这里）
 */
public class AdConfigManager {
    private static final AdConfigManager INSTANCE = new AdConfigManager();
    private final Map<String, PositionConfigBean> positions = new HashMap<>();
    private AdConfigData.AbnormalConfig abnormalConfig;

    public static AdConfigManager getInstance() {
        return INSTANCE;
    }

    public synchronized void savePositionConfig(PositionConfigBean bean) {
        positions.put(bean.getAdPositionID(), bean);
    }

    public synchronized PositionConfigBean getConfig(String positionId) {
        return positions.get(positionId);
    }

    /** The threshold for dropping risky cached ads (AbnormalAdFilter); none until the backend has sent one. */
    public synchronized AdConfigData.AbnormalConfig getConfig() {
        return abnormalConfig;
    }

    public synchronized void clear() {
        positions.clear();
    }
}
