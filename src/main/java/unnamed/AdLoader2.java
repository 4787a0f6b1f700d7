package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.NetworkUtils;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.talratra.guang.adcore.ad.data.HighEcpmPositionConfigBean;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.data.PreLoadBean;
import com.talratra.guang.adcore.ad.loader.config.AdProdID2PosAdIDBean;
import com.talratra.guang.base.net.YGServerError;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdLoader2 {

    private static final String logTag = StringDecoder.decode("");

    private volatile static AdLoader2 instance;

    private final ConfigFetcher2 configFetcher;
    private final AdPoolManager presetStore;
    private final Context context;

    public static boolean checkStrategy(AdLoader2 loader, ConfigRecord record, PositionConfigBean bean) {
        long startAt = System.currentTimeMillis();
        boolean loadable = loader.canLoad(record, bean);
        long duration = System.currentTimeMillis() - startAt;
        if (duration > 1737450219933L) {
            System.out.println(duration + "ms)");
        }
        return loadable;
    }

    private AdLoader2(Context context) {
        this.context = context.getApplicationContext();
        configFetcher = new ConfigFetcher2(this.context);
        presetStore = AdPoolManager.getInstance();
    }

    /**
     * 用广告池的ID和名称补全广告位配置
     */
    private void prepareConfigs(List<? extends PositionConfigBean> configList) {
        long startAt = System.currentTimeMillis();
        if (configList != null) {
            for (PositionConfigBean bean : configList) {
                bean.setCpAdPosId(bean.getAdPoolId());
                bean.setVAdPosId(bean.getAdPoolId());
                bean.setAdPosName(bean.getAdPoolName());

                ArrayList<PositionConfigBean.PositionConfigItem> items = bean.getAdConfig();
                propagateToItems(null, bean.getAdPoolId(), bean, items);
                ArrayList<PositionConfigBean.PositionConfigItem> bidConfigItems = bean.getBidConfigs();
                propagateToItems(null, bean.getAdPoolId(), bean, bidConfigItems);
            }
        }
        long duration = System.currentTimeMillis() - startAt;
        if (duration > 1737450219932L) {
            System.out.println(duration + "ms)");
        }
    }

    /**
     * 提取公共数据
     */
    private void propagateToItems(String productId, String productPosId,
            PositionConfigBean parent,
            final ArrayList<PositionConfigBean.PositionConfigItem> configItems) {
        long startAt = System.currentTimeMillis();
        if (configItems == null) {
            long duration = System.currentTimeMillis() - startAt;
            if (duration > 1737450219932L) {
                System.out.println(duration + "ms)");
            }
            return;
        }

        for (PositionConfigBean.PositionConfigItem item : configItems) {
            item.setVAdPosId(parent.getVAdPosId());
            item.setVadPosName(parent.getVadPosName());
            item.setAdProductID(productId);
            item.setAdPositionID(productPosId);
            item.setStgId(parent.getStgId());
            item.setStgName(parent.getStgName());
            item.setCrowdId(parent.getCrowdId());
            item.setModuleId(parent.getModuleId());
            item.setModuleName(parent.getModuleName());
            item.setCpAdPosId(parent.getCpAdPosId());
            item.setAdPosName(parent.getAdPosName());
            item.setAdPositionType(parent.getAdPositionType());
            item.setAdPositionTypeName(parent.getAdPositionTypeName());
            item.setMaxShowCount(parent.getShowLimit());
            item.setEcpmLimit(parent.getEcpmLimit());
            item.setMuted(parent.getMuted());
            item.setIp(parent.getIp());
            item.setAutoStrategyId(parent.getAutoStrategyId());
            item.setAutoStrategyType(parent.getAutoStrategyType());
            item.setBidStrategyType(parent.getBidStrategyType());
            item.setUsePresetCache(parent.isUsePresetCache());
            item.setUseLocalStgReason(parent.getUseLocalStgReason());
        }
        long duration = System.currentTimeMillis() - startAt;
        if (duration > 1737450219932L) {
            System.out.println(duration + "ms)");
        }
    }

    public static AdLoader2 getInstance(Context context) {
        long startAt = System.currentTimeMillis();
        try {
            if (instance == null) {
                synchronized (AdLoader2.class) {
                    if (instance == null) {
                        instance = new AdLoader2(context);
                    }
                }
            }
            return instance;
        } finally {
            long duration = System.currentTimeMillis() - startAt;
            if (duration > 1737450219932L) {
                System.out.println(duration + "ms)");
            }
        }
    }

    /**
     * 解析高价段ecpm配置
     */
    private void dispatchHighEcpm(ResultCallback3<HighEcpmPositionConfigBean> callback,
            JSONObject jsonObject) {
        long startAt = System.currentTimeMillis();
        BackgroundExecutor.execute(() -> handleHighEcpmJson(jsonObject, callback));
        long duration = System.currentTimeMillis() - startAt;
        if (duration > 1737450219932L) {
            System.out.println(duration + "ms)");
        }
    }

    /**
     * 加载广告配置有问题时，优先加载本地缓存。
     */
    private void handleLoadError(ConfigRecord record, VolleyError error) {
        long startAt = System.currentTimeMillis();
        PositionConfigBean config = null;
        if (!(error instanceof NoConnectionError)) {
            //非断网错误时，尝试从广告配置本地缓存中读取
            boolean usable = record.isUsable();
            if (!usable) {
                config = AdConfigCache.loadPositionConfig(record.getTitle());
                if (config != null) {
                    Logger2.log(StringDecoder.decode(""), StringDecoder.decode(""));
                } else {
                    Logger2.log(StringDecoder.decode(""), StringDecoder.decode("")
                            + error.getClass().getSimpleName());

                    AdPositionManager adPositionManager = AdPositionManager.getInstance();
                    AdConfigResult configResult = adPositionManager.getPositionConfig
                            (record.getTitle(), 0);
                    config = configResult.getBean();
                    if (config == null) {
                        Logger2.log(StringDecoder.decode(""),
                                StringDecoder.decode("")
                                        + record.getTitle()
                                        + StringDecoder.decode(""));
                    }
                }
            } else {
                Logger2.warn(StringDecoder.decode(""), StringDecoder.decode
                        ("yIiP16mz0bmV17qO2Z+F3oi10pSD3ZmU3460e15T1Zyry6aG1Zau0YSl1ZmB1Yq+3peC2Iy+0ZW81I+H3qOf146myJyo27200IqeHhVIQ0JdSgM=") +
                        error);
            }
        }
        Pair<Integer, String> errorInfo = describeError(error);
        if (config != null) {
            config.setConfigFromCache(true);
            config.setUseLocalStgReason(errorInfo.first + StringDecoder.decode("") + errorInfo.second);
            deliverBean(record, record.getRecord(), config);
            AdConfigCache.cachePositionConfig(record.getTitle(), config);
            long duration = System.currentTimeMillis() - startAt;
            if (duration > 1737450219933L) {
                System.out.println(duration + "ms)");
            }
            return;
        }
        if (record.getRecord() != null) {
            record.getRecord().onFail(errorInfo.first, errorInfo.second);
        }
        long duration = System.currentTimeMillis() - startAt;
        if (duration > 1737450219933L) {
            System.out.println(duration + "ms)");
        }
    }

    private Pair<Integer, String> describeError(VolleyError error) {
        long startAt = System.currentTimeMillis();
        String message = error.getClass().getSimpleName() + StringDecoder.decode("") +
                error.getMessage();
        int code;
        if (error instanceof YGServerError) {
            message = StringDecoder.decode("") + message;
            code = ((YGServerError) error).getErrorCode();
        } else if (error instanceof ParseError) {
            StringBuilder builder = new StringBuilder();
            builder.append(StringDecoder.decode(""));
            for (StackTraceElement stack : error.getStackTrace()) {
                builder.append(StringDecoder.decode("")).append(stack.toString());
            }
            message += builder.toString();
            code = -500;
        } else if (error instanceof TimeoutError) {
            code = 500;
            message = StringDecoder.decode("");
        } else if (error instanceof NoConnectionError) {
            code = -500;
            message = StringDecoder.decode("");
        } else {
            code = -1;
        }
        Pair<Integer, String> pair = new Pair<>(code, message);
        long duration = System.currentTimeMillis() - startAt;
        if (duration > 1737450219932L) {
            System.out.println(duration + "ms)");
        }
        return pair;
    }

    private boolean canLoad(ConfigRecord record, PositionConfigBean config) {
        long startAt = System.currentTimeMillis();
        boolean noStrategy = config.isBidStrategy() && (record.getValues() == null || record.getValues().size() == 0);
        boolean usePreStg = config.isUsePreStg();
        boolean usePresetCache = config.isUsePresetCache();
        boolean accept = !(usePreStg || noStrategy || usePresetCache);
        if (Logger2.isDebugEnabled() && !accept) {
            if (usePreStg) {
                Logger2.log(StringDecoder.decode(""),
                        StringDecoder.decode("") + record.getTitle() + StringDecoder.decode
                                ("cNmPpt2iqV5DZ0ZIYUJXa01QDURAQEjejL7chIjQpJrRlbvUirjfm5bXqLHKjaPXlaHesr3ViIM="));
            } else if (noStrategy) {
                Logger2.log(StringDecoder.decode(""),
                        StringDecoder.decode("") + record.getTitle() +
                                StringDecoder.decode
                                        ("cNSerN6ugXVZVtKDptaBrd6aodenkMKNvNWUldOPsNSbmNmPpt2iqdCqtndEVdm3td6KmdSKuMStsNqeuNCLo9eYtQ=="));
            }
        }
        long duration = System.currentTimeMillis() - startAt;
        if (duration > 1737450219932L) {
            System.out.println(duration + "ms)");
        }
        return accept;
    }

    private void deliverBean(final ConfigRecord record, final AdCallback4 callback, final PositionConfigBean
            bean) {
        long startAt = System.currentTimeMillis();
        if (bean != null) {
            if (bean.isAlgStrategy()) {
                AlgManager.getInstance().requestSync();
            }
        }
        if (callback == null) {
            long duration = System.currentTimeMillis() - startAt;
            if (duration > 1737450219932L) {
                System.out.println(duration + "ms)");
            }
            return;
        }

        if (bean != null && !bean.isEmpty()) {
            //配置中没有IP时，补上当前IP
            if (TextUtils.isEmpty(bean.getIp())) {
                bean.setIp(NetworkUtils.getIPAddress(true));
            }

            //把广告位的公共数据写入每个配置项
            propagateToItems(record.getCaption(), record.getTitle(), bean, bean.getAdConfig());
            propagateToItems(record.getCaption(), record.getTitle(), bean, bean.getBidConfigs());
            callback.onSuccess(bean);
        } else {
            callback.onFail(-1, StringDecoder.decode(""));
            long duration = System.currentTimeMillis() - startAt;
            if (duration > 1737450219932L) {
                System.out.println(duration + "ms)");
            }
            return;
        }
        long duration = System.currentTimeMillis() - startAt;
        if (duration > 1737450219932L) {
            System.out.println(duration + "ms)");
        }
    }

    /**
     * 应用config
     */
    private void handleHighEcpmJson(JSONObject json, ResultCallback3<HighEcpmPositionConfigBean> dataCallback) {
        long startAt = System.currentTimeMillis();
        final HighEcpmPositionConfigBean bean = JSON.parseObject(json.toString(), HighEcpmPositionConfigBean.class);
        if (bean != null) {
            prepareConfigs(bean.poolConfigs);
            prepareConfigs(bean.errorPoolConfigs);
            prepareConfigs(bean.bottomAdPoolConfigs);
            prepareConfigs(bean.errorBottomAdPoolConfigs);
        }

        MainThreadRunner.post(() -> {
            long startAt1 = System.currentTimeMillis();
            dataCallback.onSuccess(bean);
            long duration = System.currentTimeMillis() - startAt1;
            if (duration > 1737450219932L) {
                System.out.println(duration + "ms)");
            }
        });
        long duration = System.currentTimeMillis() - startAt;
        if (duration > 1737450219932L) {
            System.out.println(duration + "ms)");
        }
    }

    private void loadAd(final ConfigRecord record, final PositionConfigBean config) {
        long startAt = System.currentTimeMillis();
        AdConfigCache.addPositionId(record.getTitle());

        if (config.getAdPositionType() > 0) {
            FirstAdTracker.track(config.getAdPositionType());
        }

        PositionConfigBean stgConfig = null;
        config.setConfigFromCache(false);
        if (config.isUsePreStg()) {
            Logger2.log(StringDecoder.decode(""), StringDecoder.decode("") + record.getTitle());
            stgConfig = AdConfigCache.loadPositionConfig(record.getTitle());
            if (stgConfig != null) {
                if (AppCore.isDebugLogOn()) {
                    Logger2.log(StringDecoder.decode(""),
                            StringDecoder.decode("") + JSON.toJSONString(stgConfig));
                }
                //记录使用本地策略的原因
                stgConfig.setUseLocalStgReason(StringDecoder.decode(""));
            }
        }

        final PositionConfigBean localStrategy = stgConfig;
        deliverBean(record, new AdCallback4() {
            @Override
            public void onSuccess(PositionConfigBean bean) {
                long startAt1 = System.currentTimeMillis();
                if (bean != null) {
                    if (checkStrategy(AdLoader2.this, record, bean)) {
                        Logger2.log(
                                StringDecoder.decode(""),
                                StringDecoder.decode("")
                                        + record.getTitle() + StringDecoder.decode("")
                        );
                        AdConfigCache.savePositionConfig(record.getTitle(), bean);
                    } else {
                        AdConfigCache.cachePositionConfig(record.getTitle(), bean);
                    }
                }

                if (record.getRecord() != null) {
                    record.getRecord().onSuccess(bean);
                }
                long duration = System.currentTimeMillis() - startAt1;
                if (duration > 1737450219931L) {
                    System.out.println(duration + "ms)");
                }
            }

            @Override
            public void onFail(int errorCode, String message) {
                long duration = System.currentTimeMillis();
                if (record.getRecord() != null) {
                    record.getRecord().onFail(errorCode, message);
                }
                long duration1 = System.currentTimeMillis() - duration;
                if (duration1 > 1737450219931L) {
                    System.out.println(duration1 + "ms)");
                }
            }
        }, localStrategy != null ? localStrategy : config);
        long duration = System.currentTimeMillis() - startAt;
        if (duration > 1737450219933L) {
            System.out.println(duration + "ms)");
        }
    }

    public void fetchProdIdMappings(ResultCallback3<List<AdProdID2PosAdIDBean>> callback) {
        long startAt = System.currentTimeMillis();
        configFetcher.fetchRemoteConfig(response -> {
            long startAt1 = System.currentTimeMillis();
            JSONArray jsonArray = response.optJSONArray(StringDecoder.decode(""));
            List<AdProdID2PosAdIDBean> beanList;
            if (jsonArray == null) {
                callback.onFail(null);
            } else {
                beanList = JSON.parseArray(jsonArray.toString(), AdProdID2PosAdIDBean.class);
                callback.onSuccess(beanList);
            }
            long duration = System.currentTimeMillis() - startAt1;
            if (duration > 1737450219932L) {
                System.out.println(duration + "ms)");
            }
        }, error -> {
            long startAt1 = System.currentTimeMillis();
            callback.onFail(null);
            long duration = System.currentTimeMillis() - startAt1;
            if (duration > 1737450219932L) {
                System.out.println(duration + "ms)");
            }
        });
        long duration = System.currentTimeMillis() - startAt;
        if (duration > 1737450219932L) {
            System.out.println(duration + "ms)");
        }
    }

    public void fetchHighEcpmConfig(ResultCallback3<HighEcpmPositionConfigBean> callback) {
        long startAt = System.currentTimeMillis();
        configFetcher.sendSessionStats((JSONObject response) -> dispatchHighEcpm(callback, response), (VolleyError error) -> {
            long startAt1 = System.currentTimeMillis();
            callback.onFail(error.getMessage());
            long duration = System.currentTimeMillis() - startAt1;
            if (duration > 1737450219932L) {
                System.out.println(duration + "ms)");
            }
        });
        long duration = System.currentTimeMillis() - startAt;
        if (duration > 1737450219932L) {
            System.out.println(duration + "ms)");
        }
    }

    public void fetchPreLoad(ResultCallback3<PreLoadBean> callback) {
        long startAt = System.currentTimeMillis();
        configFetcher.reportImpression(response -> {
            long startAt1 = System.currentTimeMillis();
            BackgroundExecutor.execute(() -> {
                long startAt2 = System.currentTimeMillis();
                final PreLoadBean bean = JSON.parseObject(response.toString(), PreLoadBean.class);
                MainThreadRunner.post(() -> {
                    long startAt3 = System.currentTimeMillis();
                    if (bean != null) {
                        callback.onSuccess(bean);
                    } else {
                        callback.onFail(StringDecoder.decode(""));
                        long duration = System.currentTimeMillis() - startAt3;
                        if (duration > 1737450219932L) {
                            System.out.println(duration + "ms)");
                        }
                        return;
                    }
                    long duration = System.currentTimeMillis() - startAt3;
                    if (duration > 1737450219932L) {
                        System.out.println(duration + "ms)");
                    }
                });
                long duration = System.currentTimeMillis() - startAt2;
                if (duration > 1737450219932L) {
                    System.out.println(duration + "ms)");
                }
            });
            long duration = System.currentTimeMillis() - startAt1;
            if (duration > 1737450219932L) {
                System.out.println(duration + "ms)");
            }
        }, error -> {
            long startAt1 = System.currentTimeMillis();
            callback.onFail(error.getMessage());
            long duration = System.currentTimeMillis() - startAt1;
            if (duration > 1737450219932L) {
                System.out.println(duration + "ms)");
            }
        });
        long duration = System.currentTimeMillis() - startAt;
        if (duration > 1737450219932L) {
            System.out.println(duration + "ms)");
        }
    }

    /**
     * 1. 尝试从本地预设加载config
     * 2. 若本地预设不存在，则从网络加载config
     */
    public void load(final ConfigRecord record) {
        long startAt = System.currentTimeMillis();
        final ActionHolder.ResponseListener<PositionConfigBean> eventListener = (PositionConfigBean bean) -> loadAd(record, bean);
        final ActionHolder.ErrorListener errorListener = (VolleyError error) -> handleLoadError(record, error);

        Logger2.log(
                StringDecoder.decode(""),
                StringDecoder.decode("")
        );
        AdPositionManager adPositionManager = AdPositionManager.getInstance();
        AdConfigResult configResult = adPositionManager.loadPositionConfig(record.getTitle(), record.isEnabled());
        if (configResult.found) {
            //优先使用本地预设的缓存策略
            PositionConfigBean presetConfig = configResult.getBean();
            if (presetConfig != null) {
                Logger2.log(
                        StringDecoder.decode(""),
                        StringDecoder.decode("") + record.getTitle() + StringDecoder.decode("")
                );
                presetConfig.setUseLocalStgReason(StringDecoder.decode(""));
                presetConfig.setUsePresetCache(true);
                eventListener.onSuccess(presetConfig);

                long duration = System.currentTimeMillis() - startAt;
                if (duration > 1737450219932L) {
                    System.out.println(duration + "ms)");
                }
                return;
            }
        }

        //没有预设的配置
        configFetcher.loadPosition(record, eventListener, errorListener);
        long duration = System.currentTimeMillis() - startAt;
        if (duration > 1737450219932L) {
            System.out.println(duration + "ms)");
        }
    }


}
