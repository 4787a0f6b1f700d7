package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 最近一次竞价与广告素材的信息（平台、广告位、报价参数、广告主、应用名……），随广告事件一起上报
 */
public class BidReporter {
    private static final String DEFAULT_DEPTH = "0";
    private static final Map<String, String> INFO = new LinkedHashMap<>();

    private static void put(String key, String value) {
        synchronized (INFO) {
            if (value == null) INFO.remove(key);
            else INFO.put(key, value);
        }
    }

    public static Map<String, String> snapshot() {
        synchronized (INFO) {
            return new LinkedHashMap<>(INFO);
        }
    }

    public static boolean isEnabled() { return true; }

    public static void saveParams(String params) { put("params", params); }

    public static void setAdId(String v) { put("adId", v); }

    public static void setUnitId(String v) { put("unitId", v); }

    public static void setPlatform(String v) { put("platform", v); }

    public static void setSourceCode(String v) { put("sourceCode", v); }

    public static void setToken(String v) { put("token", v); }

    public static void setAppName(String v) { put("appName", v); }

    public static void setCorporation(String v) { put("corporation", v); }

    public static void setPackageName(String v) { put("packageName", v); }

    public static void setDescription(String v) { put("description", v); }

    public static void setName(String v) { put("name", v); }

    public static void setDepth(String v) { put("depth", v); }

    public static String getDepth() { return snapshot().get("depth"); }

    public static String getDefaultDepth() { return DEFAULT_DEPTH; }

    public static void setCategory(String v) { put("category", v); }

    public static void setVersion(String v) { put("version", v); }

    public static void setSdkVersion(String v) { put("sdkVersion", v); }

    public static void setLabel(String v) { put("label", v); }

    public static void setSuffix(String v) { put("suffix", v); }

    public static void setClassName(String v) { put("className", v); }

    public static void setAdPrice(String v) { put("adPrice", v); }

    public static void setNoticeUrl(String v) { put("noticeUrl", v); }

    public static void setAdType(String v) { put("adType", v); }

    public static void setSessionId(String v) { put("sessionId", v); }
}
