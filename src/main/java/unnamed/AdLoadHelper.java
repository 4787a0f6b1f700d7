package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Pair;

import com.android.volley.VolleyError;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import com.talratra.guang.base.net.YGServerError;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.SortedSet;

import org.json.JSONObject;

/**
 * 广告加载工具。
 */
public class AdLoadHelper{
    public static final int STEP_START = 1;
    public static final int STEP_FAIL = 2;
    public static final int STEP_MEMORY = 3;
    public static final int STEP_NO_LOADER = 4;
    public static final int STEP_NO_MATCH = 5;
    public static final int STEP_LOAD_FAIL = 6;
    public static final int STEP_BUILD_JSON = 7;
    public static final int STEP_NO_SLOT = 8;
    public static final int STEP_NULL_LOADER = 9;
    public static final int STEP_TOUCH = 21;
    public static final int STEP_SHOW_FAIL = 22;
    public static final int STEP_LOADER_BUSY = 23;
    public static final int STEP_CHECK_CHAIN = 24;
    public static final int STEP_DONE = 25;
    public static final int STEP_NO_CONFIG = 27;
    public static final int STEP_UNKNOWN_SLOT = 28;
    public static final int STEP_ASYNC_FAIL = 29;

    public static final int RESULT_NONE = 1;
    public static final int RESULT_PENDING = 2;
    public static final int RESULT_PRIMARY = 3;
    public static final int RESULT_ADDED = 4;

    public static String adKey;

    public interface LoadCallback {
        void onLoaded(AdLoader bestLoader, AdLoader triggerLoader);

        void onError(int errorCode, String errorMsg);
    }

    public static class PendingLoad {
        private final SortedSet<LoaderSlot> entries;

        private boolean primary = false;

        private final LoaderSlot entry;

        private boolean cached = false;

        private boolean resumable = false;

        public PendingLoad(SortedSet<LoaderSlot> entries, LoaderSlot entry, boolean primary, boolean cached, boolean resumable) {
            this.entries = entries;
            this.entry = entry;
            this.primary = primary;
            this.cached = cached;
            this.resumable = resumable;

        }

        public static SortedSet getEntries(PendingLoad pendingLoad) {
            long s = System.currentTimeMillis();
            SortedSet<LoaderSlot> entries = pendingLoad.entries;
            s = System.currentTimeMillis() - s;
            if (s > 1737450220074L) {
                System.out.println(s + "ms)");
            }
            return entries;
        }

        public static boolean getCached(PendingLoad pendingLoad) {
            long s = System.currentTimeMillis();
            boolean cached = pendingLoad.cached;
            s = System.currentTimeMillis() - s;
            if (s > 1737450220074L) {
                System.out.println(s + "ms)");
            }
            return cached;
        }

        public static boolean getPrimary(PendingLoad pendingLoad) {
            long s = System.currentTimeMillis();
            boolean primary = pendingLoad.primary;
            s = System.currentTimeMillis() - s;
            if (s > 1737450220074L) {
                System.out.println(s + "ms)");
            }
            return primary;
        }

        public static LoaderSlot getEntry(PendingLoad pendingLoad) {
            long s = System.currentTimeMillis();
            LoaderSlot entry = pendingLoad.entry;
            s = System.currentTimeMillis() - s;
            if (s > 1737450220074L) {
                System.out.println(s + "ms)");
            }
            return entry;
        }

        public static boolean getResumable(PendingLoad pendingLoad) {
            long s = System.currentTimeMillis();
            boolean resumable = pendingLoad.resumable;
            s = System.currentTimeMillis() - s;
            if (s > 1737450220074L) {
                System.out.println(s + "ms)");
            }
            return resumable;
        }
    }


    public static void mark(String label) {
        long s = System.currentTimeMillis();
        touch(label);
        s = System.currentTimeMillis() - s;
        if (s > 1737450220075L) {
            System.out.println(s + "ms)");
        }
    }

    private static void touch(String label) {
        long s = System.currentTimeMillis();
        s = System.currentTimeMillis() - s;
        if (s > 1737450220075L) {
            System.out.println(s + "ms)");
        }
    }

