package unnamed;

/**
 * The splash, reward, full-screen, interstitial and feed jobs of GdtAdJobTest, through the app's Baidu loaders
 * (BaiduAdLoaderFactory's family) down to the Baidu stand-in.
 */
public class BaiduAdJobTest extends GdtAdJobTest {
    public BaiduAdJobTest() {
        super("baidu", "80", new BaiduAdLoaderFactory(), "Baidu");
    }
}
