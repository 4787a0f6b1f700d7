package com.talratra.guang.adcore.ad.data;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.ArrayList;

/**
 * 一个广告位的配置（后台下发）：按顺序请求的广告源（瀑布流）与是否缓存
 */
public class PositionConfigBean {
    private String adPositionID;
    private String adPosName;
    private String stgId;
    private String limitStg;
    private boolean enableCache;
    private String adPoolId;
    private String adPoolName;
    private int adPositionType;
    private boolean configFromCache;
    /** What the backend sends with the position besides its sources; AdLoader2 copies it onto each source. */
    private String vAdPosId;
    private String vadPosName;
    private String cpAdPosId;
    private String stgName;
    private String crowdId;
    private String moduleId;
    private String moduleName;
    private String adPositionTypeName;
    private int ecpmLimit;
    private boolean muted;
    private String ip;
    private String autoStrategyId;
    private int autoStrategyType;
    private int bidStrategyType;
    private boolean usePresetCache;
    private String useLocalStgReason;
    private int showLimit;
    private int fillAdTargetNum;
    private boolean algStrategy;
    private boolean autoStrategy;
    private boolean bidStrategy;
    private boolean usePreStg;
    private boolean cacheEmptyAutoPush;
    private boolean cacheNotEmptyAutoBidding;
    private ArrayList<PositionConfigItem> adConfig = new ArrayList<>();
    private ArrayList<PositionConfigItem> bidConfigs = new ArrayList<>();

    public String getAdPositionID() { return adPositionID; }

    public void setAdPositionID(String adPositionID) { this.adPositionID = adPositionID; }

    public String getAdPosName() { return adPosName; }

    public void setAdPosName(String adPosName) { this.adPosName = adPosName; }

    public String getStgId() { return stgId; }

    public void setStgId(String stgId) { this.stgId = stgId; }

    public String getLimitStg() { return limitStg; }

    public void setLimitStg(String limitStg) { this.limitStg = limitStg; }

    public boolean isEnableCache() { return enableCache; }

    public void setEnableCache(boolean enableCache) { this.enableCache = enableCache; }

    /** The ad pool that this position belongs to (pools in HighEcpmPositionConfigBean, BottomAdPoolConfig). */
    public String getAdPoolId() { return adPoolId; }

    public void setAdPoolId(String adPoolId) { this.adPoolId = adPoolId; }

    public String getAdPoolName() { return adPoolName; }

    public void setAdPoolName(String adPoolName) { this.adPoolName = adPoolName; }

    public int getAdPositionType() { return adPositionType; }

    public void setAdPositionType(int adPositionType) { this.adPositionType = adPositionType; }

    /** This config was read from the device's cache, not fresh from the backend. */
    public boolean isConfigFromCache() { return configFromCache; }

    public void setConfigFromCache(boolean configFromCache) { this.configFromCache = configFromCache; }

    public String getVAdPosId() { return vAdPosId; }

    public void setVAdPosId(String vAdPosId) { this.vAdPosId = vAdPosId; }

    public String getVadPosName() { return vadPosName; }

    public void setVadPosName(String vadPosName) { this.vadPosName = vadPosName; }

    public String getCpAdPosId() { return cpAdPosId; }

    public void setCpAdPosId(String cpAdPosId) { this.cpAdPosId = cpAdPosId; }

    public String getStgName() { return stgName; }

    public void setStgName(String stgName) { this.stgName = stgName; }

    public String getCrowdId() { return crowdId; }

    public void setCrowdId(String crowdId) { this.crowdId = crowdId; }

    public String getModuleId() { return moduleId; }

    public void setModuleId(String moduleId) { this.moduleId = moduleId; }

    public String getModuleName() { return moduleName; }

    public void setModuleName(String moduleName) { this.moduleName = moduleName; }

    public String getAdPositionTypeName() { return adPositionTypeName; }

    public void setAdPositionTypeName(String adPositionTypeName) { this.adPositionTypeName = adPositionTypeName; }

    public int getEcpmLimit() { return ecpmLimit; }

    public void setEcpmLimit(int ecpmLimit) { this.ecpmLimit = ecpmLimit; }

    public boolean getMuted() { return muted; }

    public void setMuted(boolean muted) { this.muted = muted; }

    public String getIp() { return ip; }

    public void setIp(String ip) { this.ip = ip; }

    public String getAutoStrategyId() { return autoStrategyId; }

    public void setAutoStrategyId(String autoStrategyId) { this.autoStrategyId = autoStrategyId; }

    public int getAutoStrategyType() { return autoStrategyType; }

    public void setAutoStrategyType(int autoStrategyType) { this.autoStrategyType = autoStrategyType; }