    private static void loadAd(final Context context, final String adCode, final AdLoader currentLoader,
                              final PositionConfigBean.PositionConfigItem adItem, final LoadCallback callback) {
        long s = System.currentTimeMillis();
        final long startSecond = SystemClock.uptimeMillis();
        final StringBuilder statsBuilder = new StringBuilder();
        final String logTag = StringDecoder.decode("");
        if (AppCore.isDebugLogOn()) {
            LogUtils.logi(StringDecoder.decode(""), logTag + StringDecoder.decode(""));
        }
        final JSONObject statsBaseJson = new JSONObject();
        try {
            statsBaseJson.put(StringDecoder.decode(""), adCode);
        } catch (Exception e) {
        }
        long configCheckStart = SystemClock.uptimeMillis();
        if (!AdConfigManager.getInstance().isReady()) {
            report(STEP_TOUCH, StringDecoder.decode(""), logTag, callback, true, statsBaseJson, null, startSecond, configCheckStart, SystemClock.uptimeMillis() - startSecond, 0, statsBuilder);
            s = System.currentTimeMillis() - s;
            if (s > 1737450220074L) {
                System.out.println(s + "ms)");
            }
            return;
        }
        statsBuilder.append(STEP_TOUCH).append(StringDecoder.decode("")).append(SystemClock.uptimeMillis() - configCheckStart).append(StringDecoder.decode(""));
        long loaderCheckStart = SystemClock.uptimeMillis();
        if (currentLoader == null || adItem == null) {
            report(STEP_SHOW_FAIL, StringDecoder.decode(""), logTag, callback, true, statsBaseJson, null, startSecond, loaderCheckStart, SystemClock.uptimeMillis() - startSecond, 0, statsBuilder);
            s = System.currentTimeMillis() - s;
            if (s > 1737450220074L) {
                System.out.println(s + "ms)");
            }
            return;
        }
        statsBuilder.append(STEP_SHOW_FAIL).append(StringDecoder.decode("")).append(SystemClock.uptimeMillis() - loaderCheckStart).append(StringDecoder.decode(""));
        long stateCheckStart = SystemClock.uptimeMillis();
        if (currentLoader.isFinished() || currentLoader.hasStatus(2) || currentLoader.hasStatus(4) || currentLoader.hasStatus(8) || currentLoader.hasStatus(16)) {
            report(STEP_LOADER_BUSY, StringDecoder.decode(""), logTag, callback, true, statsBaseJson, null, startSecond, stateCheckStart, SystemClock.uptimeMillis() - startSecond, 0, statsBuilder);
            s = System.currentTimeMillis() - s;
            if (s > 1737450220074L) {
                System.out.println(s + "ms)");
            }
            return;
        }
        statsBuilder.append(STEP_LOADER_BUSY).append(StringDecoder.decode("")).append(SystemClock.uptimeMillis() - stateCheckStart).append(StringDecoder.decode(""));
        long sessionCheckStart = SystemClock.uptimeMillis();
        final String adIdKey = logTag + StringDecoder.decode("") + adItem.getPlatform() + StringDecoder.decode("") + adItem.getAdId() + StringDecoder.decode("");
        final SessionState sessionState = currentLoader.getSessionState();
        if (sessionState == null) {
            report(STEP_CHECK_CHAIN, StringDecoder.decode(""), adIdKey, callback, true, statsBaseJson, null, startSecond, sessionCheckStart, SystemClock.uptimeMillis() - startSecond, 0, statsBuilder);
            s = System.currentTimeMillis() - s;
            if (s > 1737450220074L) {
                System.out.println(s + "ms)");
            }
            return;
        }
        statsBuilder.append(STEP_CHECK_CHAIN).append(StringDecoder.decode("")).append(SystemClock.uptimeMillis() - sessionCheckStart).append(StringDecoder.decode(""));
        long tokenCheckStart = SystemClock.uptimeMillis();
        if (AppCore.isDebugLogOn() && !TextUtils.isEmpty(adKey)) {
            sessionState.setToken(adKey);
        }
        final String streamUrl = sessionState.getStreamUrl();
        if (TextUtils.isEmpty(streamUrl)) {
            report(STEP_DONE, StringDecoder.decode(""), adIdKey, callback, true, statsBaseJson, null, startSecond, tokenCheckStart, SystemClock.uptimeMillis() - startSecond, 0, statsBuilder);
            s = System.currentTimeMillis() - s;
            if (s > 1737450220074L) {
                System.out.println(s + "ms)");
            }
            return;
        }
        try {
            statsBaseJson.put(StringDecoder.decode(""), streamUrl);
        } catch (Exception e) {
        }
        statsBuilder.append(STEP_DONE).append(StringDecoder.decode("")).append(SystemClock.uptimeMillis() - tokenCheckStart).append(StringDecoder.decode(""));
        long adapterCheckStart = SystemClock.uptimeMillis();
        AdRequest2 adRequest2 = AdManager2.getInstance().getAdapter(StringDecoder.decode(""));
        if (adRequest2 == null || adRequest2 instanceof EmptyAdLoader) {
            report(STEP_NO_CONFIG, StringDecoder.decode(""), adIdKey, callback, true, statsBaseJson, null, startSecond, adapterCheckStart, SystemClock.uptimeMillis() - startSecond, 0, statsBuilder);
            s = System.currentTimeMillis() - s;
            if (s > 1737450220074L) {
                System.out.println(s + "ms)");
            }
            return;
        }
        statsBuilder.append(STEP_NO_CONFIG).append(StringDecoder.decode("")).append(SystemClock.uptimeMillis() - adapterCheckStart).append(StringDecoder.decode(""));
        long typeCheckStart = SystemClock.uptimeMillis();
        int type = currentLoader.getAdType();
        if (type != 6 && type != 5 && type != 4 && type != 3 && type != 1 && type != 8) {
            report(STEP_UNKNOWN_SLOT, StringDecoder.decode("") + type, adIdKey, callback, true, statsBaseJson, null, startSecond, typeCheckStart, 0, 0, statsBuilder);
            s = System.currentTimeMillis() - s;
            if (s > 1737450220074L) {
                System.out.println(s + "ms)");
            }
            return;
        }
        statsBuilder.append(STEP_UNKNOWN_SLOT);
        statsBuilder.append(StringDecoder.decode(""));
        long typeCheckEnd = SystemClock.uptimeMillis();
        final int finalType = type;
        statsBuilder.append(typeCheckEnd - typeCheckStart);
        statsBuilder.append(StringDecoder.decode(""));
        final long platformCheckStart = SystemClock.uptimeMillis();
        String platform = sessionState.getHost();
        if (StringDecoder.decode("").equalsIgnoreCase(platform)) {
            MainThreadRunner.post(() -> {
                long postStart = System.currentTimeMillis();
                boolean merged = tryMergeLoader(currentLoader, adIdKey);
                report(STEP_ASYNC_FAIL, new StringBuilder()
                        .append(StringDecoder.decode(""))
                        .append(StringDecoder.decode(merged
                                ? ""
                                : "")).toString(),
                        adIdKey, callback, true, statsBaseJson, null, startSecond, platformCheckStart, 0, 0, statsBuilder);
                long postElapsed = System.currentTimeMillis() - postStart;
                if (postElapsed > 1737450220075L) {
                    System.out.println(postElapsed + "ms)");
                }
            });
            s = System.currentTimeMillis() - s;
            if (s > 1737450220074L) {
                System.out.println(s + "ms)");
            }
            return;
        }
        statsBuilder.append(STEP_ASYNC_FAIL).append(StringDecoder.decode("")).append(SystemClock.uptimeMillis() - platformCheckStart).append(StringDecoder.decode(""));
        final JSONObject statsJson = buildAdJson(sessionState);
        final long finalLastStepTime = SystemClock.uptimeMillis() - startSecond;
        if (AppCore.isDebugLogOn()) {
            LogUtils.logi(StringDecoder.decode(""), adIdKey + StringDecoder.decode(""));
        }
        AdReporter.report(AppCore.getApplication(), statsJson, new ActionHolder.ResponseListener() {
            public void onSuccess(JSONObject statJsonObject) {
                long s = System.currentTimeMillis();
                String infoTag = adIdKey;
                if (AppCore.isDebugLogOn()) {
                    LogUtils.logi(StringDecoder.decode(""), infoTag + StringDecoder.decode(""));
                }
                long responseStart = SystemClock.uptimeMillis();
                long start = SystemClock.uptimeMillis();
                if (statJsonObject == null) {
                    AdLoadHelper.mark(streamUrl);
                    AdLoadHelper.reportStep(STEP_BUILD_JSON, StringDecoder.decode(""), infoTag, callback, true, statsJson, null, startSecond, start, finalLastStepTime, SystemClock.uptimeMillis() - responseStart, statsBuilder);
                    long elapsed = System.currentTimeMillis() - s;
                    if (elapsed > 1737450220073L) {
                        System.out.println(elapsed + "ms)");
                    }
                    return;
                }
                statsBuilder.append(STEP_BUILD_JSON).append(StringDecoder.decode("")).append(SystemClock.uptimeMillis() - start).append(StringDecoder.decode(""));
                start = SystemClock.uptimeMillis();
                String adId = statJsonObject.optString(StringDecoder.decode(""), "");
                double cpmValue = statJsonObject.optDouble(StringDecoder.decode(""), -1.0);
                int duration = statJsonObject.optInt(StringDecoder.decode(""), -1);
                String loaderName = statJsonObject.optString(StringDecoder.decode(""), "");
                String loaderRemoteAdId = statJsonObject.optString(StringDecoder.decode(""), "");
                String updateAdInfo = infoTag + StringDecoder.decode("") + adId + StringDecoder.decode("");
                if (!TextUtils.isEmpty(adId) && !(cpmValue < 0.0) && !TextUtils.isEmpty(loaderName) && !TextUtils.isEmpty(loaderRemoteAdId)) {
                    statsBuilder.append(STEP_MEMORY).append(StringDecoder.decode("")).append(SystemClock.uptimeMillis() - start).append(StringDecoder.decode(""));
                    start = SystemClock.uptimeMillis();
                    if (!currentLoader.isFinished() && !currentLoader.hasStatus(2) && !currentLoader.hasStatus(4) && !currentLoader.hasStatus(8) && !currentLoader.hasStatus(16)) {
                        statsBuilder.append(STEP_NO_SLOT).append(StringDecoder.decode("")).append(SystemClock.uptimeMillis() - start).append(StringDecoder.decode(""));
                        start = SystemClock.uptimeMillis();
                        String tempId = sessionState.getChannel();
                        String str = sessionState.getPlayerId();
                        String basePosId = sessionState.getDeviceModel();
                        adItem.setPlatform(StringDecoder.decode(""));
                        adItem.setAdId(adId);
                        adItem.setAdName(StringDecoder.decode("") + adItem.getAdName());
                        adItem.setAdType(adItem.getAdPositionType());
                        adItem.setAdTypeName(StringDecoder.decode("") + adItem.getAdTypeName());
                        adItem.setThirdEcpm(cpmValue);
                        int timeout = AdConfigManager.getInstance().getConfigItem(finalType).value;
                        long timeline = SystemClock.uptimeMillis() - startSecond;
                        AdCallback5 callback2 = currentLoader.getCallback() instanceof AdCallback5 ? (AdCallback5) currentLoader.getCallback() : null;
                        AdLoader loadAd = AdLoaderFactory.create(tempId, context, adItem, callback2, currentLoader.getRequestParams(), currentLoader.getListener(), timeline, basePosId, currentLoader.getSession(), timeout);
                        if (loadAd == null) {
                            AdLoadHelper.reportStep(STEP_NULL_LOADER, StringDecoder.decode(""), updateAdInfo, callback, true, statsJson, statJsonObject, startSecond, start, finalLastStepTime, SystemClock.uptimeMillis() - responseStart, statsBuilder);
                            long elapsed = System.currentTimeMillis() - s;
                            if (elapsed > 1737450220073L) {
                                System.out.println(elapsed + "ms)");
                            }
                            return;
                        }
                        if (AppCore.isDebugLogOn()) {
                            LogUtils.logi(StringDecoder.decode(""), updateAdInfo + StringDecoder.decode(""));
                        }
                        statsBuilder.append(STEP_NULL_LOADER).append(StringDecoder.decode("")).append(SystemClock.uptimeMillis() - start).append(StringDecoder.decode(""));
                        start = SystemClock.uptimeMillis();
                        loadAd.getSessionState().setStartTime(startSecond);
                        loadAd.getSessionState().setResultDuration(duration);
                        SessionState loadState = loadAd.getSessionState();
                        boolean findInSlot = false;
                        loadState.setReused(false);
                        if (currentLoader.isPreload()) {
                            loadAd.enablePreload();
                        }
                        loadAd.setScene(currentLoader.getScene());
                        JSONObject statsJson2 = new JSONObject();
                        try {
                            statsJson.put(StringDecoder.decode(""), startSecond);
                            statsJson2.put(StringDecoder.decode(""), statsJson);
                            statsJson2.put(StringDecoder.decode(""), statJsonObject);
                        } catch (Exception e) {
                        }
                        if (!loadAd.loadFromResponse(statsJson2)) {
                            AdLoadHelper.reportStep(STEP_LOAD_FAIL, StringDecoder.decode(""), updateAdInfo, callback, true, statsJson, statJsonObject, startSecond, start, finalLastStepTime, SystemClock.uptimeMillis() - responseStart, statsBuilder);
                            long elapsed = System.currentTimeMillis() - s;
                            if (elapsed > 1737450220073L) {
                                System.out.println(elapsed + "ms)");
                            }
                            return;
                        }
                        if (AppCore.isDebugLogOn()) {
                            LogUtils.logi(StringDecoder.decode(""), updateAdInfo + StringDecoder.decode(""));
                        }
                        statsBuilder.append(STEP_LOAD_FAIL).append(StringDecoder.decode("")).append(SystemClock.uptimeMillis() - start).append(StringDecoder.decode(""));
                        start = SystemClock.uptimeMillis();
                        List<PendingLoad> pendingLoads = new ArrayList<>();
                        List<Pair> searchScopes = new ArrayList<>();
                        if (currentLoader.getSession() != null) {
                            searchScopes.add(new Pair(StringDecoder.decode(""), currentLoader.getSession().getSessionPool().getSets()));
                        }
                        searchScopes.add(new Pair(StringDecoder.decode(""), AdPoolManager.getCommonPool().getSets()));
                        searchScopes.add(new Pair(StringDecoder.decode(""), AdPoolManager.getPrimaryPool().getSets()));
                        searchScopes.add(new Pair(StringDecoder.decode(""), AdPoolManager.getSharedPool().getSets()));
                        searchScopes.add(new Pair(StringDecoder.decode(""), AdPoolManager.getSecondaryPool().getSets()));
                        for (Pair searchScope : searchScopes) {
                            int state = AdLoadHelper.findLoaders((Collection) searchScope.second, tempId, str, pendingLoads, (String) searchScope.first, updateAdInfo);
                            if (state == 3) {
                                AdLoadHelper.reportStep(STEP_FAIL, StringDecoder.decode(""), updateAdInfo, callback, true, statsJson, statJsonObject, startSecond, start, finalLastStepTime, SystemClock.uptimeMillis() - responseStart, statsBuilder);
                                long elapsed = System.currentTimeMillis() - s;
                                if (elapsed > 1737450220073L) {
                                    System.out.println(elapsed + "ms)");
                                }
                                return;
                            }
                            if (state == 2) {
                                if (AdLoadHelper.loadPending(pendingLoads, loadAd, findInSlot, updateAdInfo)) {
                                    findInSlot = true;
                                    AdLoadHelper.reportStep(STEP_START, StringDecoder.decode(""), updateAdInfo, callback, true, statsJson, statJsonObject, startSecond, start, finalLastStepTime, SystemClock.uptimeMillis() - responseStart, statsBuilder);
                                    loadAd.handleResponse(statsJson2);
                                    if (currentLoader != null && currentLoader.getSession() != null
                                            && currentLoader.getSession().isAutoLoad() && loadAd.isPreload()) {
                                        AdLoadScheduler.startLoader(loadAd, -2);
                                    }
                                }
                            } else if (state == 4 && findInSlot) {
                                AdLoadHelper.loadPending(pendingLoads, loadAd, true, updateAdInfo);
                            } else if (state == 1 && AppCore.isDebugLogOn()) {
                                LogUtils.logi(StringDecoder.decode(""), updateAdInfo + StringDecoder.decode("") + (String) searchScope.first + StringDecoder.decode(""));
                            }
                        }
                        if (!findInSlot) {
                            AdLoadHelper.reportStep(STEP_NO_MATCH, StringDecoder.decode(""), updateAdInfo, callback, true, statsJson, statJsonObject, startSecond, start, finalLastStepTime, SystemClock.uptimeMillis() - responseStart, statsBuilder);
                        }
                        if (AppCore.isDebugLogOn()) {
                            LogUtils.logi(StringDecoder.decode(""), updateAdInfo + StringDecoder.decode(""));
                        }
                        long elapsed = System.currentTimeMillis() - s;
                        if (elapsed > 1737450220073L) {
                            System.out.println(elapsed + "ms)");
                        }
                        return;
                    }
                    AdLoadHelper.reportStep(STEP_NO_SLOT, StringDecoder.decode(""), updateAdInfo, callback, true, statsJson, statJsonObject, startSecond, start, finalLastStepTime, SystemClock.uptimeMillis() - responseStart, statsBuilder);
                    long elapsed = System.currentTimeMillis() - s;
                    if (elapsed > 1737450220073L) {
                        System.out.println(elapsed + "ms)");
                    }
                    return;
                }
                AdLoadHelper.mark(streamUrl);
                AdLoadHelper.reportStep(STEP_MEMORY, StringDecoder.decode(""), updateAdInfo, callback, true, statsJson, statJsonObject, startSecond, start, finalLastStepTime, SystemClock.uptimeMillis() - responseStart, statsBuilder);
                long elapsed = System.currentTimeMillis() - s;
                if (elapsed > 1737450220073L) {
                    System.out.println(elapsed + "ms)");
                }
            }

            @Override
            public void onSuccess(Object object) {
                long currentSecond = System.currentTimeMillis();
                onSuccess((JSONObject) object);
                currentSecond = System.currentTimeMillis() - currentSecond;
                if (currentSecond > 1737450220073L) {
                    System.out.println(currentSecond + "ms)");
                }
            }
        }, new ActionHolder.ErrorListener() {
            @Override
            public void onError(VolleyError volleyError) {
                long s = System.currentTimeMillis();
                String errorMsg = StringDecoder.decode("");
                if (volleyError != null) {
                    if (volleyError instanceof YGServerError) {
                        errorMsg += ((YGServerError) volleyError).getMessage();
                    } else {
                        errorMsg += volleyError.getMessage();
                    }
                }
                AdLoadHelper.reportStep(STEP_NO_LOADER, errorMsg, adIdKey, callback, true, statsJson, null, startSecond, SystemClock.uptimeMillis(), finalLastStepTime, 0, statsBuilder);
                long elapsed = System.currentTimeMillis() - s;
                if (elapsed > 1737450220073L) {
                    System.out.println(elapsed + "ms)");
                }
            }
        });
        s = System.currentTimeMillis() - s;
        if (s > 1737450220074L) {
            System.out.println(s + "ms)");
        }
    }

