package unnamed;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RetryPolicy;
import android.content.Context;
import android.text.TextUtils;
import android.util.ArrayMap;

import androidx.lifecycle.Observer;

import com.alibaba.fastjson.JSON;
import com.talratra.guang.adcore.ad.data.AbnormalParamResp;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.SortedSet;
import java.util.concurrent.atomic.AtomicBoolean;

public class AbnormalAdFilter {

    // Guards against a second refresh starting while one is still in progress
    private static final AtomicBoolean running = new AtomicBoolean(false);

    private static void filterLoaders(
            final Collection<? extends SortedSet<LoaderSlot>> source,
            final ArrayMap<String, AbnormalParamResp.AbnormalParam> platformRules,
            final ArrayMap<String, AdLoader> selected,
            final String tag
    ) {
        long currentTimeMillis = System.currentTimeMillis();
        if (source == null || source.isEmpty()) {
            AdLogger.log(GradientGlobalAdConfig.decodeStringFromNative(""), GradientGlobalAdConfig.decodeStringFromNative("") + tag + GradientGlobalAdConfig.decodeStringFromNative(""));
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 <= 1737450220143L) {
                return;
            }
            System.out.println(currentTimeMillis2 + "ms)");
            return;
        }
        Iterator<? extends SortedSet<LoaderSlot>> it = source.iterator();
        while (it.hasNext()) {
            SortedSet<LoaderSlot> next = it.next();
            if (next != null) {
                for (LoaderSlot loaderSlot : next) {
                    if (loaderSlot != null) {
                        AdLoader loader = loaderSlot.loader;
                        if (loader != null) {
                            AdLogger.log(GradientGlobalAdConfig.decodeStringFromNative(""), GradientGlobalAdConfig.decodeStringFromNative("") + tag + GradientGlobalAdConfig.decodeStringFromNative("") + loaderSlot.toString());
                            String platform = loader.getConfig() != null ? loader.getConfig().getPlatform() : GradientGlobalAdConfig.decodeStringFromNative("");
                            if (!platformRules.containsKey(platform.toLowerCase())) {
                                AdLogger.log(GradientGlobalAdConfig.decodeStringFromNative(""), GradientGlobalAdConfig.decodeStringFromNative("") + tag + GradientGlobalAdConfig.decodeStringFromNative("") + platform + GradientGlobalAdConfig.decodeStringFromNative("") + platformRules.keySet().toString());
                            } else {
                                AbnormalParamResp.AbnormalParam rule = platformRules.get(platform.toLowerCase());
                                if (rule == null) {
                                    continue;
                                } else if (!rule.getAdIds().contains(GradientGlobalAdConfig.decodeStringFromNative("")) && !rule.getAdIds().contains(loader.getPosId())) {
                                    AdLogger.log(GradientGlobalAdConfig.decodeStringFromNative(""), GradientGlobalAdConfig.decodeStringFromNative("") + tag + GradientGlobalAdConfig.decodeStringFromNative("") + loader.getPosId());
                                } else if (!rule.getAdPosTypes().contains(-99) && !rule.getAdPosTypes().contains(loader.getAdPosType())) {
                                    AdLogger.log(GradientGlobalAdConfig.decodeStringFromNative(""), GradientGlobalAdConfig.decodeStringFromNative("") + tag + GradientGlobalAdConfig.decodeStringFromNative("") + loader.getAdPosType());
                                } else if (rule.getEcpm() >= loader.getEcpm()) {
                                    AdLogger.log(GradientGlobalAdConfig.decodeStringFromNative(""), GradientGlobalAdConfig.decodeStringFromNative("") + tag + GradientGlobalAdConfig.decodeStringFromNative("") + loader.getEcpm() + GradientGlobalAdConfig.decodeStringFromNative("") + rule.getEcpm());
                                } else if (!rule.isIncludeBid() && (loader.isBidding() || loader.isBidCached())) {
                                    AdLogger.log(GradientGlobalAdConfig.decodeStringFromNative(""), GradientGlobalAdConfig.decodeStringFromNative("") + tag + GradientGlobalAdConfig.decodeStringFromNative(""));
                                } else {
                                    String adId = TextUtils.isEmpty(loader.getBidId()) ? loader.getAdId() : loader.getBidId();
                                    AdLogger.log(GradientGlobalAdConfig.decodeStringFromNative(""), GradientGlobalAdConfig.decodeStringFromNative("") + tag + GradientGlobalAdConfig.decodeStringFromNative("") + adId);
                                    loader.setSelected(true);
                                    loader.setPriority(2);
                                    selected.put(adId, loader);
                                }
                            }
                        } else {
                            continue;
                        }
                    } else {
                        continue;
                    }
                }
                continue;
            } else {
                continue;
            }
        }
        long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis3 <= 1737450220143L) {
            return;
        }
        System.out.println(currentTimeMillis3 + "ms)");
    }

    private static ArrayMap<String, AbnormalParamResp.AbnormalParam> buildPlatformMap(List<AbnormalParamResp.AbnormalParam> list) {
        long currentTimeMillis = System.currentTimeMillis();
        ArrayMap<String, AbnormalParamResp.AbnormalParam> arrayMap = new ArrayMap<>();
        for (AbnormalParamResp.AbnormalParam abnormalParam : list) {
            arrayMap.put(abnormalParam.getPlatform().toLowerCase(), abnormalParam);
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 <= 1737450220143L) {
            return arrayMap;
        }
        System.out.println(currentTimeMillis2 + "ms)");
        return arrayMap;
    }

    private static void launchLoaders(Context context, ArrayMap<String, AdLoader> selected) {
        long currentTimeMillis = System.currentTimeMillis();
        if (selected == null || selected.isEmpty()) {
        } else {
            for (String key : selected.keySet()) {
                AdLoader loader = selected.get(key);
                if (loader != null && canShow(loader)) {
                    showLoader(context, loader);
                }
            }
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 <= 1737450220143L) {
            return;
        }
        System.out.println(currentTimeMillis2 + "ms)");
    }

    private static void fetchRiskPlatforms(Observer<List<AbnormalParamResp.AbnormalParam>> observer) {
        long currentTimeMillis = System.currentTimeMillis();
        String buildToken = DeviceInfoHelper.buildToken(ServiceLocator.getService(AnalyticsService.class).getMode() == 0 ? GradientGlobalAdConfig.decodeStringFromNative("") : GradientGlobalAdConfig.decodeStringFromNative(""), GradientGlobalAdConfig.decodeStringFromNative(""), GradientGlobalAdConfig.decodeStringFromNative(""));
        HttpRequestBuilder create = HttpRequestBuilder.create(AppCore.getApplication());
        create.setUrl(buildToken).setSuccessListener(object -> {
                long currentTimeMillis2 = System.currentTimeMillis();
                List<AbnormalParamResp.AbnormalParam> list = null;
                if (object != null) {
                    if (AppCore.isDebugLogOn()) {
                        AdLogger.log(GradientGlobalAdConfig.decodeStringFromNative(""), GradientGlobalAdConfig.decodeStringFromNative("") + object.toString());
                    }
                    AbnormalParamResp resp = JSON.parseObject(object.toString(), AbnormalParamResp.class);
                    if (resp != null) {
                        list = resp.getRiskPlatforms();
                    }
                }
                if (observer != null) {
                    observer.onChanged(list);
                }
                long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis2;
                if (currentTimeMillis3 <= 1737450220144L) {
                    return;
                }
                System.out.println(currentTimeMillis3 + "ms)");
            }
        ).setErrorListener(e -> {
                long currentTimeMillis2 = System.currentTimeMillis();
                if (observer != null) {
                    observer.onChanged(null);
                }
                long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis2;
                if (currentTimeMillis3 <= 1737450220144L) {
                    return;
                }
                System.out.println(currentTimeMillis3 + "ms)");
            }
        ).setMethod(1).setRetryPolicy(new DefaultRetryPolicy(15000, 3, 1.0f)).build().execute();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 <= 1737450220143L) {
            return;
        }
        System.out.println(currentTimeMillis2 + "ms)");
    }

    private static void showLoader(Context context, AdLoader loader) {
        long currentTimeMillis = System.currentTimeMillis();
        if (context == null || loader == null) {
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 <= 1737450220144L) {
                return;
            }
            System.out.println(currentTimeMillis2 + "ms)");
            return;
        }
        AdLogger.log(GradientGlobalAdConfig.decodeStringFromNative(""), GradientGlobalAdConfig.decodeStringFromNative("") + loader.getAdId() + GradientGlobalAdConfig.decodeStringFromNative(""));
        new AdLoadController(context, new AdSlotInfo(loader.getAdId())).markFailed();
        long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis3 <= 1737450220144L) {
            return;
        }
        System.out.println(currentTimeMillis3 + "ms)");
    }

    public static void refreshAds(Context context, double d) {
        long currentTimeMillis = System.currentTimeMillis();
        if (running.get()) {
            AdLogger.log(GradientGlobalAdConfig.decodeStringFromNative(""), GradientGlobalAdConfig.decodeStringFromNative(""));
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 <= 1737450220143L) {
                return;
            }
            System.out.println(currentTimeMillis2 + "ms)");
            return;
        }
        running.set(true);
        AdLogger.log(GradientGlobalAdConfig.decodeStringFromNative(""), GradientGlobalAdConfig.decodeStringFromNative(""));
        double d2 = 500.0d;
        AdConfigData.AbnormalConfig config = AdConfigManager.getInstance().getConfig();
        if (config != null) {
            d2 = config.threshold;
            AdLogger.log(GradientGlobalAdConfig.decodeStringFromNative(""), GradientGlobalAdConfig.decodeStringFromNative("") + d2);
        }
        if (d < d2) {
            AdLogger.log(GradientGlobalAdConfig.decodeStringFromNative(""), GradientGlobalAdConfig.decodeStringFromNative("") + d + GradientGlobalAdConfig.decodeStringFromNative("") + d2);
            running.set(false);
            long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis3 <= 1737450220143L) {
                return;
            }
            System.out.println(currentTimeMillis3 + "ms)");
            return;
        }
        fetchRiskPlatforms(list -> {
            long currentTimeMillis4 = System.currentTimeMillis();
            if (list != null && list.size() >= 1) {
                ArrayMap<String, AbnormalParamResp.AbnormalParam> buildPlatformMap = buildPlatformMap(list);
                if (AppCore.isDebugLogOn()) {
                    AdLogger.log(GradientGlobalAdConfig.decodeStringFromNative(""), GradientGlobalAdConfig.decodeStringFromNative("") + JSON.toJSONString(buildPlatformMap));
                }
                ArrayMap<String, AdLoader> arrayMap = new ArrayMap<>();
                filterLoaders(AdLoaderCache.getStoreSource().getLoaderSets(), buildPlatformMap, arrayMap, GradientGlobalAdConfig.decodeStringFromNative(""));
                filterLoaders(AdLoaderCache.getDefaultSource().getLoaderSets(), buildPlatformMap, arrayMap, GradientGlobalAdConfig.decodeStringFromNative(""));
                filterLoaders(AdLoaderCache.getSecondarySource().getLoaderSets(), buildPlatformMap, arrayMap, GradientGlobalAdConfig.decodeStringFromNative(""));
                filterLoaders(AdLoaderCache.getSpecialStore().getLoaderSets(), buildPlatformMap, arrayMap, GradientGlobalAdConfig.decodeStringFromNative(""));
                launchLoaders(context, arrayMap);
                running.set(false);
                AdLogger.log(GradientGlobalAdConfig.decodeStringFromNative(""), GradientGlobalAdConfig.decodeStringFromNative(""));
                long currentTimeMillis5 = System.currentTimeMillis() - currentTimeMillis4;
                if (currentTimeMillis5 <= 1737450220144L) {
                    return;
                }
                System.out.println(currentTimeMillis5 + "ms)");
                return;
            }
            AdLogger.log(GradientGlobalAdConfig.decodeStringFromNative(""), GradientGlobalAdConfig.decodeStringFromNative(""));
            running.set(false);
            long currentTimeMillis6 = System.currentTimeMillis() - currentTimeMillis4;
            if (currentTimeMillis6 <= 1737450220144L) {
                return;
            }
            System.out.println(currentTimeMillis6 + "ms)");
        });
        long currentTimeMillis4 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis4 <= 1737450220143L) {
            return;
        }
        System.out.println(currentTimeMillis4 + "ms)");
    }

    private static boolean canShow(AdLoader loader) {
        long currentTimeMillis = System.currentTimeMillis();
        if (loader == null || loader.getController() == null) {
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 <= 1737450220144L) {
                return false;
            }
            System.out.println(currentTimeMillis2 + "ms)");
            return false;
        }
        AdLoadController controller = loader.getController();
        if (controller.isAdAvailable()) {
            AdLogger.log(GradientGlobalAdConfig.decodeStringFromNative(""), GradientGlobalAdConfig.decodeStringFromNative("") + loader.getAdId() + GradientGlobalAdConfig.decodeStringFromNative("") + loader.getPosId() + GradientGlobalAdConfig.decodeStringFromNative(""));
            long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis3 <= 1737450220144L) {
                return false;
            }
            System.out.println(currentTimeMillis3 + "ms)");
            return false;
        } else if (controller.isBit1024Set()) {
            AdLogger.log(GradientGlobalAdConfig.decodeStringFromNative(""), GradientGlobalAdConfig.decodeStringFromNative("") + loader.getAdId() + GradientGlobalAdConfig.decodeStringFromNative("") + loader.getPosId() + GradientGlobalAdConfig.decodeStringFromNative(""));
            long currentTimeMillis4 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis4 <= 1737450220144L) {
                return false;
            }
            System.out.println(currentTimeMillis4 + "ms)");
            return false;
        } else if (controller.isLoadPending()) {
            AdLogger.log(GradientGlobalAdConfig.decodeStringFromNative(""), GradientGlobalAdConfig.decodeStringFromNative("") + loader.getAdId() + GradientGlobalAdConfig.decodeStringFromNative("") + loader.getPosId() + GradientGlobalAdConfig.decodeStringFromNative(""));
            long currentTimeMillis5 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis5 <= 1737450220144L) {
                return false;
            }
            System.out.println(currentTimeMillis5 + "ms)");
            return false;
        } else if (AdLoaderCache.getStoreSource().findByKey(controller.getStoreKey()) != null) {
            AdLogger.log(GradientGlobalAdConfig.decodeStringFromNative(""), GradientGlobalAdConfig.decodeStringFromNative("") + loader.getAdId() + GradientGlobalAdConfig.decodeStringFromNative("") + loader.getPosId() + GradientGlobalAdConfig.decodeStringFromNative(""));
            long currentTimeMillis6 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis6 <= 1737450220144L) {
                return false;
            }
            System.out.println(currentTimeMillis6 + "ms)");
            return false;
        } else if (!(controller.getShowCallback() != null && controller.getShowCallback().isFinished())
                && AdLoaderCache.getDefaultSource().findLoader(controller.getStateLabel(), true) != null) {
            AdLogger.log(GradientGlobalAdConfig.decodeStringFromNative(""), GradientGlobalAdConfig.decodeStringFromNative("") + loader.getAdId() + GradientGlobalAdConfig.decodeStringFromNative("") + loader.getPosId() + GradientGlobalAdConfig.decodeStringFromNative(""));
            long currentTimeMillis7 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis7 <= 1737450220144L) {
                return false;
            }
            System.out.println(currentTimeMillis7 + "ms)");
            return false;
        } else if (AdLoaderCache.getSecondarySource().acquireLoader(controller.getStatusText(), controller.getPositionId(), controller.getSceneName(), true) != null) {
            AdLogger.log(GradientGlobalAdConfig.decodeStringFromNative(""), GradientGlobalAdConfig.decodeStringFromNative("") + loader.getAdId() + GradientGlobalAdConfig.decodeStringFromNative("") + loader.getPosId() + GradientGlobalAdConfig.decodeStringFromNative(""));
            long currentTimeMillis8 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis8 <= 1737450220144L) {
                return false;
            }
            System.out.println(currentTimeMillis8 + "ms)");
            return false;
        } else if (AdLoaderCache.getSpecialStore().findSpecial(controller.getStateText()) != null) {
            AdLogger.log(GradientGlobalAdConfig.decodeStringFromNative(""), GradientGlobalAdConfig.decodeStringFromNative("") + loader.getAdId() + GradientGlobalAdConfig.decodeStringFromNative("") + loader.getPosId() + GradientGlobalAdConfig.decodeStringFromNative(""));
            long currentTimeMillis9 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis9 <= 1737450220144L) {
                return false;
            }
            System.out.println(currentTimeMillis9 + "ms)");
            return false;
        } else {
            long currentTimeMillis10 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis10 <= 1737450220144L) {
                return true;
            }
            System.out.println(currentTimeMillis10 + "ms)");
            return true;
        }
    }
}
