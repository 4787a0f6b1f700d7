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
}
