package unnamed;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.collection.LruCache;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.alibaba.fastjson.annotation.JSONField;
import com.tencent.mmkv.MMKV;
import com.talratra.guang.adcore.ad.data.HighEcpmPositionConfigBean;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.config.AdSourceIDConfig;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class AdConfigCache {

	// 广告位配置所在的 MMKV 实例 ID
	private static final String positionConfigMmkvId = StringDecoder.decode("");

    // 其余配置所在的 MMKV 实例 ID
    private static final String configMmkvId = StringDecoder.decode("");

    private static final String strategyKey = StringDecoder.decode("");

    private static final String lastUpdateKey = StringDecoder.decode("");

    private static final String extraParamsKey = StringDecoder.decode("");

    private static final String adSourceConfigKey = StringDecoder.decode("");

    private static final String highEcpmConfigKey = StringDecoder.decode("");

    private static final String adShowCountKey = StringDecoder.decode("");

    private static final String  typeShowCountKey = StringDecoder.decode("");

    private static final String sourceShowCountKey = StringDecoder.decode("");

    // 内存缓存，减少 MMKV 读取
    private static volatile AdConfig4 cachedStrategyConfig = null;
    private static volatile HighEcpmPositionConfigBean cachedHighEcpmConfig = null;

    private static final Set<String> positionIdSet = new HashSet<>();

    /**
     * 广告位配置的内存 Map，作为 LruCache 和 MMKV 都未命中时的备选
     */
    private static final Map<String, PositionConfigBean> positionConfigMap = new HashMap<>();

    private static String cachedRemoteConfig;

    /**
     * 广告位配置的 LRU 缓存，最多 20 条
     */
    private static volatile LruCache<String, PositionConfigBean> positionConfigCache = new LruCache<>(20);

    public static class PositionShowCounts {

        @JSONField(name = "creationTime")
        public long creationTime;

        @JSONField(name = "adPositionCurrentShowCountMap")
        public ConcurrentHashMap<String, Integer> adPositionCurrentShowCountMap;
    }

    public static class TypeShowCounts {

        @JSONField(name = "totalTypeShowCountMap")
        public ConcurrentHashMap<Integer, Integer> totalTypeShowCountMap;       // 累计展示次数

        @JSONField(name = "todayTypeShowCountMap")
        public ConcurrentHashMap<Integer, Integer> todayTypeShowCountMap; // 当天展示次数

        @JSONField(name = "todayTypeShowCountMapExcludeBingomobi")
        public ConcurrentHashMap<Integer, Integer> todayTypeShowCountMapExcludeBingomobi; // 当天排除 BINGOMOBI 的展示次数

        @JSONField(name = "creationTime")
        public long creationTime;
    }

    public static class SourceShowCounts {

        @JSONField(name = "todaySourcesShowCountMap")
        public ConcurrentHashMap<String, Integer>  todaySourcesShowCountMap;

        @JSONField(name = "creationTime")
        public long creationTime;                    // 记录创建时间
    }

    // 存储键常量
    public static final String storeKey = StringDecoder.decode("");

    /**
     * 获取广告配置数据
     */
    public static AdConfigData getAdConfigData() {
        return MmkvCacheStore.getCachedData();
    }

    public static void saveAdConfig(AdConfigData data){
        MmkvCacheStore.putData(data);
    }

    public static void saveAdShowRecord(AdConfigData.AdShowRecord record){
        MmkvCacheStore.updateItem(record);
    }

    public static void saveAdShowRecordCache(AdConfigData.AdShowRecord record){
        MmkvCacheStore.saveItemAsync(record);
    }

    /**
     * 保存广告位配置到 MMKV（异步），完成后执行回调
     */
    public static void savePositionConfigAsync(String positionId,
                                               PositionConfigBean config,
                                               Runnable callback) {
        MainThreadRunner.runAsync(() -> {
            try {
                MMKV mmkv = MmkvManager.get(positionConfigMmkvId);
                mmkv.encode(positionId, JSON.toJSONString(config));
            } catch (Exception ignored) {
            } finally {
                MainThreadRunner.post(callback);
            }
        });
    }

    public static String getStgIdForPosition(String adPositionId) {

        PositionConfigBean positionConfigBean = loadPositionConfig(adPositionId);

        if (positionConfigBean != null) {
            if (TextUtils.isEmpty(positionConfigBean.getLimitStg())) {
                return positionConfigBean.getStgId();
            }
        }

        return null;
    }

    public static PositionConfigBean getPositionConfig(String positionId) {

        PositionConfigBean positionConfigBean = loadPositionConfig(positionId);

        if(positionConfigBean != null) return positionConfigBean;

        PositionConfigBean positionConfig = positionConfigMap.get(positionId);

        return positionConfig;
    }

    /**
     * 加载 SourceShowCounts 数据
     * @return SourceShowCounts 实例
     */
    public static SourceShowCounts loadSourceShowCounts() {

        String jsonStr = null;
        SourceShowCounts sourceShowCounts = null;

        try {
            MMKV mmkv = MmkvManager.get(configMmkvId);
            jsonStr = mmkv.decodeString(sourceShowCountKey);
            sourceShowCounts = JSON.parseObject(jsonStr, SourceShowCounts.class);

        } catch (Exception e) {
            ErrorReport errorReport = new ErrorReport();
            errorReport.content = jsonStr;
            errorReport.message = StringDecoder.decode("");
            StatsReporter4.report(errorReport);
        }

        // 确保 sourceShowCounts 始终有默认值
        if (sourceShowCounts == null) {
            sourceShowCounts = new SourceShowCounts();
            sourceShowCounts.creationTime = System.currentTimeMillis();
            sourceShowCounts.todaySourcesShowCountMap = new ConcurrentHashMap<>();
        }

        if(sourceShowCounts.todaySourcesShowCountMap == null){
            sourceShowCounts.todaySourcesShowCountMap = new ConcurrentHashMap<>();
        }

        return sourceShowCounts;
    }

    /**
     * 保存 SourceShowCounts 数据（异步）
     * @param sourceShowCounts 需要保存的实例
     */
    public static void saveSourceShowCounts(SourceShowCounts sourceShowCounts) {

            BackgroundExecutor.execute(() -> {
                try {
                    MMKV mmkv = MmkvManager.get(configMmkvId);
                    mmkv.encode(sourceShowCountKey, JSON.toJSONString(sourceShowCounts));

                } catch (Exception ignored) {
                }
            });
    }

    /**
     * 加载 TypeShowCounts 数据
     * @return TypeShowCounts 实例
     */
    public static TypeShowCounts loadTypeShowCounts() {

        String jsonStr = null;
        TypeShowCounts typeShowCounts = null;

        try {
            MMKV mmkv = MmkvManager.get(configMmkvId);
            jsonStr = mmkv.decodeString(typeShowCountKey);
            typeShowCounts = JSON.parseObject(jsonStr, TypeShowCounts.class);

        } catch (Exception e) {
            ErrorReport errorReport = new ErrorReport();
            errorReport.content = jsonStr;
            errorReport.message = StringDecoder.decode("");
            StatsReporter4.report(errorReport);
        }

        // 确保 typeShowCounts 始终有默认值
        if (typeShowCounts == null) {
            typeShowCounts = new TypeShowCounts();
            typeShowCounts.creationTime = System.currentTimeMillis();
            typeShowCounts.todayTypeShowCountMap = new ConcurrentHashMap<>();
            typeShowCounts.todayTypeShowCountMapExcludeBingomobi = new ConcurrentHashMap<>();
            typeShowCounts.totalTypeShowCountMap = new ConcurrentHashMap<>();
        }

        // 确保 MAP 对象不为空
        if (typeShowCounts.todayTypeShowCountMap == null) {
            typeShowCounts.todayTypeShowCountMap = new ConcurrentHashMap<>();
        }
        if (typeShowCounts.totalTypeShowCountMap == null) {
            typeShowCounts.totalTypeShowCountMap = new ConcurrentHashMap<>();
        }
        if (typeShowCounts.todayTypeShowCountMapExcludeBingomobi == null) {
            typeShowCounts.todayTypeShowCountMapExcludeBingomobi = new ConcurrentHashMap<>();
        }

        return typeShowCounts;
    }

    /**
     * 保存 TypeShowCounts 数据（异步）
     * @param typeShowCounts 需要保存的实例
     */
    public static void saveTypeShowCounts(TypeShowCounts typeShowCounts) {

            BackgroundExecutor.execute(() -> {
                try {
                    MMKV mmkv = MmkvManager.get(configMmkvId);
                    mmkv.encode(typeShowCountKey, JSON.toJSONString(typeShowCounts));
                } catch (Exception ignored) {
                }
            });
    }

    /**
     * 读取策略配置，优先使用内存缓存，读取 MMKV 时不写入缓存
     * @return AdConfig4 或 null（反序列化失败时）
     */
    public static AdConfig4 getStrategyConfig() {

        AdConfig4 strategyConfig = null;

        try {
            if (cachedStrategyConfig != null) {
                strategyConfig = cachedStrategyConfig;
            } else {
                MMKV mmkv = MmkvManager.get(configMmkvId);
                String jsonString = mmkv.decodeString(strategyKey, null);
                strategyConfig = JSON.parseObject(jsonString, AdConfig4.class);
            }
        } catch (Exception e) {

            if(Logger2.isDebug()){
                e.printStackTrace();

                Logger2.log(
                        StringDecoder.decode("") ,
                        StringDecoder.decode("") + e.getMessage()
                );
            }
        }

        return strategyConfig;
    }

    public static void saveStrategyConfig(AdConfig4 config) {

        if (config == null || config.strategyItems == null || config.strategyItems.isEmpty()) {
            return;
        }

        try {
            MMKV mmkv = MmkvManager.get(configMmkvId);

            String jsonString = JSON.toJSONString(config);

            // 更新缓存
            cachedStrategyConfig = config;

            mmkv.encode(strategyKey, jsonString);

            mmkv.encode(lastUpdateKey, System.currentTimeMillis());

        } catch (Exception e) {
        }
    }

    /**
     * 加载策略配置，优先使用内存缓存，否则从 MMKV 读取并写入缓存
     * @return AdConfig4 或 null（反序列化失败时）
     */
    public static AdConfig4 loadStrategyConfig() {

        AdConfig4 strategyConfig = null;

        String jsonString = null;

        try {
            if (cachedStrategyConfig != null) {
                strategyConfig = cachedStrategyConfig;
            } else {
                MMKV mmkv = MmkvManager.get(configMmkvId);
                jsonString = mmkv.decodeString(strategyKey, null);

                strategyConfig = JSON.parseObject(jsonString, AdConfig4.class);
                cachedStrategyConfig = strategyConfig;
            }
        } catch (Exception ignored) {
            ErrorReport errorReport = new ErrorReport();
            errorReport.content = jsonString;
            errorReport.message =  StringDecoder.decode("");
            StatsReporter4.report(errorReport);
        }
        return strategyConfig;
    }

    /**
     * 加载高 eCPM 广告位配置，优先使用内存缓存
     * @return HighEcpmPositionConfigBean 或 null（反序列化失败时）
     */
    public static HighEcpmPositionConfigBean loadHighEcpmConfig() {

        String jsonString = null;

        HighEcpmPositionConfigBean highEcpmConfig = null;

        try {
            if (cachedHighEcpmConfig != null) {
                highEcpmConfig = cachedHighEcpmConfig;
            } else {
                MMKV mmkv = MmkvManager.get(configMmkvId);
                jsonString = mmkv.decodeString(highEcpmConfigKey, null);
                highEcpmConfig = JSON.parseObject(jsonString, HighEcpmPositionConfigBean.class);
                cachedHighEcpmConfig = highEcpmConfig;
            }
        } catch (Exception ignored) {

            ErrorReport success = new ErrorReport();
            success.content = jsonString;
            success.message = StringDecoder.decode("");
            StatsReporter4.report(success);
        }

        return highEcpmConfig;
    }

    /**
     * 保存高 eCPM 广告位配置到内存缓存和 MMKV
     * @param positionConfigs 配置信息
     */
    public static void saveHighEcpmConfig(HighEcpmPositionConfigBean positionConfigs) {

        try {
            BackgroundExecutor.execute(() -> {

                // 在后台线程序列化
                String jsonString = JSON.toJSONString(positionConfigs);

                MainThreadRunner.post(() -> {
                    MMKV mmkv = MmkvManager.get(configMmkvId);
                    mmkv.encode(highEcpmConfigKey, jsonString);
                });
            });

            cachedHighEcpmConfig = positionConfigs;

        } catch (Exception ignored){
        }
    }

    public static boolean isHighEcpmEnabled() {
        return loadHighEcpmConfig() != null;
    }

    /**
     * 保存附加参数
     * @param extraParams 附加参数
     */
    public static void saveExtraParams(Map<String, String> extraParams) {

        try {
            MMKV mmkv = MmkvManager.get(extraParamsKey);
            mmkv.encode(extraParamsKey, JSON.toJSONString(extraParams));
        } catch (Exception ignored){
        }
    }

    /**
     * 加载附加参数
     * @return Map<String, String>
     */
    public static Map<String, String> loadExtraParams() {

        String jsonString = null;

        Map<String, String> extraParams = null;

        try {
            MMKV mmkv = MmkvManager.get(extraParamsKey);
            jsonString =  mmkv.decodeString(extraParamsKey, null);
            extraParams = JSON.parseObject(jsonString, new TypeReference<HashMap<String, String>>(){});
        } catch (Exception e){

            ErrorReport errorReport = new ErrorReport();
            errorReport.content = jsonString;
            errorReport.message = StringDecoder.decode("");
            StatsReporter4.report(errorReport);
        }

        return extraParams;
    }

    /**
     * 异步保存 PositionShowCounts
     *
     * @param positionShowCounts 需保存的 PositionShowCounts
     */
    public static void saveAdPositionShowCounts(PositionShowCounts positionShowCounts) {

            BackgroundExecutor.execute(() -> {
                try {
                    MMKV mmkv = MmkvManager.get(configMmkvId);

                    mmkv.encode(adShowCountKey, JSON.toJSONString(positionShowCounts));
                } catch (Exception ignored) {
                }
            });
    }

    /**
     * 加载 PositionShowCounts 实例
     * @return {@link PositionShowCounts}
     */
    @NonNull
    public static PositionShowCounts loadPositionShowCounts() {

        String jsonString = null;
        PositionShowCounts positionShowCounts = null;
        try {
            MMKV mmkv = MmkvManager.get(configMmkvId);
            jsonString = mmkv.decodeString(adShowCountKey);
            if (!TextUtils.isEmpty(jsonString)) {
                positionShowCounts = JSON.parseObject(jsonString, PositionShowCounts.class);
            }
        } catch (Exception e) {
            ErrorReport errorReport = new ErrorReport();
            errorReport.content = jsonString;
            errorReport.message = StringDecoder.decode("");
            StatsReporter4.report(errorReport);
        }

        if (positionShowCounts == null) {
            positionShowCounts = new PositionShowCounts();           // 仅为避免空指针而创建
            positionShowCounts.creationTime = System.currentTimeMillis();
            positionShowCounts.adPositionCurrentShowCountMap = new ConcurrentHashMap<>();
        }

        if(positionShowCounts.adPositionCurrentShowCountMap == null){
            positionShowCounts.adPositionCurrentShowCountMap = new ConcurrentHashMap<>();
        }

        return positionShowCounts;
    }

    private static void ensureRemoteConfig() {

        if (TextUtils.isEmpty(cachedRemoteConfig)) {
            cachedRemoteConfig = StatsReporter4.getSessionId();
            Logger2.log(
                    StringDecoder.decode("") ,
                    StringDecoder.decode("") + cachedRemoteConfig
                    );
        } else {
            Logger2.log(
                    StringDecoder.decode("") ,
                    StringDecoder.decode("")
                    );
        }
    }

    public static String getCachedRemoteConfig() {
        return cachedRemoteConfig;
    }

    public static void refreshRemoteConfig() {
        ensureRemoteConfig();
    }

    public static long getLastUpdateTime() {
        return MmkvManager.get(configMmkvId).decodeLong(lastUpdateKey);
    }

    /**
     * 将广告位配置放入内存 Map
     *
     * @param positionConfig 需缓存的广告位配置
     */
    public static void cachePositionConfig(String positionId, PositionConfigBean positionConfig) {

        positionConfigMap.put(positionId, positionConfig);
    }

    /**
     * 内存 Map 里的广告位配置（预设配置）
     */
    public static PositionConfigBean getCachedPositionConfig(String positionId) {

        return positionConfigMap.get(positionId);
    }

    /**
     * 放入 LruCache 并异步保存到 MMKV
     *
     * @param positionConfig 需保存的广告位配置
     */
    public static void savePositionConfig(String positionId, PositionConfigBean positionConfig) {

        positionConfigCache.put(positionId, positionConfig);

        BackgroundExecutor.execute(() -> {
                try {
                    MMKV mmkv = MmkvManager.get(positionConfigMmkvId);

                    String jsonString = JSON.toJSONString(positionConfig);

                    Logger2.debug(
                            StringDecoder.decode("") ,
                            StringDecoder.decode("") + jsonString
                    );

                    mmkv.encode(positionId, jsonString);
                } catch (Exception ignored) {
                }
            });
    }

    /**
     * 加载广告位配置，优先从 LruCache 读取，否则从 MMKV 读取并放入 LruCache
     * @return {@link PositionConfigBean}
     */
    public static PositionConfigBean loadPositionConfig(String positionId) {

        PositionConfigBean positionConfig = positionConfigCache.get(positionId);

        if (positionConfig == null) {

            String positionConfigForJson = null;

            try {
                MMKV mmkv = MmkvManager.get(positionConfigMmkvId);
                positionConfigForJson = mmkv.decodeString(positionId, null);
                if (positionConfigForJson != null) {
                    positionConfig = JSON.parseObject(positionConfigForJson, PositionConfigBean.class);
                }else {
                    return null;
                }
            } catch (Exception e) {
                ErrorReport errorReport = new ErrorReport();
                errorReport.key = positionId;
                errorReport.content = positionConfigForJson;
                errorReport.message = StringDecoder.decode("");
                StatsReporter4.report(errorReport);
                return null;
            }
        }

        if(positionConfig != null){
            positionConfig.setConfigFromCache(true);
            positionConfig.setAdPositionID(positionId);
            positionConfigCache.put(positionId, positionConfig);
        }

        return positionConfig;
    }

    public static void saveAdSourceConfigJson(String jsonConfig) {

        if(TextUtils.isEmpty(jsonConfig))return;

        try {
            MMKV mmkv = MmkvManager.get(configMmkvId);

            String encoded = StringDecoder.encodedString(jsonConfig);

            mmkv.encode(adSourceConfigKey, encoded);

        } catch (Exception ignored){
        }
    }

    public static Map<String, AdSourceIDConfig> loadAdSourceConfigs() {
        Map<String, AdSourceIDConfig> configMap = new HashMap<>();
        try {
            MMKV mmkv = MmkvManager.get(configMmkvId);
            String jsonString = mmkv.decodeString(adSourceConfigKey);
            List<AdSourceIDConfig> configList = JSON.parseArray(jsonString, AdSourceIDConfig.class);
            if (configList != null) {
                for (AdSourceIDConfig config : configList) {
                    String platform = config.platform;
                    if (platform != null) {
                        configMap.put(platform.toUpperCase(), config);
                    }
                }
            }
        } catch (Exception ignored) {
        }
        return configMap;
    }

    public static boolean containsPositionId(String adPositionId) {
        return positionIdSet.contains(adPositionId);
    }

    public static void addPositionId(String adPositionId) {
        positionIdSet.add(adPositionId);
    }
}
