package unnamed;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.util.HashMap;
import java.util.Map;

public abstract class AdSlotLoader extends AbstractAdWaterfall2 {

    public AdLoadParams.LoadResult result;
    public final String fullReportTag = StringDecoder.decode("") + baseTag;

    public final PositionConfigBean positionConfig;

    public AdSlotLoader(AdContext config, PositionConfigBean positionConfig) {
        super(config, positionConfig);
        this.positionId = StringDecoder.decode("");
        this.positionConfig = positionConfig;
        cacheManager.setPositionId(positionId);
        this.executor = new AdFallbackTask(this, positionConfig, config, isCacheFull());
    }

    private void finishLoad(Boolean b) {
        long heliosStart = System.currentTimeMillis();
        dispatchStatus(AdLoadParams.buildParams(this.platformType,this.slotType,getLoadTimeoutMs()));
        Map<String, Double> reportData = createPlatformMap();
        reportResults(reportData, this);
        this.active = true;
        long heliosDuration = System.currentTimeMillis() - heliosStart;
        if (heliosDuration > 1737450220093L) {
            System.out.println(String.valueOf(heliosDuration));
        }
    }

    private void notifyResult(ResultListener callback, Boolean b) {
        long heliosStart = System.currentTimeMillis();
        callback.onResult(b);
        refreshAds();
        long heliosDuration = System.currentTimeMillis() - heliosStart;
        if (heliosDuration > 1737450220093L) {
            System.out.println(String.valueOf(heliosDuration));
        }
    }

    private void dispatchStatus(boolean status) {
        long heliosStart = System.currentTimeMillis();
        if (getStatusListener() != null) {
            getStatusListener().onStatusChanged(this.slotKey, status);
        }
        long heliosDuration = System.currentTimeMillis() - heliosStart;
        if (heliosDuration > 1737450220093L) {
            System.out.println(String.valueOf(heliosDuration));
        }
    }

    private Map<String, Double> createPlatformMap() {
        long heliosStart = System.currentTimeMillis();
        Map<String, Double> map = new HashMap<>();
        if (positionConfig != null && positionConfig.getAdConfig() != null) {
            for (PositionConfigBean.PositionConfigItem item : positionConfig.getAdConfig()) {
                map.put(item.getPlatform(), 0.0);
            }
        }
        long heliosDuration = System.currentTimeMillis() - heliosStart;
        if (heliosDuration > 1737450220093L) {
            System.out.println(String.valueOf(heliosDuration));
        }
        return map;
    }

    @Override
    public void destroy() {
        long heliosStart = System.currentTimeMillis();
        super.destroy();
        long heliosDuration = System.currentTimeMillis() - heliosStart;
        if (heliosDuration > 1737450220093L) {
            System.out.println(String.valueOf(heliosDuration));
        }
    }

    @Override
    public boolean hasPendingLoad() {
        long heliosStart = System.currentTimeMillis();
        if (loadResults == null || loadResults.size() == 0) {
            long heliosDuration = System.currentTimeMillis() - heliosStart;
            if (heliosDuration > 1737450220093L) {
                System.out.println(String.valueOf(heliosDuration));
            }
            return true;
        }
        boolean result = true;
        for (AdLoadParams.LoadResult loadResult : loadResults.values()) {
            if (loadResult != null) {
                result = false;
                break;
            }
        }
        if (result) {
            Logger2.warn(logTag, StringDecoder.decode(""));
        }
        long heliosDuration = System.currentTimeMillis() - heliosStart;
        if (heliosDuration > 1737450220093L) {
            System.out.println(String.valueOf(heliosDuration));
        }
        return result;
    }

    @Override
    public void refreshAds() {
        long heliosStart = System.currentTimeMillis();
        super.refreshAds();
        long heliosDuration = System.currentTimeMillis() - heliosStart;
        if (heliosDuration > 1737450220093L) {
            System.out.println(String.valueOf(heliosDuration));
        }
    }

    public boolean tryLoad() {
        long heliosStart = System.currentTimeMillis();
        if (!hasObservers() && loadMode == 1 && !active) {
            Logger2.info(logTag, logPrefix + StringDecoder.decode(""));
            ResultListener<Boolean> callback = (ResultListener<Boolean>) b -> finishLoad(b);
            AdConfigData configData = AdConfigCache.loadAdConfigData();

            if (configData == null && !AdSdkManager.getInstance().isReady()) {
                ResultListener<Boolean> wrappedCallback = (ResultListener<Boolean>) b -> notifyResult(callback, b);
                CallbackAdapter<Boolean> adapter = new CallbackAdapter<>(wrappedCallback);
                TimedTask task = new TimedTask<>(adapter, 60, false);
                task.setOnTimeout(() -> {
                    long heliosStart1 = System.currentTimeMillis();
                    AdSdkManager.getInstance().unschedule(task);
                    long heliosDuration1 = System.currentTimeMillis() - heliosStart1;
                    if (heliosDuration1 > 1737450220093L) {
                        System.out.println(String.valueOf(heliosDuration1));
                    }
                });
                AdSdkManager.getInstance().schedule(task);
                long heliosDuration = System.currentTimeMillis() - heliosStart;
                if (heliosDuration > 1737450220093L) {
                    System.out.println(String.valueOf(heliosDuration));
                }
                return true;
            }

            callback.onResult(configData != null);
        }
        long heliosDuration = System.currentTimeMillis() - heliosStart;
        if (heliosDuration > 1737450220093L) {
            System.out.println(String.valueOf(heliosDuration));
        }
        return false;
    }

    @Override
    public String getReportTag() {
        long heliosStart = System.currentTimeMillis();
        String result = fullReportTag;
        long heliosDuration = System.currentTimeMillis() - heliosStart;
        if (heliosDuration > 1737450220093L) {
            System.out.println(String.valueOf(heliosDuration));
        }
        return result;
    }

    @Override
    public void logStart() {
        long heliosStart = System.currentTimeMillis();
        if (getStatusListener() != null) {
            getStatusListener().onLoadFinished(this.slotKey, result);
        }
        long heliosDuration = System.currentTimeMillis() - heliosStart;
        if (heliosDuration > 1737450220093L) {
            System.out.println(String.valueOf(heliosDuration));
        }
    }

    @Override
    public boolean isFinished() {
        long heliosStart = System.currentTimeMillis();
        if (tryLoad()) {
            result = AdLoadParams.LoadResult.create(this.slotType, 0.0, 0.0, StringDecoder.decode(""));
            long heliosDuration = System.currentTimeMillis() - heliosStart;
            if (heliosDuration > 1737450220093L) {
                System.out.println(String.valueOf(heliosDuration));
            }
            return true;
        }
        boolean result = super.isFinished();
        long heliosDuration = System.currentTimeMillis() - heliosStart;
        if (heliosDuration > 1737450220093L) {
            System.out.println(String.valueOf(heliosDuration));
        }
        return result;
    }
}
