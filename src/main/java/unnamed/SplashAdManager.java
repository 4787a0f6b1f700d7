package unnamed;

import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.talratra.guang.base.beans.UserInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class SplashAdManager {

    /** Told whether the ad code's config could be fetched (loadSplashAd). */
    public interface LoadCallback {
        void onResult(boolean success, String message);
    }

    /** Told of the account check's result (fetchAd). */
    public interface AdListener2 {
        void onResult(AdResult2 result);
    }

    private ConfigFetcher cloudConfigFetcher;
    private boolean userRequested;
    private boolean activityResumed = false;
    private List<SplashCallback> callbacks;
    private boolean hasResponse = false;
    private long cacheTime;

    public int lastCode;
    public boolean needAdCheck;
    public Boolean boxedFlag;
    private boolean success;
    private AdConfig2 currentConfig;
    private boolean initialized = false;
    private int failCount = 0;
    private boolean deferred;
    private boolean pendingShow = false;
    private boolean inAdFlow;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean permissionGranted = false;
    private boolean requestInFlight;
    private static volatile SplashAdManager instance;
    private List<AdListener2> listeners;
    private int randomMinute;
    private boolean delayScheduled;
    private PrefsStore prefs;
    private String adId;
    private boolean loading;
    private boolean adRequested;
    private boolean cacheValid;
    private int callCount = 0;


    private SplashAdManager() {
        if (Build.VERSION.SDK_INT >= 29 ||
                ContextCompat.checkSelfPermission(
                        AppCore.getApplication(),
                        StringDecoder.decode("")
                )
                        == PackageManager.PERMISSION_GRANTED) {
            this.permissionGranted = true;
        }
        this.prefs = new PrefsStore(AppCore.getApplication(), StringDecoder.decode(""));
        this.listeners = new CopyOnWriteArrayList<>();
        this.callbacks = new CopyOnWriteArrayList<>();
        loadPrefs();
    }

    public static SplashAdManager getInstance() {
        if (instance == null) {
            synchronized (SplashAdManager.class) {
                if (instance == null) {
                    instance = new SplashAdManager();
                }
            }
        }
        return instance;
    }

    public void loadAdIfReady() {
        if (!permissionGranted && !adRequested) {
            boolean responded = hasResponse;
            if (responded && activityResumed) {
                fetchRemoteConfig();
            } else {
                userRequested = true;
                if (!responded) {
                    ServiceLocator.get(UserService.class).fetchUserInfo(new ActionHolder.ResponseListener() {
                        public void onInfo(UserInfo response) {
                        }

                        @Override
                        public void onSuccess(Object response) {
                            onInfo((UserInfo) response);
                        }
                    }, new ActionHolder.ErrorListener() {
                        @Override
                        public void onError(VolleyError error) {
                        }
                    });
                }
            }
        }
    }

    public boolean isTermsAccepted() {
        return prefs.getBoolean(StringDecoder.decode(""), false);
    }

    public boolean isSuccessful() {
        Boolean flag = boxedFlag;
        if (flag != null) {
            return flag;
        }
        return success;
    }

    public void markPrepared() {
        cacheValid = true;
        cacheTime = System.currentTimeMillis();
    }

    /** Forgets the prepared decision, so that the next request asks again. */
    public void resetState() {
        cacheValid = false;
    }

    /** Asks for the decision again now (AppCore.refreshAll). */
    public void refresh() {
        resetState();
        scheduleDailyRefresh();
    }

    public void setForeground(boolean active) {
        if (active) {
            hasResponse = true;
            if (userRequested && activityResumed) {
                loadAdIfReady();
            }
            tryShowAd0();
            return;
        }
        inAdFlow = true;
        AdResult2 result = new AdResult2();
        result.status = -2;
        notifyListeners(result);
        AdConfig2 config = new AdConfig2();
        config.status = -2;
        notifyCallbacks(config);
    }

    public void recordShow(int duration) {
        Application app = AppCore.getApplication();
        if (app == null) {
            return;
        }
        new StatsUploader(app).reportCount(duration);
    }

    public void recordReport(int reason, String cause) {
        Application app = AppCore.getApplication();
        if (app == null) {
            return;
        }
        if (currentConfig != null && currentConfig.allowedCodes != null && !currentConfig.allowedCodes.isEmpty() && !currentConfig.allowedCodes.contains(String.valueOf(reason))) {
            Logger2.w(StringDecoder.decode(""), StringDecoder.decode("") + reason + StringDecoder.decode(""));
            AdLogReporter.logAdErrorCode(reason, cause, true, false);
            return;
        }
        new StatsUploader(app).reportEvent(reason, cause);
    }


    public AdConfig2 getConfig() {
        return currentConfig;
    }

    public void loadPrefs() {
        if (!initialized) {
            String id = prefs.getString(StringDecoder.decode(""));
            boolean flag = prefs.getBoolean(StringDecoder.decode(""), true);
            adId = id;
            success = flag;
            lastCode = prefs.getInt(StringDecoder.decode(""));
            needAdCheck = prefs.getFlag(StringDecoder.decode(""));
            if (prefs.contains(StringDecoder.decode(""))) {
                boxedFlag = prefs.getFlag(StringDecoder.decode(""));
            }
            initialized = true;
        }
        if (!TextUtils.isEmpty(adId) && AppCore.getAppConfig() != null) {
            AppCore.getAppConfig().setChannel(adId);
        }
    }

    public void requestSplash(int event, SplashCallback callback) {
        if (cacheValid) {
            callback.onResult(currentConfig);
            return;
        }
        if (!DeviceInfo3.isNetworkConnected(AppCore.getApplication().getApplicationContext())) {
            AdConfig2 cached = loadCachedConfig();
            if (cached == null) {
                cached = new AdConfig2();
                cached.status = -1;
            }
            callback.onResult(cached);
            return;
        }
        if (inAdFlow) {
            AdConfig2 blocked = new AdConfig2();
            blocked.status = -2;
            callback.onResult(blocked);
            return;
        }
        addCallback(callback);
        onLifecycleEvent(event);
    }

    public void onLifecycleEvent(int event) {
        MainThreadRunner.runOnMain(() -> handleState(event));
    }


    public String getAdId() {
        return adId;
    }

    public void fetchAd(AdListener2 listener) {
        if (!TextUtils.isEmpty(adId)) {
            AdResult2 cached = new AdResult2();
            cached.status = 200;
            cached.adId = adId;
            cached.valid = success;
            cached.code = lastCode;
            cached.needCheck = needAdCheck;
            listener.onResult(cached);
            return;
        }
        if (!DeviceInfo3.isNetworkConnected(AppCore.getApplication().getApplicationContext())) {
            AdResult2 blocked = new AdResult2();
            blocked.status = -1;
            listener.onResult(blocked);
            return;
        }
        addListener(listener);
        requestAd();
    }

    public void scheduleDailyRefresh() {
        if (cacheValid && isSameDay(System.currentTimeMillis(), cacheTime)) {
            return;
        }
        // Shortly after midnight the request is delayed by a per-device minute offset
        if (Calendar.getInstance().get(Calendar.HOUR_OF_DAY) == 0) {
            int minute = Calendar.getInstance().get(Calendar.MINUTE);
            if (minute <= 10) {
                if (delayScheduled) {
                    Logger2.w(StringDecoder.decode(""), StringDecoder.decode(""));
                    return;
                }
                if (randomMinute == 0) {
                    randomMinute = Math.abs(DeviceInfo3.getUniqueId(AppCore.getApplication()).hashCode() % 10);
                }
                int second = Calendar.getInstance().get(Calendar.SECOND);
                int targetMinute = randomMinute;
                long delay = 0L;
                long computed;
                if (targetMinute < minute) {
                    computed = 0L;
                } else {
                    computed = (targetMinute - minute) * 60L * 1000L;
                }
                if (computed >= 0L) {
                    delay = computed;
                }
                Logger2.w(StringDecoder.decode(""), StringDecoder.decode("") + minute + StringDecoder.decode("") + second);
                Logger2.w(StringDecoder.decode(""), StringDecoder.decode("") + delay);
                mainHandler.postDelayed(() -> runDelayedRequest(), delay);
                delayScheduled = true;
                return;
            }
        }
        tryShowAd0();
    }

    private void runDelayedRequest() {
        delayScheduled = false;
        tryShowAd0();
    }

    private void markInitialized() {
        prefs.putBoolean(StringDecoder.decode(""), true);
    }

    private void addCallback(SplashCallback callback) {
        if (callback == null) {
            return;
        }
        if (callbacks == null) {
            callbacks = new ArrayList<>();
        }
        callbacks.add(callback);
    }

    private void addListener(AdListener2 listener) {
        if (listener == null) {
            return;
        }
        if (listeners == null) {
            listeners = new ArrayList<>();
        }
        listeners.add(listener);
    }

    private void checkAdSwitch() {
        if (isSuccessful()) {
            return;
        }
        if (AppCore.getAppConfig() != null) {
            AdManager.getOrCreate(AppCore.getAppConfig()).setAdaptersEnabled(false);
        }
    }

    public void loadSplashAd(String code, LoadCallback callback) {
        Application app = AppCore.getApplication();
        if (app == null) {
            return;
        }
        if (cloudConfigFetcher == null) {
            cloudConfigFetcher = new ConfigFetcher(app);
        }
        cloudConfigFetcher.fetch(code, new ActionHolder.ResponseListener() {
            public void onAdUnit(JSONObject unit) {
                AdLogReporter.logAdState(code, true);
                if (callback != null) {
                    callback.onResult(true, "");
                }
            }

            @Override
            public void onSuccess(Object response) {
                onAdUnit((JSONObject) response);
            }
        }, new ActionHolder.ErrorListener() {
            @Override
            public void onError(VolleyError error) {
                AdLogReporter.logAdState(code, false);
                if (callback != null) {
                    callback.onResult(false, error.getMessage());
                }
            }
        });
    }

    public void tryShowAd0() {
        if (adRequested) {
            return;
        }
        if (cacheValid) {
            if (isSameDay(System.currentTimeMillis(), cacheTime)) {
                return;
            }
            cacheValid = false;
        }
        if (hasResponse && permissionGranted && activityResumed) {
            if (requestInFlight) {
                deferred = true;
                return;
            }
            Logger2.i(StringDecoder.decode(""), StringDecoder.decode(""));
            adRequested = true;
            new StatsUploader(AppCore.getApplication().getApplicationContext()).uploadDeviceInfo(new ActionHolder.ResponseListener() {
                private void onCacheLoaded(String path) {
                    if (!TextUtils.isEmpty(path)) {
                        currentConfig.valid = true;
                    }
                    if (AppCore.getAppConfig().getAdManager() != null) {
                        AppCore.getAppConfig().getAdManager().cacheAd(currentConfig, new AdCallbackHolder.BooleanCallback() {
                            @Override
                            public void onResult(boolean flag) {
                                currentConfig.cached = flag;
                                MainThreadRunner.runOnMain(new Runnable() {
                                    @Override
                                    public void run() {
                                        applyConfig0(currentConfig, flag);
                                    }
                                });
                            }
                        });
                    } else {
                        applyConfig0(currentConfig, null);
                    }
                    AdLogReporter.logAdFailure(currentConfig, path);
                }

                public void handleJson(JSONObject response) {
                    Logger2.i(StringDecoder.decode(""), StringDecoder.decode("") + response);
                    currentConfig = ConfigParser.parseConfig(response);
                    currentConfig.status = 200;
                    reportAdState(StringDecoder.decode(""), currentConfig.adId, currentConfig.valid, currentConfig.code, currentConfig.needCheck);
                    AdCacheManager.getInstance().load(AppCore.getApplication().getApplicationContext(), path -> onCacheLoaded(path));
                }

                @Override
                public void onSuccess(Object response) {
                    handleJson((JSONObject) response);
                }
            }, new ActionHolder.ErrorListener() {
                @Override
                public void onError(VolleyError error) {
                    Logger2.w(StringDecoder.decode(""), StringDecoder.decode("") + error.getMessage());
                    reportEvent(StringDecoder.decode(""), error.getMessage());
                    adRequested = false;
                    if (callCount == 0) {
                        callCount++;
                        Logger2.w(StringDecoder.decode(""), StringDecoder.decode(""));
                        tryShowAd0();
                    } else {
                        AdConfig2 config = new AdConfig2();
                        config.status = 500;
                        notifyCallbacks(config);
                    }
                }
            });
        }
    }

    private void applyConfig0(AdConfig2 config, Boolean cached) {
        getInstance().markPrepared();
        AppAuthManager.getInstance().handleResponse(config);
        updateState(config.adId, config.valid, config.code, config.needCheck, true, cached);
        markInitialized();
        UserService userService = ServiceLocator.get(UserService.class);
        if (userService != null) {
            UserConfig userConfig = config.userConfig;
            if (userConfig != null) {
                userService.updateUserData(userConfig.data);
            }
        }
        notifyCallbacks(config);
        adRequested = false;
        checkAdSwitch();
        reportConfig(config);
    }

    private void handleConfig(AdConfig2 config, Boolean cached) {
        AppAuthManager.getInstance().handleResponse(config);
        markInitialized();
        String id = config.adId;
        boolean valid = config.valid;
        updateState(id, valid, config.code, config.needCheck, !valid, cached);
        UserService userService = ServiceLocator.get(UserService.class);
        if (userService != null) {
            UserConfig userConfig = config.userConfig;
            if (userConfig != null) {
                userService.updateUserData(userConfig.data);
            }
        }
        notifyListeners(config);
        requestInFlight = false;
        if (deferred) {
            Logger2.i(StringDecoder.decode(""), StringDecoder.decode(""));
            tryShowAd0();
        }
    }

    private boolean isSameDay(long endTime, long startTime) {
        SimpleDateFormat format = new SimpleDateFormat(StringDecoder.decode(""));
        return format.format(Long.valueOf(endTime)).equals(format.format(Long.valueOf(startTime)));
    }


    private void handleState(int event) {
        if (event == 1 || event == 2) {
            if (!permissionGranted) {
                permissionGranted = true;
                tryShowAd0();
                return;
            }
            return;
        }
        if ((event == 3 || event == 4) && !activityResumed) {
            activityResumed = true;
            if (userRequested && hasResponse) {
                loadAdIfReady();
            }
            tryShowAd0();
        }
    }

    private void notifyCallbacks(AdConfig2 config) {
        if (callbacks != null) {
            for (SplashCallback callback : callbacks) {
                callback.onResult(config);
            }
            callbacks.clear();
        }
    }

    private void updateState(String id, boolean valid, int code, boolean needCheck, boolean saveCache, Boolean flag) {
        adId = id;
        success = valid;
        lastCode = code;
        if (needCheck && (!this.needAdCheck || pendingShow)) {
            if (AppCore.isPrivacyAccepted()) {
                pendingShow = true;
            } else {
                AdConfigManager.getInstance().clear();
                pendingShow = false;
            }
        }
        needAdCheck = needCheck;
        boxedFlag = flag;
        if (!TextUtils.isEmpty(id) && AppCore.getAppConfig() != null) {
            AppCore.getAppConfig().setChannel(id);
        }
        if (saveCache) {
            if (!TextUtils.isEmpty(id)) {
                prefs.putString(StringDecoder.decode(""), id);
            }
            prefs.putBoolean(StringDecoder.decode(""), valid);
            prefs.putInt(StringDecoder.decode(""), code);
            prefs.putBoolean(StringDecoder.decode(""), needCheck);
            if (flag != null) {
                prefs.putBoolean(StringDecoder.decode(""), flag);
            }
        }
    }

    private AdConfig2 loadCachedConfig() {
        try {
            String json = prefs.getString(StringDecoder.decode(""));
            if (TextUtils.isEmpty(json)) {
                return null;
            }
            AdConfig2 config = JSON.parseObject(json, AdConfig2.class);
            return config;
        } catch (Exception ignored) {
            return null;
        }
    }

    private void reportEvent(String source, String message) {
        JSONObject object = new JSONObject();
        try {
            object.put(StringDecoder.decode(""), source);
            if (message == null) {
                message = StringDecoder.decode("");
            }
            object.put(StringDecoder.decode(""), message);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Logger2.d(StringDecoder.decode(""), StringDecoder.decode("") + object.toString());
        StatsReporter3.getInstance(AppCore.getApplication()).dispatchEvent(StringDecoder.decode(""), object);
    }

    private void reportConfig(final AdConfig2 config) {
        MainThreadRunner.post(new Runnable() {
            @Override
            public void run() {
                prefs.putString(StringDecoder.decode(""), JSON.toJSONString(config));
            }
        });
    }

    private void reportAdState(String source, String id, boolean valid, int code, boolean needCheck) {
        JSONObject object = new JSONObject();
        try {
            object.put(StringDecoder.decode(""), source);
            object.put(StringDecoder.decode(""), StringDecoder.decode(""));
            object.put(StringDecoder.decode(""), id);
            object.put(StringDecoder.decode(""), valid);
            object.put(StringDecoder.decode(""), code);
            object.put(StringDecoder.decode(""), needCheck);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Logger2.d(StringDecoder.decode(""), StringDecoder.decode("") + object.toString());
        StatsReporter3.getInstance(AppCore.getApplication()).dispatchEvent(StringDecoder.decode(""), object);
    }

    private void notifyListeners(AdResult2 result) {
        userRequested = false;
        if (listeners != null) {
            for (AdListener2 listener : listeners) {
                listener.onResult(result);
            }
            listeners.clear();
        }
    }

    private void finishRequest(AdResult2 result, Boolean cached) {
        updateState(result.adId, result.valid, result.code, result.needCheck, false, cached);
        DisplayTracker.recordDisplay(result.showTime);
        notifyListeners(result);
        loading = false;
    }

    private void requestAd() {
        if (loading) {
            return;
        }
        loading = true;
        new StatsUploader(AppCore.getApplication().getApplicationContext()).uploadDeviceInfo(new ActionHolder.ResponseListener() {
            private void onCacheLoaded(AdResult2 result, String path) {
                if (!TextUtils.isEmpty(path)) {
                    result.valid = true;
                }
                requestSplashAd(result);
            }

            public void handleJson(JSONObject response) {
                Logger2.i(StringDecoder.decode(""), StringDecoder.decode("") + response);
                AdResult2 result = ConfigParser.parseResult(response);
                result.status = 200;
                reportAdState(StringDecoder.decode(""), result.adId, result.valid, result.code, result.needCheck);
                if (SwitchConfig.switches.isSplashOn()) {
                    requestSplashAd(result);
                } else {
                    AdCacheManager.getInstance().load(AppCore.getApplication().getApplicationContext(), path -> onCacheLoaded(result, path));
                }
            }

            @Override
            public void onSuccess(Object response) {
                handleJson((JSONObject) response);
            }
        }, new ActionHolder.ErrorListener() {
            @Override
            public void onError(VolleyError error) {
                Logger2.w(StringDecoder.decode(""), StringDecoder.decode("") + error.getMessage());
                reportEvent(StringDecoder.decode(""), error.getMessage());
                if (failCount == 0) {
                    failCount++;
                    Logger2.w(StringDecoder.decode(""), StringDecoder.decode(""));
                    loading = false;
                    requestAd();
                } else {
                    AdResult2 result = new AdResult2();
                    result.status = 500;
                    notifyListeners(result);
                    loading = false;
                }
            }
        });
    }

    private void requestSplashAd(AdResult2 result) {
        if (AppCore.getAppConfig().getAdManager() != null) {
            AppCore.getAppConfig().getAdManager().cacheAd(result, new AdCallbackHolder.BooleanCallback() {
                @Override
                public void onResult(boolean flag) {
                    result.cached = flag;
                    MainThreadRunner.runOnMain(new Runnable() {
                        @Override
                        public void run() {
                            finishRequest(result, flag);
                        }
                    });
                }
            });
        } else {
            finishRequest(result, null);
        }
    }

    private void fetchRemoteConfig() {
        if (requestInFlight) {
            return;
        }
        requestInFlight = true;
        new StatsUploader(AppCore.getApplication().getApplicationContext()).uploadDeviceInfo(new ActionHolder.ResponseListener() {
            private void onConfig(AdConfig2 config, String path) {
                if (!TextUtils.isEmpty(path)) {
                    config.valid = true;
                }
                if (AppCore.getAppConfig().getAdManager() != null) {
                    AppCore.getAppConfig().getAdManager().cacheAd(config, new AdCallbackHolder.BooleanCallback() {
                        @Override
                        public void onResult(boolean flag) {
                            config.cached = flag;
                            MainThreadRunner.runOnMain(new Runnable() {
                                @Override
                                public void run() {
                                    handleConfig(config, flag);
                                }
                            });
                        }
                    });
                } else {
                    handleConfig(config, null);
                }
            }

            public void handleJson(JSONObject response) {
                Logger2.i(StringDecoder.decode(""), StringDecoder.decode("") + response);
                AdConfig2 config = ConfigParser.parseConfig(response);
                config.status = 200;
                reportAdState(StringDecoder.decode(""), config.adId, config.valid, config.code, config.needCheck);
                AdCacheManager.getInstance().load(AppCore.getApplication().getApplicationContext(), path -> onConfig(config, path));
            }

            @Override
            public void onSuccess(Object response) {
                handleJson((JSONObject) response);
            }
        }, new ActionHolder.ErrorListener() {
            @Override
            public void onError(VolleyError error) {
                Logger2.w(StringDecoder.decode(""), StringDecoder.decode("") + error.getMessage());
                reportEvent(StringDecoder.decode(""), error.getMessage());
                AdResult2 result = new AdResult2();
                result.status = 500;
                notifyListeners(result);
                requestInFlight = false;
                if (deferred) {
                    tryShowAd0();
                }
            }
        });
    }

}
