package unnamed;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;

/**
 * AdPositionManager 查一个广告位的预设配置的结果
 */
public class AdConfigResult {
    public final boolean found;
    private final PositionConfigBean bean;

    public AdConfigResult(PositionConfigBean bean) {
        this.found = bean != null;
        this.bean = bean;
    }

    public PositionConfigBean getBean() {
        return bean;
    }
}
