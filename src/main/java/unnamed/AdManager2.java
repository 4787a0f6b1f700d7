package unnamed;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.talratra.guang.adcore.ad.loader.config.AdSourceIDConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 广告管理器
 * 负责初始化所有广告Sdk以及管理各个广告源的加载
 */
public class AdManager2 {

    /**
     * 静态单例
     */
    private static AdManager2 instance;
    /**
     * 存储所有广告平台适配器，key为名称，value为适配器
     */
    private Map<String, AdAdapter> adapters;
    /**
     * 广告参数
     */
    private AdParams settings;
    /**
     * 存储广告平台的适配器类，key为名称
     */
    private static final Map<String, Class<? extends AdAdapter>> adapterClasses = new HashMap<>();
    /**
     * 默认需要初始化的平台列表
     */
    private final String[] defaultNames = {
            StringDecoder.decode(""),
    };
    /**
     * 存储所有广告源的配置映射
     * key为广告源配置名称
     * value为对应的广告源配置对象
     * 支持运行时动态注册新的广告源配置
     */
    private static final Map<String, AdConfig> sourceConfigs = new HashMap<>();
    /**
     * 默认平台是否已启动
     */
    private boolean started = false;
    /**
     * 启用的平台名称，以大写形式保存
     */
    private Set<String> enabledNames;

    private AdManager2(AdParams params) {
        this.settings = params;
        this.enabledNames = new HashSet<>();
        initAdapters();
    }

    /**
     * 初始化广告适配器
     */
    private void initAdapters() {
        if (adapters == null) adapters = new HashMap<>();
        else adapters.clear();

        registerIfValid(StringDecoder.decode(""), settings.getAppId());

        registerIfValid(StringDecoder.decode(""), settings.getAppKey());

        registerIfValid(StringDecoder.decode(""), settings.getAppSecret());

        registerIfValid(StringDecoder.decode(""), settings.getSplashCode(), settings.getBannerCode());

        registerIfValid(StringDecoder.decode(""), settings.getRewardCode());

        registerIfValid(StringDecoder.decode(""), settings.getInterstitialCode(), settings.getVideoCode());

        registerIfValid(StringDecoder.decode(""), settings.getNativeCode());

        registerIfValid(StringDecoder.decode(""), settings.getFeedCode());

        registerIfValid(StringDecoder.decode(""), settings.getDrawCode());

        registerIfValid(StringDecoder.decode(""), settings.getExpressCode(), settings.getFullScreenCode());

        registerIfValid(StringDecoder.decode(""), settings.getOpenCode());

        registerIfValid(StringDecoder.decode(""), settings.getAdLimit());

        registerIfValid(StringDecoder.decode(""), StringDecoder.decode(""));

        registerIfValid(StringDecoder.decode(""), settings.getSplashTimeout());

        registerIfValid(StringDecoder.decode(""), settings.getBannerTimeout());

        registerIfValid(StringDecoder.decode(""), settings.getRewardTimeout(), settings.getFetchCount());

        registerIfValid(StringDecoder.decode(""), settings.getCacheTime());

        registerIfValid(StringDecoder.decode(""), settings.getMaxRetry());

        registerIfValid(StringDecoder.decode(""), settings.isAutoLoad(), settings.isEnabled());

        // 启动上面注册的启动器
        if (canInitialize()) {
            startAllAdapters();
        }

        // 注册从注册器获取的启动器
        registerFromProviders();

    }

    /**
     * 应用配置存在且处于 PrivacyManager 的已同意状态时才可初始化
     */
    private boolean canInitialize() {
        if (AppCore.getAppConfig() == null) {
            return false;
        }
        if (!PrivacyManager.getInstance().isAccepted()) {
            return false;
        }
        return true;
    }


    /**
     * 注册从注册器获取的启动器
     */
    private void registerFromProviders() {
        for (AdConfig provider : sourceConfigs.values()) {
            String name = provider.sourceName;
            if (!TextUtils.isEmpty(name)) {
                if (!enabledNames.contains(name.toUpperCase())) {
                    registerIfValid(name, StringDecoder.decode(""));
                } else {
                    Logger.warn(StringDecoder.decode(""), "");
                }
            } else {
                Logger.warn(StringDecoder.decode(""), StringDecoder.decode("") + provider.getClass().getCanonicalName() + StringDecoder.decode(""));
            }
        }
    }

    /**
     * 获取AdManager实例
     *
     */
    public static AdManager2 getInstance() {
        if (instance == null) {
            throw new RuntimeException(StringDecoder.decode(""));
        }
        return instance;
    }

    /**
     * 回调结果
     *
     */
    private void invokeCallback(AdAdapter.AdSourceListener callback, boolean success, String erromsg) {
        if (callback == null) return;
        callback.onResult(success, erromsg);
    }

