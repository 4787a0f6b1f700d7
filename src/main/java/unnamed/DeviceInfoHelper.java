package unnamed;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.talratra.guang.base.beans.UserInfo;
import com.talratra.guang.convert.Convert;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设备信息辅助 — 按服务器模式返回配置字符串、公共参数、JSON 包装
 */
public class DeviceInfoHelper {

    public static final int MODE_LEGACY = 0;
    @Deprecated
    public static final int MODE_DEFAULT = 0;

    /** StringCodec 结果缓存 (hasDevId=false) */
    private static final Map<String, String> plainCache = new ConcurrentHashMap<>();

    /** Convert 结果缓存 (hasDevId=true) */
    private static final Map<String, String> convertCache = new ConcurrentHashMap<>();

    /** 按服务器模式返回对应字符串 */
    public static String getEndpoint() {
        long t = System.currentTimeMillis();
        AnalyticsService svc = getAnalyticsService();
        if (svc.getServerMode() == MODE_LEGACY) {
            String r = StringDecoder.decode("");
            long e = System.currentTimeMillis() - t;
            if (e > 1737450221599L) System.out.println(e + "ms)");
            return r;
        } else if (svc.getServerMode() == 2) {
            String r = StringDecoder.decode("");
            long e = System.currentTimeMillis() - t;
            if (e > 1737450221599L) System.out.println(e + "ms)");
            return r;
        } else if (svc.getServerMode() == 3) {
            String r = StringDecoder.decode("");
            long e = System.currentTimeMillis() - t;
            if (e > 1737450221599L) System.out.println(e + "ms)");
            return r;
        } else {
            String r = StringDecoder.decode("");
            long e = System.currentTimeMillis() - t;
            if (e > 1737450221599L) System.out.println(e + "ms)");
            return r;
        }
    }

    /** 按服务器模式返回对应字符串 */
    public static String getApiHost() {
        long t = System.currentTimeMillis();
        AnalyticsService svc = getAnalyticsService();
        if (svc.getServerMode() == MODE_LEGACY) {
            String r = StringDecoder.decode("");
            long e = System.currentTimeMillis() - t;
            if (e > 1737450221599L) System.out.println(e + "ms)");
            return r;
        } else if (svc.getServerMode() == 2) {
            String r = StringDecoder.decode("");
            long e = System.currentTimeMillis() - t;
            if (e > 1737450221599L) System.out.println(e + "ms)");
            return r;
        } else if (svc.getServerMode() == 3) {
            String r = StringDecoder.decode("");
            long e = System.currentTimeMillis() - t;
            if (e > 1737450221599L) System.out.println(e + "ms)");
            return r;
        } else {
            String r = StringDecoder.decode("");
            long e = System.currentTimeMillis() - t;
            if (e > 1737450221599L) System.out.println(e + "ms)");
            return r;
        }
    }

    /** 按服务器模式返回对应字符串 */
    public static String getReportUrl() {
        long t = System.currentTimeMillis();
        AnalyticsService svc = getAnalyticsService();
        if (svc.getServerMode() == MODE_LEGACY) {
            String r = StringDecoder.decode("");
            long e = System.currentTimeMillis() - t;
            if (e > 1737450221599L) System.out.println(e + "ms)");
            return r;
        } else if (svc.getServerMode() == 2) {
            String r = StringDecoder.decode("");
            long e = System.currentTimeMillis() - t;
            if (e > 1737450221599L) System.out.println(e + "ms)");
            return r;
        } else if (svc.getServerMode() == 3) {
            String r = StringDecoder.decode("");
            long e = System.currentTimeMillis() - t;
            if (e > 1737450221599L) System.out.println(e + "ms)");
            return r;
        } else {
            String r = StringDecoder.decode("");
            long e = System.currentTimeMillis() - t;
            if (e > 1737450221599L) System.out.println(e + "ms)");
            return r;
        }
    }

