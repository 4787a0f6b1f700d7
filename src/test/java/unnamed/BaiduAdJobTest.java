package unnamed;

/**
 * The splash, reward, full-screen, interstitial and feed jobs of GdtAdJobTest, through the Baidu platform that the app's
 * startup registers (BaiduAdLoaderFactory's loaders) down to the Baidu stand-in.
 */
public class BaiduAdJobTest extends GdtAdJobTest {
    public BaiduAdJobTest() {
        super(AdSlot2Test.BAIDU, "80", "Baidu");
    }
}