    public static void timeAdLoad(Context context, String str, AdLoader adLoader, PositionConfigBean.PositionConfigItem adItem) {
        long s = System.currentTimeMillis();
        s = System.currentTimeMillis() - s;
        if (s > 1737450220074L) {
            System.out.println(s + "ms)");
        }
    }

    public static void reportStep(int action, String msg, String extra, LoadCallback callback, boolean stats, JSONObject statsJsonObj, JSONObject statObject, long sessionStart, long stepTime, long time2, long extraValue, StringBuilder details) {
        long s = System.currentTimeMillis();
        report(action, msg, extra, callback, stats, statsJsonObj, statObject, sessionStart, stepTime, time2, extraValue, details);
        s = System.currentTimeMillis() - s;
        if (s > 1737450220075L) {
            System.out.println(s + "ms)");
        }
    }

    /**
     * Logs the step result, records its timing in the stats and notifies the callback.
     */
    private static void report(int action, String msg, String extra, LoadCallback callback, boolean stats, JSONObject statsJsonObj, JSONObject statObject, long sessionStart, long stepTime, long time2, long extraValue, StringBuilder details) {
        long s = System.currentTimeMillis();
        if (AppCore.isDebugLogOn()) {
            LogUtils.logi(StringDecoder.decode(""), extra + msg);
        }
        if (stats) {
            long totalTime = Math.max(SystemClock.uptimeMillis() - sessionStart, 0);
            details.append(action);
            details.append(StringDecoder.decode(""));
            details.append(SystemClock.uptimeMillis() - stepTime);
            details.append(StringDecoder.decode(""));
            StatsReporter2.reportStats(statsJsonObj, statObject, action, msg, time2, extraValue, totalTime, details.toString());
        }
        if (callback != null) {
            if (action == 1) {
                callback.onLoaded(null, null);
            } else {
                callback.onError(action, msg);
            }
        }
        s = System.currentTimeMillis() - s;
        if (s > 1737450220074L) {
            System.out.println(s + "ms)");
        }
    }