    /**
     * 获取或创建AdManager实例
     *
     */
    public static AdManager2 getOrCreate(AdParams params) {
        if (instance == null) {
            synchronized (AdManager2.class) {
                if (instance == null) {
                    instance = new AdManager2(params);
                }
            }
        }
        return instance;
    }

    /**
     * 注册广告源配置
     * 配置为空或名称为空时忽略
     *
     * @param config 广告源配置对象
     */
    public static void registerConfig(AdConfig config) {
        if (config != null && !TextUtils.isEmpty(config.sourceName)) {
            sourceConfigs.put(config.sourceName, config);
            AdSourceRegistry.getInstance().register(config);
        }
    }

    /**
     * 获取广告源配置
     * 根据配置名称获取对应的广告源配置对象
     * 可用于查询特定广告源的配置信息
     *
     * @param name 广告源配置名称，对应sourceConfigs中的key
     * @return 对应名称的广告源配置对象，如果不存在则返回null
     */
    @Nullable
    public static AdConfig getConfig(String name) {
        return sourceConfigs.get(name);
    }

    /**
     * 条件注册广告源
     *
     * @param name   广告源名称
     * @param values 广告源值
     * @return 如果注册成功返回true，否则返回false
     */
    private boolean registerIfValid(String name, String... values) {
        if (!anyEmpty(values)) {
            boolean ok = addAdapter(name);
            if (ok && checkVersion(name)) {
                enabledNames.add(name.toUpperCase());
            }

            return ok;
        } else {
            return false;
        }
    }

    /**
     * 检查SDK版本
     *
     * @param name 广告源名称
     * @return 如果版本检查通过返回true，调试模式下版本过低时抛出异常
     */
    private boolean checkVersion(String name) {
        if (AppContextHolder.isDebugLogOn()) {
            AdTracker.TargetInfo installed = AdTracker.loadVersionInfo(name);
            AdTracker.TargetInfo required = AdTracker.getVersionInfo(name);
            if (installed != null && installed.getTargetCode() < required.getTargetCode()) {
                throw new RuntimeException(StringDecoder.decode("") + name + StringDecoder.decode("") + required.getTargetName());
            }
        }

        return true;
    }

    /**
     * 判断是否有空字符串
     *
     * @param strings 要判断的字符串
     * @return 任一为空返回true，否则（包括未传入）返回false
     */
    private boolean anyEmpty(String... strings) {
        if (strings != null && strings.length != 0) {
            boolean flag = false;

            for (String string : strings) {
                if (TextUtils.isEmpty(string)) {
                    flag = true;
                    break;
                }
            }

            return flag;
        } else {
            return false;
        }
    }


    /**
     * 加载源配置
     * 从AdSourceRegistry获取所有源配置，并为尚未启用的平台注册适配器
     */
    public void loadSourceConfigs() {
        Map<String, AdSourceIDConfig> ssMap = AdConfigCache.loadAdSourceConfigs();

        for (String name : ssMap.keySet()) {
            AdSourceIDConfig config = ssMap.get(name);
            if (!enabledNames.contains(name.toUpperCase()) && config != null) {
                List<String> vs = new ArrayList<>();
                if (!TextUtils.isEmpty(config.appId)) {
                    vs.add(config.appId);
                }

                if (!TextUtils.isEmpty(config.appKey)) {
                    vs.add(config.appKey);
                }

                if (!TextUtils.isEmpty(config.appSecret)) {
                    vs.add(config.appSecret);
                }

                String[] vArray = vs.toArray(new String[vs.size()]);
                if (AppContextHolder.isDebugLogOn()) {
                    Logger.debug(StringDecoder.decode(""), StringDecoder.decode("") + name + " " + config.toString());

                    Logger.debug(StringDecoder.decode(""), StringDecoder.decode("") + name + " " + vArray.length);
                }

                if (adapterClasses.containsKey(name)) {
                    Logger.debug(StringDecoder.decode(""), StringDecoder.decode(""));
                    loadAdapter(config.platform, vArray);
                } else {
                    Logger.debug(StringDecoder.decode(""), StringDecoder.decode(""));
                    registerIfValid(config.platform, vArray);
                }
            } else {
                Logger.debug(StringDecoder.decode(""), StringDecoder.decode("") + name + StringDecoder.decode(""));
            }
        }

    }

    /**
     * 初始化指定广告平台的适配器
     *
     * @param name 广告平台名称
     */
    public void initAdapter(String name) {
        AdAdapter adapter = getAdapter(name);
        if (adapter != null && !adapter.isReady()) {
            synchronized (name) {
                if (!adapter.isReady()) {
                    adapter.initAdSdk(AppContextHolder.getApplication(), settings);
                }

            }
        }

    }