    public int getBidStrategyType() { return bidStrategyType; }

    public void setBidStrategyType(int bidStrategyType) { this.bidStrategyType = bidStrategyType; }

    public boolean isUsePresetCache() { return usePresetCache; }

    public void setUsePresetCache(boolean usePresetCache) { this.usePresetCache = usePresetCache; }

    public String getUseLocalStgReason() { return useLocalStgReason; }

    public void setUseLocalStgReason(String useLocalStgReason) { this.useLocalStgReason = useLocalStgReason; }

    public int getShowLimit() { return showLimit; }

    public void setShowLimit(int showLimit) { this.showLimit = showLimit; }

    public int getFillAdTargetNum() { return fillAdTargetNum; }

    public void setFillAdTargetNum(int fillAdTargetNum) { this.fillAdTargetNum = fillAdTargetNum; }

    public boolean isAlgStrategy() { return algStrategy; }

    public void setAlgStrategy(boolean algStrategy) { this.algStrategy = algStrategy; }

    public boolean isAutoStrategy() { return autoStrategy; }

    public void setAutoStrategy(boolean autoStrategy) { this.autoStrategy = autoStrategy; }

    public boolean isBidStrategy() { return bidStrategy; }

    public void setBidStrategy(boolean bidStrategy) { this.bidStrategy = bidStrategy; }

    public boolean isUsePreStg() { return usePreStg; }

    public void setUsePreStg(boolean usePreStg) { this.usePreStg = usePreStg; }

    public boolean isCacheEmptyAutoPush() { return cacheEmptyAutoPush; }

    public void setCacheEmptyAutoPush(boolean cacheEmptyAutoPush) { this.cacheEmptyAutoPush = cacheEmptyAutoPush; }

    public boolean isCacheNotEmptyAutoBidding() { return cacheNotEmptyAutoBidding; }

    public void setCacheNotEmptyAutoBidding(boolean cacheNotEmptyAutoBidding) { this.cacheNotEmptyAutoBidding = cacheNotEmptyAutoBidding; }

    /** The slot that this position's loaded ads are cached under: its virtual position if it has one. */
    public String getCacheKey() { return vAdPosId != null && !vAdPosId.isEmpty() ? vAdPosId : adPositionID; }

    /** The slot of the ad pool that the position draws from. */
    public String getPoolKey() { return adPoolId; }

    /** The slot of the module that the position belongs to. */
    public String getGroupKey() { return moduleId; }

    /** The slot of all positions of this type. */
    public String getTypeKey() { return String.valueOf(adPositionType); }

    /** The loader loads one of this position's sources. */
    public boolean containsLoader(AdLoader loader) {
        PositionConfigItem source = loader != null ? loader.getConfig() : null;
        return source != null && (adConfig.contains(source) || bidConfigs.contains(source));
    }

    /** No source to load: neither waterfall nor bidding sources. */
    public boolean isEmpty() {
        return (adConfig == null || adConfig.isEmpty()) && (bidConfigs == null || bidConfigs.isEmpty());
    }

    public ArrayList<PositionConfigItem> getAdConfig() { return adConfig; }

    public void setAdConfig(ArrayList<PositionConfigItem> adConfig) { this.adConfig = adConfig; }

    public ArrayList<PositionConfigItem> getBidConfigs() { return bidConfigs; }

    public void setBidConfigs(ArrayList<PositionConfigItem> bidConfigs) { this.bidConfigs = bidConfigs; }

    /**
     * 一个广告源：平台、平台上的广告位 id、广告形式、报价（元/千次）、缓存有效分钟数
     */
    public static class PositionConfigItem {
        private String platform;
        private String adId;
        private int adPositionType;
    private boolean configFromCache;
        private int adType;
        private double ecpm;
        private int expireMinutes = 30;
        private int timeoutMillis = 5000;
        private boolean useIcon;
        private String vAdPosId;
        private String vadPosName;
        private String cpAdPosId;
        private String stgName;
        private String crowdId;
        private String moduleId;
        private String moduleName;
        private String adPositionTypeName;
        private int ecpmLimit;
        private boolean muted;
        private String ip;
        private String autoStrategyId;
        private int autoStrategyType;
        private int bidStrategyType;
        private boolean usePresetCache;
        private String useLocalStgReason;
        private String adProductID;
        private String adPositionID;
        private String stgId;
        private String adPosName;
        private int maxShowCount;
        private String adName;
        private String adTypeName;
        private int priorityS;
        private Double thirdEcpm;

        public String getPlatform() { return platform; }

        /** The platform under the name the loaders read it by. */
        public String getAdPlatform() { return platform; }

        public void setAdPlatform(String platform) { this.platform = platform; }