    public static int findLoaders(Collection scopes, String adCode, String adCodeType, List pendingLoads, String slotName, String msgPrefix) {
        long s = System.currentTimeMillis();
        int result = gatherLoaders(scopes, adCode, adCodeType, pendingLoads, slotName, msgPrefix);
        s = System.currentTimeMillis() - s;
        if (s > 1737450220075L) {
            System.out.println(s + "ms)");
        }
        return result;
    }

    private static int gatherLoaders(Collection<? extends SortedSet<LoaderSlot>> scopes, String adCode, String adCodeType, List<PendingLoad> pendingLoads, String slotName, String msgPrefix) {
        long s = System.currentTimeMillis();
        if (scopes == null || scopes.isEmpty()) {
            s = System.currentTimeMillis() - s;
            if (s > 1737450220074L) {
                System.out.println(s + "ms)");
            }
            return RESULT_NONE;
        }
        int result = RESULT_NONE;
        Iterator setIterator = scopes.iterator();
        while (setIterator.hasNext()) {
            SortedSet<LoaderSlot> slotSet = (SortedSet<LoaderSlot>) setIterator.next();
            if (slotSet != null) {
                for (LoaderSlot slot : slotSet) {
                    if (slot != null) {
                        AdLoader loader = slot.loader;
                        if (loader != null) {
                            if (adCodeType.equals(loader.getSourceKey())) {
                                if (loader.isFinished()) {
                                    if (AppCore.isDebugLogOn()) {
                                        LogUtils.logi(StringDecoder.decode(""), msgPrefix + StringDecoder.decode("") + slotName + StringDecoder.decode("") + slot.toString());
                                    }
                                    s = System.currentTimeMillis() - s;
                                    if (s > 1737450220074L) {
                                        System.out.println(s + "ms)");
                                    }
                                    return RESULT_PRIMARY;
                                }
                                if (AppCore.isDebugLogOn()) {
                                    LogUtils.logi(StringDecoder.decode(""), msgPrefix + StringDecoder.decode("") + slotName + StringDecoder.decode("") + slot.toString());
                                }
                                result = RESULT_PENDING;
                                pendingLoads.add(new PendingLoad(slotSet, slot, true, slotName.contains(StringDecoder.decode("")), slotName.contains(StringDecoder.decode(""))));
                            }
                            String loaderPlatform = loader.getAdSource() != null ? loader.getAdSource().getPlatform() : null;
                            if (StringDecoder.decode("").equals(loaderPlatform) && adCode.equals(loader.getPositionId()) && !loader.isBackup()) {
                                int state;
                                if (AppCore.isDebugLogOn()) {
                                    LogUtils.logi(StringDecoder.decode(""), msgPrefix + StringDecoder.decode("") + slotName + StringDecoder.decode("") + slot.toString());
                                }
                                if (result == 1) {
                                    state = RESULT_ADDED;
                                } else {
                                    state = result;
                                }

                                boolean inSessionPool = slotName.contains(StringDecoder.decode(""));
                                boolean inSharedPool = slotName.contains(StringDecoder.decode(""));
                                result = state;
                                pendingLoads.add(new PendingLoad(slotSet, slot, false, inSessionPool, inSharedPool));
                            }
                        }
                    }
                }
            }
        }
        s = System.currentTimeMillis() - s;
        if (s > 1737450220074L) {
            System.out.println(s + "ms)");
        }
        return result;
    }