    /**
     * 添加广告适配器
     *
     * @param name 广告平台名称
     * @return 如果添加成功返回true，否则返回false
     */
    private boolean addAdapter(String name) {
        AdAdapter adapter = resolveAdapter(name);
        adapters.put(name, adapter);
        return !(adapter instanceof EmptyAdLoader);
    }

    /**
     * 解析适配器
     *
     * @param name 广告平台名称
     * @return 解析出的适配器
     */
    public AdAdapter resolveAdapter(String name) {
        AdRequest2 source = AdSourceRegistry.getInstance().getSource(name);
        AdAdapter adapter = source instanceof AdAdapter ? (AdAdapter) source : null;
        if (adapter != null) {
            Logger.info(StringDecoder.decode(""), StringDecoder.decode("") + name);
        } else {
            Logger.error(StringDecoder.decode(""), StringDecoder.decode("") + name + StringDecoder.decode("") + name + StringDecoder.decode("") + name + StringDecoder.decode(""));
            adapter = new EmptyAdLoader(name);
        }

        return adapter;
    }

    /**
     * 通过已登记的适配器类创建适配器
     *
     * @param name 广告平台名称
     * @param vs   广告平台值
     */
    private void loadAdapter(String name, String... vs) {
        Class adapterClass = adapterClasses.get(name);
        if (adapterClass == null) {
            throw new IllegalArgumentException(StringDecoder.decode(""));
        } else {
            if (!anyEmpty(vs)) {
                AdAdapter adapter = null;

                try {
                    adapter = (AdAdapter) adapterClass.newInstance();
                } catch (Exception e) {
                    e.printStackTrace();
                    Logger.warn(null, adapterClass.getSimpleName() + StringDecoder.decode(""));
                }

                if (adapter != null) {
                    adapters.put(adapter.getName(), adapter);
                    enabledNames.add(name.toUpperCase());
                    Logger.info(null, StringDecoder.decode("") + adapter.getClass().getSimpleName());
                }
            } else {
                Logger.warn(null, StringDecoder.decode("") + adapterClass.getSimpleName() + StringDecoder.decode(""));
            }

        }
    }

    /**
     * 通过适配器类创建适配器
     *
     * @param name         广告平台名称
     * @param adapterClass 适配器类
     */
    private void instantiateAdapter(String name, Class<? extends AdAdapter> adapterClass) {
        AdAdapter adapter = null;

        try {
            adapter = adapterClass.newInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (adapter != null) {
            adapters.put(adapter.getName(), adapter);
            enabledNames.add(name.toUpperCase());
        }

    }

    /**
     * 获取指定广告平台的适配器
     *
     * @param name 广告平台名称
     * @return 指定广告平台的适配器
     */
    public AdAdapter getAdapter(String name) {
        return adapters.get(name);
    }

    /**
     * 获取所有适配器
     *
     * @return 所有适配器
     */
    public List<AdAdapter> getAdapters() {
        return new ArrayList<>(adapters.values());
    }

    /**
     * 启用或禁用所有广告适配器
     *
     * @param enabled true为启用，false为禁用
     */
    public void setAdaptersEnabled(boolean enabled) {
        if (adapters == null) {
            Logger.warn(null, StringDecoder.decode(""));
        } else {
            for (AdAdapter adapter : adapters.values()) {
                adapter.setEnabled(enabled);
            }

        }
    }

    /**
     * 启动所有适配器
     */
    public void startAllAdapters() {
        if (!started) {
            for (String name : this.defaultNames) {
                AdAdapter adapter = getAdapter(name);
                if (adapter != null && !adapter.isReady()) {
                    synchronized (name) {
                        if (!adapter.isReady() && !adapter.isInitInProgress()) {
                            adapter.initAdSdk(AppContextHolder.getApplication(), settings);
                        }
                    }
                }
            }

            started = true;
        }

    }

    /**
     * 初始化指定广告平台的适配器
     *
     * @param name     广告平台名称
     * @param callback 初始化完成回调
     */
    public void initAdapterWithCallback(String name, AdAdapter.AdSourceListener callback) {
        AdAdapter adapter = getAdapter(name);
        if (adapter == null) {
            this.invokeCallback(callback, false, StringDecoder.decode(""));
        } else if (!adapter.isReady()) {
            synchronized (name) {
                if (!adapter.isReady()) {
                    adapter.initSdkInternal(AppContextHolder.getApplication(), settings, new AdAdapter.AdSourceListener() {
                        @Override
                        public void onResult(boolean flag, String message) {
                            AdManager2.this.invokeCallback(callback, flag, message);
                        }
                    });
                } else {
                    this.invokeCallback(callback, true, "");
                }
            }
        } else {
            invokeCallback(callback, true, "");
        }
    }

    /**
     * 获取启用的平台名称
     *
     * @return 启用的平台名称
     */
    public Set<String> getEnabledNames() {
        return Collections.unmodifiableSet(this.enabledNames);
    }

}
