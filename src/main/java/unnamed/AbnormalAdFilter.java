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
            Logger2.log(StringDecoder.decode(""), StringDecoder.decode("") + tag + StringDecoder.decode(""));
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
                            Logger2.log(StringDecoder.decode(""), StringDecoder.decode("") + tag + StringDecoder.decode("") + loaderSlot.toString());
                            String platform = loader.getConfig() != null ? loader.getConfig().getPlatform() : StringDecoder.decode("");
                            if (!platformRules.containsKey(platform.toLowerCase())) {
                                Logger2.log(StringDecoder.decode(""), StringDecoder.decode("") + tag + StringDecoder.decode("") + platform + StringDecoder.decode("") + platformRules.keySet().toString());
                            } else {
                                AbnormalParamResp.AbnormalParam rule = platformRules.get(platform.toLowerCase());
                                if (rule == null) {
                                    continue;
                                } else if (!rule.getAdIds().contains(StringDecoder.decode("")) && !rule.getAdIds().contains(loader.getPosId())) {
                                    Logger2.log(StringDecoder.decode(""), StringDecoder.decode("") + tag + StringDecoder.decode("") + loader.getPosId());
                                } else if (!rule.getAdPosTypes().contains(-99) && !rule.getAdPosTypes().contains(loader.getAdPosType())) {
                                    Logger2.log(StringDecoder.decode(""), StringDecoder.decode("") + tag + StringDecoder.decode("") + loader.getAdPosType());
                                } else if (rule.getEcpm() >= loader.getEcpm()) {
                                    Logger2.log(StringDecoder.decode(""), StringDecoder.decode("") + tag + StringDecoder.decode("") + loader.getEcpm() + StringDecoder.decode("") + rule.getEcpm());
                                } else if (!rule.isIncludeBid() && (loader.isBidding() || loader.isBidCached())) {
                                    Logger2.log(StringDecoder.decode(""), StringDecoder.decode("") + tag + StringDecoder.decode(""));
                                } else {
                                    String adId = TextUtils.isEmpty(loader.getBidId()) ? loader.getAdId() : loader.getBidId();
                                    Logger2.log(StringDecoder.decode(""), StringDecoder.decode("") + tag + StringDecoder.decode("") + adId);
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
        String buildToken = DeviceInfoHelper.buildToken(ServiceLocator.getService(AnalyticsService.class).getMode() == 0 ? StringDecoder.decode("") : StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""));
        HttpRequestBuilder create = HttpRequestBuilder.create(AppCore.getApplication());
        create.setUrl(buildToken).setSuccessListener(object -> {
                long currentTimeMillis2 = System.currentTimeMillis();
                List<AbnormalParamResp.AbnormalParam> list = null;
                if (object != null) {
                    if (AppCore.isDebugLogOn()) {
                        Logger2.log(StringDecoder.decode(""), StringDecoder.decode("") + object.toString());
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
        Logger2.log(StringDecoder.decode(""), StringDecoder.decode("") + loader.getAdId() + StringDecoder.decode(""));
        new AdLoadController(context, new AdInfo2(loader.getAdId())).markFailed();
        long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis3 <= 1737450220144L) {
            return;
        }
        System.out.println(currentTimeMillis3 + "ms)");
    }

    public static void refreshAds(Context context, double d) {
        long currentTimeMillis = System.currentTimeMillis();
        if (running.get()) {
            Logger2.log(StringDecoder.decode(""), StringDecoder.decode(""));
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 <= 1737450220143L) {
                return;
            }
            System.out.println(currentTimeMillis2 + "ms)");
            return;
        }
        running.set(true);
        Logger2.log(StringDecoder.decode(""), StringDecoder.decode(""));
        double d2 = 500.0d;
        AdConfigData.AbnormalConfig config = AdConfigManager.getInstance().getConfig();
        if (config != null) {
            d2 = config.threshold;
            Logger2.log(StringDecoder.decode(""), StringDecoder.decode("") + d2);
        }
        if (d < d2) {
            Logger2.log(StringDecoder.decode(""), StringDecoder.decode("") + d + StringDecoder.decode("") + d2);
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
                    Logger2.log(StringDecoder.decode(""), StringDecoder.decode("") + JSON.toJSONString(buildPlatformMap));
                }
                ArrayMap<String, AdLoader> arrayMap = new ArrayMap<>();
                filterLoaders(AdLoaderCache.getInstance().getLoaderSets(), buildPlatformMap, arrayMap, StringDecoder.decode(""));
                launchLoaders(context, arrayMap);
                running.set(false);
                Logger2.log(StringDecoder.decode(""), StringDecoder.decode(""));
                long currentTimeMillis5 = System.currentTimeMillis() - currentTimeMillis4;
                if (currentTimeMillis5 <= 1737450220144L) {
                    return;
                }
                System.out.println(currentTimeMillis5 + "ms)");
                return;
            }
            Logger2.log(StringDecoder.decode(""), StringDecoder.decode(""));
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
            Logger2.log(StringDecoder.decode(""), StringDecoder.decode("") + loader.getAdId() + StringDecoder.decode("") + loader.getPosId() + StringDecoder.decode(""));
            long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis3 <= 1737450220144L) {
                return false;
            }
            System.out.println(currentTimeMillis3 + "ms)");
            return false;
        } else if (controller.isBit1024Set()) {
            Logger2.log(StringDecoder.decode(""), StringDecoder.decode("") + loader.getAdId() + StringDecoder.decode("") + loader.getPosId() + StringDecoder.decode(""));
            long currentTimeMillis4 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis4 <= 1737450220144L) {
                return false;
            }
            System.out.println(currentTimeMillis4 + "ms)");
            return false;
        } else if (controller.isLoadPending()) {
            Logger2.log(StringDecoder.decode(""), StringDecoder.decode("") + loader.getAdId() + StringDecoder.decode("") + loader.getPosId() + StringDecoder.decode(""));
            long currentTimeMillis5 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis5 <= 1737450220144L) {
                return false;
            }
            System.out.println(currentTimeMillis5 + "ms)");
            return false;
        } else if (AdLoaderCache.getInstance().hasLoader(controller.getStoreKey())) {
            Logger2.log(StringDecoder.decode(""), StringDecoder.decode("") + loader.getAdId() + StringDecoder.decode("") + loader.getPosId() + StringDecoder.decode(""));
            long currentTimeMillis6 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis6 <= 1737450220144L) {
                return false;
            }
            System.out.println(currentTimeMillis6 + "ms)");
            return false;
        } else if (controller.isAvailable()
                && AdLoaderCache.getInstance().hasLoader(controller.getStateLabel())) {
            Logger2.log(StringDecoder.decode(""), StringDecoder.decode("") + loader.getAdId() + StringDecoder.decode("") + loader.getPosId() + StringDecoder.decode(""));
            long currentTimeMillis7 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis7 <= 1737450220144L) {
                return false;
            }
            System.out.println(currentTimeMillis7 + "ms)");
            return false;
        } else if (AdLoaderCache.getInstance().hasLoader(controller.getStatusText())) {
            Logger2.log(StringDecoder.decode(""), StringDecoder.decode("") + loader.getAdId() + StringDecoder.decode("") + loader.getPosId() + StringDecoder.decode(""));
            long currentTimeMillis8 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis8 <= 1737450220144L) {
                return false;
            }
            System.out.println(currentTimeMillis8 + "ms)");
            return false;
        } else if (AdLoaderCache.getInstance().hasLoader(controller.getStateText())) {
            Logger2.log(StringDecoder.decode(""), StringDecoder.decode("") + loader.getAdId() + StringDecoder.decode("") + loader.getPosId() + StringDecoder.decode(""));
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