    public static boolean loadPending(List pendingLoads, AdLoader cacheLoader, boolean matched, String msgPrefix) {
        long s = System.currentTimeMillis();
        matched = processPending(pendingLoads, cacheLoader, matched, msgPrefix);
        s = System.currentTimeMillis() - s;
        if (s > 1737450220075L) {
            System.out.println(s + "ms)");
        }
        return matched;
    }

    private static boolean processPending(List<PendingLoad> pendingLoads, AdLoader cacheLoader, boolean z, String msgPrefix) {
        long s = System.currentTimeMillis();
        if (pendingLoads == null || pendingLoads.isEmpty()) {
            s = System.currentTimeMillis() - s;
            if (s > 1737450220074L) {
                System.out.println(s + "ms)");
            }
            return false;
        }
        boolean matchPrimary = false;
        Iterator i = pendingLoads.iterator();
        while (i.hasNext()) {
            PendingLoad load = (PendingLoad) i.next();
            if (load != null && PendingLoad.getEntries(load) != null) {
                if (PendingLoad.getEntry(load) != null) {
                    PendingLoad.getEntry(load).loader.setExpired(true);
                    PendingLoad.getEntry(load).loader.addStatus(16);
                    if (AppCore.isDebugLogOn()) {
                        LogUtils.logi(StringDecoder.decode(""), msgPrefix + StringDecoder.decode("") + PendingLoad.getEntry(load).toString());
                    }
                }
                if (!z && PendingLoad.getPrimary(load)) {
                    boolean needFillChain = !PendingLoad.getCached(load);
                    AdSession chainSession = cacheLoader.getSession();
                    if (chainSession != null) {
                        if (needFillChain) {
                            if (chainSession.isPrimary()) {
                                AdPoolManager.getPrimaryPool().put(chainSession.getPrimaryKey(), cacheLoader);
                                if (AppCore.isDebugLogOn()) {
                                    LogUtils.logi(StringDecoder.decode(""), msgPrefix + StringDecoder.decode("") + describeLoader(cacheLoader));
                                }
                            } else if (chainSession.isSecondary()) {
                                AdPoolManager.getSecondaryPool().put(chainSession.getSecondaryKey(), cacheLoader);
                                if (AppCore.isDebugLogOn()) {
                                    LogUtils.logi(StringDecoder.decode(""), msgPrefix + StringDecoder.decode("") + describeLoader(cacheLoader));
                                }
                            } else if (PendingLoad.getResumable(load)) {
                                AdPoolManager.getSharedPool().put(chainSession.getSharedKey(), cacheLoader);
                                if (AppCore.isDebugLogOn()) {
                                    LogUtils.logi(StringDecoder.decode(""), msgPrefix + StringDecoder.decode("") + describeLoader(cacheLoader));
                                }
                            } else {
                                AdPoolManager.getCommonPool().put(chainSession.getCommonKey(), cacheLoader);
                                if (AppCore.isDebugLogOn()) {
                                    LogUtils.logi(StringDecoder.decode(""), msgPrefix + StringDecoder.decode("") + describeLoader(cacheLoader));
                                }
                            }
                        } else {
                            chainSession.cache(chainSession.getCacheKey(), cacheLoader);
                            if (AppCore.isDebugLogOn()) {
                                LogUtils.logi(StringDecoder.decode(""), msgPrefix + StringDecoder.decode("") + describeLoader(cacheLoader));
                            }
                        }
                    } else {
                        if (needFillChain) {
                            cacheLoader.resetCacheState();
                        }
                        PendingLoad.getEntries(load).add(LoaderSlot.obtain(cacheLoader));
                        if (AppCore.isDebugLogOn()) {
                            LogUtils.logi(StringDecoder.decode(""), msgPrefix + StringDecoder.decode("") + describeLoader(cacheLoader));
                        }
                    }
                    matchPrimary = true;
                }
            }
        }
        pendingLoads.clear();
        s = System.currentTimeMillis() - s;
        if (s > 1737450220074L) {
            System.out.println(s + "ms)");
        }
        return matchPrimary;
    }


