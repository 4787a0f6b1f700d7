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
}