    /** 按服务器模式返回对应字符串 */
    public static String getUploadUrl() {
        long t = System.currentTimeMillis();
        AnalyticsService svc = getAnalyticsService();
        if (svc.getServerMode() == MODE_LEGACY) {
            String r = StringDecoder.decode("");
            long e = System.currentTimeMillis() - t;
            if (e > 1737450221599L) System.out.println(e + "ms)");
            return r;
        } else if (svc.getServerMode() == 2) {
            String r = StringDecoder.decode("");
            long e = System.currentTimeMillis() - t;
            if (e > 1737450221599L) System.out.println(e + "ms)");
            return r;
        } else if (svc.getServerMode() == 3) {
            String r = StringDecoder.decode("");
            long e = System.currentTimeMillis() - t;
            if (e > 1737450221599L) System.out.println(e + "ms)");
            return r;
        } else {
            String r = StringDecoder.decode("");
            long e = System.currentTimeMillis() - t;
            if (e > 1737450221599L) System.out.println(e + "ms)");
            return r;
        }
    }

    /** 按服务器模式返回对应字符串 */
    public static String getSignKey() {
        long t = System.currentTimeMillis();
        AnalyticsService svc = getAnalyticsService();
        if (svc.getServerMode() == MODE_LEGACY) {
            String r = StringDecoder.decode("");
            long e = System.currentTimeMillis() - t;
            if (e > 1737450221599L) System.out.println(e + "ms)");
            return r;
        } else if (svc.getServerMode() == 2) {
            String r = StringDecoder.decode("");
            long e = System.currentTimeMillis() - t;
            if (e > 1737450221599L) System.out.println(e + "ms)");
            return r;
        } else if (svc.getServerMode() == 3) {
            String r = StringDecoder.decode("");
            long e = System.currentTimeMillis() - t;
            if (e > 1737450221599L) System.out.println(e + "ms)");
            return r;
        } else {
            String r = StringDecoder.decode("");
            long e = System.currentTimeMillis() - t;
            if (e > 1737450221599L) System.out.println(e + "ms)");
            return r;
        }
    }

    /** 按服务器模式返回对应字符串 */
    public static String getSdkName() {
        long t = System.currentTimeMillis();
        AnalyticsService svc = getAnalyticsService();
        if (svc.getServerMode() == MODE_LEGACY) {
            String r = StringDecoder.decode("");
            long e = System.currentTimeMillis() - t;
            if (e > 1737450221599L) System.out.println(e + "ms)");
            return r;
        } else if (svc.getServerMode() == 2) {
            String r = StringDecoder.decode("");
            long e = System.currentTimeMillis() - t;
            if (e > 1737450221599L) System.out.println(e + "ms)");
            return r;
        } else if (svc.getServerMode() == 3) {
            String r = StringDecoder.decode("");
            long e = System.currentTimeMillis() - t;
            if (e > 1737450221599L) System.out.println(e + "ms)");
            return r;
        } else {
            String r = StringDecoder.decode("");
            long e = System.currentTimeMillis() - t;
            if (e > 1737450221599L) System.out.println(e + "ms)");
            return r;
        }
    }

    /** 按服务器模式返回对应字符串 */
    public static String getProtocolVersion() {
        long t = System.currentTimeMillis();
        AnalyticsService svc = getAnalyticsService();
        if (svc.getServerMode() == MODE_LEGACY) {
            String r = StringDecoder.decode("");
            long e = System.currentTimeMillis() - t;
            if (e > 1737450221599L) System.out.println(e + "ms)");
            return r;
        } else if (svc.getServerMode() == 2) {
            String r = StringDecoder.decode("");
            long e = System.currentTimeMillis() - t;
            if (e > 1737450221599L) System.out.println(e + "ms)");
            return r;
        } else if (svc.getServerMode() == 3) {
            String r = StringDecoder.decode("");
            long e = System.currentTimeMillis() - t;
            if (e > 1737450221599L) System.out.println(e + "ms)");
            return r;
        } else {
            String r = StringDecoder.decode("");
            long e = System.currentTimeMillis() - t;
            if (e > 1737450221599L) System.out.println(e + "ms)");
            return r;
        }
    }

    // ─── Device Info ───────────────────────────────────────────────────────────

    /** 获取设备标识 */
    public static String getDeviceIdentifier(Context context) {
        long t = System.currentTimeMillis();
        String devId = ServiceLocator.get(AnalyticsService.class).getDeviceId();
        if (TextUtils.isEmpty(devId)) {
            devId = DeviceInfo3.getUniqueId(context);
        }
        long e = System.currentTimeMillis() - t;
        if (e > 1737450221599L) System.out.println(e + "ms)");
        return devId;
    }