    public static long getMemoryTotal() {
        long s = System.currentTimeMillis();
        long total = 0;
        try {
            ActivityManager manager = (ActivityManager) AppCore.getApplication().getSystemService(StringDecoder.decode(""));
            ActivityManager.MemoryInfo memInfo = new ActivityManager.MemoryInfo();
            manager.getMemoryInfo(memInfo);
            total = memInfo.totalMem;
        } catch (Throwable th) {
        }
        s = System.currentTimeMillis() - s;
        if (s > 1737450220075L) {
            System.out.println(s + "ms)");
        }
        return total;
    }

    private static JSONObject buildAdJson(SessionState sessionState) {
        long s = System.currentTimeMillis();
        JSONObject adBaseJson = new JSONObject();
        if (sessionState != null) {
            try {
                adBaseJson.put(StringDecoder.decode(""), sessionState.getAccountId());
                adBaseJson.put(StringDecoder.decode(""), sessionState.getLoginType());
                AdConfig config = AdManager2.getConfig(StringDecoder.decode(""));
                if (config != null) {
                    adBaseJson.put(StringDecoder.decode(""), config.sourceName);
                }
                adBaseJson.put(StringDecoder.decode(""), StatsReporter4.getSessionId());
                adBaseJson.put(StringDecoder.decode(""), sessionState.getChannel());
                adBaseJson.put(StringDecoder.decode(""), sessionState.getRegion());
                adBaseJson.put(StringDecoder.decode(""), sessionState.getDeviceModel());
                adBaseJson.put(StringDecoder.decode(""), sessionState.getDuration());
                adBaseJson.put(StringDecoder.decode(""), sessionState.getHost());
                adBaseJson.put(StringDecoder.decode(""), sessionState.getAlias2());
                adBaseJson.put(StringDecoder.decode(""), sessionState.getPlayerId());
                adBaseJson.put(StringDecoder.decode(""), sessionState.getQuery2());
                adBaseJson.put(StringDecoder.decode(""), sessionState.getSubtitle3());
                adBaseJson.put(StringDecoder.decode(""), sessionState.getSignature2());
                adBaseJson.put(StringDecoder.decode(""), sessionState.getSignature());
                adBaseJson.put(StringDecoder.decode(""), sessionState.getStreamUrl());
                adBaseJson.put(StringDecoder.decode(""), DeviceInfo5.getDeviceId(AppCore.getApplication()));
                adBaseJson.put(StringDecoder.decode(""), AlgManager.getInstance().getAlgValue());
                adBaseJson.put(StringDecoder.decode(""), getMemoryTotal());
            } catch (Exception e) {
            }
        }
        s = System.currentTimeMillis() - s;
        if (s > 1737450220075L) {
            System.out.println(s + "ms)");
        }
        return adBaseJson;
    }