        /** The key under which the shows of this source at this position are counted (against maxShowCount). */
        public String getRecordShowCountKey() { return adPositionID + "_" + platform + "_" + adId; }

        public String getVAdPosId() { return vAdPosId; }

        public void setVAdPosId(String vAdPosId) { this.vAdPosId = vAdPosId; }

        public String getVadPosName() { return vadPosName; }

        public void setVadPosName(String vadPosName) { this.vadPosName = vadPosName; }

        public String getCpAdPosId() { return cpAdPosId; }

        public void setCpAdPosId(String cpAdPosId) { this.cpAdPosId = cpAdPosId; }

        public String getStgName() { return stgName; }

        public void setStgName(String stgName) { this.stgName = stgName; }

        public String getCrowdId() { return crowdId; }

        public void setCrowdId(String crowdId) { this.crowdId = crowdId; }

        public String getModuleId() { return moduleId; }

        public void setModuleId(String moduleId) { this.moduleId = moduleId; }

        public String getModuleName() { return moduleName; }

        public void setModuleName(String moduleName) { this.moduleName = moduleName; }

        public String getAdPositionTypeName() { return adPositionTypeName; }

        public void setAdPositionTypeName(String adPositionTypeName) { this.adPositionTypeName = adPositionTypeName; }

        public int getEcpmLimit() { return ecpmLimit; }

        public void setEcpmLimit(int ecpmLimit) { this.ecpmLimit = ecpmLimit; }

        public boolean getMuted() { return muted; }

        public void setMuted(boolean muted) { this.muted = muted; }

        public String getIp() { return ip; }

        public void setIp(String ip) { this.ip = ip; }

        public String getAutoStrategyId() { return autoStrategyId; }

        public void setAutoStrategyId(String autoStrategyId) { this.autoStrategyId = autoStrategyId; }

        public int getAutoStrategyType() { return autoStrategyType; }

        public void setAutoStrategyType(int autoStrategyType) { this.autoStrategyType = autoStrategyType; }

        public int getBidStrategyType() { return bidStrategyType; }

        public void setBidStrategyType(int bidStrategyType) { this.bidStrategyType = bidStrategyType; }

        public boolean isUsePresetCache() { return usePresetCache; }

        public void setUsePresetCache(boolean usePresetCache) { this.usePresetCache = usePresetCache; }

        public String getUseLocalStgReason() { return useLocalStgReason; }

        public void setUseLocalStgReason(String useLocalStgReason) { this.useLocalStgReason = useLocalStgReason; }

        public String getAdProductID() { return adProductID; }

        public void setAdProductID(String adProductID) { this.adProductID = adProductID; }

        public String getAdPositionID() { return adPositionID; }

        public void setAdPositionID(String adPositionID) { this.adPositionID = adPositionID; }

        public String getStgId() { return stgId; }

        public void setStgId(String stgId) { this.stgId = stgId; }

        public String getAdPosName() { return adPosName; }

        public void setAdPosName(String adPosName) { this.adPosName = adPosName; }

        public int getMaxShowCount() { return maxShowCount; }

        public void setMaxShowCount(int maxShowCount) { this.maxShowCount = maxShowCount; }

        public String getAdName() { return adName; }

        public void setAdName(String adName) { this.adName = adName; }

        public String getAdTypeName() { return adTypeName; }

        public void setAdTypeName(String adTypeName) { this.adTypeName = adTypeName; }

        public int getPriorityS() { return priorityS; }

        public void setPriorityS(int priorityS) { this.priorityS = priorityS; }

        public Double getThirdEcpm() { return thirdEcpm; }

        public void setThirdEcpm(Double thirdEcpm) { this.thirdEcpm = thirdEcpm; }


        public void setPlatform(String platform) { this.platform = platform; }

        public String getAdId() { return adId; }

        public void setAdId(String adId) { this.adId = adId; }

        public int getAdPositionType() { return adPositionType; }

        public void setAdPositionType(int adPositionType) { this.adPositionType = adPositionType; }

        public int getAdType() { return adType; }

        public void setAdType(int adType) { this.adType = adType; }

        public double getEcpm() { return ecpm; }

        public void setEcpm(double ecpm) { this.ecpm = ecpm; }

        public int getExpireMinutes() { return expireMinutes; }

        public void setExpireMinutes(int expireMinutes) { this.expireMinutes = expireMinutes; }

        /** 开屏结束后是否缩成“点睛”小窗 */
        public boolean isUseIcon() { return useIcon; }

        public void setUseIcon(boolean useIcon) { this.useIcon = useIcon; }

        public int getTimeoutMillis() { return timeoutMillis; }

        public void setTimeoutMillis(int timeoutMillis) { this.timeoutMillis = timeoutMillis; }
    }
}