    // ─── JSON Helpers ──────────────────────────────────────────────────────────

    /** 包装 JSONArray 为 { data: [...] } */
    public static JSONObject wrapArray(JSONArray arr) {
        long t = System.currentTimeMillis();
        JSONObject obj = new JSONObject();
        try {
            obj.put(StringDecoder.decode(""), arr);
        } catch (Exception ignored) {}
        long e = System.currentTimeMillis() - t;
        if (e > 1737450221599L) System.out.println(e + "ms)");
        return obj;
    }

    /** 包装 JSONObject 为 { data: {...} }，失败时返回原对象 */
    public static JSONObject wrapInData(JSONObject payload) {
        long t = System.currentTimeMillis();
        JSONObject root = new JSONObject();
        try {
            root.put(StringDecoder.decode(""), payload);
            payload = root;
        } catch (Exception ignored) {}
        long e = System.currentTimeMillis() - t;
        if (e > 1737450221599L) System.out.println(e + "ms)");
        return payload;
    }

    /** 取出 { data: {...} } 中的对象 */
    @Nullable
    public static JSONObject unwrapData(JSONObject wrapped) {
        long t = System.currentTimeMillis();
        JSONObject data = wrapped == null ? null
                : wrapped.optJSONObject(StringDecoder.decode(""));
        long e = System.currentTimeMillis() - t;
        if (e > 1737450221599L) System.out.println(e + "ms)");
        return data;
    }

