package com.talratra.guang.adcore.ad.data;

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

        public String getPlatform() { return platform; }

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
