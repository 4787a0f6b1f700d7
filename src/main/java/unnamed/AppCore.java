package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.Utils;
import com.tencent.mmkv.MMKV;
import com.tencent.mmkv.MMKVLogLevel;
import com.talratra.guang.adcore.ad.cacheNoty.AdCacheMonitor;
import com.talratra.guang.adcore.core.managers.ProcessLifecycleObserver;
import com.talratra.guang.base.beans.UserInfo;
import com.talratra.guang.base.log.LogConfigE;
import com.talratra.guang.base.services.function.FunctionInnerBuy;
import com.talratra.guang.convert.Convert;
import com.talratra.guang.pack.activity.LogoutTipActivity;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class AppCore {

    private static final int LEVEL_TWO = 2;

    private static final int LEVEL_ONE = 1;
    private static boolean isDebug = false;
    private static Application application = null;
    private static String channelName = null;
    private static boolean initInProgress = false;
    private static AdLoaderSettings appConfig = null;
    private static UserInfoCallback adConfig = null;
    private static SharedParams sharedParams = new SharedParams();
    private static TokenInfo tokenInfo = null;
    private static String processName = null;

    private static boolean initialized = false;

    private static String pendingChannel = null;

    private AppCore() {}

    public static long getLastTime(String key) {
        return KeyValueStore.getInstance().getLong(key);
    }

    public static void saveLastTime(String key) {
        KeyValueStore.getInstance().saveTime(key);
    }

    public static SharedParams getSharedParams() {
        return sharedParams;
    }

    @Nullable
    public static FunctionInnerBuy getInnerBuy() {
        if (!initialized) return null;
        return ServiceLocator.get(FunctionInnerBuy.class);
    }

    @Nullable
    public static InnerFunction getInnerFunction() {
        if (!initialized) return null;
        return ServiceLocator.get(InnerFunction.class);
    }

    @Deprecated
    public static boolean isFeatureEnabled() {
        if (!initInProgress && !initialized) {
            Logger2.warn(null, StringDecoder.decode(""));
            return false;
        }
        return ConfigManager.getInstance(application).isLoggedIn();
    }

    public static AdLoaderSettings getAppConfig() {
        return appConfig;
    }

    @Deprecated
    public static void ensureLoggedIn(Activity activity) {
        if (initInProgress || initialized) {
            ConfigManager.getInstance(activity).showLogin(activity);
        } else {
            Logger2.warn(null, StringDecoder.decode(""));
        }
    }

    @Deprecated
    public static void checkLogin(Activity activity) {
        if (initInProgress || initialized) {
            ConfigManager.getInstance(activity).checkLogout(isNeedLogin -> {
                if (isNeedLogin) {
                    LogoutTipActivity.start(activity);
                }
            });
        } else {
            Logger2.warn(null, StringDecoder.decode(""));
        }
    }

    public static String getUserToken() {
        OrderService service = ServiceLocator.get(OrderService.class);
        if (service == null) return null;
        return service.getToken();
    }

    public static String getDefaultString() {
        return StringDecoder.decode("");
    }

    public static void sendJsonLog(String eventName, JSONObject extraJson) {
        if (initInProgress || initialized) {
            ImplicitEventLogger.getInstance().reportEvent(eventName, extraJson);
        } else {
            Logger2.warn(null, StringDecoder.decode(""));
        }
    }

    public static String getAppKey() {
        if (appConfig != null) return appConfig.getAppKey();
        return "";
    }

    public static String getProductId() {
        if (appConfig != null) return appConfig.getProductId();
        return "";
    }

    public static String getProductName() {
        return appConfig.getProductName();
    }

    public static String getAppTag() {
        checkInitOrThrow();
        return appConfig.getAppTag();
    }

    public static String getAliUser() {
        UserService service = ServiceLocator.get(UserService.class);
        if (service == null || service.getUserInfo() == null) return null;
        return service.getUserInfo().getAliUserId();
    }

    public static void updateAdUser(String user) {
        StatsReporter.getInstance(application).setUser(user);
    }

    public static String getSdkType() {
        if (appConfig == null || appConfig.isAsyncOff()) return StringDecoder.decode("");
        return StringDecoder.decode("");
    }

    public static int getAppVersionCode() {
        checkInitOrThrow();
        return appConfig.getVersionCode();
    }

    public static SharedParams setSharedKey(String value) {
        sharedParams.setSharedKey(value);
        return sharedParams;
    }

    public static boolean isPrivacyAccepted() {
        return PrivacyManager.getInstance().isAccepted();
    }

    public static boolean isUrlAllowed(String url) {
        return UrlWhitelist.isAllowed(application, url);
    }

    public static int getSdkVersionCode() {
        return 30944;
    }

    public static Activity getTopActivity() {
        return ActivityTracker.getCurrent();
    }

    public static void startFeature(Activity activity) {
        if (initInProgress || initialized) {
            AppNavigator.openLoginPage(activity);
        } else {
            Logger2.warn(null, StringDecoder.decode(""));
        }
    }

    public static JSONObject buildDeviceInfo() {
        JSONObject device = new JSONObject();
        try {
            String deviceId = DeviceUtils.getDeviceId(application);
            device.put(StringDecoder.decode(""), appConfig.getAppKey());
            device.put(StringDecoder.decode(""), StringDecoder.decode(""));
            try {
                String maskedId = TextUtils.isEmpty(deviceId) ? "" : CipherUtils.encrypt(deviceId);
                device.put(StringDecoder.decode(""), maskedId);

                String encryptedId = TextUtils.isEmpty(deviceId) ? "" : Convert.encrypt(deviceId);
                device.put(StringDecoder.decode(""), encryptedId);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return device;
    }

    public static String buildSignedParams(Context context) {
        JSONObject object = DeviceInfoHelper.buildDeviceInfo(context);
        try {
            long timestamp = System.currentTimeMillis();
            object.put(StringDecoder.decode(""), timestamp);
            String sign = Convert.sign(object);
            object.put(StringDecoder.decode(""), sign);
            RequestParamsHelper.append(object);
        } catch (JSONException e) {
            // the parameters built so far are returned as they are
        }
        return object.toString();
    }

    public static String signRequestBody(@NonNull String body) {
        return Convert.signRequestBody(body);
    }

    public static void postMessage(String source, String data) {
        EventPayload payload = new EventPayload(source, data);
        EventBus.getDefault().post(new EventMessage(0, payload));
    }

    private static void checkUserAndInit() {
        if (!PrivacyManager.getInstance().isAccepted()) return;

        ServiceLocator.get(UserService.class)
                .fetchUserInfo(new ActionHolder.ResponseListener() {
                    @Override
                    public void onSuccess(Object info) {
                        onUserInfo((UserInfo) info);
                    }

                    public void onUserInfo(UserInfo userInfo) {
                        Logger2.info(StringDecoder.decode(""), StringDecoder.decode("") + userInfo.toString());
                        Logger2.info(StringDecoder.decode(""), StringDecoder.decode("") + userInfo.toString());
                        if (getAdConfig() != null) {
                            getAdConfig().onInfo(userInfo);
                        }
                    }
                }, new ActionHolder.ErrorListener() {
                    @Override
                    public void onError(VolleyError error) {
                        Logger2.error(StringDecoder.decode(""), StringDecoder.decode("") + error.getMessage());
                        if (getAdConfig() != null) {
                            getAdConfig().onInfo(null);
                        }
                    }
                });
    }

    public static String getCurrentProcessName() {
        return getProcessName(application);
    }

    public static String getChannel() {
        return getChannelOrDefault(application);
    }

    public static int getLoginType() {
        AdLoaderSettings config = appConfig;
        return config == null ? 1 : config.getLoginMode();
    }

    public static void setAppConfig(AdLoaderSettings config) {
        appConfig = config;
    }

    public static boolean isNotBlocked() {
        return getLoginType() != 1;
    }

    public static boolean isShowAd() {
        return SplashAdManager.getInstance().isSuccessful();
    }

    public static void flushEvents() {
        StatsReporter.getInstance(application).flush();
    }

    public static void refreshAll() {
        checkInitOrThrow();
        appConfig.getCacheConfig().refresh();
    }

    private static void checkInitOrThrow() {
        if (!initialized) {
            throw new RuntimeException(StringDecoder.decode(""));
        }
    }

    public static void setChannelName(String channel) {
        channelName = channel;
    }

    private static boolean isAllowedProcess(Application application) {
        boolean allowed = true;
        try {
            String processName = getCurrentProcessName();
            if (processName != null) {
                String normalizedProcessName = processName.replaceAll(StringDecoder.decode(""), StringDecoder.decode(""));
                String restrictedProcesses = StringDecoder.decode("");
                if (restrictedProcesses.contains(normalizedProcessName)) {
                    allowed = false;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return allowed;
    }

    public static boolean isMainProcess(Context context) {
        return TextUtils.equals(getCurrentProcessName(), context.getPackageName());
    }

    public static void openUrl(Context ctx, String uri) {
        IntentLauncher.launchUrl(ctx, uri);
    }

    public static void initLite(Application app, boolean initAll) {
        initWithFlags(app, initAll, true);
    }

    public static void setAutoRefresh(boolean enable) {
        if (appConfig == null) return;
        AdManager hub = AdManager.getOrCreate(appConfig);
        hub.setAdaptersEnabled(enable);
    }

    public static void reportEvent(JSONObject object) {
        if (initInProgress || initialized) {
            ImplicitEventLogger.getInstance().reportImmediate(object);
        } else {
            Logger2.warn(null, StringDecoder.decode(""));
        }
    }

    public static void reportProperties(JSONObject object) {
        if (initInProgress || initialized) {
            ImplicitEventLogger.getInstance().saveEvent(object);
        } else {
            Logger2.warn(null, StringDecoder.decode(""));
        }
    }

    public static void showAdPage(Context ctx, AdLoaderSettings config) {
        String splashId = (config != null) ? config.getSplashId() : "";
        if (TextUtils.isEmpty(splashId)) {
            Logger2.warn(null, StringDecoder.decode(""));
            return;
        }
        String adPlacementId = splashId;
        MainThreadRunner.post(() -> {
            Logger2.info(null, StringDecoder.decode("") + adPlacementId);
            SplashAdRequest splashRequest = new SplashAdRequest(adPlacementId, getChannelOrDefault(ctx));
            splashRequest.setMaxRetry(0);
            splashRequest.setSilent(false);
            splashRequest.setCacheEnabled(false);
            splashRequest.setDebug(isDebugLogOn());

            MixedAdOptions.setEnabled(true);
            splashRequest.setUseCache(true);

            AdPresenter presenter = MixedAdOptions.createPresenter();
            AdShowDispatcher.getInstance().show(ctx, presenter);

            Activity activity = ActivityUtils.getTopActivity();
            if (activity == null) {
                presenter.load(ctx, splashRequest);
            } else {
                presenter.loadWithActivity(ctx, splashRequest, activity);
            }
            Logger2.info(null, StringDecoder.decode(""));
        });
    }

    public static boolean isDebugLogOn() {
        if (appConfig == null) return false;
        return appConfig.isDebugOn();
    }

    public static void initWithFlags(Application app, boolean privacyMode, boolean networkPermission) {
        application = app;
        PrivacyManager.getInstance().setFlags(privacyMode, networkPermission);
    }

    public static String getProcessName(Context context) {
        if (TextUtils.isEmpty(processName)) {
            processName = AppHelper.getProcessName(context);
        }
        return processName;
    }

    public static void saveRetryCount(String key, long increment) {
        StatsReporter.getInstance(application).reportDuration(key, increment);
    }

    public static void registerAdMonitor(@NonNull AdCacheListener listener) {
        AdCacheMonitor.addListener(listener);
    }

    private static void prepareReflection() {
        if (Build.VERSION.SDK_INT < 28) {
            return;
        }
        try {
            Class.forName(StringDecoder.decode(""))
                    .getDeclaredConstructor(String.class).setAccessible(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            Class<?> targetClass = Class.forName(StringDecoder.decode(""));
            Method declaredMethod = targetClass.getDeclaredMethod(StringDecoder.decode(""));
            declaredMethod.setAccessible(true);
            Object instance = declaredMethod.invoke(null);
            Field declaredField = targetClass.getDeclaredField(StringDecoder.decode(""));
            declaredField.setAccessible(true);
            declaredField.setBoolean(instance, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void reportAdError(int code, AdError error) {
        AdCacheMonitor.notifyAdError(code, error);
    }

    public static String getDeviceId(Context ctx) {
        String id = getSharedParams().getDeviceId();
        if (TextUtils.isEmpty(id)) {
            id = DeviceUtils.getDeviceId(ctx);
        }
        return id;
    }

    @MainThread
    public static void initSdk(Application application, AdLoaderSettings settings) {
        AppCore.application = application;
        if (!isAllowedProcess(application)) return;
        appConfig = settings;

        Logger2.setDebug(settings.isDebugOn());

        CommonConfigHelper.init(application, settings.getSdkKey());
        SplashAdManager.getInstance().scheduleDailyRefresh();

        if (!SwitchConfig.switches.isEnabled()) {
            DeviceUtils.initUserAgent(AppCore.application);
        }

        if (!initialized) {
            initInProgress = true;
            initComponents();
        }

        PrivacyConfig.setPrivacyAccepted(PrivacyManager.getInstance().isAccepted());
        if (isMainProcess(AppCore.application)) {
            if (settings.isSdkEnabledFlag() && !SwitchConfig.switches.isReady()) {
                checkLoginThenInit();
            }
            checkUserAndInit();
        }
    }

    @MainThread
    public static void init(Application application, AdLoaderSettings settings) {
        initLite(application, false);
        if (initialized) return;
        if (settings.isDebugOn()) {
            String channel = settings.getDefaultId();
            if (!TextUtils.isEmpty(channel)) {
                // fails fast in debug builds when the channel is not numeric
                Integer.parseInt(channel);
            }
        }
        Utils.init(application);
        AppCore.application = application;
        Logger2.setDebug(settings.isDebugOn());
        appConfig = settings;
        CommonConfigHelper.init(application, settings.getSdkKey());
        StartupMonitor.start(application);
        SystemClock.currentThreadTimeMillis();
        if (!isAllowedProcess(application)) return;
        prepareReflection();
        showAdPage(application, settings);
        SplashAdManager.getInstance().scheduleDailyRefresh();
        DeviceUtils.initUserAgent(AppCore.application);
        if (!initInProgress) {
            initComponents();
        }
        ModuleInitializer.getInstance().init(AppCore.application, settings);
        PrivacyConfig.init(settings);
        PluginLoader.load();
        SdkComponentManager.getInstance().initConfig();
        SdkComponentManager.getInstance().loadConfig();
        SdkComponentManager.getInstance().startSync();
        AppStateTracker.init(AppCore.application);
        AdManager.getOrCreate(settings);
        AdManager2.getOrCreate(new AdParams(settings.getAppId(), settings.getAppName(), settings.isDebugOn()));
        initialized = true;
        initInProgress = false;
        if (isMainProcess(AppCore.application)) {
            StatsReporter.getInstance(application).start();
            ProcessLifecycleObserver.register();
            initAfterPrivacyInternal(application);
        }
        if (settings.getRefreshInterval() >= 0) {
            RefreshScheduler.getInstance().setInterval(settings.getRefreshInterval());
        }
        flushPendingChannel();
        TaskScheduler.getInstance().start();
        if (isDebugLogOn()) {
            AppNavigator.init(application);
            UrlWhitelist.init(application);
        }
    }

    public static DeviceProfile getStorage() {
        return DeviceProfile.getInstance();
    }

    public static SharedParams setCacheValue(String value) {
        sharedParams.setOaid(value);
        return sharedParams;
    }

    public static void logEvent(String eventName, String extra1, String extra2, String extra3) {
        CustomEventReporter.reportCustomEvent(eventName, extra1, extra2, extra3);
    }

    public static String transformText(String input) {
        return TextCodec.transform(input);
    }

    public static void registerCallback(AccessCallback e) {
        ServiceLocator.get(UserService.class).register(e);
    }

    private static void initAfterPrivacyInternal(Application application) {
        MainThreadRunner.post(() -> {
            if (appConfig != null && appConfig.isSdkEnabledFlag()) {
                checkLoginThenInit();
            }
            if (appConfig != null && appConfig.isForceLogin()) {
                initKeyValueStore();
            }
            if (appConfig != null) {
                checkUserAndInit();
            }
            ProcessHelper.markReady();
            Log.i(StringDecoder.decode(""),
                    StringDecoder.decode("") + getChannel() + StringDecoder.decode("") + getDeviceId(application));
        });
    }

    public static BigDecimal getBalance() {
        return AdRevenueTracker.getInstance().getAccumulatedArpu();
    }

    private static void initComponents() {
        Utils.init(application);
        MMKV.initialize(application);
        if (isDebugLogOn()) {
            MMKV.setLogLevel(MMKVLogLevel.LevelDebug);
        }
        ServiceManager.init(application);
        LogConfigE[] logConfigs = appConfig.getLogConfigs();
        if (logConfigs == null) {
            LogConfigE[] defaultConfigs = AppNavigator.getDefaultLogConfigs();
            LogManager.getInstance().configure(defaultConfigs);
        } else {
            LogManager.getInstance().configure(logConfigs);
        }
        boolean mainProcess = isMainProcess(application);
        if (mainProcess) {
            ActivityTracker tracker = new ActivityTracker(appConfig);
            application.registerActivityLifecycleCallbacks(tracker);
            application.registerActivityLifecycleCallbacks(AppLifecycleCallbacks.getInstance());
            AppForegroundMonitor.getInstance().register(application);
        }
        StatsReporter.getInstance(application).init();
        if (mainProcess) {
            AdLoaderSettings settings = appConfig;
            if (settings != null && settings.isLifecycleTrackingEnabled()) {
                application.registerActivityLifecycleCallbacks(new ActivityMonitorCallbacks());
                ActivityMonitor.init();
                ActivityMonitor.start();
            }
        }
        AdLoaderSettings settings = appConfig;
        if (settings != null) {
            DebugConfig.debug = settings.isDebugOn();
        }
        NetworkModule.init(application);
        new InitTask().execute();
        SdkComponentManager.getInstance().prepare();
        PluginLoader.preload();
        ExtraConfigHolder.setConfig(appConfig.getExtraConfig());
    }

    public static Application getApplication() {
        if (application == null) {
            return com.blankj.utilcode.util.Utils.getApp();
        }
        return application;
    }

    public static void setTabIndex(int index) {
        SplashAdManager.getInstance().onLifecycleEvent(index);
    }

    public static void showRewardDialog(Activity activity, boolean mustangUser, AuthCallback callback) {
        AuthApi authApi = ServiceLocator.get(AuthApi.class);
        authApi.authorize(activity, mustangUser, callback);
    }

    public static void callOrder(String unnamed, String number, OrderService.OrderCallback callback) {
        OrderService orderService = ServiceLocator.get(OrderService.class);
        if (orderService == null) {
            if (callback != null) {
                callback.onResult(false, StringDecoder.decode(""), StringDecoder.decode(""), new JSONObject());
            }
            return;
        }
        orderService.createOrder(unnamed, number, callback);
    }

    public static int getVipUserNum() {
        UserService userService = ServiceLocator.get(UserService.class);
        if (userService == null) return 0;
        UserInfo userInfo = userService.getUserInfo();
        if (userInfo != null) {
            return userInfo.getMustangUserNum();
        }
        return 0;
    }

    public static void requestAuth(String callback, OrderService.OrderCallback listener) {
        OrderService orderService = ServiceLocator.get(OrderService.class);
        if (orderService == null) {
            if (listener != null) {
                listener.onResult(false, StringDecoder.decode(""), StringDecoder.decode(""), new JSONObject());
            }
            return;
        }
        orderService.authorize(callback, listener);
    }

    public static void initActivityHelper(Activity activity) {
        PrivacyManager.getInstance().showUnusable(activity);
    }

    public static void setUserCallback(UserInfoCallback callback) {
        adConfig = callback;
        ServiceLocator.get(UserCallbackService.class).setCallback(callback);
    }

    public static void requestUserInfo(Context context, UserInfoCallback callback) {
        ServiceLocator.get(UserCallbackService.class).requestUserInfo(context, 1, callback);
    }

    public static void checkLoginThenInit() {
        if (!appConfig.isSdkEnabledFlag()) {
            throw new IllegalStateException(StringDecoder.decode(""));
        }

        OaidManager.getInstance(application).requestOaid(application, new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    public static void initKeyValueStore() {
        if (!appConfig.isForceLogin()) {
            throw new IllegalStateException(StringDecoder.decode(""));
        }
        KeyValueStore.getInstance().init(application);
    }

    public static void checkLoginState() {
        UserService userService = ServiceLocator.get(UserService.class);
        if (userService == null) return;
        if (userService.getUserInfo() != null) {
            return;
        }
        checkUserAndInit();
    }

    public static boolean isInitInProgress() {
        return initInProgress;
    }

    public static void handleErrorCode(int errorCode, String message) {
        if (errorCode == 5 || errorCode == 6 || errorCode == 7 || errorCode == 10
                || errorCode == 10029 || errorCode == 10030) {
            // No-op
        } else {
            SplashAdManager.getInstance().recordReport(errorCode, message);
        }
    }

    public static void prepareActivity(Activity activity) {
        PrivacyManager.getInstance().showDialog(activity);
    }

    public static void release() {
        ResourceManager.getInstance().release();
    }

    private static void flushPendingChannel() {
        if (!TextUtils.isEmpty(pendingChannel)) {
            setPendingChannel(pendingChannel);
            pendingChannel = null;
        }
    }

    public static void setPendingChannel(String channel) {
        if (!initialized) {
            pendingChannel = channel;
            return;
        }
        checkInitOrThrow();
        if (TextUtils.isEmpty(channel)) return;

        if (appConfig != null) {
            appConfig.setPendingChannel(channel);
        }
        StatsReporter3 reporter = StatsReporter3.getInstance(application);
        reporter.reportStringEvent(channel);
    }

    public static void addAdWithLifecycle(@Nullable LifecycleOwner lifecycleOwner, @NonNull AdCacheListener listener) {
        AdCacheMonitor.addLifecycleListener(lifecycleOwner, listener);
    }

    public static void showBanner(Context ctx) {
        if (!initialized) {
            Logger2.warn(null, StringDecoder.decode(""));
            return;
        }
        ConfigManager.getInstance(ctx).refreshToken(null, null);
    }

    public static void sendLogEvent(String adType, SplashAdManager.LoadCallback callback) {
        SplashAdManager mgr = SplashAdManager.getInstance();
        mgr.loadSplashAd(adType, callback);
    }

    public static void registerAdListener(String position, AdPositionListener listener) {
        AdManager.getInstance().addListener(position, listener);
    }

    public static String getUserId() {
        UserService service = ServiceLocator.get(UserService.class);
        if (service != null) {
            UserInfo info = service.getUserInfo();
            if (info != null) {
                return info.getUserId();
            }
        }
        return null;
    }

    public static String getChannelNameValue() {
        return channelName;
    }

    public static boolean checkFeature(PrivacyFeature feature) {
        PrivacyManager mgr = PrivacyManager.getInstance();
        return mgr.isEnabled(feature);
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static void notifyListeners(Activity activity) {
        checkInitOrThrow();
        AdManager manager = AdManager.getInstance();
        List<AdAdapter> adapters = manager.getAdapters();
        for (int i = 0; i < adapters.size(); i++) {
            AdAdapter adapter = adapters.get(i);
            adapter.attach(activity);
        }
    }

    public static long getTotalTime() {
        OrderService orderService = ServiceLocator.get(OrderService.class);
        if (orderService == null) return 0L;
        return orderService.getTotalTime();
    }

    @Deprecated
    public static void resetStateLegacy() {
        SplashAdManager.getInstance().recordShow(6);
    }

    public static void resetEvents() {
        SplashAdManager.getInstance().resetState();
    }

    public static TokenInfo getTokenInfo() {
        return tokenInfo;
    }

    public static boolean hasToken() {
        return tokenInfo != null && !TextUtils.isEmpty(tokenInfo.getToken());
    }

    public static boolean isVipUser() {
        OrderService orderService = ServiceLocator.get(OrderService.class);
        if (orderService == null) return false;
        return orderService.isVip();
    }

    public static boolean isDebugMode() {
        return isDebug;
    }

    public static void reportDetail(JSONObject data) {
        if (initInProgress || initialized) {
            ImplicitEventLogger.getInstance().reportInit(data, null, null);
        } else {
            Logger2.warn(null, StringDecoder.decode(""));
        }
    }

    public static void openH5Page(Activity ctx) {
        if (!initialized) {
            Logger2.warn(null, StringDecoder.decode(""));
            return;
        }
        try {
            JSONObject extra = new JSONObject();
            extra.put(StringDecoder.decode(""), StringDecoder.decode(""));

            JSONObject settings = new JSONObject();
            settings.put(StringDecoder.decode(""), DeviceInfoHelper.getEndpoint() + StringDecoder.decode("") + AppHelper.getAppName(getApplication()));
            settings.put(StringDecoder.decode(""), true);
            extra.put(StringDecoder.decode(""), settings);
            String url = extra.toString();
            IntentLauncher.launchUrl(ctx, url);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void resetState() {
        if (!initialized) {
            Logger2.warn(null, StringDecoder.decode(""));
            return;
        }
        AdPreloader.getInstance().preload();
    }

    public static String getChannelOrDefault(Context context) {
        String channel = null;
        AdLoaderSettings config = appConfig;
        if (config != null) {
            channel = config.getDefaultId();
        }
        if (context != null) {
            if (isDebugLogOn()) {
                String overrideChannel = AppNavigator.getChannelOverride();
                if (overrideChannel != null) {
                    channel = overrideChannel;
                }
            }
            if (TextUtils.isEmpty(channel)) {
                channel = DeviceKeyProvider.getFallbackId(context);
            }
        }
        if (TextUtils.isEmpty(channel)) {
            channel = StringDecoder.decode("");
        }
        return channel;
    }

    public static void openFeature(Activity activity, AuthCallback callback) {
        AuthApi userApi = ServiceLocator.get(AuthApi.class);
        userApi.authorize(activity, true, callback);
    }

    public static void setSelectedItem(int tabIndex, SplashCallback callback) {
        SplashAdManager.getInstance().requestSplash(tabIndex, callback);
    }

    public static boolean isVipEnabled() {
        if (!initInProgress && !initialized) {
            Logger2.warn(null, StringDecoder.decode(""));
            return false;
        }
        return AppAuthManager.getInstance().isBlocked();
    }

    public static void showVipDialog(Activity activity, AccessCallback callback) {
        if (!initInProgress && !initialized) {
            Logger2.warn(null, StringDecoder.decode(""));
        }
        SwitchGate.setMode(0);
        AppAuthManager checker = AppAuthManager.getInstance();
        checker.checkAccess(callback);
    }

    public static void startService() {
        if (!initialized) {
            Logger2.warn(null, StringDecoder.decode(""));
            return;
        }
        AdPreloader preloader = AdPreloader.getInstance();
        preloader.preload();
    }

    public static void showSplashAdHolder(Activity activity, AuthListener statusHolder) {
        PrivacyManager mgr = PrivacyManager.getInstance();
        mgr.requestConsent(activity, statusHolder);
    }

    public static void setDebugFlag(boolean enable) {
        if (!initialized) {
            Logger2.warn(null, StringDecoder.decode(""));
            return;
        }
        AdPreloader preloader = AdPreloader.getInstance();
        preloader.fetchConfig(enable);
    }

    public static SharedParams putSharedParam(String key) {
        sharedParams.setDeviceId(key);
        return sharedParams;
    }

    public static UserInfoCallback getAdConfig() {
        return adConfig;
    }

    public static void createLoginInfo(String token, long timeStamp) {
        tokenInfo = new TokenInfo(token, timeStamp);
    }

    public interface Callback2 {
        void call();
    }
}
