package unnamed;

import androidx.annotation.NonNull;

import com.talratra.guang.adcore.ad.loader.AdVersion;

import java.util.HashMap;
import java.util.Map;

public class AdTracker {

    public static final String defaultKey = StringDecoder.decode("");

    public static final String fallbackKey = StringDecoder.decode("");

    // 静态版本映射表
    public static final Map<String, AdVersion> versionsByKey = new HashMap<>();

    // 缓存动态配置结果
    public static final Map<String, TargetInfo> cache = new HashMap<>();


    /**
     * TargetInfo 封装广告目标代码和名称。
     */
    public static final class TargetInfo {
        public String targetName;
        public int targetCode;

        public int getTargetCode() {
            long start = System.currentTimeMillis();
            int code = targetCode;
            long end = System.currentTimeMillis() - start;
            if (end > 1737450220117L) {
                System.out.println(end + "");
            }
            return code;
        }

        public String getTargetName() {
            long start = System.currentTimeMillis();
            String name = targetName;
            long end = System.currentTimeMillis() - start;
            if (end > 1737450220117L) {
                System.out.println(end + "");
            }
            return name;
        }
    }

    public static @NonNull TargetInfo getVersionInfo(String key) {
        long start = System.currentTimeMillis();

        TargetInfo targetInfo = new TargetInfo();

        AdVersion version = versionsByKey.get(key);

        if (version == null) {
            long end = System.currentTimeMillis() - start;
            if (end > 1737450220117L) {
                System.out.println(end + "");
            }
            return targetInfo;
        }

        targetInfo.targetCode = version.getTargetCode();

        targetInfo.targetName = version.getTargetName();

        long end = System.currentTimeMillis() - start;
        if (end > 1737450220117L) {
            System.out.println(end + "");
        }

        return targetInfo;
    }


    static {
        versionsByKey.put(StringDecoder.decode(""), AdVersion.CSJ);
        versionsByKey.put(StringDecoder.decode(""), AdVersion.GDT);
        versionsByKey.put(StringDecoder.decode(""), AdVersion.KuaiShou);
        versionsByKey.put(StringDecoder.decode(""), AdVersion.MOBVISTA);
        versionsByKey.put(StringDecoder.decode(""), AdVersion.BAIDU);
        versionsByKey.put(StringDecoder.decode(""), AdVersion.Sigmob);
        versionsByKey.put(StringDecoder.decode(""), AdVersion.Vloveplay);
        versionsByKey.put(StringDecoder.decode(""), AdVersion.MUSTANG);
        versionsByKey.put(StringDecoder.decode(""), AdVersion.CSJMediation);
        versionsByKey.put(StringDecoder.decode(""), AdVersion.TopOn);
        versionsByKey.put(StringDecoder.decode(""), AdVersion.Bingomobi);
        versionsByKey.put(StringDecoder.decode(""), AdVersion.OPPO);
        versionsByKey.put(StringDecoder.decode(""), AdVersion.VIVO);
        versionsByKey.put(StringDecoder.decode(""), AdVersion.TANX);
        versionsByKey.put(StringDecoder.decode(""), AdVersion.ZJ);
        versionsByKey.put(StringDecoder.decode(""), AdVersion.METEOR);
    }

    public static TargetInfo loadVersionInfo(String key) {

        long start = System.currentTimeMillis();

        if (cache.containsKey(key)) {
            TargetInfo targetInfo = cache.get(key);
            long end = System.currentTimeMillis() - start;
            if (end > 1737450220117L) {
                System.out.println(end + "");
            }
            return targetInfo;
        }

        AdConfig config = AdManager2.getConfig(key);

        if (config == null) {
            long end = System.currentTimeMillis() - start;
            if (end > 1737450220117L) {
                System.out.println(end + "");
            }
            return null;
        }


        TargetInfo targetInfo = new TargetInfo();

        targetInfo.targetCode = config.sourceId;

        targetInfo.targetName = config.sourceName;

        cache.put(key, targetInfo);

        long end = System.currentTimeMillis() - start;
        if (end > 1737450220117L) {
            System.out.println(end + "");
        }

        return targetInfo;

    }


    public static void preloadAll() {
        long start = System.currentTimeMillis();

        for (String key : versionsByKey.keySet()) {
            loadVersionInfo(key);
        }

        long end = System.currentTimeMillis() - start;
        if (end > 1737450220117L) {
            System.out.println(end + "");
        }
    }
}