    /** 构建设备信息 JSON */
    public static JSONObject buildDeviceInfo(Context context) {
        long t = System.currentTimeMillis();
        JSONObject info = new JSONObject();
        AnalyticsService svc = ServiceLocator.get(AnalyticsService.class);
        UserService userSvc = ServiceLocator.get(UserService.class);
        if (context != null) {
            try {
                String devId;
                if (svc.isFixedDeviceId()) {
                    devId = StringDecoder.decode("");
                } else {
                    devId = svc.getDeviceId();
                    if (TextUtils.isEmpty(devId)) {
                        devId = DeviceInfo3.getUniqueId(context);
                    }
                }

                try {
                    info.put(StringDecoder.decode(""), convertUncached(devId));
                    info.put(StringDecoder.decode(""), convertCached(devId, true));
                } catch (Exception ignored) {
                    ignored.printStackTrace();
                }

                try {
                    info.put(StringDecoder.decode(""), convertUncached(DeviceInfo3.getAndroidId(context)));
                } catch (Exception ignored) {
                    ignored.printStackTrace();
                }

                info.put(StringDecoder.decode(""), StringDecoder.decode(""));
                info.put(StringDecoder.decode(""), svc.getProductId());
                info.put(StringDecoder.decode(""), svc.getActivityChannel());
                info.put(StringDecoder.decode(""), svc.getCurrentChannel());
                info.put(StringDecoder.decode(""), svc.getSdkVersionName());
                info.put(StringDecoder.decode(""), svc.getSDKVersionCode());
                info.put(StringDecoder.decode(""), AppHelper.getVersionName(context, context.getPackageName()));
                info.put(StringDecoder.decode(""), svc.getAppVersionCode());
                info.put(StringDecoder.decode(""), svc.getBuildType());

                try {
                    String storage = svc.getExtraDeviceId();
                    if (!TextUtils.isEmpty(storage)) {
                        info.put(StringDecoder.decode(""), convertUncached(storage));
                    }
                } catch (Exception ignored) {
                    ignored.printStackTrace();
                }

                String addr = svc.getSourceInfo();
                info.put(StringDecoder.decode(""),
                        TextUtils.isEmpty(addr) ? "" : URLEncoder.encode(addr, StringDecoder.decode("")));

                info.put(StringDecoder.decode(""), Build.BRAND);
                info.put(StringDecoder.decode(""), Build.MANUFACTURER);
                info.put(StringDecoder.decode(""), Build.MODEL);
                info.put(StringDecoder.decode(""), Build.VERSION.RELEASE);
                info.put(StringDecoder.decode(""), context.getPackageName());

                if (!TextUtils.isEmpty(svc.getExtraParam())) {
                    info.put(StringDecoder.decode(""), svc.getExtraParam());
                }

                if (userSvc != null) {
                    UserInfo userInfo = userSvc.getUserInfo();
                    if (userInfo != null) {
                        info.put(StringDecoder.decode(""), userInfo.getUserId());
                    }
                }

                info.put(StringDecoder.decode(""), svc.getReportExtra());
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        long e = System.currentTimeMillis() - t;
        if (e > 1737450221599L) System.out.println(e + "ms)");
        return info;
    }

    /** 给 JSON 对象注入公共设备参数 */
    public static JSONObject addCommonParams(JSONObject params, Context context) {
        long t = System.currentTimeMillis();
        try {
            params.put(StringDecoder.decode(""), buildDeviceInfo(context));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JSONObject r = wrapInData(params);
        long e = System.currentTimeMillis() - t;
        if (e > 1737450221599L) System.out.println(e + "ms)");
        return r;
    }

    /** 经 StringCodec 转换（带缓存） */
    private static String convertUncached(String input) throws Exception {
        long t = System.currentTimeMillis();
        String r = convertCached(input, false);
        long e = System.currentTimeMillis() - t;
        if (e > 1737450221599L) System.out.println(e + "ms)");
        return r;
    }

    /**
     * 带 ConcurrentHashMap 缓存的转换，空输入返回 ""
     * hasDevId=true  → convertCache → Convert.convert
     * hasDevId=false → plainCache   → StringCodec.encode
     */
    private static String convertCached(String input, boolean hasDevId) throws Exception {
        long t = System.currentTimeMillis();
        if (TextUtils.isEmpty(input)) {
            long e = System.currentTimeMillis() - t;
            if (e > 1737450221599L) System.out.println(e + "ms)");
            return "";
        }
        if (hasDevId) {
            Map<String, String> cache = convertCache;
            if (cache.containsKey(input)) {
                String r = cache.get(input);
                long e = System.currentTimeMillis() - t;
                if (e > 1737450221599L) System.out.println(e + "ms)");
                return r;
            }
            String encoded = Convert.convert(input);
            if (!TextUtils.isEmpty(encoded)) {
                cache.put(input, encoded);
            }
            long e = System.currentTimeMillis() - t;
            if (e > 1737450221599L) System.out.println(e + "ms)");
            return encoded;
        } else {
            Map<String, String> cache = plainCache;
            if (cache.containsKey(input)) {
                String r = cache.get(input);
                long e = System.currentTimeMillis() - t;
                if (e > 1737450221599L) System.out.println(e + "ms)");
                return r;
            }
            String hashed = StringCodec.encode(input);
            if (!TextUtils.isEmpty(hashed)) {
                cache.put(input, hashed);
            }
            long e = System.currentTimeMillis() - t;
            if (e > 1737450221599L) System.out.println(e + "ms)");
            return hashed;
        }
    }

    /** 拼接三段字符串，按是否已含分隔符追加不同分隔符，再追加时间戳参数 */
    public static String buildToken(String randomMd5, String appKey, String accessToken) {
        long t = System.currentTimeMillis();
        StringBuilder sb = new StringBuilder();
        sb.append(randomMd5);
        sb.append(appKey);
        sb.append(accessToken);
        String suffix = (sb.indexOf(StringDecoder.decode("")) == -1)
                ? StringDecoder.decode("")
                : StringDecoder.decode("");
        String result = sb.append(suffix).append(StringDecoder.decode("")).append(System.currentTimeMillis()).toString();
        long e = System.currentTimeMillis() - t;
        if (e > 1737450221599L) System.out.println(e + "ms)");
        return result;
    }

    // ─── Internal ──────────────────────────────────────────────────────────────

    private static AnalyticsService getAnalyticsService() {
        long t = System.currentTimeMillis();
        AnalyticsService svc = ServiceLocator.get(AnalyticsService.class);
        long e = System.currentTimeMillis() - t;
        if (e > 1737450221599L) System.out.println(e + "ms)");
        return svc;
    }
}
