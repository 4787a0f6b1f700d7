package unnamed;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 初始化广告平台 SDK 用的参数：应用 id、应用名、调试开关，以及按键给出的列表
 */
public class AdParams {
    private final String appId;
    private final String appName;
    private final boolean debug;
    private final Map<String, List<String>> lists = new HashMap<>();

    /** 各平台的键与广告位 id、各项设置，按 AdManager2 读它们的名字；未给出时为空，平台不注册 */
    private final Map<String, String> values = new HashMap<>();

    public AdParams(String appId, String appName, boolean debug) {
        this.appId = appId;
        this.appName = appName;
        this.debug = debug;
    }

    public String getAppId() { return appId; }

    public String getAppName() { return appName; }

    public boolean isDebug() { return debug; }

    public void putList(String key, List<String> values) { lists.put(key, values); }

    public List<String> getList(String key) { return lists.get(key); }

    public List<String> getStringList(String key) { return getList(key); }

    public String getAppKey() { return values.get("appKey"); }

    public String getAppSecret() { return values.get("appSecret"); }

    public String getSplashCode() { return values.get("splashCode"); }

    public String getBannerCode() { return values.get("bannerCode"); }

    public String getRewardCode() { return values.get("rewardCode"); }

    public String getInterstitialCode() { return values.get("interstitialCode"); }

    public String getVideoCode() { return values.get("videoCode"); }

    public String getNativeCode() { return values.get("nativeCode"); }

    public String getFeedCode() { return values.get("feedCode"); }

    public String getDrawCode() { return values.get("drawCode"); }

    public String getExpressCode() { return values.get("expressCode"); }

    public String getFullScreenCode() { return values.get("fullScreenCode"); }

    public String getOpenCode() { return values.get("openCode"); }

    public String getAdLimit() { return values.get("adLimit"); }

    public String getSplashTimeout() { return values.get("splashTimeout"); }

    public String getBannerTimeout() { return values.get("bannerTimeout"); }

    public String getRewardTimeout() { return values.get("rewardTimeout"); }

    public String getFetchCount() { return values.get("fetchCount"); }

    public String getCacheTime() { return values.get("cacheTime"); }

    public String getMaxRetry() { return values.get("maxRetry"); }

    public String isAutoLoad() { return values.get("autoLoad"); }

    public String isEnabled() { return values.get("enabled"); }
}
