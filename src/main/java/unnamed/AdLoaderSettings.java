package unnamed;

import com.talratra.guang.base.log.LogConfigE;

/**
 * The ad SDK's start settings (AppCore.init/initSdk), built by AccountConfig through {@link Builder}:
 * channel, app name, switches, keys and the listener that AppCore's helpers read back.
 */
public class AdLoaderSettings {
    private String defaultId;
    private String appName;
    private boolean sdkEnabledFlag;
    private String version;
    private boolean debugOn;
    private int loginMode = 1;
    private String requestUrl;
    private String sdkKey;
    private boolean lifecycleTrackingEnabled;
    private Object extraConfig;
    private ResultListener listener;
    private String splashId = "";
    private long refreshInterval = -1;
    private LogConfigE[] logConfigs;
    private String pendingChannel;
    private String productName;
    private int versionCode;
    private boolean forceLogin;
    private String appTag;
    private String productId;

    public static Builder defaultSettings() {
        return new Builder();
    }

    public String getDefaultId() { return defaultId; }

    public String getAppName() { return appName; }

    public boolean isSdkEnabledFlag() { return sdkEnabledFlag; }

    public String getVersion() { return version; }

    public boolean isDebugOn() { return debugOn; }

    public int getLoginMode() { return loginMode; }

    public String getRequestUrl() { return requestUrl; }

    public String getSdkKey() { return sdkKey; }

    public boolean isLifecycleTrackingEnabled() { return lifecycleTrackingEnabled; }

    public Object getExtraConfig() { return extraConfig; }

    public ResultListener getListener() { return listener; }

    public String getSplashId() { return splashId; }

    public long getRefreshInterval() { return refreshInterval; }

    public LogConfigE[] getLogConfigs() { return logConfigs; }

    public String getPendingChannel() { return pendingChannel; }

    /** The key that the app signs its requests with (set through {@link Builder#key}). */
    public String getAppKey() { return sdkKey; }

    public String getProductId() { return productId; }

    /** 百度联盟的 appsid：Builder.id 给出的 id */
    public String getAppId() { return productId; }

    public String getProductName() { return productName; }

    public String getAppTag() { return appTag; }

    public int getVersionCode() { return versionCode; }

    /** The sign-in is required (the store of keys is set up once signed in). */
    public boolean isForceLogin() { return forceLogin; }

    /** No builder setter turns the SDK's asynchronous mode off. */
    public boolean isAsyncOff() { return false; }
    public boolean isDeferred() { return false; }

    /** The host's handling of the account check's answer; no builder setter sets one, so the SDK applies it itself. */
    public interface AdCacheHandler {
        void cacheAd(Object answer, AdCallbackHolder.BooleanCallback callback);
    }

    public AdCacheHandler getAdManager() { return null; }

    /** The cached settings that AppCore.refreshAll reloads: the splash decision, asked for again. */
    public SplashAdManager getCacheConfig() { return SplashAdManager.getInstance(); }

    /** A channel handed in before the SDK started; used from then on. */
    public void setPendingChannel(String channel) { pendingChannel = channel; }

    public void setChannel(String channel) { defaultId = channel; }

    /** Setters in the order AccountConfig calls them; the ones no code reads back are taken and dropped. */
    public static class Builder {
        private final AdLoaderSettings settings = new AdLoaderSettings();

        public Builder settingsBuilder(String channel) { settings.defaultId = channel; return this; }

        public Builder appName(String name) { settings.appName = name; return this; }

        public Builder enableFlag(boolean enabled) { settings.sdkEnabledFlag = enabled; return this; }

        public Builder version(String version) { settings.version = version; return this; }

        public Builder enableLog(boolean on) { settings.debugOn = on; return this; }

        public Builder sdkLevel(int level) { settings.loginMode = level; return this; }

        public Builder endpoint(String url) { settings.requestUrl = url; return this; }

        public Builder key(String key) { settings.sdkKey = key; return this; }

        public Builder tracking(boolean on) { settings.lifecycleTrackingEnabled = on; return this; }

        public Builder extra(Object extra) { settings.extraConfig = extra; return this; }

        public Builder onClick(ResultListener listener) { settings.listener = listener; return this; }

        public Builder host(String v) { return this; }

        public Builder title(String v) { settings.productName = v; return this; }

        public Builder subtitle(String v) { return this; }

        public Builder port(int v) { settings.versionCode = v; return this; }

        public Builder path(String v) { return this; }

        public Builder query(String v) { return this; }

        public Builder fragment(String v) { return this; }

        public Builder method(String v) { return this; }

        public Builder secure(boolean v) { settings.forceLogin = v; return this; }

        public Builder scheme(String v) { return this; }

        public Builder target(Class<?> v) { return this; }

        public Builder agent(String v) { return this; }

        public Builder header(String v) { return this; }

        public Builder label(String v) { return this; }

        public Builder tag(String v) { settings.appTag = v; return this; }

        public Builder group(String v) { return this; }

        public Builder token(String v) { return this; }

        public Builder region(String v) { return this; }

        public Builder sdkVersion(String v) { return this; }

        public Builder mode(String v) { return this; }

        public Builder id(String v) { settings.productId = v; return this; }

        public AdLoaderSettings build() { return settings; }
    }
}
