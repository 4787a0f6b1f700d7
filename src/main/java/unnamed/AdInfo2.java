package unnamed;

/**
 * 要加载的广告位
 */
public class AdInfo2 {
    private final String adId;

    public AdInfo2(String adId) {
        this.adId = adId;
    }

    public String getAdId() {
        return adId;
    }

    public String getPosId() {
        return adId;
    }

    /** 广告位带给竞价上报的附加信息：这里的广告位只有 id，没有附加信息 */
    public String getExtInfo() {
        return null;
    }

    public String getBackupExtInfo() {
        return null;
    }

    public String getDescription() {
        return adId;
    }
}
