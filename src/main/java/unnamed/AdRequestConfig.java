package unnamed;

import com.talratra.guang.adcore.global.AdSourceType;

/**
 * 指定一次加载所用的广告源：平台、广告位、代码位名称、超时与重试次数（取自一条已缓存的广告）
 */
public class AdRequestConfig {
    private AdSourceType sourceType;
    private String posId;
    private String slotName;
    private int timeout;
    private int retryCount;

    public void setSourceType(AdSourceType sourceType) {
        this.sourceType = sourceType;
    }

    public void setPosId(String posId) {
        this.posId = posId;
    }

    public void setSlotName(String slotName) {
        this.slotName = slotName;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }
}