    private static boolean tryMergeLoader(AdLoader targetLoader, String msgPrefix) {
        long s = System.currentTimeMillis();
        AdLoader contested = targetLoader;
        if (contested == null) {
            s = System.currentTimeMillis() - s;
            if (s > 1737450220074L) {
                System.out.println(s + "ms)");
            }
            return false;
        }
        boolean choose = false;
        LoaderSlot candidate = null;
        List<Pair<String, Collection>> scopes = new ArrayList();
        if (contested.getSession() != null) {
            scopes.add(new Pair(StringDecoder.decode(""), contested.getSession().getSessionPool().getSets()));
        }
        scopes.add(new Pair(StringDecoder.decode(""), AdPoolManager.getCommonPool().getSets()));
        scopes.add(new Pair(StringDecoder.decode(""), AdPoolManager.getPrimaryPool().getSets()));
        scopes.add(new Pair(StringDecoder.decode(""), AdPoolManager.getSharedPool().getSets()));
        scopes.add(new Pair(StringDecoder.decode(""), AdPoolManager.getSecondaryPool().getSets()));
        String targetKey = contested.getPositionId();
        Iterator i = scopes.iterator();
        while (i.hasNext()) {
            Pair<String, Collection> scope = (Pair<String, Collection>) i.next();
            if (!(scope == null || scope.second == null)) {
                if (choose && candidate != null) {
                    break;
                }
                Iterator slotSetIterator = ((Collection) scope.second).iterator();
                while (slotSetIterator.hasNext()) {
                    SortedSet<LoaderSlot> slotSet = (SortedSet<LoaderSlot>) slotSetIterator.next();
                    if (slotSet != null) {
                        if (choose && candidate != null) {
                            break;
                        }
                        Iterator can = slotSet.iterator();
                        while (can.hasNext()) {
                            LoaderSlot slot = (LoaderSlot) can.next();
                            if (slot != null) {
                                if (choose && candidate != null) {
                                    break;
                                }
                                AdLoader existing = slot.loader;
                                if (contested.equals(existing)) {
                                    candidate = slot;
                                } else if (targetKey.equals(existing.getPositionId()) && existing.isBackup()) {
                                    choose = true;
                                }
                            }
                        }
                    }
                }
            }
        }
        if (choose) {
            if (candidate != null) {
                candidate.loader.setExpired(true);
                candidate.loader.addStatus(16);
            } else {
                contested.setExpired(true);
                contested.addStatus(16);
            }
            if (AppCore.isDebugLogOn()) {
                LogUtils.logi(StringDecoder.decode(""), msgPrefix + StringDecoder.decode("") + String.valueOf(candidate));
            }
            s = System.currentTimeMillis() - s;
            if (s > 1737450220075L) {
                System.out.println(s + "ms)");
            }
            return true;
        }
        s = System.currentTimeMillis() - s;
        if (s > 1737450220075L) {
            System.out.println(s + "ms)");
        }
        return false;
    }

    private static String describeLoader(AdLoader adLoader) {
        long s = System.currentTimeMillis();
        if (adLoader == null) {
            s = System.currentTimeMillis() - s;
            if (s > 1737450220075L) {
                System.out.println(s + "ms)");
            }
            return "";
        }
        String str = StringDecoder.decode("") + adLoader.getAdType() + StringDecoder.decode("") + adLoader.getPriority() + StringDecoder.decode("") + adLoader.getSourceId() + StringDecoder.decode("") + adLoader.getPositionName() + StringDecoder.decode("") + adLoader.getAdSource().getPlatform() + StringDecoder.decode("") + adLoader.getEcpm() + StringDecoder.decode("");
        s = System.currentTimeMillis() - s;
        if (s > 1737450220075L) {
            System.out.println(s + "ms)");
        }
        return str;
    }
}
